/*
 * Holds one farmer advance as plain fields and builds it from an API response record, whose fields
 * the static transform copies one by one under this model's names. Being Serializable, every field
 * must stay a serializable type.
 */
package com.landalio.Farmer.Model;

import com.landalio.Farmer.ModelAPI.ModelAPIResponseAdvance;

import java.io.Serializable;

import lombok.Data;
import lombok.NonNull;

@Data
public class ModelAdvance implements Serializable {

    private String advanceTransactionNumber;
    private String advanceFarmerName;
    private String advanceFarmerCooperativeCode;
    private String advanceCooperativeCode;
    private String advanceCooperativeName;
    private String advanceDisbursementChannel;
    private String advanceDisbursementAccount;
    private String advanceWhoToPay;
    private String advanceRequestReason;
    private String advanceDateRequested;
    private String advanceDateDisbursed;
    private String advanceDateDue;
    private String advanceStatus;
    /**
     * Amounts are copied as doubles straight from the response with no rounding or recomputation,
     * and the balance is not derived here from the total and paid amounts.
     */
    private double advanceRequestedAmount;
    private double advanceChargesAmount;
    private double advanceInterestRate;
    private double advanceInterestAmount;
    private double advancePaidAmount;
    private double advanceBalanceAmount;
    private double advanceTotalPayableAmount;
    /**
     * The transform never sets this, so models built from a response carry the default 0 until a
     * caller sets it.
     */
    private long advanceRequestReasonId;

    public static ModelAdvance transformModelAdvanceFromAPIResponse(@NonNull ModelAPIResponseAdvance.ModelAPIResponseAdvanceData apiResponseAdvanceData) {
        // Instantiate a new blank ModelAdvance
        ModelAdvance mAdvance = new ModelAdvance();

        // Set the data
        mAdvance.setAdvanceTransactionNumber(apiResponseAdvanceData.getTransaction_number());
        // Response names differ from model names here: customer name becomes farmer name, and
        // account number becomes the farmer's cooperative code.
        mAdvance.setAdvanceFarmerName(apiResponseAdvanceData.getCustomer_name());
        mAdvance.setAdvanceFarmerCooperativeCode(apiResponseAdvanceData.getAccount_number());
        mAdvance.setAdvanceCooperativeCode(apiResponseAdvanceData.getInstitution_code());
        mAdvance.setAdvanceCooperativeName(apiResponseAdvanceData.getInstitution_name());
        mAdvance.setAdvanceDisbursementChannel(apiResponseAdvanceData.getDisbursement_channel());
        mAdvance.setAdvanceDisbursementAccount(apiResponseAdvanceData.getDisbursement_channel_account_number());
        mAdvance.setAdvanceWhoToPay(apiResponseAdvanceData.getWho_to_pay());
        mAdvance.setAdvanceRequestReason(apiResponseAdvanceData.getPurpose_name());
        mAdvance.setAdvanceDateRequested(apiResponseAdvanceData.getRequested_on());
        mAdvance.setAdvanceDateDisbursed(apiResponseAdvanceData.getDisbursed_on());
        mAdvance.setAdvanceDateDue(apiResponseAdvanceData.getDue_date());
        mAdvance.setAdvanceStatus(apiResponseAdvanceData.getStatus());
        mAdvance.setAdvanceRequestedAmount(apiResponseAdvanceData.getPrinciple());
        mAdvance.setAdvanceChargesAmount(apiResponseAdvanceData.getCharges());
        mAdvance.setAdvanceInterestRate(apiResponseAdvanceData.getInterest_rate());
        mAdvance.setAdvanceInterestAmount(apiResponseAdvanceData.getInterest());
        mAdvance.setAdvancePaidAmount(apiResponseAdvanceData.getAmount_paid());
        mAdvance.setAdvanceBalanceAmount(apiResponseAdvanceData.getBalance());
        mAdvance.setAdvanceTotalPayableAmount(apiResponseAdvanceData.getTotal_amount());

        // Return the ModelAdvance
        return mAdvance;
    }
}
