/*
 * Groups a systemName with a list of RspRecordsSecondDo detail rows, forming the middle level
 * under RspRecordsHomeDo.systemList.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;
import java.util.List;

public class RspRecordsFirstDo implements Serializable {

    private String systemName;
    private List<RspRecordsSecondDo> detailList;

    @Override
    public String toString() {
        return "RspRecordsFirstDo{" +
                "systemName='" + systemName + '\'' +
                ", detailList=" + detailList +
                '}';
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public List<RspRecordsSecondDo> getDetailList() {
        return detailList;
    }

    /**
     * The list reference is stored as given, not copied, so later changes by the caller show
     * through getDetailList; null is accepted.
     */
    public void setDetailList(List<RspRecordsSecondDo> detailList) {
        this.detailList = detailList;
    }
}
