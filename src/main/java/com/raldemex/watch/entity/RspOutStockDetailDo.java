/*
 * Pairs header strings for one record with a list of RspOutStockDetialChildDo children, storing
 * and printing references only; the getter returns the list object itself, so callers share it
 * with this instance.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;
import java.util.List;

public class RspOutStockDetailDo implements Serializable {
	private String outOrder;
	private String outUser;
	/**
	 * outDate and outCreateDate are separate text fields, and no order between them is checked.
	 */
	private String outDate;
	private String outCreatorName;
	private String outCreateDate;
	/**
	 * The accessors are getmPartDetailVOList and setmPartDetailVOList with a lowercase m, so
	 * JavaBeans introspection gives the property mPartDetailVOList, matching the field;
	 * getMPartDetailVOList would instead give MPartDetailVOList, because a name starting with two
	 * capitals keeps its case.
	 */
	private List<RspOutStockDetialChildDo> mPartDetailVOList;

	@Override
	public String toString() {
		return "RspOutStockDetailDo{" +
				"outOrder='" + outOrder + '\'' +
				", outUser='" + outUser + '\'' +
				", outDate='" + outDate + '\'' +
				", outCreatorName='" + outCreatorName + '\'' +
				", outCreateDate='" + outCreateDate + '\'' +
				", mPartDetailVOList=" + mPartDetailVOList +
				'}';
	}

	public String getOutOrder() {
		return outOrder;
	}

	public void setOutOrder(String outOrder) {
		this.outOrder = outOrder;
	}

	public String getOutUser() {
		return outUser;
	}

	public void setOutUser(String outUser) {
		this.outUser = outUser;
	}

	public String getOutDate() {
		return outDate;
	}

	public void setOutDate(String outDate) {
		this.outDate = outDate;
	}

	public String getOutCreatorName() {
		return outCreatorName;
	}

	public void setOutCreatorName(String outCreatorName) {
		this.outCreatorName = outCreatorName;
	}

	public String getOutCreateDate() {
		return outCreateDate;
	}

	public void setOutCreateDate(String outCreateDate) {
		this.outCreateDate = outCreateDate;
	}

	public List<RspOutStockDetialChildDo> getmPartDetailVOList() {
		return mPartDetailVOList;
	}

	public void setmPartDetailVOList(List<RspOutStockDetialChildDo> mPartDetailVOList) {
		this.mPartDetailVOList = mPartDetailVOList;
	}
}
