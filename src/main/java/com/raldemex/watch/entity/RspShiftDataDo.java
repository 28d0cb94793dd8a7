package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * One shift offered in the shift report spinner (report/listShiftData).
 */
public class RspShiftDataDo implements Serializable {

    private String id;
    private String teamName;

    public String getId() {
        return id;
    }

    public String getTeamName() {
        return teamName;
    }
}
