/*
 * Holds six upper-case string fields, paired by their SJ and ZB suffixes, behind plain getters and
 * setters, and toString prints all six. No value is computed or checked here; each setter just
 * replaces the field.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

public class RspHome02Do implements Serializable{

    /**
     * Accessor names keep the field's upper-case form, as in getPZSJ; serializers that derive
     * property names from accessors may lower-case them, so the serialized key can differ from the
     * field name.
     */
    private String PZSJ;
    private String JJSJ;
    private String PZZB;
    private String JJZB;
    private String DJSJ;
    private String DJZB;

    public String getPZSJ() {
        return PZSJ;
    }

    public void setPZSJ(String PZSJ) {
        this.PZSJ = PZSJ;
    }

    public String getJJSJ() {
        return JJSJ;
    }

    public void setJJSJ(String JJSJ) {
        this.JJSJ = JJSJ;
    }

    public String getPZZB() {
        return PZZB;
    }

    public void setPZZB(String PZZB) {
        this.PZZB = PZZB;
    }

    public String getJJZB() {
        return JJZB;
    }

    public void setJJZB(String JJZB) {
        this.JJZB = JJZB;
    }

    public String getDJSJ() {
        return DJSJ;
    }

    public void setDJSJ(String DJSJ) {
        this.DJSJ = DJSJ;
    }

    public String getDJZB() {
        return DJZB;
    }

    public void setDJZB(String DJZB) {
        this.DJZB = DJZB;
    }

    @Override
    public String toString() {
        return "RspHome02Do{" +
                "PZSJ='" + PZSJ + '\'' +
                ", JJSJ='" + JJSJ + '\'' +
                ", PZZB='" + PZZB + '\'' +
                ", JJZB='" + JJZB + '\'' +
                ", DJSJ='" + DJSJ + '\'' +
                ", DJZB='" + DJZB + '\'' +
                '}';
    }
}
