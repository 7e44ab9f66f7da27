/*
 * Pairs a numeric loan purpose id with its name, and Lombok @Data generates the accessors, equals
 * and hashCode.
 */
package com.landalio.Farmer.Model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelLoanPurpose implements Serializable {

    private long loanPurposeId;
    private String loanPurposeName;
}
