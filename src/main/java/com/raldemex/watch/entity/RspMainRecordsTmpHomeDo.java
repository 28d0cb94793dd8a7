/*
 * Has the same shape as RspMainRecordsDetailHomeDo, a list of RspMainRecordsDetailDo rows plus
 * header strings, but the list field is named mtncDetailTmpList, so its bean property and printed
 * key differ and an object of one class cannot stand in for the other.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;
import java.util.List;

public class RspMainRecordsTmpHomeDo implements Serializable {
	private String date;
	/**
	 * The list is stored and returned as the same reference, with no copy, so edits by any holder
	 * affect this object; it stays null until set.
	 */
	private List<RspMainRecordsDetailDo> mtncDetailTmpList;
	private String checkBy;
	private String reviewBy;
	private String mtncBy;
	private String facilityName;
	private String projectName;

	/**
	 * The list is printed unquoted through its own toString, which prints each detail row in turn;
	 * an empty list prints as [] and an unset one as null.
	 */
	@Override
	public String toString() {
		return "RspMainRecordsTmpHomeDo{" +
				"date='" + date + '\'' +
				", mtncDetailTmpList=" + mtncDetailTmpList +
				", checkBy='" + checkBy + '\'' +
				", reviewBy='" + reviewBy + '\'' +
				", mtncBy='" + mtncBy + '\'' +
				", facilityName='" + facilityName + '\'' +
				", projectName='" + projectName + '\'' +
				'}';
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<RspMainRecordsDetailDo> getMtncDetailTmpList() {
		return mtncDetailTmpList;
	}

	public void setMtncDetailTmpList(List<RspMainRecordsDetailDo> mtncDetailTmpList) {
		this.mtncDetailTmpList = mtncDetailTmpList;
	}

	public String getCheckBy() {
		return checkBy;
	}

	public void setCheckBy(String checkBy) {
		this.checkBy = checkBy;
	}

	public String getReviewBy() {
		return reviewBy;
	}

	public void setReviewBy(String reviewBy) {
		this.reviewBy = reviewBy;
	}

	public String getMtncBy() {
		return mtncBy;
	}

	public void setMtncBy(String mtncBy) {
		this.mtncBy = mtncBy;
	}

	public String getFacilityName() {
		return facilityName;
	}

	public void setFacilityName(String facilityName) {
		this.facilityName = facilityName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
