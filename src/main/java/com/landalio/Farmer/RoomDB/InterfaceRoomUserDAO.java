package com.landalio.Farmer.RoomDB;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.landalio.Farmer.Entities.EntityUser;

import java.util.List;

/**
 * Insert and update abort on a constraint conflict, so a duplicate user key throws instead of
 * replacing the existing row.
 */
@Dao
public interface InterfaceRoomUserDAO {
    // Jonom
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void createUser(EntityUser oUser);
    /**
     * Deletes the row whose primary key equals that of oUser; if no row matches, nothing is
     * deleted.
     */
    @Delete
    void deleteUser(EntityUser oUser);
    // Pariborton
    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateUser(EntityUser oUser);
    // Protobedon
    @Query("SELECT * FROM user")
    EntityUser readUserByFarmerCode(String strFarmerCode);
    // Protobedon
    @Query("SELECT * FROM user WHERE user_national_id = :strNationalID")
    EntityUser readUserByNationalID(String strNationalID);
    // Every cooperative saved for one national ID, for the offline cooperative list (the row saved at
    // sign-in has no cooperative code)
    @Query("SELECT * FROM user WHERE user_national_id = :strNationalID AND user_farmer_cooperative_code <> ''")
    List<EntityUser> readUsersByNationalID(String strNationalID);
    // The row under the table key, the farmer-cooperative code
    @Query("SELECT * FROM user WHERE user_farmer_cooperative_code = :strFarmerCooperativeCode")
    EntityUser readUserByFarmerCooperativeCode(String strFarmerCooperativeCode);
}
