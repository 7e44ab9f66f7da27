package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

/**
 * Flat sign-in reply: the token fields and the farmer's details sit at the top level, with no
 * success/data envelope.
 */
@Data
public class ModelAPIResponseSignIn implements Serializable {

    private String access_token;
    private String token_type;
    private String refresh_token;
    private long expires_in;
    private String scope;
    private String jti;
    private String farmer_code;
    private String first_name;
    private String last_name;
    private String email;
    private String phone;
    private String status;

}
