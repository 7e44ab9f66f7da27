/*
 * Holds a town's id and name with its county id and name, and Lombok @Data generates the
 * accessors.
 */
package com.landalio.Farmer.Model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelTown implements Serializable {

    private long townId;
    private String townName, townCountyId, townCountyName;
}
