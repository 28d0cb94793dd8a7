/*
 * Bundles one instance each of the six numbered home value classes into a single Serializable
 * object, with a getter and setter per slot. Serializing it also writes the nested objects, which
 * works because each of those classes is Serializable too. toString builds its text from each
 * nested object's own toString and prints null for an empty slot.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

public class RspHomeDo implements Serializable {

    /**
     * Slots are independent and may be left null; setters store the given reference, so later
     * changes to that object show through this one.
     */
    private RspHome01Do index01;
    private RspHome02Do index02;
    private RspHome03Do index03;
    private RspHome04Do index04;
    private RspHome05Do index05;
    private RspHome06Do index06;

    public RspHome01Do getIndex01() {
        return index01;
    }

    public void setIndex01(RspHome01Do index01) {
        this.index01 = index01;
    }

    public RspHome02Do getIndex02() {
        return index02;
    }

    public void setIndex02(RspHome02Do index02) {
        this.index02 = index02;
    }

    public RspHome03Do getIndex03() {
        return index03;
    }

    public void setIndex03(RspHome03Do index03) {
        this.index03 = index03;
    }

    public RspHome04Do getIndex04() {
        return index04;
    }

    public void setIndex04(RspHome04Do index04) {
        this.index04 = index04;
    }

    public RspHome05Do getIndex05() {
        return index05;
    }

    public void setIndex05(RspHome05Do index05) {
        this.index05 = index05;
    }

    public RspHome06Do getIndex06() {
        return index06;
    }

    public void setIndex06(RspHome06Do index06) {
        this.index06 = index06;
    }

    @Override
    public String toString() {
        return "RspHomeDo{" +
                "index01=" + index01 +
                ", index02=" + index02 +
                ", index03=" + index03 +
                ", index04=" + index04 +
                ", index05=" + index05 +
                ", index06=" + index06 +
                '}';
    }
}
