/*
 * Holds one user's profile as plain private fields: identity and name parts, contact details,
 * route and location down to county, membership and cooperative data, bank payout details, and
 * three numeric figures. Each field has a bare getter and setter with no checks. Strings stay null
 * and doubles stay 0.0 until they are set, and no setter touches any other field. Callers fill the
 * object field by field and read it back the same way.
 */
package com.landalio.Farmer.Entities;

public class EntityUser {
    /**
     * Two cooperative codes live on this object, this one and user_cooperative_code below; they
     * are set independently and nothing keeps them equal.
     */
    private String user_farmer_cooperative_code;
    private String user_farmer_code;
    /**
     * The national ID is just a string here; no format or uniqueness check is made.
     */
    private String user_national_id;
    private String user_first_name;
    private String user_last_name;
    private String user_surname;
    /**
     * The full name is stored, not built: setting the first name, last name or surname leaves it
     * unchanged. A caller updating name parts must also set this field if it is displayed.
     */
    private String user_full_name;
    private String user_member_number;
    private String user_phone_number;
    private String user_email_address;
    /**
     * Route and the three location levels are free strings; county and subcounty are not checked
     * against the location or against each other.
     */
    private String user_farmer_route;
    private String user_location;
    private String user_location_subcounty;
    private String user_location_county;
    /**
     * Status is a free string rather than an enum, so any comparison against it, including its
     * letter case, is up to the caller.
     */
    private String user_status;
    private String user_cooperative_code;
    private String user_cooperative_registration_number;
    private String user_cooperative_name;
    private String user_bank_name;
    private String user_bank_branch;
    private String user_bank_account_name;
    private String user_bank_account_number;
    /**
     * Advance limit, account balance and total production are doubles with no bounds. A negative
     * value, or a balance past the limit, is accepted as set.
     */
    private double user_advance_limit;
    private double user_account_balance;
    private double user_total_milk_production;

    public String getUser_farmer_cooperative_code() {
        return user_farmer_cooperative_code;
    }

    public void setUser_farmer_cooperative_code(String user_farmer_cooperative_code) {
        this.user_farmer_cooperative_code = user_farmer_cooperative_code;
    }

    public String getUser_farmer_code() {
        return user_farmer_code;
    }

    public void setUser_farmer_code(String user_farmer_code) {
        this.user_farmer_code = user_farmer_code;
    }

    public String getUser_national_id() {
        return user_national_id;
    }

    public void setUser_national_id(String user_national_id) {
        this.user_national_id = user_national_id;
    }

    public String getUser_first_name() {
        return user_first_name;
    }

    public void setUser_first_name(String user_first_name) {
        this.user_first_name = user_first_name;
    }

    public String getUser_last_name() {
        return user_last_name;
    }

    public void setUser_last_name(String user_last_name) {
        this.user_last_name = user_last_name;
    }

    public String getUser_surname() {
        return user_surname;
    }

    public void setUser_surname(String user_surname) {
        this.user_surname = user_surname;
    }

    public String getUser_full_name() {
        return user_full_name;
    }

    public void setUser_full_name(String user_full_name) {
        this.user_full_name = user_full_name;
    }

    public String getUser_member_number() {
        return user_member_number;
    }

    public void setUser_member_number(String user_member_number) {
        this.user_member_number = user_member_number;
    }

    public String getUser_phone_number() {
        return user_phone_number;
    }

    public void setUser_phone_number(String user_phone_number) {
        this.user_phone_number = user_phone_number;
    }

    public String getUser_email_address() {
        return user_email_address;
    }

    public void setUser_email_address(String user_email_address) {
        this.user_email_address = user_email_address;
    }

    public String getUser_farmer_route() {
        return user_farmer_route;
    }

    public void setUser_farmer_route(String user_farmer_route) {
        this.user_farmer_route = user_farmer_route;
    }

    public String getUser_location() {
        return user_location;
    }

    public void setUser_location(String user_location) {
        this.user_location = user_location;
    }

    public String getUser_location_subcounty() {
        return user_location_subcounty;
    }

    public void setUser_location_subcounty(String user_location_subcounty) {
        this.user_location_subcounty = user_location_subcounty;
    }

    public String getUser_location_county() {
        return user_location_county;
    }

    public void setUser_location_county(String user_location_county) {
        this.user_location_county = user_location_county;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getUser_cooperative_code() {
        return user_cooperative_code;
    }

    public void setUser_cooperative_code(String user_cooperative_code) {
        this.user_cooperative_code = user_cooperative_code;
    }

    public String getUser_cooperative_registration_number() {
        return user_cooperative_registration_number;
    }

    public void setUser_cooperative_registration_number(String user_cooperative_registration_number) {
        this.user_cooperative_registration_number = user_cooperative_registration_number;
    }

    public String getUser_cooperative_name() {
        return user_cooperative_name;
    }

    public void setUser_cooperative_name(String user_cooperative_name) {
        this.user_cooperative_name = user_cooperative_name;
    }

    public String getUser_bank_name() {
        return user_bank_name;
    }

    public void setUser_bank_name(String user_bank_name) {
        this.user_bank_name = user_bank_name;
    }

    public String getUser_bank_branch() {
        return user_bank_branch;
    }

    public void setUser_bank_branch(String user_bank_branch) {
        this.user_bank_branch = user_bank_branch;
    }

    public String getUser_bank_account_name() {
        return user_bank_account_name;
    }

    public void setUser_bank_account_name(String user_bank_account_name) {
        this.user_bank_account_name = user_bank_account_name;
    }

    public String getUser_bank_account_number() {
        return user_bank_account_number;
    }

    /**
     * The account number is held as a string, which keeps any leading zeros that a numeric type
     * would drop.
     */
    public void setUser_bank_account_number(String user_bank_account_number) {
        this.user_bank_account_number = user_bank_account_number;
    }

    public double getUser_advance_limit() {
        return user_advance_limit;
    }

    public void setUser_advance_limit(double user_advance_limit) {
        this.user_advance_limit = user_advance_limit;
    }

    public double getUser_account_balance() {
        return user_account_balance;
    }

    /**
     * Setting the balance only replaces it; there is no add or subtract here. A caller applying a
     * payment must read the balance, change it and write it back.
     */
    public void setUser_account_balance(double user_account_balance) {
        this.user_account_balance = user_account_balance;
    }

    public double getUser_total_milk_production() {
        return user_total_milk_production;
    }

    public void setUser_total_milk_production(double user_total_milk_production) {
        this.user_total_milk_production = user_total_milk_production;
    }
}
