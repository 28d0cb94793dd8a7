/*
 * Holds averages over day, week and month as strings for ring, LC and CD values, each with a plain
 * getter and setter. Nothing here computes or checks the averages; they arrive already formatted,
 * and an unset one stays null. toString lists all nine fields in declaration order.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

public class RspHome03Do implements Serializable {

    // 月环平均用时
    private String avgMonthRing;
    // 前天平均掘进里程
    private String avgDayLC;
    /**
     * Week and month counterparts of avgDayLC; like it, stored as text with no unit or precision
     * enforced.
     */
    private String avgWeekLC;
    private String avgMonthLC;
    //前段时间间段平均掘进长度
    private String avgWeekCD;
    /**
     * No consistency between the day, week and month CD values is checked, so a caller cannot
     * assume any ordering among them.
     */
    private String avgMonthCD;
    private String avgDayCD;

    //前段时间间段平均进行环数
    private String avgWeekRing;
    //前一天平均进行环数
    private String avgDayRing;

    /**
     * Getters and setters follow the declaration order and do no conversion, so a value set as
     * text is returned unchanged.
     */
    public String getAvgMonthRing() {
        return avgMonthRing;
    }

    public void setAvgMonthRing(String avgMonthRing) {
        this.avgMonthRing = avgMonthRing;
    }

    public String getAvgDayLC() {
        return avgDayLC;
    }

    public void setAvgDayLC(String avgDayLC) {
        this.avgDayLC = avgDayLC;
    }

    public String getAvgWeekLC() {
        return avgWeekLC;
    }

    public void setAvgWeekLC(String avgWeekLC) {
        this.avgWeekLC = avgWeekLC;
    }

    public String getAvgMonthLC() {
        return avgMonthLC;
    }

    public void setAvgMonthLC(String avgMonthLC) {
        this.avgMonthLC = avgMonthLC;
    }

    public String getAvgWeekCD() {
        return avgWeekCD;
    }

    public void setAvgWeekCD(String avgWeekCD) {
        this.avgWeekCD = avgWeekCD;
    }

    public String getAvgMonthCD() {
        return avgMonthCD;
    }

    public void setAvgMonthCD(String avgMonthCD) {
        this.avgMonthCD = avgMonthCD;
    }

    public String getAvgDayCD() {
        return avgDayCD;
    }

    public void setAvgDayCD(String avgDayCD) {
        this.avgDayCD = avgDayCD;
    }

    public String getAvgWeekRing() {
        return avgWeekRing;
    }

    public void setAvgWeekRing(String avgWeekRing) {
        this.avgWeekRing = avgWeekRing;
    }

    public String getAvgDayRing() {
        return avgDayRing;
    }

    public void setAvgDayRing(String avgDayRing) {
        this.avgDayRing = avgDayRing;
    }

    @Override
    public String toString() {
        // Each field is quoted; a null value shows as null between the quotes rather than being
        // skipped.
        return "RspHome03Do{" +
                "avgMonthRing='" + avgMonthRing + '\'' +
                ", avgDayLC='" + avgDayLC + '\'' +
                ", avgWeekLC='" + avgWeekLC + '\'' +
                ", avgMonthLC='" + avgMonthLC + '\'' +
                ", avgWeekCD='" + avgWeekCD + '\'' +
                ", avgMonthCD='" + avgMonthCD + '\'' +
                ", avgDayCD='" + avgDayCD + '\'' +
                ", avgWeekRing='" + avgWeekRing + '\'' +
                ", avgDayRing='" + avgDayRing + '\'' +
                '}';
    }
}
