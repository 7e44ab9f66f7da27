package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

/**
 * Body of a non-2xx reply; only the message is shown to the user.
 */
@Data
public class ModelAPIResponseGeneralError implements Serializable {

    private String message;
    private int status;
    private boolean success;

}
