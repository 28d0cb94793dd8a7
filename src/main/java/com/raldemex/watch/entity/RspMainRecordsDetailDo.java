/*
 * Holds one detail row of five nullable strings that are set and read back unchanged;
 * RspMainRecordsDetailHomeDo and RspMainRecordsTmpHomeDo both use it as their list element type.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

public class RspMainRecordsDetailDo implements Serializable {
	/**
	 * flg is the one field RspMaintenDetailDo lacks; otherwise the two classes match, so
	 * converting between them copies four values and drops or leaves flg unset.
	 */
	private String flg;
	private String systemName;
	private String remark;
	private String mtncDetail;
	private String partName;

	/**
	 * Each value is quoted, so an unset flg prints as flg='null'.
	 */
	@Override
	public String toString() {
		return "RspMainRecordsDetailDo{" +
				"flg='" + flg + '\'' +
				", systemName='" + systemName + '\'' +
				", remark='" + remark + '\'' +
				", mtncDetail='" + mtncDetail + '\'' +
				", partName='" + partName + '\'' +
				'}';
	}

	public String getFlg() {
		return flg;
	}

	public void setFlg(String flg) {
		this.flg = flg;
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
