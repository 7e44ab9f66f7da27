/*
 * Carries one member statement line: identifying codes, text fields and six numeric amounts,
 * filled through setters one field at a time. It is Serializable, so instances can be written with
 * Java object serialization, and every field is a plain value or a string. The class does no
 * calculation, so credit, debit, amount and balance are stored exactly as set and nothing keeps
 * them consistent with each other.
 */
package com.landalio.Farmer.Model;

import java.io.Serializable;

/**
 * MODEL
 */
public class ModelMemberStatement implements Serializable {


    /*
     * member statement header
     * */
    private String sStatementCode, sStatementFarmerCode, sStatementReferenceCode, sStatementMonthlyPeriodCode, sStatementTransactionType;
    /**
     * The transaction date is held as text, so ordering or comparing dates needs parsing by the
     * caller, and the CRDR marker is also free text with no check on its value.
     */
    private String sStatementDescription, sStatementCRDR, sStatementTransactionDate;
    /**
     * Unset doubles read as 0.0 rather than absent, so a zero balance and a never-set balance look
     * the same to readers.
     */
    private double dStatementQuantity, dStatementAmount, dStatementAdvanceLimit, dStatementAccountBalance, dStatementCredit, dStatementDebit;

    /*
     * GETTERS AND SETTERS
     */

    public String getsStatementCode() {
        // Accessor names keep the field's lower-case type prefix after get or set (get +
        // sStatementCode), and every accessor in this class follows that pattern.
        return sStatementCode;
    }

    public void setsStatementCode(String sStatementCode) {
        this.sStatementCode = sStatementCode;
    }

    public String getsStatementFarmerCode() {
        return sStatementFarmerCode;
    }

    public void setsStatementFarmerCode(String sStatementFarmerCode) {
        this.sStatementFarmerCode = sStatementFarmerCode;
    }

    public String getsStatementReferenceCode() {
        return sStatementReferenceCode;
    }

    public void setsStatementReferenceCode(String sStatementReferenceCode) {
        this.sStatementReferenceCode = sStatementReferenceCode;
    }

    public String getsStatementMonthlyPeriodCode() {
        return sStatementMonthlyPeriodCode;
    }

    public void setsStatementMonthlyPeriodCode(String sStatementMonthlyPeriodCode) {
        this.sStatementMonthlyPeriodCode = sStatementMonthlyPeriodCode;
    }

    public String getsStatementTransactionType() {
        return sStatementTransactionType;
    }

    public void setsStatementTransactionType(String sStatementTransactionType) {
        this.sStatementTransactionType = sStatementTransactionType;
    }

    public String getsStatementDescription() {
        return sStatementDescription;
    }

    public void setsStatementDescription(String sStatementDescription) {
        this.sStatementDescription = sStatementDescription;
    }

    public String getsStatementCRDR() {
        return sStatementCRDR;
    }

    public void setsStatementCRDR(String sStatementCRDR) {
        // The marker is stored unchanged, and nothing here derives it from the credit or debit
        // amounts.
        this.sStatementCRDR = sStatementCRDR;
    }

    public String getsStatementTransactionDate() {
        return sStatementTransactionDate;
    }

    public void setsStatementTransactionDate(String sStatementTransactionDate) {
        this.sStatementTransactionDate = sStatementTransactionDate;
    }

    public double getdStatementQuantity() {
        return dStatementQuantity;
    }

    public void setdStatementQuantity(double dStatementQuantity) {
        this.dStatementQuantity = dStatementQuantity;
    }

    public double getdStatementAmount() {
        return dStatementAmount;
    }

    /**
     * The amount is a double, so binary rounding applies (0.1 + 0.2 gives 0.30000000000000004),
     * and summed money values may need rounding before display.
     */
    public void setdStatementAmount(double dStatementAmount) {
        this.dStatementAmount = dStatementAmount;
    }

    public double getdStatementAdvanceLimit() {
        return dStatementAdvanceLimit;
    }

    public void setdStatementAdvanceLimit(double dStatementAdvanceLimit) {
        this.dStatementAdvanceLimit = dStatementAdvanceLimit;
    }

    public double getdStatementAccountBalance() {
        return dStatementAccountBalance;
    }

    public void setdStatementAccountBalance(double dStatementAccountBalance) {
        // The balance is set independently, so setting credit or debit leaves it unchanged.
        this.dStatementAccountBalance = dStatementAccountBalance;
    }

    public double getdStatementCredit() {
        return dStatementCredit;
    }

    public void setdStatementCredit(double dStatementCredit) {
        this.dStatementCredit = dStatementCredit;
    }

    public double getdStatementDebit() {
        return dStatementDebit;
    }

    public void setdStatementDebit(double dStatementDebit) {
        this.dStatementDebit = dStatementDebit;
    }
}
