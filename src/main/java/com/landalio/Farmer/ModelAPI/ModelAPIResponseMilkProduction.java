/*
 * Holds a milk-production reply: an outer object with a success flag, a numeric status and a list
 * of collection records. Each record carries names and codes, a collection date and period as
 * text, and a rate, quantity and total value as doubles. All state is plain fields read and
 * written through getters and setters, with no validation or derived values, so callers need no
 * particular call order.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;
import java.util.List;

public class ModelAPIResponseMilkProduction implements Serializable {
    /**
     * Null until setData is called, so an absent list and an empty list stay distinct and readers
     * must check for null before iterating.
     */
    private List<ModelAPIResponseMilkProductionData> data;
    /**
     * Primitive fields default to false and 0 when never set, so an unset reply reads as
     * unsuccessful with status 0.
     */
    private boolean success;
    private int status;

    public List<ModelAPIResponseMilkProductionData> getData() {
        return data;
    }

    public void setData(List<ModelAPIResponseMilkProductionData> data) {
        this.data = data;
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
     * Declared without static, so each instance holds a reference to an enclosing
     * ModelAPIResponseMilkProduction, and creating one with new needs such an outer instance.
     */
    public class ModelAPIResponseMilkProductionData implements Serializable{
        private String code;
        private String grader_name;
        private String cooperative_name;
        private String farmer_code;
        private String farmer_cooperative_code;
        private String farmer_name;
        /**
         * Date and period are kept as raw strings, and no format is parsed or checked here.
         */
        private String collection_date;
        private String unit;
        private String collection_period;
        /**
         * The three amounts are stored separately: nothing here computes total_value from rate and
         * quantity, so changing one through its setter leaves the others as they were.
         */
        private double rate;
        private double quantity;
        private double total_value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getGrader_name() {
            return grader_name;
        }

        public void setGrader_name(String grader_name) {
            this.grader_name = grader_name;
        }

        public String getCooperative_name() {
            return cooperative_name;
        }

        public void setCooperative_name(String cooperative_name) {
            this.cooperative_name = cooperative_name;
        }

        public String getFarmer_code() {
            return farmer_code;
        }

        public void setFarmer_code(String farmer_code) {
            this.farmer_code = farmer_code;
        }

        public String getFarmer_cooperative_code() {
            return farmer_cooperative_code;
        }

        public void setFarmer_cooperative_code(String farmer_cooperative_code) {
            this.farmer_cooperative_code = farmer_cooperative_code;
        }

        public String getFarmer_name() {
            return farmer_name;
        }

        public void setFarmer_name(String farmer_name) {
            this.farmer_name = farmer_name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCollection_date() {
            return collection_date;
        }

        public void setCollection_date(String collection_date) {
            this.collection_date = collection_date;
        }

        public String getCollection_period() {
            return collection_period;
        }

        public void setCollection_period(String collection_period) {
            this.collection_period = collection_period;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public double getTotal_value() {
            return total_value;
        }

        public void setTotal_value(double total_value) {
            this.total_value = total_value;
        }

    }
}
