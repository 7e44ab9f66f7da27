/*
 * Carries a new password with the reset token and user code it applies to.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIRequestPasswordReset implements Serializable {

    private String password;
    private String password_reset_token;
    private String user_code;

}
