/*
 * Read-only record of eight text fields. Since it has no setters or constructor, every field stays
 * null unless filled by reflection. The ids, the type and both dates are returned exactly as
 * stored, so any number or date parsing is up to the caller.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * One maintenance history record (maintenance/getHistoryList), every field as text.
 */
public class RspMaintenRecordsDo implements Serializable {

    private String id;
    private String runId;
    private String objId;
    private String type;
    private String enterBy;
    private String mtncBy;
    private String date;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getRunId() {
        return runId;
    }

    public String getObjId() {
        return objId;
    }

    public String getType() {
        return type;
    }

    public String getEnterBy() {
        return enterBy;
    }

    public String getMtncBy() {
        return mtncBy;
    }

    public String getDate() {
        return date;
    }

    public String getCreateTime() {
        return createTime;
    }
}
