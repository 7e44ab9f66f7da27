/*
 * Reply envelope for the farmer's customer profile, with message, status, a success flag and one
 * data object. The data object holds identity document, contact, personal, emergency contact, bank
 * and location details, plus an onboarding flag.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIResponseCustomer implements Serializable {

    private String message;
    private int status;
    private boolean success;
    private ModelAPIResponseCustomerData data;

    /**
     * Lombok keeps the name of the is_onboarding_complete getter as is_onboarding_complete().
     */
    @Data
    public static class ModelAPIResponseCustomerData implements Serializable {

        /**
         * town_id is a numeric long while county_id is kept as a String, so the two ids are not
         * read the same way.
         */
        private long town_id;
        private String farmer_code;
        private String first_name;
        private String last_name;
        private String document_type;
        private String doc_number;
        private String phone;
        private String email;
        private String physical_address;
        private String gender;
        private String dob;
        private String marital_status;
        private String educational_level;
        private String emergency_name;
        private String emergency_phone;
        private String emergency_relationship;
        private String joining_reason;
        private String account_number;
        private String institution_name;
        private String town_name;
        private String county_id;
        private String county_name;
        /**
         * Primitive boolean, so the flag reads false until it is set.
         */
        private boolean is_onboarding_complete;

    }

}
