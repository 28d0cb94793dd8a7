package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * The logged-in user of the login result.
 */
public class RspLoginUserDo implements Serializable {

    private String id;
    private String phone;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }
}
