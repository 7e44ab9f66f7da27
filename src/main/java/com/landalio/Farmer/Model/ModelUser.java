/*
 * Holds a user's account details: names, member and farmer codes, contact and location text,
 * cooperative and bank details, plus advance limit, account balance and total milk production as
 * doubles. Every field is private with a get/set pair, and nothing is computed or validated in the
 * class. Strings begin as null and doubles as 0.0, so a partly filled object cannot be told apart
 * from one whose numbers really are zero. Being Serializable, the object can be sent whole through
 * Java object serialization.
 */
package com.landalio.Farmer.Model;

import java.io.Serializable;

public class ModelUser implements Serializable {


    /*User variables. Getters and setters for account details*/

    private String sUserFirstName, sUserLastName, sUserSurname, sUserFullName, sUserMemberNumber;
    /**
     * Phone, email and route are free text with no format checks.
     */
    private String sUserPhoneNumber, sUserEmailAddress, sUserFarmerRoute, sUserLocationPhysicalAddress;
    private String sUserLocationSubCounty, sUserLocationCounty, sUserStatus, sUserCooperativeCode;
    private String sUserCooperativeRegistrationNumber, sUserCooperativeName, sUserBankName;
    /**
     * The farmer code and farmer cooperative code sit beside sUserCooperativeCode, and the class
     * keeps no link between them, so each must be set on its own.
     */
    private String sUserBankBranch, sUserBankAccountName, sUserBankAccountNumber,sUserFarmerCode,sUserFarmerCooperativeCode,sUserNationalIdNumber;
    /**
     * The advance limit and balance are independent: setting the balance does not touch the limit,
     * and no check keeps the balance within it.
     */
    private double dUserAdvanceLimit, dUserAccountBalance, dUserTotalMilkProduction;


    /*
    Getters and setters
    * */

    public String getsUserFarmerCode() {
        // Accessor names are get or set followed by the full field name including its type letter,
        // as in getsUserFarmerCode, so renaming a field without renaming its accessors breaks that
        // pattern.
        return sUserFarmerCode;
    }

    public void setsUserFarmerCode(String sUserFarmerCode) {
        this.sUserFarmerCode = sUserFarmerCode;
    }

    public String getsUserFarmerCooperativeCode() {
        return sUserFarmerCooperativeCode;
    }

    public void setsUserFarmerCooperativeCode(String sUserFarmerCooperativeCode) {
        this.sUserFarmerCooperativeCode = sUserFarmerCooperativeCode;
    }

    public String getsUserNationalIdNumber() {
        return sUserNationalIdNumber;
    }

    public void setsUserNationalIdNumber(String sUserNationalIdNumber) {
        this.sUserNationalIdNumber = sUserNationalIdNumber;
    }

    public String getsUserFirstName() {
        return sUserFirstName;
    }

    public void setsUserFirstName(String sUserFirstName) {
        this.sUserFirstName = sUserFirstName;
    }

    public String getsUserLastName() {
        return sUserLastName;
    }

    public void setsUserLastName(String sUserLastName) {
        this.sUserLastName = sUserLastName;
    }

    public String getsUserSurname() {
        return sUserSurname;
    }

    public void setsUserSurname(String sUserSurname) {
        this.sUserSurname = sUserSurname;
    }

    /**
     * The full name is stored separately, so setting the first and last name leaves
     * getsUserFullName returning null until it is set itself.
     */
    public String getsUserFullName() {
        return sUserFullName;
    }

    public void setsUserFullName(String sUserFullName) {
        this.sUserFullName = sUserFullName;
    }

    public String getsUserMemberNumber() {
        return sUserMemberNumber;
    }

    public void setsUserMemberNumber(String sUserMemberNumber) {
        this.sUserMemberNumber = sUserMemberNumber;
    }

    public String getsUserPhoneNumber() {
        return sUserPhoneNumber;
    }

    /**
     * The phone number is stored as given, with no normalisation of spaces or country code.
     */
    public void setsUserPhoneNumber(String sUserPhoneNumber) {
        this.sUserPhoneNumber = sUserPhoneNumber;
    }

    public String getsUserEmailAddress() {
        return sUserEmailAddress;
    }

    public void setsUserEmailAddress(String sUserEmailAddress) {
        this.sUserEmailAddress = sUserEmailAddress;
    }

    public String getsUserFarmerRoute() {
        return sUserFarmerRoute;
    }

    public void setsUserFarmerRoute(String sUserFarmerRoute) {
        this.sUserFarmerRoute = sUserFarmerRoute;
    }

    public String getsUserLocationPhysicalAddress() {
        return sUserLocationPhysicalAddress;
    }

    public void setsUserLocationPhysicalAddress(String sUserLocationPhysicalAddress) {
        this.sUserLocationPhysicalAddress = sUserLocationPhysicalAddress;
    }

    public String getsUserLocationSubCounty() {
        return sUserLocationSubCounty;
    }

    public void setsUserLocationSubCounty(String sUserLocationSubCounty) {
        this.sUserLocationSubCounty = sUserLocationSubCounty;
    }

    public String getsUserLocationCounty() {
        return sUserLocationCounty;
    }

    public void setsUserLocationCounty(String sUserLocationCounty) {
        this.sUserLocationCounty = sUserLocationCounty;
    }

    public String getsUserStatus() {
        return sUserStatus;
    }

    /**
     * The status is free text, and no fixed set of values is enforced here.
     */
    public void setsUserStatus(String sUserStatus) {
        this.sUserStatus = sUserStatus;
    }

    public String getsUserCooperativeCode() {
        return sUserCooperativeCode;
    }

    /**
     * This is separate from sUserFarmerCooperativeCode, and nothing keeps the two in step.
     */
    public void setsUserCooperativeCode(String sUserCooperativeCode) {
        this.sUserCooperativeCode = sUserCooperativeCode;
    }

    public String getsUserCooperativeRegistrationNumber() {
        return sUserCooperativeRegistrationNumber;
    }

    public void setsUserCooperativeRegistrationNumber(String sUserCooperativeRegistrationNumber) {
        this.sUserCooperativeRegistrationNumber = sUserCooperativeRegistrationNumber;
    }

    public String getsUserCooperativeName() {
        return sUserCooperativeName;
    }

    public void setsUserCooperativeName(String sUserCooperativeName) {
        this.sUserCooperativeName = sUserCooperativeName;
    }

    public String getsUserBankName() {
        return sUserBankName;
    }

    public void setsUserBankName(String sUserBankName) {
        this.sUserBankName = sUserBankName;
    }

    public String getsUserBankBranch() {
        return sUserBankBranch;
    }

    public void setsUserBankBranch(String sUserBankBranch) {
        this.sUserBankBranch = sUserBankBranch;
    }

    public String getsUserBankAccountName() {
        return sUserBankAccountName;
    }

    public void setsUserBankAccountName(String sUserBankAccountName) {
        this.sUserBankAccountName = sUserBankAccountName;
    }

    /**
     * The account number is stored as text, so leading zeros survive.
     */
    public String getsUserBankAccountNumber() {
        return sUserBankAccountNumber;
    }

    public void setsUserBankAccountNumber(String sUserBankAccountNumber) {
        this.sUserBankAccountNumber = sUserBankAccountNumber;
    }

    public double getdUserAdvanceLimit() {
        return dUserAdvanceLimit;
    }

    /**
     * The limit accepts any double, including negatives, and no range is enforced.
     */
    public void setdUserAdvanceLimit(double dUserAdvanceLimit) {
        this.dUserAdvanceLimit = dUserAdvanceLimit;
    }

    public double getdUserAccountBalance() {
        return dUserAccountBalance;
    }

    /**
     * Replaces the balance outright, and there is no add or subtract helper, so callers compute
     * the new value themselves: 1500.0 plus a 250.0 credit gives 1750.0 to pass in.
     */
    public void setdUserAccountBalance(double dUserAccountBalance) {
        this.dUserAccountBalance = dUserAccountBalance;
    }

    /**
     * The total milk production is a stored figure, not a sum over any production records.
     */
    public double getdUserTotalMilkProduction() {
        return dUserTotalMilkProduction;
    }

    public void setdUserTotalMilkProduction(double dUserTotalMilkProduction) {
        this.dUserTotalMilkProduction = dUserTotalMilkProduction;
    }
}
