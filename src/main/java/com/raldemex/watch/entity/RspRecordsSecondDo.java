/*
 * Leaf row of the record tree held in RspRecordsFirstDo.detailList: four String fields with
 * accessors and a toString.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

public class RspRecordsSecondDo implements Serializable {

    private String partName;
    private String mtncDetai;
    private String remark;
    /**
     * flg is free text; the class places no restriction on its values, so any flag codes are set
     * entirely by whoever fills it.
     */
    private String flg;

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getMtncDetai() {
        return mtncDetai;
    }

    public void setMtncDetai(String mtncDetai) {
        this.mtncDetai = mtncDetai;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFlg() {
        return flg;
    }

    public void setFlg(String flg) {
        this.flg = flg;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order; an unset field appears as 'null'.
        return "RspRecordsSecondDo{" +
                "partName='" + partName + '\'' +
                ", mtncDetai='" + mtncDetai + '\'' +
                ", remark='" + remark + '\'' +
                ", flg='" + flg + '\'' +
                '}';
    }
}
