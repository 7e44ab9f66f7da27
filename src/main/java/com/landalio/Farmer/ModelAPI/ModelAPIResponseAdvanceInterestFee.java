/*
 * Holds a response carrying one interest-and-fee record with a message, success and status, as a
 * Lombok @Data Serializable bean.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIResponseAdvanceInterestFee implements Serializable {
    /**
     * Unlike the advance response, data is a single object rather than a list, and it stays null
     * until set.
     */
    private ModelAPIResponseAdvanceInterestFeeData data;
    private String message;
    private boolean success;
    private int status;

    @Data
    public static class ModelAPIResponseAdvanceInterestFeeData implements Serializable{
        private String due_date;
        private double principle;
        private double interest_rate;
        private double interest;
        private double charges;
        private double total_amount;
    }
}
