/*
 * Holds seven String values with accessors and toString: d, then fields prefixed d (dzh, den,
 * dpath) and fields prefixed c (cpath, czh, cen). No method relates one field to another, so each
 * is set and read on its own and may be null independently.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so renaming or retyping any of these short
 * fields changes the derived id and breaks reading instances serialized before the change.
 */
public class RspStatisticalStatusDo implements Serializable {

    private String d;
    private String dzh;
    private String den;
    private String dpath;
    private String cpath;
    private String czh;
    private String cen;

    @Override
    public String toString() {
        return "RspStatisticalStatusDo{" +
                "d='" + d + '\'' +
                ", dzh='" + dzh + '\'' +
                ", den='" + den + '\'' +
                ", dpath='" + dpath + '\'' +
                ", cpath='" + cpath + '\'' +
                ", czh='" + czh + '\'' +
                ", cen='" + cen + '\'' +
                '}';
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getDzh() {
        return dzh;
    }

    public void setDzh(String dzh) {
        this.dzh = dzh;
    }

    public String getDen() {
        return den;
    }

    public void setDen(String den) {
        this.den = den;
    }

    public String getDpath() {
        return dpath;
    }

    public void setDpath(String dpath) {
        this.dpath = dpath;
    }

    public String getCpath() {
        return cpath;
    }

    public void setCpath(String cpath) {
        this.cpath = cpath;
    }

    public String getCzh() {
        return czh;
    }

    public void setCzh(String czh) {
        this.czh = czh;
    }

    public String getCen() {
        return cen;
    }

    public void setCen(String cen) {
        this.cen = cen;
    }
}
