/*
 * Carries sign-up values with the same four fields as ModelResetPassword, but its ID accessors are
 * spelled NationalIdNumber rather than NationalIDNumber, so code written against one type's
 * accessor names does not compile against the other.
 */
package com.landalio.Farmer.Model;

import java.io.Serializable;

public class ModelSignUp implements Serializable {

    /**
     * The strings start null and are stored exactly as set, and no format check on phone or ID
     * happens here.
     */
    private String sUserCode, sUserPhoneNumber, sUserNationalIdNumber, sUserPasswordResetToken;

    /*getters and setters for signup model*/
    public String getsUserCode() {
        return sUserCode;
    }

    public void setsUserCode(String sUserCode) {
        this.sUserCode = sUserCode;
    }

    public String getsUserPhoneNumber() {
        return sUserPhoneNumber;
    }

    public void setsUserPhoneNumber(String sUserPhoneNumber) {
        this.sUserPhoneNumber = sUserPhoneNumber;
    }

    public String getsUserNationalIdNumber() {
        return sUserNationalIdNumber;
    }

    public void setsUserNationalIdNumber(String sUserNationalIdNumber) {
        this.sUserNationalIdNumber = sUserNationalIdNumber;
    }

    public String getsUserPasswordResetToken() {
        return sUserPasswordResetToken;
    }

    public void setsUserPasswordResetToken(String sUserPasswordResetToken) {
        this.sUserPasswordResetToken = sUserPasswordResetToken;
    }
}
