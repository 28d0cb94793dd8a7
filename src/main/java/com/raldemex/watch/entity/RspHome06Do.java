/*
 * Holds six string values pairing PZ and JJ with yesterday, this week and this month, with plain
 * accessors and a toString that prints each one quoted. The class only stores values; the period
 * each one covers is whatever its producer put there.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

public class RspHome06Do implements Serializable {
    private String thisMonthPZ;
    private String thisWeekJJ;
    private String yesterdayJJ;
    private String yesterdayPZ;
    private String thisWeekPZ;
    private String thisMonthJJ;

    @Override
    public String toString() {
        // Prints fields in declaration order, which mixes the PZ and JJ groups; an unset field
        // appears as null in quotes.
        return "RspHome06Do{" +
                "thisMonthPZ='" + thisMonthPZ + '\'' +
                ", thisWeekJJ='" + thisWeekJJ + '\'' +
                ", yesterdayJJ='" + yesterdayJJ + '\'' +
                ", yesterdayPZ='" + yesterdayPZ + '\'' +
                ", thisWeekPZ='" + thisWeekPZ + '\'' +
                ", thisMonthJJ='" + thisMonthJJ + '\'' +
                '}';
    }

    public String getThisMonthPZ() {
        return thisMonthPZ;
    }

    public void setThisMonthPZ(String thisMonthPZ) {
        this.thisMonthPZ = thisMonthPZ;
    }

    public String getThisWeekJJ() {
        return thisWeekJJ;
    }

    public void setThisWeekJJ(String thisWeekJJ) {
        this.thisWeekJJ = thisWeekJJ;
    }

    public String getYesterdayJJ() {
        return yesterdayJJ;
    }

    public void setYesterdayJJ(String yesterdayJJ) {
        this.yesterdayJJ = yesterdayJJ;
    }

    public String getYesterdayPZ() {
        return yesterdayPZ;
    }

    public void setYesterdayPZ(String yesterdayPZ) {
        this.yesterdayPZ = yesterdayPZ;
    }

    public String getThisWeekPZ() {
        return thisWeekPZ;
    }

    public void setThisWeekPZ(String thisWeekPZ) {
        this.thisWeekPZ = thisWeekPZ;
    }

    public String getThisMonthJJ() {
        return thisMonthJJ;
    }

    public void setThisMonthJJ(String thisMonthJJ) {
        this.thisMonthJJ = thisMonthJJ;
    }
}
