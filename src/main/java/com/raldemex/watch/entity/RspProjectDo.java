/*
 * Holds one record of eighteen text fields, all null until set, with plain accessors and a
 * toString that quotes each value. Several fields share name stems with RspLoginRunListDo's
 * proj-prefixed fields (manager and projManager, startCh and projStartCh, totalRing and
 * projTotalRing), so a copy that matches by name between the two classes leaves them unset.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * No equals or hashCode override exists, so instances compare and hash by identity even when every
 * field matches.
 */
public class RspProjectDo implements Serializable {
	private String id;
	private String projName;
	private String projNo;
	private String manager;
	/**
	 * managerPhone and phone are independent fields, and nothing links either one to another
	 * field.
	 */
	private String managerPhone;
	private String startCh;
	private String endCh;
	/**
	 * totalRing, planDayRings and planDayCh are text, so any arithmetic across them, such as
	 * dividing one by another, needs parsing first and must handle null and a zero divisor.
	 */
	private String totalRing;
	/**
	 * The three time fields are strings in whatever format the source used; no parsing or ordering
	 * check happens here.
	 */
	private String planStartTime;
	private String startTime;
	private String planEndTime;
	private String spotCharge;
	private String phone;
	private String planDayRings;
	private String planDayCh;
	/**
	 * channelLenght keeps its spelling in getChannelLenght and setChannelLenght, giving the bean
	 * property channelLenght; renaming only the field would leave the accessor names and that
	 * property as they are.
	 */
	private String channelLenght;
	private String ringSpec;
	private String lineName;

	/**
	 * Concatenates the fields in declaration order with each value quoted, so an unset lineName
	 * prints as lineName='null'.
	 */
	@Override
	public String toString() {
		return "RspProjectDo{" +
				"id='" + id + '\'' +
				", projName='" + projName + '\'' +
				", projNo='" + projNo + '\'' +
				", manager='" + manager + '\'' +
				", managerPhone='" + managerPhone + '\'' +
				", startCh='" + startCh + '\'' +
				", endCh='" + endCh + '\'' +
				", totalRing='" + totalRing + '\'' +
				", planStartTime='" + planStartTime + '\'' +
				", startTime='" + startTime + '\'' +
				", planEndTime='" + planEndTime + '\'' +
				", spotCharge='" + spotCharge + '\'' +
				", phone='" + phone + '\'' +
				", planDayRings='" + planDayRings + '\'' +
				", planDayCh='" + planDayCh + '\'' +
				", channelLenght='" + channelLenght + '\'' +
				", ringSpec='" + ringSpec + '\'' +
				", lineName='" + lineName + '\'' +
				'}';
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProjName() {
		return projName;
	}

	public void setProjName(String projName) {
		this.projName = projName;
	}

	public String getProjNo() {
		return projNo;
	}

	public void setProjNo(String projNo) {
		this.projNo = projNo;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getManagerPhone() {
		return managerPhone;
	}

	public void setManagerPhone(String managerPhone) {
		this.managerPhone = managerPhone;
	}

	public String getStartCh() {
		return startCh;
	}

	public void setStartCh(String startCh) {
		this.startCh = startCh;
	}

	public String getEndCh() {
		return endCh;
	}

	public void setEndCh(String endCh) {
		this.endCh = endCh;
	}

	public String getTotalRing() {
		return totalRing;
	}

	public void setTotalRing(String totalRing) {
		this.totalRing = totalRing;
	}

	public String getPlanStartTime() {
		return planStartTime;
	}

	public void setPlanStartTime(String planStartTime) {
		this.planStartTime = planStartTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getPlanEndTime() {
		return planEndTime;
	}

	public void setPlanEndTime(String planEndTime) {
		this.planEndTime = planEndTime;
	}

	public String getSpotCharge() {
		return spotCharge;
	}

	public void setSpotCharge(String spotCharge) {
		this.spotCharge = spotCharge;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPlanDayRings() {
		return planDayRings;
	}

	public void setPlanDayRings(String planDayRings) {
		this.planDayRings = planDayRings;
	}

	public String getPlanDayCh() {
		return planDayCh;
	}

	public void setPlanDayCh(String planDayCh) {
		this.planDayCh = planDayCh;
	}

	public String getChannelLenght() {
		return channelLenght;
	}

	public void setChannelLenght(String channelLenght) {
		this.channelLenght = channelLenght;
	}

	public String getRingSpec() {
		return ringSpec;
	}

	public void setRingSpec(String ringSpec) {
		this.ringSpec = ringSpec;
	}

	public String getLineName() {
		return lineName;
	}

	/**
	 * Like every setter here, it stores the given reference with no trim or check; passing null
	 * clears the value.
	 */
	public void setLineName(String lineName) {
		this.lineName = lineName;
	}
}
