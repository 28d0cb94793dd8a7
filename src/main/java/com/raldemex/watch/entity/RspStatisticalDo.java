package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * One slice of the efficiency chart; Gson writes name and value as the keys the page reads.
 */
public class RspStatisticalDo implements Serializable {

    private String name;
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
