/*
 * Holds a user's payout account details as five independent string fields, with hand-written
 * accessors and no validation, so any field may be null or empty.
 */
package com.landalio.Farmer.Model;

import java.io.Serializable;

public class ModelAdvanceAccount implements Serializable {

    private String sUserAccountType;
    private String sUserBankName;
    private String sUserBankAccountName;
    private String sUserBankAccountNumber;
    private String sUserPhoneNumber;

    /**
     * Accessor names keep the field's s prefix (getsUserAccountType), so JavaBeans introspection
     * reports the property as sUserAccountType; renaming these changes that property name for any
     * tool relying on it.
     */
    public String getsUserAccountType() {
        return sUserAccountType;
    }

    public void setsUserAccountType(String sUserAccountType) {
        this.sUserAccountType = sUserAccountType;
    }

    public String getsUserBankName() {
        return sUserBankName;
    }

    public void setsUserBankName(String sUserBankName) {
        this.sUserBankName = sUserBankName;
    }

    public String getsUserBankAccountName() {
        return sUserBankAccountName;
    }

    public void setsUserBankAccountName(String sUserBankAccountName) {
        this.sUserBankAccountName = sUserBankAccountName;
    }

    public String getsUserBankAccountNumber() {
        return sUserBankAccountNumber;
    }

    public void setsUserBankAccountNumber(String sUserBankAccountNumber) {
        this.sUserBankAccountNumber = sUserBankAccountNumber;
    }

    public String getsUserPhoneNumber() {
        return sUserPhoneNumber;
    }

    public void setsUserPhoneNumber(String sUserPhoneNumber) {
        this.sUserPhoneNumber = sUserPhoneNumber;
    }
}
