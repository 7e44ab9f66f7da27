/*
 * Request body pairing a username with a password; Lombok generates the accessors.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIRequestSignIn implements Serializable {

    private String username;
    private String password;

}
