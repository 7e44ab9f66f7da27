/*
 * Reply envelope listing the farmer's cooperative memberships, with message, status and a success
 * flag around a data list. Each entry in the list combines the member's identity and contact
 * details, route and location, the cooperative's name and registration, the bank account, and
 * three money figures.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ModelAPIResponseCooperativeFarmer implements Serializable {

    private String message;
    private int status;
    private boolean success;
    /**
     * Each element describes one cooperative, so a farmer in several cooperatives gets several
     * entries that share the same farmer_code.
     */
    private List<ModelAPIResponseCooperativeFarmerData> data;

    /**
     * One entry per cooperative the farmer belongs to.
     */
    @Data
    public static class ModelAPIResponseCooperativeFarmerData implements Serializable {

        private String code;
        private String farmer_code;
        private String national_id;
        private String first_name;
        private String last_name;
        private String surname;
        private String full_name;
        private String member_number;
        private String phone;
        private String email;
        private String route_name;
        private String physical_address;
        private String subcounty_name;
        private String county_name;
        private String status;
        private String cooperative_code;
        private String cooperative_reg_number;
        private String cooperative_name;
        private String financial_institution_name;
        private String financial_institution_branch;
        private String financial_institution_account_name;
        private String financial_institution_account_number;
        /**
         * advance_limit, account_balance and total_milk_collection are primitive doubles, so any
         * value that is never set stays 0.0 rather than null.
         */
        private double advance_limit;
        private double account_balance;
        private double total_milk_collection;

    }

}
