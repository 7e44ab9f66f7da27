/*
 * Reply envelope carrying a farmer's statement lines, with message, status and a success flag
 * around a list of entries. Each entry has codes tying it to a farmer, a reference and a monthly
 * period, plus a type and a description, and quantity, amount, limit, balance, credit and debit as
 * doubles.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ModelAPIResponseMemberStatement implements Serializable {

    private String message;
    private int status;
    private boolean success;
    private List<ModelAPIResponseMemberStatementData> data;

    /**
     * trans_date is read as "yyyy-MM-dd HH:mm:ss" by the statement list.
     */
    @Data
    public static class ModelAPIResponseMemberStatementData implements Serializable {

        private String code;
        private String farmer_code;
        private String reference_code;
        private String monthly_period_code;
        private String transaction_type;
        private String description;
        /**
         * cr_dr is a text marker for the line, while credit and debit hold the amounts as separate
         * doubles.
         */
        private String cr_dr;
        private String trans_date;
        private double quantity;
        private double amount;
        private double advance_limit;
        private double account_balance;
        private double credit;
        private double debit;

    }

}
