/*
 * Town-list reply with a message, a status, a success flag and a list of towns, each giving an id,
 * a name and its county's id and name; Lombok @Data generates the accessors.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ModelAPIResponseTown implements Serializable{
    private String message;
    private int status;
    private boolean success;
    private List<ModelAPIResponseTownData> data;

    @Data
    public static class ModelAPIResponseTownData implements Serializable{
        private long id;
        private String name;
        private String county_id;
        private String county_name;
    }
}
