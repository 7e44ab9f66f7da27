/*
 * Declares the Room database over the user, dashboard-statistic and milk-production tables at
 * schema version 1. It gives out the DAOs, one shared instance per process, and a four-thread pool
 * for running database work off the main thread.
 */
package com.landalio.Farmer.RoomDB;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Entities.EntityDashboardStatistic;
import com.landalio.Farmer.Entities.EntityMilkProduction;
import com.landalio.Farmer.Entities.EntityUser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {EntityUser.class, EntityDashboardStatistic.class, EntityMilkProduction.class}, version = 1, exportSchema = false)
public abstract class RoomDBHelper extends RoomDatabase {
    // ধরন
    public abstract InterfaceRoomUserDAO interRoomUserDAO();
    public abstract InterfaceRoomDashboardStatisticDAO interRoomDashboardStatisticDAO();
    public abstract InterfaceRoomMilkProductionDAO interRoomMilkProductionDAO();

    // Created on first request and reused afterwards.
    private static RoomDBHelper clsRoomDBHelper = null;
    // Fixed pool of four threads that database work can be submitted to; the shown code never
    // shuts it down.
    public static final ExecutorService esDatabaseOperationExecutor = Executors.newFixedThreadPool(4);

    // ফাংশণ
    public synchronized static RoomDBHelper getDatabaseInstance(Context oContext){
        if (clsRoomDBHelper == null){
            // Uses the application context so the database doesn't hold an activity. On a schema
            // version change with no migration, fallbackToDestructiveMigration drops and recreates
            // the tables, losing stored rows.
            clsRoomDBHelper = Room.databaseBuilder(oContext.getApplicationContext(), RoomDBHelper.class, ZLFConstants.sROOMDB_DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build();
        }//যদি
        return clsRoomDBHelper;
    }//ফাংশন
}
