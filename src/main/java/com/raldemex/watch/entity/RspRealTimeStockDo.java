package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * One part in the real-time stock list (findStockListByPage); state 2 is below minimum stock.
 */
public class RspRealTimeStockDo implements Serializable {

    private String partId;
    private String partName;
    private String counts;
    private String state;

    public String getPartId() {
        return partId;
    }

    public String getPartName() {
        return partName;
    }

    public String getCounts() {
        return counts;
    }

    public String getState() {
        return state;
    }
}
