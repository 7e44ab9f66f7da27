/*
 * Holds a response made of a list of advance records plus success and status values. Lombok's
 * @Data generates getters, setters, equals, hashCode and toString for both the outer class and the
 * nested class, and both are Serializable.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ModelAPIResponseAdvance implements Serializable {
    private List<ModelAPIResponseAdvanceData> data;
    private boolean success;
    private int status;

    @Data
    public static class ModelAPIResponseAdvanceData implements Serializable{
        /**
         * The snake_case names carry straight into the generated accessors, for example
         * getTransaction_number().
         */
        private String transaction_number;
        private String account_number;
        private String customer_name;
        private String institution_name;
        private String institution_code;
        private String disbursement_channel;
        private String disbursement_channel_account_number;
        /**
         * The date fields are kept as raw strings, and nothing here parses or validates them.
         */
        private String requested_on;
        private String disbursed_on;
        private String due_date;
        private String purpose_name;
        private String who_to_pay;
        private String status;
        private String status_msg;
        /**
         * The money and rate fields are primitive doubles, so they read 0.0 until they are set.
         */
        private double principle;
        private double principle_paid;
        private double charges;
        private double interest_rate;
        private double interest;
        private double interest_paid;
        private double amount_paid;
        private double balance;
        private double total_amount;
    }
}
