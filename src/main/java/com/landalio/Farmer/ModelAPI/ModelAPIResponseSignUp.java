/*
 * Reply envelope for sign-up, with message, status and a success flag; data holds a code with
 * phone and national_id.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIResponseSignUp implements Serializable {

    private String message;
    private int status;
    private boolean success;
    private ModelAPIResponseSignUpData data;

    @Data
    public static class ModelAPIResponseSignUpData implements Serializable {

        private String code;
        private String phone;
        private String national_id;

    }

}
