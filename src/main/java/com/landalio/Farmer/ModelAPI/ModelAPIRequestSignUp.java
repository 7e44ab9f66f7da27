/*
 * Request body with national_id and phone; Lombok generates getNational_id() and getPhone().
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIRequestSignUp implements Serializable {

    private String national_id;
    private String phone;

}
