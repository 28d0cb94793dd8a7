/*
 * Bundles the result of a login: a user object, lists of run, role and menu entries, and a token
 * string, each with a plain getter and setter. Setters keep the references passed in and getters
 * return them as they are, so callers share the same lists.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;
import java.util.List;

public class RspLoginHomeDo implements Serializable {
    private RspLoginUserDo user;
    private List<RspLoginRunListDo> runList;
    private List<RspLoginRoleDo> roleList;
    /**
     * toString includes this token in full, so logging the whole object writes the token into the
     * log.
     */
    private String token;
    private List<RspLoginMunuDo> menuList;

    @Override
    public String toString() {
        return "RspLoginHomeDo{" +
                "user=" + user +
                ", runList=" + runList +
                ", roleList=" + roleList +
                ", token='" + token + '\'' +
                ", menuList=" + menuList +
                '}';
    }

    public RspLoginUserDo getUser() {
        return user;
    }

    public void setUser(RspLoginUserDo user) {
        this.user = user;
    }

    public List<RspLoginRunListDo> getRunList() {
        return runList;
    }

    public void setRunList(List<RspLoginRunListDo> runList) {
        this.runList = runList;
    }

    public List<RspLoginRoleDo> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RspLoginRoleDo> roleList) {
        this.roleList = roleList;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<RspLoginMunuDo> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<RspLoginMunuDo> menuList) {
        this.menuList = menuList;
    }
}
