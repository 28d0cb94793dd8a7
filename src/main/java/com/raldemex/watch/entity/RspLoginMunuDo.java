package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * One menu permission of the login result; auth is e.g. wtch:maintain:record:add.
 */
public class RspLoginMunuDo implements Serializable {

    private String auth;

    public String getAuth() {
        return auth;
    }
}
