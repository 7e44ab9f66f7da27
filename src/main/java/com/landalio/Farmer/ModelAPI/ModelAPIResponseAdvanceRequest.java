/*
 * Holds an advance-request reply made of a message, a numeric status, a success flag and one data
 * object describing the request: its amount, payout account, account name, two cooperative codes,
 * disbursement type and purpose. The accessors are written by hand, not generated by Lombok, and
 * they keep the underscored field names, so a property is read as, for example, getAccount_name().
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

public class ModelAPIResponseAdvanceRequest implements Serializable {

    /**
     * Starts as null and stays null until setData is called, because nothing in this class creates
     * it.
     */
    private ModelAPIResponseAdvanceRequestData data;
    private String message;
    private boolean success;
    private int status;

    public ModelAPIResponseAdvanceRequestData getData() {
        return data;
    }
    public void setData(ModelAPIResponseAdvanceRequestData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Declared without static, so every instance is tied to an enclosing
     * ModelAPIResponseAdvanceRequest and is created as outer.new
     * ModelAPIResponseAdvanceRequestData(). Serializing one of these objects also serializes that
     * enclosing object.
     */
    public class ModelAPIResponseAdvanceRequestData implements Serializable
    {
        /**
         * A primitive double reads 0.0 when never set, so an amount that was never supplied cannot
         * be told apart from a real zero.
         */
        private double requested_amount;
        /**
         * These string fields stay null until their setters run.
         */
        private String payment_account;
        private String cooperative_code;
        private String account_name;
        private String farmer_cooperative_code;
        private String disbursement_type;
        private String purpose;

        public String getAccount_name() {
            return account_name;
        }
        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getPayment_account() {
            return payment_account;
        }
        public void setPayment_account(String payment_account) {
            this.payment_account = payment_account;
        }

        public String getCooperative_code() {
            return cooperative_code;
        }
        public void setCooperative_code(String cooperative_code) {
            this.cooperative_code = cooperative_code;
        }

        public String getFarmer_cooperative_code() {
            return farmer_cooperative_code;
        }
        public void setFarmer_cooperative_code(String farmer_cooperative_code) {
            this.farmer_cooperative_code = farmer_cooperative_code;
        }

        public String getDisbursement_type() {
            return disbursement_type;
        }
        public void setDisbursement_type(String disbursement_type) {
            this.disbursement_type = disbursement_type;
        }

        public String getPurpose() {
            return purpose;
        }
        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public double getRequested_amount() {
            return requested_amount;
        }
        public void setRequested_amount(double requested_amount) {
            this.requested_amount = requested_amount;
        }
    }

}
