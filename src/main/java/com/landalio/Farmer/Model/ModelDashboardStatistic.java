/*
 * Carries one user's dashboard figures, identified by a national id string: a milk produce total
 * and its morning, afternoon and evening parts, plus account balance, advance limit and total
 * advances. Plain getters and setters store each value, and none of the values is derived from
 * another.
 */
package com.landalio.Farmer.Model;

import java.io.Serializable;

public class ModelDashboardStatistic implements Serializable {

    private String sDashboardUserNationalId;

    /**
     * This total is stored on its own and is not computed from the morning, afternoon and evening
     * fields. Setting those fields leaves it unchanged, so any agreement between them is up to the
     * caller.
     */
    private double dDashboardMilkProduceQuantity;

    private double dDashboardAccountBalance;

    private double dDashboardAdvanceLimit;

    private double dDashboardMilkProduceMorningQuantity;

    private double dDashboardMilkProduceAfternoonQuantity;

    private double dDashboardMilkProduceEveningQuantity;

    private double dDashboardTotalAdvances;



    /**
     * With the empty no-argument constructor, every double starts at 0.0 and the id starts as null
     * until the setters run.
     */
    public ModelDashboardStatistic() {

    }

    /**
     * Accessor names keep the s and d prefixes of the fields, as in getsDashboardUserNationalId,
     * so callers must use these exact names.
     */
    public String getsDashboardUserNationalId() {
        return sDashboardUserNationalId;
    }

    public void setsDashboardUserNationalId(String sDashboardUserNationalId) {
        this.sDashboardUserNationalId = sDashboardUserNationalId;
    }

    public double getdDashboardMilkProduceQuantity() {
        return dDashboardMilkProduceQuantity;
    }

    public void setdDashboardMilkProduceQuantity(double dDashboardMilkProduceQuantity) {
        this.dDashboardMilkProduceQuantity = dDashboardMilkProduceQuantity;
    }

    public double getdDashboardAccountBalance() {
        return dDashboardAccountBalance;
    }

    public void setdDashboardAccountBalance(double dDashboardAccountBalance) {
        this.dDashboardAccountBalance = dDashboardAccountBalance;
    }

    public double getdDashboardAdvanceLimit() {
        return dDashboardAdvanceLimit;
    }

    public void setdDashboardAdvanceLimit(double dDashboardAdvanceLimit) {
        this.dDashboardAdvanceLimit = dDashboardAdvanceLimit;
    }

    public double getdDashboardMilkProduceMorningQuantity() {
        return dDashboardMilkProduceMorningQuantity;
    }

    public void setdDashboardMilkProduceMorningQuantity(double dDashboardMilkProduceMorningQuantity) {
        this.dDashboardMilkProduceMorningQuantity = dDashboardMilkProduceMorningQuantity;
    }

    public double getdDashboardMilkProduceAfternoonQuantity() {
        return dDashboardMilkProduceAfternoonQuantity;
    }

    public void setdDashboardMilkProduceAfternoonQuantity(double dDashboardMilkProduceAfternoonQuantity) {
        this.dDashboardMilkProduceAfternoonQuantity = dDashboardMilkProduceAfternoonQuantity;
    }

    public double getdDashboardMilkProduceEveningQuantity() {
        return dDashboardMilkProduceEveningQuantity;
    }

    public void setdDashboardMilkProduceEveningQuantity(double dDashboardMilkProduceEveningQuantity) {
        this.dDashboardMilkProduceEveningQuantity = dDashboardMilkProduceEveningQuantity;
    }

    public double getdDashboardTotalAdvances() {
        return dDashboardTotalAdvances;
    }

    public void setdDashboardTotalAdvances(double dDashboardTotalAdvances) {
        this.dDashboardTotalAdvances = dDashboardTotalAdvances;
    }
}
