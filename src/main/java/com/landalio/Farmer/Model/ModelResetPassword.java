/*
 * Carries the values of a password reset request: user code, national ID number, phone number and
 * reset token, each set and read separately.
 */
package com.landalio.Farmer.Model;

import java.io.Serializable;

public class ModelResetPassword implements Serializable {

    /**
     * All four fields start as null, and the class does not check that any of them is present or
     * well formed, so callers must fill whichever ones the request needs.
     */
    private String sUserCode, sUserNationalIDNumber, sUserPhoneNumber, sUserPasswordResetToken;

    public String getsUserCode() {
        return sUserCode;
    }

    public void setsUserCode(String sUserCode) {
        this.sUserCode = sUserCode;
    }

    public String getsUserNationalIDNumber() {
        return sUserNationalIDNumber;
    }

    public void setsUserNationalIDNumber(String sUserNationalIDNumber) {
        this.sUserNationalIDNumber = sUserNationalIDNumber;
    }

    public String getsUserPhoneNumber() {
        return sUserPhoneNumber;
    }

    public void setsUserPhoneNumber(String sUserPhoneNumber) {
        this.sUserPhoneNumber = sUserPhoneNumber;
    }

    public String getsUserPasswordResetToken() {
        return sUserPasswordResetToken;
    }

    public void setsUserPasswordResetToken(String sUserPasswordResetToken) {
        this.sUserPasswordResetToken = sUserPasswordResetToken;
    }
}
