/*
 * OTP-validation reply whose data object carries only a password_reset_token string; Lombok @Data
 * generates getters, setters, equals, hashCode and toString for both classes.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIResponseValidateOTP implements Serializable {
    private String message;
    private int status;
    private boolean success;
    private ModelAPIResponseValidateOTPData data;

    @Data
    public static class ModelAPIResponseValidateOTPData implements Serializable {
        private String password_reset_token;
    }
}
