/*
 * Holds one customer's profile as a serializable value object and builds it from the customer data
 * the API returns. Lombok's @Data generates the getters, setters, equals, hashCode and toString,
 * and the static factory fills a fresh instance through those setters one field at a time.
 */
package com.landalio.Farmer.Model;

import com.landalio.Farmer.ModelAPI.ModelAPIResponseCustomer;

import java.io.Serializable;

import lombok.Data;
import lombok.NonNull;

@Data
public class ModelCustomer implements Serializable {
    /**
     * Kept as a primitive long, so it reads zero rather than null until it is set.
     */
    private long customerTownId;
    private String customerFarmerCode;
    private String customerFirstName;
    private String customerLastName;
    private String customerDocumentType;
    private String customerDocumentNumber;
    private String customerPhoneNumber;
    private String customerEmailAddress;
    private String customerPhysicalAddress;
    private String customerGender;
    private String customerDateOfBirth;
    private String customerMaritalStatus;
    private String customerEducationalLevel;
    private String customerEmergencyName;
    private String customerEmergencyPhoneNumber;
    private String customerEmergencyRelationship;
    private String customerJoiningReason;
    private String customerAccountNumber;
    private String customerInstitutionName;
    private String customerTownName;
    private String customerCountyId;
    private String customerCountyName;
    /**
     * As a primitive boolean, this starts as false on a new instance until the factory copies the
     * API flag.
     */
    private boolean customerOnboardingComplete;


    public static ModelCustomer transformFromAPIResponseData(@NonNull ModelAPIResponseCustomer.ModelAPIResponseCustomerData apiResponseCustomerData) {
        ModelCustomer customer = new ModelCustomer();
        customer.setCustomerTownId(apiResponseCustomerData.getTown_id());
        customer.setCustomerFarmerCode(apiResponseCustomerData.getFarmer_code());
        customer.setCustomerFirstName(apiResponseCustomerData.getFirst_name());
        customer.setCustomerLastName(apiResponseCustomerData.getLast_name());
        customer.setCustomerDocumentType(apiResponseCustomerData.getDocument_type());
        // The API's doc_number and dob values go into DocumentNumber and DateOfBirth. Nothing
        // matches these fields by name, so keep each pairing correct when adding or renaming
        // fields.
        customer.setCustomerDocumentNumber(apiResponseCustomerData.getDoc_number());
        customer.setCustomerPhoneNumber(apiResponseCustomerData.getPhone());
        customer.setCustomerEmailAddress(apiResponseCustomerData.getEmail());
        customer.setCustomerPhysicalAddress(apiResponseCustomerData.getPhysical_address());
        customer.setCustomerGender(apiResponseCustomerData.getGender());
        customer.setCustomerDateOfBirth(apiResponseCustomerData.getDob());
        customer.setCustomerMaritalStatus(apiResponseCustomerData.getMarital_status());
        customer.setCustomerEducationalLevel(apiResponseCustomerData.getEducational_level());
        customer.setCustomerEmergencyName(apiResponseCustomerData.getEmergency_name());
        customer.setCustomerEmergencyPhoneNumber(apiResponseCustomerData.getEmergency_phone());
        customer.setCustomerEmergencyRelationship(apiResponseCustomerData.getEmergency_relationship());
        customer.setCustomerJoiningReason(apiResponseCustomerData.getJoining_reason());
        customer.setCustomerAccountNumber(apiResponseCustomerData.getAccount_number());
        customer.setCustomerInstitutionName(apiResponseCustomerData.getInstitution_name());
        customer.setCustomerTownName(apiResponseCustomerData.getTown_name());
        customer.setCustomerCountyId(apiResponseCustomerData.getCounty_id());
        customer.setCustomerCountyName(apiResponseCustomerData.getCounty_name());
        customer.setCustomerOnboardingComplete(apiResponseCustomerData.is_onboarding_complete());
        return customer;
    }
}
