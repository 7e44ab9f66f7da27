/*
 * Plain holder for dashboard figures tied to one user's national ID: a count of farmers collected
 * from, plus milk totals collected and received and a split by morning, afternoon and evening.
 * Every field is a double or string with a bare getter and setter. No field is computed from
 * another, and the class never checks that the period figures add up to a total.
 */
package com.landalio.Farmer.Entities;

public class EntityDashboardStatistic {
    private String dashboard_user_national_id;
    /**
     * Held as a double even though it reads as a count of farmers, so a caller showing it as a
     * whole number must cast or format it itself.
     */
    private double dashboard_farmers_collected;
    private double dashboard_milk_collected;
    private double dashboard_milk_received;
    /**
     * The morning, afternoon and evening figures are set separately from the collected and
     * received totals; nothing here adds them up or compares them.
     */
    private double dashboard_milk_morning;
    private double dashboard_milk_afternoon;
    private double dashboard_milk_evening;

    public String getDashboard_user_national_id() {
        return dashboard_user_national_id;
    }

    public void setDashboard_user_national_id(String dashboard_user_national_id) {
        this.dashboard_user_national_id = dashboard_user_national_id;
    }

    public double getDashboard_farmers_collected() {
        return dashboard_farmers_collected;
    }

    public void setDashboard_farmers_collected(double dashboard_farmers_collected) {
        this.dashboard_farmers_collected = dashboard_farmers_collected;
    }

    public double getDashboard_milk_collected() {
        return dashboard_milk_collected;
    }

    public void setDashboard_milk_collected(double dashboard_milk_collected) {
        this.dashboard_milk_collected = dashboard_milk_collected;
    }

    public double getDashboard_milk_received() {
        return dashboard_milk_received;
    }

    public void setDashboard_milk_received(double dashboard_milk_received) {
        this.dashboard_milk_received = dashboard_milk_received;
    }

    public double getDashboard_milk_morning() {
        return dashboard_milk_morning;
    }

    public void setDashboard_milk_morning(double dashboard_milk_morning) {
        this.dashboard_milk_morning = dashboard_milk_morning;
    }

    public double getDashboard_milk_afternoon() {
        return dashboard_milk_afternoon;
    }

    public void setDashboard_milk_afternoon(double dashboard_milk_afternoon) {
        this.dashboard_milk_afternoon = dashboard_milk_afternoon;
    }

    public double getDashboard_milk_evening() {
        return dashboard_milk_evening;
    }

    public void setDashboard_milk_evening(double dashboard_milk_evening) {
        this.dashboard_milk_evening = dashboard_milk_evening;
    }
}
