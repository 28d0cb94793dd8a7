/*
 * Describes one in-stock entry as ten string fields, including ids, an order, a state, a date and
 * two separate remark fields, each with a plain getter and setter. Nothing is validated or
 * converted: dates and ids stay text and unset fields stay null. toString prints userName first
 * and then the other fields in declaration order.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

public class RspInStockDo implements Serializable {

    /**
     * id, inUserid, inCreaterid and runId are all free text; no format or uniqueness is checked
     * here.
     */
    private String id;
    private String inOrder;//入库单号
    private String inUserid;
    private String state;
    private String inCreaterid;//建单人
    private String inDate;//入库时间
    /**
     * remark and remarks are distinct fields with no link between them; setting one leaves the
     * other unchanged, so callers must use whichever one their data source fills.
     */
    private String remark;//入库描述
    private String remarks;
    private String runId;
    /**
     * Declared last but printed first by toString, and its accessors come before those of id.
     */
    private String userName;

    @Override
    public String toString() {
        return "RspInStockDo{" +
                "userName='" + userName + '\'' +
                ", id='" + id + '\'' +
                ", inOrder='" + inOrder + '\'' +
                ", inUserid='" + inUserid + '\'' +
                ", state='" + state + '\'' +
                ", inCreaterid='" + inCreaterid + '\'' +
                ", inDate='" + inDate + '\'' +
                ", remark='" + remark + '\'' +
                ", remarks='" + remarks + '\'' +
                ", runId='" + runId + '\'' +
                '}';
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInOrder() {
        return inOrder;
    }

    public void setInOrder(String inOrder) {
        this.inOrder = inOrder;
    }

    public String getInUserid() {
        return inUserid;
    }

    public void setInUserid(String inUserid) {
        this.inUserid = inUserid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getInCreaterid() {
        return inCreaterid;
    }

    public void setInCreaterid(String inCreaterid) {
        this.inCreaterid = inCreaterid;
    }

    public String getInDate() {
        return inDate;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRunId() {
        return runId;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }
}
