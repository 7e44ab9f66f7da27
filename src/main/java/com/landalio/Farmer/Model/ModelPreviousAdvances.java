/*
 * Holds one earlier advance as four strings, the amount and three dates, which are given together
 * to the constructor and exposed through accessors.
 */
package com.landalio.Farmer.Model;

public class ModelPreviousAdvances {

    /**
     * All four fields are text, so the amount cannot be summed and the dates cannot be compared
     * without parsing, and unlike most sibling models this class is not Serializable.
     */
    String amountAdvance, dateRequested, dateDisbursed, datePaid;

    /**
     * This is the only constructor, so every field must be supplied, and null is kept as given.
     */
    public ModelPreviousAdvances(String amountAdvance, String dateRequested, String dateDisbursed,  String datePaid) {
        this.amountAdvance = amountAdvance;
        this.dateRequested = dateRequested;
        this.dateDisbursed = dateDisbursed;
        this.datePaid = datePaid;
    }

    public String getAmountAdvance() {
        return amountAdvance;
    }

    public void setAmountAdvance(String amountAdvance) {
        this.amountAdvance = amountAdvance;
    }

    public String getDateRequested() {
        return dateRequested;
    }

    public void setDateRequested(String dateRequested) {
        this.dateRequested = dateRequested;
    }

    public String getDateDisbursed() {
        return dateDisbursed;
    }

    public void setDateDisbursed(String dateDisbursed) {
        this.dateDisbursed = dateDisbursed;
    }

    public String getDatePaid() {
        return datePaid;
    }

    public void setDatePaid(String datePaid) {
        this.datePaid = datePaid;
    }
}
