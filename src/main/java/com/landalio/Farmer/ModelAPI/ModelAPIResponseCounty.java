/*
 * Holds a county lookup reply: a message, a status, a success flag and a list of entries, each
 * with a numeric id, a code and a name; Lombok @Data supplies the accessors.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ModelAPIResponseCounty implements Serializable {

    private String message;
    private int status;
    private boolean success;
    private List<ModelAPIResponseCountyData> data;

    @Data
    public static class ModelAPIResponseCountyData implements Serializable
    {
        /**
         * A primitive long, so an id that was never set reads 0.
         */
        private long id;
        private String code;
        private String name;
    }

}
