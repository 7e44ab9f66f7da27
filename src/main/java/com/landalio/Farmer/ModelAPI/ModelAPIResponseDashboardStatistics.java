/*
 * Reply envelope for the dashboard figures: message, status, a success flag and one data object.
 * All seven figures are primitive doubles, so any figure that is not set stays 0.0.
 */
package com.landalio.Farmer.ModelAPI;

import java.io.Serializable;

import lombok.Data;

@Data
public class ModelAPIResponseDashboardStatistics implements Serializable {

    private String message;
    private int status;
    private boolean success;
    private ModelAPIResponseDashboardStatisticsData data;

    @Data
    public static class ModelAPIResponseDashboardStatisticsData implements Serializable {

        private double collections;
        private double account_balance;
        private double advance_limit;
        private double morning;
        private double afternoon;
        private double evening;
        private double total_advances;

    }

}
