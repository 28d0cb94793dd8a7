/*
 * Describes one in-stock record as string header fields plus a list of RspInStcokDetailChildDo
 * entries, each reached through plain accessors. The setter keeps the list reference it is given
 * and the getter hands out that same list, so changes a caller makes to it later are seen here
 * too. toString prints the list through the list's own toString.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;
import java.util.List;

public class RspInStockDetailDo implements Serializable {
    private String id;
    private String userName;
    private String inOrderid;
    private String inUserid;
    private String state;
    private String inDate;
    private String inOrder;
    private String inCreateDate;
    /**
     * Java serialization also writes this list and every child in it, and fails at runtime if the
     * list object or any child is not serializable; a null list stays null.
     */
    private List<RspInStcokDetailChildDo> mPartDetailVOList;

    @Override
    public String toString() {
        return "RspInStockDetailDo{" +
                "id='" + id + '\'' +
                ", userName='" + userName + '\'' +
                ", inOrderid='" + inOrderid + '\'' +
                ", inUserid='" + inUserid + '\'' +
                ", state='" + state + '\'' +
                ", inDate='" + inDate + '\'' +
                ", inOrder='" + inOrder + '\'' +
                ", inCreateDate='" + inCreateDate + '\'' +
                ", mPartDetailVOList=" + mPartDetailVOList +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInOrderid() {
        return inOrderid;
    }

    public void setInOrderid(String inOrderid) {
        this.inOrderid = inOrderid;
    }

    public String getInUserid() {
        return inUserid;
    }

    public void setInUserid(String inUserid) {
        this.inUserid = inUserid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getInDate() {
        return inDate;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public String getInOrder() {
        return inOrder;
    }

    public void setInOrder(String inOrder) {
        this.inOrder = inOrder;
    }

    public String getInCreateDate() {
        return inCreateDate;
    }

    public void setInCreateDate(String inCreateDate) {
        this.inCreateDate = inCreateDate;
    }

    /**
     * The accessor names keep the lower-case m, as in getmPartDetailVOList, so tools that derive
     * property names from accessors may expose a name different from the field.
     */
    public List<RspInStcokDetailChildDo> getmPartDetailVOList() {
        return mPartDetailVOList;
    }

    public void setmPartDetailVOList(List<RspInStcokDetailChildDo> mPartDetailVOList) {
        this.mPartDetailVOList = mPartDetailVOList;
    }
}
