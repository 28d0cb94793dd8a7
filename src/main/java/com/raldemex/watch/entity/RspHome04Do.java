/*
 * Gathers totals, progress and remaining amounts as strings: rings, LC and CD values, their ZB
 * counterparts, and start, end and current Ch values. The class only stores them and derives no
 * field from another, so relations such as total minus done equals remaining hold only if the
 * producer filled the fields that way. toString prints all fifteen fields in declaration order.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

public class RspHome04Do implements Serializable {

    private String SYCD;
    /**
     * Stored as preformatted text, like YJJHSZB and YJJLCZB; no numeric range is enforced.
     */
    private String YJJCDZB;
    private String endCh;
    //总环数
    private String ZHS;
    private String cCh;
    private String YJJHSZB;
    private String startCh;
    private String YJJHS;
    //总里程
    private String ZLC;
    //已掘进长度
    private String YJJCD;
    //剩余环数
    private String SYHS;
    private String YJJLC;
    //剩余里程
    private String SYLC;
    /**
     * ZCD, YJJCD and SYCD are separate fields; updating one never adjusts the others, so a caller
     * changing progress must set all related values together.
     */
    private String ZCD;
    private String YJJLCZB;

    public String getSYCD() {
        return SYCD;
    }

    public void setSYCD(String SYCD) {
        this.SYCD = SYCD;
    }

    public String getYJJCDZB() {
        return YJJCDZB;
    }

    public void setYJJCDZB(String YJJCDZB) {
        this.YJJCDZB = YJJCDZB;
    }

    public String getEndCh() {
        return endCh;
    }

    public void setEndCh(String endCh) {
        this.endCh = endCh;
    }

    public String getZHS() {
        return ZHS;
    }

    public void setZHS(String ZHS) {
        this.ZHS = ZHS;
    }

    /**
     * Accessors are getcCh and setcCh because the field's second letter is upper case; bean tools
     * derive the property name from these, so renaming either the field or the accessors can
     * change how it is mapped.
     */
    public String getcCh() {
        return cCh;
    }

    public void setcCh(String cCh) {
        this.cCh = cCh;
    }

    public String getYJJHSZB() {
        return YJJHSZB;
    }

    public void setYJJHSZB(String YJJHSZB) {
        this.YJJHSZB = YJJHSZB;
    }

    public String getStartCh() {
        return startCh;
    }

    public void setStartCh(String startCh) {
        this.startCh = startCh;
    }

    public String getYJJHS() {
        return YJJHS;
    }

    public void setYJJHS(String YJJHS) {
        this.YJJHS = YJJHS;
    }

    public String getZLC() {
        return ZLC;
    }

    public void setZLC(String ZLC) {
        this.ZLC = ZLC;
    }

    public String getYJJCD() {
        return YJJCD;
    }

    public void setYJJCD(String YJJCD) {
        this.YJJCD = YJJCD;
    }

    public String getSYHS() {
        return SYHS;
    }

    public void setSYHS(String SYHS) {
        this.SYHS = SYHS;
    }

    public String getYJJLC() {
        return YJJLC;
    }

    public void setYJJLC(String YJJLC) {
        this.YJJLC = YJJLC;
    }

    public String getSYLC() {
        return SYLC;
    }

    public void setSYLC(String SYLC) {
        this.SYLC = SYLC;
    }

    public String getZCD() {
        return ZCD;
    }

    public void setZCD(String ZCD) {
        this.ZCD = ZCD;
    }

    public String getYJJLCZB() {
        return YJJLCZB;
    }

    public void setYJJLCZB(String YJJLCZB) {
        this.YJJLCZB = YJJLCZB;
    }

    @Override
    public String toString() {
        return "RspHome04Do{" +
                "SYCD='" + SYCD + '\'' +
                ", YJJCDZB='" + YJJCDZB + '\'' +
                ", endCh='" + endCh + '\'' +
                ", ZHS='" + ZHS + '\'' +
                ", cCh='" + cCh + '\'' +
                ", YJJHSZB='" + YJJHSZB + '\'' +
                ", startCh='" + startCh + '\'' +
                ", YJJHS='" + YJJHS + '\'' +
                ", ZLC='" + ZLC + '\'' +
                ", YJJCD='" + YJJCD + '\'' +
                ", SYHS='" + SYHS + '\'' +
                ", YJJLC='" + YJJLC + '\'' +
                ", SYLC='" + SYLC + '\'' +
                ", ZCD='" + ZCD + '\'' +
                ", YJJLCZB='" + YJJLCZB + '\'' +
                '}';
    }
}
