/*
 * Carries one row of a risk listing as thirteen String fields with paired accessors and a
 * field-by-field toString. Every value, the start and end mile and status included, is kept as raw
 * text; nothing converts, trims or validates it, and a new instance has all fields null.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * No equals or hashCode override, so rows compare by identity; deduplicating by id needs an
 * explicit comparison of getId values.
 */
public class RspRiskListPageDo implements Serializable {

    private String id;
    private String runId;
    private String riskNo;
    private String riskPosition;
    private String riskName;
    private String vs;
    private String vv;
    /**
     * warnStartMile and warnEndMile are Strings, so any range test has to parse them first;
     * compared as text, "10" sorts before "9".
     */
    private String warnStartMile;
    private String warnEndMile;
    private String describe;
    private String remark;
    /**
     * fileNames is a single String, not a list; the class neither splits nor joins it, so any
     * separator convention lives with its callers.
     */
    private String fileNames;
    private String status;

    @Override
    public String toString() {
        // An unset field prints as 'null' in quotes, which cannot be told apart from a field
        // holding the text "null".
        return "RspRiskListPageDo{" +
                "id='" + id + '\'' +
                ", runId='" + runId + '\'' +
                ", riskNo='" + riskNo + '\'' +
                ", riskPosition='" + riskPosition + '\'' +
                ", riskName='" + riskName + '\'' +
                ", vs='" + vs + '\'' +
                ", vv='" + vv + '\'' +
                ", warnStartMile='" + warnStartMile + '\'' +
                ", warnEndMile='" + warnEndMile + '\'' +
                ", describe='" + describe + '\'' +
                ", remark='" + remark + '\'' +
                ", fileNames='" + fileNames + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRunId() {
        return runId;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public String getRiskNo() {
        return riskNo;
    }

    public void setRiskNo(String riskNo) {
        this.riskNo = riskNo;
    }

    public String getRiskPosition() {
        return riskPosition;
    }

    public void setRiskPosition(String riskPosition) {
        this.riskPosition = riskPosition;
    }

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public String getVs() {
        return vs;
    }

    public void setVs(String vs) {
        this.vs = vs;
    }

    public String getVv() {
        return vv;
    }

    public void setVv(String vv) {
        this.vv = vv;
    }

    public String getWarnStartMile() {
        return warnStartMile;
    }

    public void setWarnStartMile(String warnStartMile) {
        this.warnStartMile = warnStartMile;
    }

    public String getWarnEndMile() {
        return warnEndMile;
    }

    public void setWarnEndMile(String warnEndMile) {
        this.warnEndMile = warnEndMile;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFileNames() {
        return fileNames;
    }

    public void setFileNames(String fileNames) {
        this.fileNames = fileNames;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
