/*
 * Request body with a single username field; Lombok @Data generates its accessors.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIRequestForgotPassword implements Serializable {

    private String username;

}
