package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * One part line of a stock-out order detail (findStockOutDetailList).
 */
public class RspOutStockDetialChildDo implements Serializable {

    private String partId;
    private String partName;
    private String count;

    public String getPartId() {
        return partId;
    }

    public String getPartName() {
        return partName;
    }

    public String getCount() {
        return count;
    }
}
