package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * One shift of the TBM crew (basicInfo/getShift); pic is the person in charge.
 */
public class RspShiftDo implements Serializable {

    private String teamName;
    private String start;
    private String end;
    private String phone;
    private String pic;

    public String getTeamName() {
        return teamName;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }
}
