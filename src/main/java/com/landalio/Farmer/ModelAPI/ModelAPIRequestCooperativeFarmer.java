/*
 * A serializable holder for four string fields that identify a farmer within a cooperative, with
 * hand-written getters and setters instead of Lombok.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape.
 */
public class ModelAPIRequestCooperativeFarmer implements Serializable {
    private String cooperativeCode;
    private String phone;
    private String memberNumber;
    private String nationalId;

    public String getCooperativeCode() {
        return cooperativeCode;
    }

    /**
     * Each setter stores the given value as is, with no null or format checks.
     */
    public void setCooperativeCode(String cooperativeCode) {
        this.cooperativeCode = cooperativeCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public String getNationalId() {
        return nationalId;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }
}
