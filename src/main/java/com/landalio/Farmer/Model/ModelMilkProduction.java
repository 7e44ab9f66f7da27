/*
 * Holds one milk collection record: farmer, cooperative and grader identity as text, the period
 * and date as text, quantity, rate and total value as doubles, and a flag for whether the record
 * has been synced. Fields start as null, 0.0 and false and are filled through setters, and the
 * class derives nothing itself. Because it is Serializable, a whole record can be passed through
 * Java object serialization.
 */
package com.landalio.Farmer.Model;

import java.io.Serializable;

public class ModelMilkProduction implements Serializable {


    /**
     * milk production header
     */
    private String sMilkProductionCode, sMilkProductionFarmerCode, sMilkProductionFarmerCooperativeCode;
    /**
     * Names sit beside their codes as separate fields, and nothing ties a name to its code, so
     * each one must be set on its own.
     */
    private String sMilkProductionFarmerName, sMilkProductionGraderCode, sMilkProductionGraderNationalId;
    private String sMilkProductionGraderName, sMilkProductionCooperativeName, sMilkProductionPeriod;
    /**
     * The date is text, so sorting records by it is alphabetical unless the caller parses it
     * first.
     */
    private String sMilkProductionDate;
    /**
     * The total value is stored, not computed: quantity 12.5 at rate 40.0 suggests 500.0, but
     * getdMilkProductionTotalValue returns whatever was set, or 0.0 if it was never set.
     */
    private double dMilkProductionQuantity, dMilkProductionRate, dMilkProductionTotalValue;
    /**
     * The flag starts false for a new object, and only setBoolMilkProductionIsSynced changes it.
     */
    private boolean boolMilkProductionIsSynced;

    /*
     * Getters and setters
     */



    public String getsMilkProductionCode() {
        // Accessors append the full field name, prefix included, to get or set, while the boolean
        // uses is followed by the capitalised field name.
        return sMilkProductionCode;
    }

    public void setsMilkProductionCode(String sMilkProductionCode) {
        this.sMilkProductionCode = sMilkProductionCode;
    }

    public String getsMilkProductionFarmerCode() {
        return sMilkProductionFarmerCode;
    }

    public void setsMilkProductionFarmerCode(String sMilkProductionFarmerCode) {
        this.sMilkProductionFarmerCode = sMilkProductionFarmerCode;
    }

    public String getsMilkProductionFarmerCooperativeCode() {
        return sMilkProductionFarmerCooperativeCode;
    }

    public void setsMilkProductionFarmerCooperativeCode(String sMilkProductionFarmerCooperativeCode) {
        this.sMilkProductionFarmerCooperativeCode = sMilkProductionFarmerCooperativeCode;
    }

    public String getsMilkProductionFarmerName() {
        return sMilkProductionFarmerName;
    }

    public void setsMilkProductionFarmerName(String sMilkProductionFarmerName) {
        this.sMilkProductionFarmerName = sMilkProductionFarmerName;
    }

    public String getsMilkProductionGraderCode() {
        return sMilkProductionGraderCode;
    }

    public void setsMilkProductionGraderCode(String sMilkProductionGraderCode) {
        this.sMilkProductionGraderCode = sMilkProductionGraderCode;
    }

    public String getsMilkProductionGraderNationalId() {
        return sMilkProductionGraderNationalId;
    }

    public void setsMilkProductionGraderNationalId(String sMilkProductionGraderNationalId) {
        this.sMilkProductionGraderNationalId = sMilkProductionGraderNationalId;
    }

    public String getsMilkProductionGraderName() {
        return sMilkProductionGraderName;
    }

    public void setsMilkProductionGraderName(String sMilkProductionGraderName) {
        this.sMilkProductionGraderName = sMilkProductionGraderName;
    }

    public String getsMilkProductionCooperativeName() {
        return sMilkProductionCooperativeName;
    }

    public void setsMilkProductionCooperativeName(String sMilkProductionCooperativeName) {
        this.sMilkProductionCooperativeName = sMilkProductionCooperativeName;
    }

    public String getsMilkProductionPeriod() {
        return sMilkProductionPeriod;
    }

    public void setsMilkProductionPeriod(String sMilkProductionPeriod) {
        this.sMilkProductionPeriod = sMilkProductionPeriod;
    }

    public String getsMilkProductionDate() {
        return sMilkProductionDate;
    }

    public void setsMilkProductionDate(String sMilkProductionDate) {
        this.sMilkProductionDate = sMilkProductionDate;
    }

    /**
     * The quantity's unit is not fixed here, so the unit the caller uses must match the one the
     * rate is priced in.
     */
    public double getdMilkProductionQuantity() {
        return dMilkProductionQuantity;
    }

    public void setdMilkProductionQuantity(double dMilkProductionQuantity) {
        this.dMilkProductionQuantity = dMilkProductionQuantity;
    }

    public double getdMilkProductionRate() {
        return dMilkProductionRate;
    }

    public void setdMilkProductionRate(double dMilkProductionRate) {
        this.dMilkProductionRate = dMilkProductionRate;
    }

    /**
     * Returns the stored total without checking it against quantity times rate.
     */
    public double getdMilkProductionTotalValue() {
        return dMilkProductionTotalValue;
    }

    public void setdMilkProductionTotalValue(double dMilkProductionTotalValue) {
        this.dMilkProductionTotalValue = dMilkProductionTotalValue;
    }

    public boolean isBoolMilkProductionIsSynced() {
        return boolMilkProductionIsSynced;
    }

    /**
     * This is the only place the synced flag changes, and the class never sets it on its own.
     */
    public void setBoolMilkProductionIsSynced(boolean boolMilkProductionIsSynced) {
        this.boolMilkProductionIsSynced = boolMilkProductionIsSynced;
    }
}
