/*
 * A serializable holder for a ring summary. It carries the total and the current ring as strings
 * and a list of RspRingDo in grp. toString prints all three fields, and grp shows the toString of
 * each element.
 */
package com.raldemex.watch.config;

import com.raldemex.watch.entity.RspRingDo;

import java.io.Serializable;
import java.util.List;

public class RspRingHomeDo implements Serializable {
   private String total;
    private String currentRing;
    private List<RspRingDo> grp;

    @Override
    public String toString() {
        return "RspRingHomeDo{" +
                "total='" + total + '\'' +
                ", currentRing='" + currentRing + '\'' +
                ", grp=" + grp +
                '}';
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCurrentRing() {
        return currentRing;
    }

    public void setCurrentRing(String currentRing) {
        this.currentRing = currentRing;
    }

    /**
     * Returns the stored list itself, which is null until setGrp is called. Callers changing it
     * change this object's state.
     */
    public List<RspRingDo> getGrp() {
        return grp;
    }

    public void setGrp(List<RspRingDo> grp) {
        this.grp = grp;
    }
}
