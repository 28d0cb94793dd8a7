/*
 * Holds nine average values as strings, one for each pairing of DJ, JJ and PZ with day, week and
 * month, each behind a plain getter and setter. Fields are declared in a mixed order rather than
 * grouped, and toString follows that order, so log output interleaves the groups. No value is
 * parsed, computed or checked, and an unset field stays null.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

public class RspHome05Do implements Serializable {

    /**
     * Each of the DJ, JJ and PZ prefixes appears with each of Day, Week and Month, giving nine
     * fields; adding a period would need three more fields and their accessors.
     */
    private String avgDJDay;
    private String avgJJDay;
    private String avgJJMonth;
    private String avgDJWeek;
    private String avgPZDay;
    private String avgJJWeek;
    private String avgPZWeek;
    private String avgPZMonth;
    private String avgDJMonth;

    @Override
    public String toString() {
        // toString reads the fields directly, so a value changed by a setter shows here at once;
        // nothing is cached.
        return "RspHome05Do{" +
                "avgDJDay='" + avgDJDay + '\'' +
                ", avgJJDay='" + avgJJDay + '\'' +
                ", avgJJMonth='" + avgJJMonth + '\'' +
                ", avgDJWeek='" + avgDJWeek + '\'' +
                ", avgPZDay='" + avgPZDay + '\'' +
                ", avgJJWeek='" + avgJJWeek + '\'' +
                ", avgPZWeek='" + avgPZWeek + '\'' +
                ", avgPZMonth='" + avgPZMonth + '\'' +
                ", avgDJMonth='" + avgDJMonth + '\'' +
                '}';
    }

    public String getAvgDJDay() {
        return avgDJDay;
    }

    public void setAvgDJDay(String avgDJDay) {
        this.avgDJDay = avgDJDay;
    }

    public String getAvgJJDay() {
        return avgJJDay;
    }

    public void setAvgJJDay(String avgJJDay) {
        this.avgJJDay = avgJJDay;
    }

    public String getAvgJJMonth() {
        return avgJJMonth;
    }

    public void setAvgJJMonth(String avgJJMonth) {
        this.avgJJMonth = avgJJMonth;
    }

    public String getAvgDJWeek() {
        return avgDJWeek;
    }

    public void setAvgDJWeek(String avgDJWeek) {
        this.avgDJWeek = avgDJWeek;
    }

    public String getAvgPZDay() {
        return avgPZDay;
    }

    public void setAvgPZDay(String avgPZDay) {
        this.avgPZDay = avgPZDay;
    }

    public String getAvgJJWeek() {
        return avgJJWeek;
    }

    public void setAvgJJWeek(String avgJJWeek) {
        this.avgJJWeek = avgJJWeek;
    }

    public String getAvgPZWeek() {
        return avgPZWeek;
    }

    public void setAvgPZWeek(String avgPZWeek) {
        this.avgPZWeek = avgPZWeek;
    }

    public String getAvgPZMonth() {
        return avgPZMonth;
    }

    public void setAvgPZMonth(String avgPZMonth) {
        this.avgPZMonth = avgPZMonth;
    }

    public String getAvgDJMonth() {
        return avgDJMonth;
    }

    public void setAvgDJMonth(String avgDJMonth) {
        this.avgDJMonth = avgDJMonth;
    }

}
