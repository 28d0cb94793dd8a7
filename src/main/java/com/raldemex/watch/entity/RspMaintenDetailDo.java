/*
 * Holds four text fields for a detail row, the same as RspMainRecordsDetailDo minus flg; values
 * are stored and returned as set, with null as the default.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

public class RspMaintenDetailDo implements Serializable {
	private String systemName;
	private String remark;
	private String mtncDetail;
	private String partName;

	/**
	 * Each value is wrapped in quotes, so a missing part name prints as partName='null'.
	 */
	@Override
	public String toString() {
		return "RspMaintenDetailDo{" +
				"systemName='" + systemName + '\'' +
				", remark='" + remark + '\'' +
				", mtncDetail='" + mtncDetail + '\'' +
				", partName='" + partName + '\'' +
				'}';
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMtncDetail() {
		return mtncDetail;
	}

	public void setMtncDetail(String mtncDetail) {
		this.mtncDetail = mtncDetail;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}
}
