/*
 * Reply envelope for a password reset request, with message, status and a success flag; data
 * carries a single code string.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIResponseForgotPassword implements Serializable {

    private String message;
    private int status;
    private boolean success;
    private ModelAPIResponseForgotPasswordData data;

    @Data
    public static class ModelAPIResponseForgotPasswordData implements Serializable {

        private String code;

    }

}
