/*
 * Groups a list of RspMainRecordsDetailDo rows with header strings for the date, the people
 * fields, the facility and the project, storing references only. toString embeds the list through
 * the list's own toString, which calls each element's toString, so one call prints every row.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;
import java.util.List;

public class RspMainRecordsDetailHomeDo implements Serializable {
	/**
	 * date is text, not a date type, so no format is enforced.
	 */
	private String date;
	/**
	 * The getter hands back the same list object that was set, so a caller's changes to it show up
	 * in this object; a null list stays null and prints as null without quotes.
	 */
	private List<RspMainRecordsDetailDo> mtncHisDetailList;
	private String checkBy;
	private String reviewBy;
	private String mtncBy;
	private String facilityName;
	private String projectName;

	@Override
	public String toString() {
		return "RspMainRecordsDetailHomeDo{" +
				"date='" + date + '\'' +
				", mtncHisDetailList=" + mtncHisDetailList +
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

	public List<RspMainRecordsDetailDo> getMtncHisDetailList() {
		return mtncHisDetailList;
	}

	public void setMtncHisDetailList(List<RspMainRecordsDetailDo> mtncHisDetailList) {
		this.mtncHisDetailList = mtncHisDetailList;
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
