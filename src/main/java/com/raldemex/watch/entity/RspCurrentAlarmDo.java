/*
 * Holds one alarm record as a flat set of string fields, each reached through a plain getter and
 * setter with no checks or conversions. Every field is kept as text, including times and bit
 * positions, so any parsing is left to callers. The class is Serializable but declares no
 * serialVersionUID, so the JVM derives one from the class shape, and adding or removing a field
 * changes it. toString prints every field quoted, and an unset field appears as null inside the
 * quotes.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

public class RspCurrentAlarmDo implements Serializable {

    /**
     * Kept as a raw string; nothing here evaluates or validates it.
     */
    private String expression;
    private String ring;// 环号
    private String plc;// PLC
    private String dataType;
    private String en;
    private String pointType;
    /**
     * Stored as text, so a caller that tests or shifts by this bit must parse it first; null means
     * it was never set.
     */
    private String bit;// 开关量点的位
    private String point;
    private String zh;
    private String tbmNo;// 盾构机编号
    private String unit;// 工程名称
    private String sysZh;// 系统名称
    /**
     * No date format is enforced; the value is stored and returned exactly as given.
     */
    private String startTime;
    private String sn;
    private String sysEn;


    @Override
    public String toString() {
        // Fields appear here in declaration order; a new field must be added to this string by
        // hand or it will be missing from any logged output.
        return "RspCurrentAlarmDo{" +
                "expression='" + expression + '\'' +
                ", ring='" + ring + '\'' +
                ", plc='" + plc + '\'' +
                ", dataType='" + dataType + '\'' +
                ", en='" + en + '\'' +
                ", pointType='" + pointType + '\'' +
                ", bit='" + bit + '\'' +
                ", point='" + point + '\'' +
                ", zh='" + zh + '\'' +
                ", tbmNo='" + tbmNo + '\'' +
                ", unit='" + unit + '\'' +
                ", sysZh='" + sysZh + '\'' +
                ", startTime='" + startTime + '\'' +
                ", sn='" + sn + '\'' +
                ", sysEn='" + sysEn + '\'' +
                '}';
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getRing() {
        return ring;
    }

    public void setRing(String ring) {
        this.ring = ring;
    }

    public String getPlc() {
        return plc;
    }

    public void setPlc(String plc) {
        this.plc = plc;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getBit() {
        return bit;
    }

    public void setBit(String bit) {
        this.bit = bit;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getTbmNo() {
        return tbmNo;
    }

    public void setTbmNo(String tbmNo) {
        this.tbmNo = tbmNo;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSysZh() {
        return sysZh;
    }

    public void setSysZh(String sysZh) {
        this.sysZh = sysZh;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSysEn() {
        return sysEn;
    }

    public void setSysEn(String sysEn) {
        this.sysEn = sysEn;
    }
}
