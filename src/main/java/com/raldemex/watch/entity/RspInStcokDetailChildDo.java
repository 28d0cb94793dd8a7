/*
 * Holds one part line as text only. With no setters or constructor, each field stays null unless
 * filled by reflection, and count and reorderDate reach callers unconverted.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * One part line of a stock-in order detail (stockInListDetail).
 */
public class RspInStcokDetailChildDo implements Serializable {

    private String partId;
    private String partName;
    private String count;
    private String reorderDate;

    public String getPartId() {
        return partId;
    }

    public String getPartName() {
        return partName;
    }

    public String getCount() {
        return count;
    }

    public String getReorderDate() {
        return reorderDate;
    }
}
