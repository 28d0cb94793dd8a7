package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * One stock clerk offered in the user spinners (findStockInUserSel / findStockOutUserSel); id is numeric text.
 */
public class RspUsersDo implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
