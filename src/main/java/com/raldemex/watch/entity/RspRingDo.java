/*
 * Pairs a name with ringSel, a list of RspRingTwoDo wrappers that each hold one ring string.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;
import java.util.List;

public class RspRingDo implements Serializable {

    private String name;
    private List<RspRingTwoDo> ringSel;

    @Override
    public String toString() {
        return "RspRingDo{" +
                "name='" + name + '\'' +
                ", ringSel=" + ringSel +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RspRingTwoDo> getRingSel() {
        return ringSel;
    }

    /**
     * Stores the caller's list reference without copying it; null is kept as null.
     */
    public void setRingSel(List<RspRingTwoDo> ringSel) {
        this.ringSel = ringSel;
    }
}
