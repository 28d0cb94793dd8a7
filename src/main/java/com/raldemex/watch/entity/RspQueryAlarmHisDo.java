/*
 * Holds one alarm history record as eighteen String fields, set through setters and read through
 * getters, with toString giving a one-line dump of every field. Only the implicit no-argument
 * constructor exists, so a new instance has every field null and is built up one field at a time.
 * Nothing is parsed or validated: times, ring, bit and the rest stay exactly the text that was
 * set.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape;
 * adding, removing or retyping a field changes it and makes earlier serialized forms unreadable.
 * equals and hashCode are not overridden, so two records with equal values are still distinct keys
 * in sets and maps.
 */
public class RspQueryAlarmHisDo implements Serializable {

    /**
     * The leading underscore carries into the accessor names get_id and set_id, so bean-property
     * tooling sees the property as "_id", not "id".
     */
    private String _id;
    /**
     * startTime and endTime are free text; the class never checks their format or that endTime
     * comes after startTime, and either may stay null.
     */
    private String startTime;
    private String endTime;
    private String ring;
    private String point;
    private String runId;
    private String tbmNo;
    private String sn;
    private String plc;
    private String bit;
    private String dataType;
    private String unit;
    private String pointType;
    private String zh;
    private String en;
    private String expression;
    private String sysZh;
    private String sysEn;

    @Override
    public String toString() {
        // Built by string concatenation, so an unset field prints as 'null' in quotes, the same as
        // a field holding the text "null"; a fresh instance with only ring set to "5" prints
        // ring='5' and 'null' for the other seventeen fields.
        return "RspQueryAlarmHisDo{" +
                "_id='" + _id + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", ring='" + ring + '\'' +
                ", point='" + point + '\'' +
                ", runId='" + runId + '\'' +
                ", tbmNo='" + tbmNo + '\'' +
                ", sn='" + sn + '\'' +
                ", plc='" + plc + '\'' +
                ", bit='" + bit + '\'' +
                ", dataType='" + dataType + '\'' +
                ", unit='" + unit + '\'' +
                ", pointType='" + pointType + '\'' +
                ", zh='" + zh + '\'' +
                ", en='" + en + '\'' +
                ", expression='" + expression + '\'' +
                ", sysZh='" + sysZh + '\'' +
                ", sysEn='" + sysEn + '\'' +
                '}';
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRing() {
        return ring;
    }

    public void setRing(String ring) {
        this.ring = ring;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getRunId() {
        return runId;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public String getTbmNo() {
        return tbmNo;
    }

    public void setTbmNo(String tbmNo) {
        this.tbmNo = tbmNo;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPlc() {
        return plc;
    }

    public void setPlc(String plc) {
        this.plc = plc;
    }

    public String getBit() {
        return bit;
    }

    public void setBit(String bit) {
        this.bit = bit;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getSysZh() {
        return sysZh;
    }

    public void setSysZh(String sysZh) {
        this.sysZh = sysZh;
    }

    public String getSysEn() {
        return sysEn;
    }

    public void setSysEn(String sysEn) {
        this.sysEn = sysEn;
    }
}
