/*
 * Carries three string values labelled by month, week and day through plain getters and setters,
 * with toString printing each one quoted. It is Serializable without a serialVersionUID, so its
 * stream identity is derived from its fields.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

public class RspHome01Do implements Serializable {

    private String bestMonth;

    private String bestWeek;

    private String bestDay;

    public String getBestMonth() {
        return bestMonth;
    }

    public void setBestMonth(String bestMonth) {
        this.bestMonth = bestMonth;
    }

    public String getBestWeek() {
        return bestWeek;
    }

    public void setBestWeek(String bestWeek) {
        this.bestWeek = bestWeek;
    }

    public String getBestDay() {
        return bestDay;
    }

    public void setBestDay(String bestDay) {
        this.bestDay = bestDay;
    }

    @Override
    public String toString() {
        // An unset field prints as the text null inside quotes.
        return "RspHome01Do{" +
                "bestMonth='" + bestMonth + '\'' +
                ", bestWeek='" + bestWeek + '\'' +
                ", bestDay='" + bestDay + '\'' +
                '}';
    }

}
