/*
 * Reply envelope listing loan purposes, each a numeric id with a name, wrapped with message,
 * status and a success flag.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ModelAPIResponseLoanPurpose implements Serializable {

    private String message;
    private int status;
    private boolean success;
    private List<ModelAPIResponseLoanPurposeData> data;

    @Data
    public static class ModelAPIResponseLoanPurposeData implements Serializable {

        private long id;
        private String name;

    }

}
