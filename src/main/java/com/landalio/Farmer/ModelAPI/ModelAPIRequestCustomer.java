/*
 * A Lombok-backed profile of a farmer customer: identity, contacts, demographics, emergency
 * contact and town.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIRequestCustomer implements Serializable {

    private String farmer_code;
    private String first_name;
    private String last_name;
    private String document_type;
    private String doc_number;
    private String phone;
    private String email;
    private String physical_address;
    private String gender;
    /**
     * Date of birth is a plain string, and no date format is enforced here.
     */
    private String dob;
    private String marital_status;
    private String educational_level;
    private String emergency_name;
    private String emergency_phone;
    private String emergency_relationship;
    private String joining_reason;
    /**
     * This is a primitive long, so an unset town reads as 0.
     */
    private long town_id;


}
