/*
 * Declares the Room data-access contract for the milk_production table: insert-or-replace, delete
 * and update of one row at a time, and three reads that filter by the farmer_sc column.
 */
package com.landalio.Farmer.RoomDB;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.landalio.Farmer.Entities.EntityMilkProduction;

import java.util.List;

//Data Access Objects
//Expose Method to Access Local Database
@Dao
public interface InterfaceRoomMilkProductionDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void createMilkProduction(EntityMilkProduction roomProductionToCreate);

    @Delete
    void deleteMilkProduction(EntityMilkProduction roomProductionToDelete);

    @Update
    void updateMilkProduction(EntityMilkProduction roomProductionToUpdate);

    /**
     * The farmer_National_Id argument is matched against farmer_sc; Room returns one row, or null
     * when none matches.
     */
    @Query("SELECT * FROM milk_production WHERE farmer_sc =:farmer_National_Id AND milk_production_display_name=:milk_production_display_name")
    EntityMilkProduction readMilkProductionByFarmerCodeAndProductionCode(String farmer_National_Id, String milk_production_display_name);

    @Query("SELECT * FROM milk_production WHERE farmer_sc =:National_Id")
    List<EntityMilkProduction> readMilkProductionByFarmerCode(String National_Id);

    /**
     * Room binds the boolean as 1 or 0, so this returns either the synced or the unsynced rows of
     * one farmer.
     */
    @Query("SELECT * FROM milk_production WHERE farmer_sc =:National_Id AND is_synced =:is_synced")
    List<EntityMilkProduction> readMilkProductionByFarmerCodeAndSyncState(String National_Id, boolean is_synced);
}
