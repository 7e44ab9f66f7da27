/*
 * Holds an advance-payment reply: a message, a numeric status and a success flag, plus a nested
 * object with a checkout request id and an outcome flag; Lombok @Data generates the accessors.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIResponseAdvancePayment implements Serializable {

    private String message;
    private int status;
    private boolean success;
    private ModelAPIResponseAdvancePaymentData data;


    @Data
    public static class ModelAPIResponseAdvancePaymentData implements Serializable {

        private String checkout_request_id;
        private boolean is_successful;

    }

}
