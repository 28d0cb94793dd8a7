/*
 * Describes one machine record in twenty-four String fields covering identity, purchase and
 * manufacture details, responsible parties and a set of dimension and maximum-rating values. Every
 * value, numeric-looking ones included, is stored as given text with no unit, parsing or range
 * check, so a field such as maxThrust can hold any string or null. The class has only the implicit
 * no-argument constructor, setters and getters, and a toString that lists all fields in
 * declaration order.
 */
package com.raldemex.watch.entity;

import java.io.Serializable;

/**
 * Neither equals nor hashCode is overridden, so two records with the same id and tbmNo are
 * different keys in a HashMap or HashSet; matching must compare getId or getTbmNo explicitly.
 */
public class RspTbmInfoDo implements Serializable {

    /**
     * id and tbmNo are separate strings, and nothing here keeps them in step or unique.
     */
    private String id;
    private String tbmNo;
    private String tbmName;
    private String type;
    /**
     * cutterDiam, maxDiam and the other size fields carry no unit; turning a value like "6.28"
     * into a number needs Double.parseDouble or similar, which throws NumberFormatException on
     * non-numeric text and NullPointerException on null.
     */
    private String cutterDiam;
    /**
     * purchaseDate and mfgDate are unformatted text; comparing them as strings orders them
     * correctly only if both use the same zero-padded, year-first layout.
     */
    private String purchaseDate;
    private String producer;
    private String productNo;
    private String mfgDate;
    /**
     * phone is stored and printed by toString as is, so logging an instance writes the number in
     * full.
     */
    private String phone;
    private String contractor;
    private String projectOwner;
    private String chargePerson;
    /**
     * totalLength and totalLengthWithCutter are independent; the class does not check that the
     * second is at least the first.
     */
    private String totalLength;
    private String totalLengthWithCutter;
    private String maxDiam;
    private String weight;
    private String maxRotationRate;
    private String maxThrust;
    private String maxSpeed;
    private String maxPressure;
    private String maxDsPressure;
    private String htRadius;
    private String tbmRingFit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTbmNo() {
        return tbmNo;
    }

    public void setTbmNo(String tbmNo) {
        this.tbmNo = tbmNo;
    }

    public String getTbmName() {
        return tbmName;
    }

    public void setTbmName(String tbmName) {
        this.tbmName = tbmName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCutterDiam() {
        return cutterDiam;
    }

    public void setCutterDiam(String cutterDiam) {
        this.cutterDiam = cutterDiam;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getMfgDate() {
        return mfgDate;
    }

    public void setMfgDate(String mfgDate) {
        this.mfgDate = mfgDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContractor() {
        return contractor;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public String getProjectOwner() {
        return projectOwner;
    }

    public void setProjectOwner(String projectOwner) {
        this.projectOwner = projectOwner;
    }

    public String getChargePerson() {
        return chargePerson;
    }

    public void setChargePerson(String chargePerson) {
        this.chargePerson = chargePerson;
    }

    public String getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(String totalLength) {
        this.totalLength = totalLength;
    }

    public String getTotalLengthWithCutter() {
        return totalLengthWithCutter;
    }

    public void setTotalLengthWithCutter(String totalLengthWithCutter) {
        this.totalLengthWithCutter = totalLengthWithCutter;
    }

    public String getMaxDiam() {
        return maxDiam;
    }

    public void setMaxDiam(String maxDiam) {
        this.maxDiam = maxDiam;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMaxRotationRate() {
        return maxRotationRate;
    }

    public void setMaxRotationRate(String maxRotationRate) {
        this.maxRotationRate = maxRotationRate;
    }

    public String getMaxThrust() {
        return maxThrust;
    }

    public void setMaxThrust(String maxThrust) {
        this.maxThrust = maxThrust;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getMaxPressure() {
        return maxPressure;
    }

    public void setMaxPressure(String maxPressure) {
        this.maxPressure = maxPressure;
    }

    public String getMaxDsPressure() {
        return maxDsPressure;
    }

    public void setMaxDsPressure(String maxDsPressure) {
        this.maxDsPressure = maxDsPressure;
    }

    public String getHtRadius() {
        return htRadius;
    }

    public void setHtRadius(String htRadius) {
        this.htRadius = htRadius;
    }

    public String getTbmRingFit() {
        return tbmRingFit;
    }

    public void setTbmRingFit(String tbmRingFit) {
        this.tbmRingFit = tbmRingFit;
    }

    @Override
    public String toString() {
        // Sits after the accessors but covers all twenty-four fields in declaration order; a
        // record with only tbmNo set to "T1" prints tbmNo='T1' and 'null' for the other
        // twenty-three.
        return "RspTbmInfoDo{" +
                "id='" + id + '\'' +
                ", tbmNo='" + tbmNo + '\'' +
                ", tbmName='" + tbmName + '\'' +
                ", type='" + type + '\'' +
                ", cutterDiam='" + cutterDiam + '\'' +
                ", purchaseDate='" + purchaseDate + '\'' +
                ", producer='" + producer + '\'' +
                ", productNo='" + productNo + '\'' +
                ", mfgDate='" + mfgDate + '\'' +
                ", phone='" + phone + '\'' +
                ", contractor='" + contractor + '\'' +
                ", projectOwner='" + projectOwner + '\'' +
                ", chargePerson='" + chargePerson + '\'' +
                ", totalLength='" + totalLength + '\'' +
                ", totalLengthWithCutter='" + totalLengthWithCutter + '\'' +
                ", maxDiam='" + maxDiam + '\'' +
                ", weight='" + weight + '\'' +
                ", maxRotationRate='" + maxRotationRate + '\'' +
                ", maxThrust='" + maxThrust + '\'' +
                ", maxSpeed='" + maxSpeed + '\'' +
                ", maxPressure='" + maxPressure + '\'' +
                ", maxDsPressure='" + maxDsPressure + '\'' +
                ", htRadius='" + htRadius + '\'' +
                ", tbmRingFit='" + tbmRingFit + '\'' +
                '}';
    }
}
