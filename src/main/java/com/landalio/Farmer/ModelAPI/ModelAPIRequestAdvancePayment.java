/*
 * Carries a loan id, channel, phone and amount as strings; Lombok @Data generates the accessors.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIRequestAdvancePayment implements Serializable {

    private String loan_id;
    private String channel;
    private String phone;
    /**
     * The amount is kept as a string, so it is never parsed or range-checked here.
     */
    private String amount;


}
