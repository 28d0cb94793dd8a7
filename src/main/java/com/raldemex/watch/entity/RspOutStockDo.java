/*
 * Read-only stock-out order header of five text fields. With no setters or constructor, each field
 * is null unless filled by reflection, and outDate is returned unparsed.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * One stock-out order (findStockOutList), every field as text.
 */
public class RspOutStockDo implements Serializable {

    private String id;
    private String outOrder;
    private String outDate;
    private String createUser;
    private String outUser;

    public String getId() {
        return id;
    }

    public String getOutOrder() {
        return outOrder;
    }

    public String getOutDate() {
        return outDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getOutUser() {
        return outUser;
    }
}
