/*
 * Read-only text holder. With no setters or constructor, each field is null unless filled by
 * reflection, and dataValue and createTime are returned unconverted, leaving any parsing to
 * callers.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * One maintenance content item (maintenance/getList), every field as text.
 */
public class RspMaintenConDo implements Serializable {

    private String objId;
    private String name;
    private String dataValue;
    private String createTime;

    public String getObjId() {
        return objId;
    }

    public String getName() {
        return name;
    }

    public String getDataValue() {
        return dataValue;
    }

    public String getCreateTime() {
        return createTime;
    }
}
