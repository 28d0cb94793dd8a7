/*
 * Top level of a three-level record tree: header strings (type, project, facility, date and three
 * sign-off names) plus systemList, where each RspRecordsFirstDo holds its own RspRecordsSecondDo
 * list. The class only carries the data; it never fills, sorts or checks the list, and date is
 * plain text.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;
import java.util.List;

public class RspRecordsHomeDo implements Serializable {

    private String type;
    private String projectName;
    private String facilityName;
    private String date;
    /**
     * Kept by reference as passed to setSystemList, so caller and object share one list; it may be
     * null or empty, and toString then prints null or [].
     */
    private List<RspRecordsFirstDo> systemList;
    private String mtncBy;
    private String checkBy;
    private String reviewBy;

    @Override
    public String toString() {
        // Prints the whole tree: systemList goes through the list's own toString, which for JDK
        // lists calls each RspRecordsFirstDo.toString and, through it, each
        // RspRecordsSecondDo.toString.
        return "RspRecordsHomeDo{" +
                "type='" + type + '\'' +
                ", projectName='" + projectName + '\'' +
                ", facilityName='" + facilityName + '\'' +
                ", date='" + date + '\'' +
                ", systemList=" + systemList +
                ", mtncBy='" + mtncBy + '\'' +
                ", checkBy='" + checkBy + '\'' +
                ", reviewBy='" + reviewBy + '\'' +
                '}';
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<RspRecordsFirstDo> getSystemList() {
        return systemList;
    }

    public void setSystemList(List<RspRecordsFirstDo> systemList) {
        this.systemList = systemList;
    }

    public String getMtncBy() {
        return mtncBy;
    }

    public void setMtncBy(String mtncBy) {
        this.mtncBy = mtncBy;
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
}
