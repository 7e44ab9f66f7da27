/*
 * Carries one milk delivery record: who graded it, which farmer and cooperative it belongs to,
 * when and in which period it was taken, and its quantity, rate and value. Every field is private
 * with a plain getter and setter, so the object has no behaviour of its own and no field is
 * derived from another. The sync flag is the only boolean and starts false on a new instance, as
 * Java defaults it.
 */
package com.landalio.Farmer.Entities;

public class EntityMilkProduction {
    private String production_code;
    private String production_grader_code;
    private String production_grader_national_id;
    private String production_grader_name;
    /**
     * Date and period are kept as raw strings; no parsing or validation happens here, so their
     * format is whatever the code that sets them uses.
     */
    private String production_date;
    private String production_period;
    /**
     * Rate, quantity and total value are independent. Setting a rate of 40 and a quantity of 10
     * leaves the total at whatever was last set (0.0 on a new object) rather than 400, so the
     * caller must compute and set it.
     */
    private double production_rate;
    private double production_quantity;
    private double production_total_value;
    /**
     * The farmer code and the farmer's cooperative code are separate strings, and the cooperative
     * name field is not looked up from either of them.
     */
    private String production_farmer_code;
    private String production_farmer_cooperative_code;
    private String production_farmer_name;
    private String production_unit;
    private String production_cooperative_name;
    /**
     * Starts false for a newly built record; only setProduction_is_synced changes it.
     */
    private boolean production_is_synced;

    public String getProduction_code() {
        return production_code;
    }

    public void setProduction_code(String production_code) {
        this.production_code = production_code;
    }

    public String getProduction_grader_code() {
        return production_grader_code;
    }

    public void setProduction_grader_code(String production_grader_code) {
        this.production_grader_code = production_grader_code;
    }

    public String getProduction_grader_national_id() {
        return production_grader_national_id;
    }

    public void setProduction_grader_national_id(String production_grader_national_id) {
        this.production_grader_national_id = production_grader_national_id;
    }

    public String getProduction_grader_name() {
        return production_grader_name;
    }

    public void setProduction_grader_name(String production_grader_name) {
        this.production_grader_name = production_grader_name;
    }

    public String getProduction_cooperative_name() {
        return production_cooperative_name;
    }

    public void setProduction_cooperative_name(String production_cooperative_name) {
        this.production_cooperative_name = production_cooperative_name;
    }

    public String getProduction_farmer_code() {
        return production_farmer_code;
    }

    public void setProduction_farmer_code(String production_farmer_code) {
        this.production_farmer_code = production_farmer_code;
    }

    public String getProduction_farmer_cooperative_code() {
        return production_farmer_cooperative_code;
    }

    public void setProduction_farmer_cooperative_code(String production_farmer_cooperative_code) {
        this.production_farmer_cooperative_code = production_farmer_cooperative_code;
    }

    public String getProduction_farmer_name() {
        return production_farmer_name;
    }

    public void setProduction_farmer_name(String production_farmer_name) {
        this.production_farmer_name = production_farmer_name;
    }

    public String getProduction_unit() {
        return production_unit;
    }

    public void setProduction_unit(String production_unit) {
        this.production_unit = production_unit;
    }

    public String getProduction_date() {
        return production_date;
    }

    public void setProduction_date(String production_date) {
        this.production_date = production_date;
    }

    public String getProduction_period() {
        return production_period;
    }

    public void setProduction_period(String production_period) {
        this.production_period = production_period;
    }

    public double getProduction_rate() {
        return production_rate;
    }

    public void setProduction_rate(double production_rate) {
        this.production_rate = production_rate;
    }

    public double getProduction_quantity() {
        return production_quantity;
    }

    public void setProduction_quantity(double production_quantity) {
        this.production_quantity = production_quantity;
    }

    public double getProduction_total_value() {
        return production_total_value;
    }

    public void setProduction_total_value(double production_total_value) {
        this.production_total_value = production_total_value;
    }

    public boolean isProduction_is_synced() {
        return production_is_synced;
    }

    public void setProduction_is_synced(boolean production_is_synced) {
        this.production_is_synced = production_is_synced;
    }
}
