/*
 * Holds a county's numeric id, code and name, with Lombok-generated accessors.
 */
package com.landalio.Farmer.Model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelCounty implements Serializable {

    private long countyId;
    private String countyCode;
    private String countyName;
}
