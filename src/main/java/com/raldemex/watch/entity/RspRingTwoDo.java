/*
 * Wraps a single ring string so that a list of these can sit in RspRingDo.ringSel.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

public class RspRingTwoDo implements Serializable {

    private String ring;

    @Override
    public String toString() {
        // For example, ring "7" prints RspRingTwoDo{ring='7'}.
        return "RspRingTwoDo{" +
                "ring='" + ring + '\'' +
                '}';
    }

    public String getRing() {
        return ring;
    }

    public void setRing(String ring) {
        this.ring = ring;
    }
}
