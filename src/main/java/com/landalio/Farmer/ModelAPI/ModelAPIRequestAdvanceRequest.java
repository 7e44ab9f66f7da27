/*
 * A serializable request holding a farmer's advance amount, purpose and payout details.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIRequestAdvanceRequest implements Serializable {

    private String farmer_code;
    private String disbursement_channel;
    private String other_purpose;
    private String who_to_pay;
    /**
     * This is a primitive double, so it reads 0.0 when never set, not null.
     */
    private double requested_amount;
    private long purpose_id;

}
