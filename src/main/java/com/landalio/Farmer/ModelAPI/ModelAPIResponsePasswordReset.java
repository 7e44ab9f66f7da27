/*
 * Password-reset reply holding an id, a status and an expiry value, with Lombok @Data generating
 * the accessors.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIResponsePasswordReset implements Serializable{
    private int id;
    private int status;
    private long expires_in;
}
