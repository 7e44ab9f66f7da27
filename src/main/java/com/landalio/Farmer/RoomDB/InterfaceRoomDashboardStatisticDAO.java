/*
 * Declares the Room data-access contract for the dashboard_statistic table: insert-or-replace,
 * delete and update of one row at a time, plus a query listing the rows for one national ID.
 */
package com.landalio.Farmer.RoomDB;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.landalio.Farmer.Entities.EntityDashboardStatistic;

import java.util.List;

//Data Access Objects
//Expose Method to Access Local Database
@Dao
public interface InterfaceRoomDashboardStatisticDAO {

    /**
     * REPLACE overwrites an existing row with the same key instead of failing, so a repeated
     * create acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void createDashboardStatistic(EntityDashboardStatistic roomDashboardToCreate);

    @Delete
    void deleteDashboardStatistic(EntityDashboardStatistic roomDashboardToDelete);

    @Update
    void updateDashboardStatistic(EntityDashboardStatistic roomDashboardToUpdate);

    @Query("SELECT * FROM dashboard_statistic WHERE dashboard_user_national_id =:National_Id")
    List<EntityDashboardStatistic> readDashboardStatisticByNationalId(String National_Id);
}
