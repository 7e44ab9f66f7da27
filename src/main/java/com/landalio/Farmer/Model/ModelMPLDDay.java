/*
 * Holds one row of daily milk collection figures as four display strings, which are all set
 * together through the only constructor and then read or replaced one at a time through accessors.
 */
package com.landalio.Farmer.Model;

public class ModelMPLDDay {

    /**
     * These fields are package-private and all text, so amounts and rates arrive already
     * formatted, and any arithmetic on them needs parsing first.
     */
    String collectionTimeText, mpldMilkAmountMilk,  mpldProductionValue,  mpldProductionRate;


    /**
     * There is no no-argument constructor, so every instance needs all four values up front, and
     * null is accepted as given.
     */
    public ModelMPLDDay(String collectionTimeText, String mpldMilkAmountMilk,  String mpldProductionValue,  String mpldProductionRate) {
        this.collectionTimeText = collectionTimeText;
        this.mpldMilkAmountMilk = mpldMilkAmountMilk;
        this.mpldProductionValue = mpldProductionValue;
        this.mpldProductionRate = mpldProductionRate;
    }

    public String getCollectionTimeText() {
        return collectionTimeText;
    }

    public void setCollectionTimeText(String collectionTimeText) {
        this.collectionTimeText = collectionTimeText;
    }

    public String getMpldMilkAmountMilk() {
        return mpldMilkAmountMilk;
    }

    public void setMpldMilkAmountMilk(String mpldMilkAmountMilk) {
        this.mpldMilkAmountMilk = mpldMilkAmountMilk;
    }

    public String getMpldProductionValue() {
        return mpldProductionValue;
    }

    public void setMpldProductionValue(String mpldProductionValue) {
        this.mpldProductionValue = mpldProductionValue;
    }

    public String getMpldProductionRate() {
        return mpldProductionRate;
    }

    public void setMpldProductionRate(String mpldProductionRate) {
        this.mpldProductionRate = mpldProductionRate;
    }
}
