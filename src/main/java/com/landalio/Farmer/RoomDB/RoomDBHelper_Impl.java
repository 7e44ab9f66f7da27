/*
 * Builds the app's Room database without annotation processing. createOpenHelper hands
 * RoomOpenHelper a delegate that creates or drops the user, dashboard_statistic and
 * milk_production tables and, on every open, records the connection and starts the invalidation
 * tracker. The three DAO getters each create their implementation on first call and return that
 * same instance afterwards. clearAllTables empties all three tables in one transaction, then
 * checkpoints the write-ahead log and vacuums the file.
 */
package com.landalio.Farmer.RoomDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hand-written database implementation that Room.databaseBuilder loads for RoomDBHelper. The
 * tables follow the SQL of the committed *_DAO_Impl classes; the keys are the columns their
 * DELETE/UPDATE statements match on.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDBHelper_Impl extends RoomDBHelper {

    // Version of @Database on RoomDBHelper.
    private static final int iDATABASE_VERSION = 1;

    // MD5 of the three CREATE TABLE statements below. Changing a table means a new hash and a
    // version bump (the destructive fallback then rebuilds the tables).
    private static final String sIDENTITY_HASH = "0d255455e9373f33be2496c10d1f2af3";

    // The DEFAULT '' on the key column only applies when an insert leaves that column out; because
    // it is the primary key, at most one row can hold the empty code.
    private static final String sCREATE_TABLE_USER = "CREATE TABLE IF NOT EXISTS `user` ("
            + "`user_farmer_cooperative_code` TEXT NOT NULL DEFAULT '', `user_farmer_code` TEXT, `user_national_id` TEXT, "
            + "`user_first_name` TEXT, `user_last_name` TEXT, `user_surname` TEXT, `user_full_name` TEXT, "
            + "`user_member_number` TEXT, `user_phone_number` TEXT, `user_email_address` TEXT, "
            + "`user_farmer_route` TEXT, `user_location` TEXT, `user_location_subcounty` TEXT, "
            + "`user_location_county` TEXT, `user_status` TEXT, `user_cooperative_code` TEXT, "
            + "`user_cooperative_registration_number` TEXT, `user_cooperative_name` TEXT, `user_bank_name` TEXT, "
            + "`user_bank_branch` TEXT, `user_bank_account_name` TEXT, `user_bank_account_number` TEXT, "
            + "`user_advance_limit` REAL NOT NULL, `user_account_balance` REAL NOT NULL, "
            + "`user_total_milk_production` REAL NOT NULL, PRIMARY KEY(`user_farmer_cooperative_code`))";

    // Keyed by national ID, so the table holds at most one row of dashboard figures per user.
    private static final String sCREATE_TABLE_DASHBOARD_STATISTIC = "CREATE TABLE IF NOT EXISTS `dashboard_statistic` ("
            + "`dashboard_user_national_id` TEXT NOT NULL, `dashboard_farmers_collected` REAL NOT NULL, "
            + "`dashboard_milk_collected` REAL NOT NULL, `dashboard_milk_received` REAL NOT NULL, "
            + "`dashboard_milk_morning` REAL NOT NULL, `dashboard_milk_afternoon` REAL NOT NULL, "
            + "`dashboard_milk_evening` REAL NOT NULL, PRIMARY KEY(`dashboard_user_national_id`))";

    // Rows are keyed by production_code; every numeric column, the sync flag included, is NOT
    // NULL, so each insert must supply them.
    private static final String sCREATE_TABLE_MILK_PRODUCTION = "CREATE TABLE IF NOT EXISTS `milk_production` ("
            + "`production_code` TEXT NOT NULL, `production_grader_code` TEXT, `production_grader_national_id` TEXT, "
            + "`production_grader_name` TEXT, `production_cooperative_name` TEXT, `production_farmer_code` TEXT, "
            + "`production_farmer_cooperative_code` TEXT, `production_farmer_name` TEXT, `production_unit` TEXT, "
            + "`production_date` TEXT, `production_period` TEXT, `production_rate` REAL NOT NULL, "
            + "`production_quantity` REAL NOT NULL, `production_total_value` REAL NOT NULL, "
            + "`production_is_synced` INTEGER NOT NULL, PRIMARY KEY(`production_code`))";

    // Volatile so that the double-checked test in each getter sees an instance that another thread
    // has fully built; each field stays null until its first request.
    private volatile InterfaceRoomUserDAO interRoomUserDAO;
    private volatile InterfaceRoomDashboardStatisticDAO interRoomDashboardStatisticDAO;
    private volatile InterfaceRoomMilkProductionDAO interRoomMilkProductionDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper drives this delegate: createAllTables for a new file, dropAllTables when
        // Room falls back to rebuilding the tables, and onOpen after every open.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config,
                new RoomOpenHelper.Delegate(iDATABASE_VERSION) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // IF NOT EXISTS lets these statements run against a file that already has
                        // the tables without touching their rows.
                        db.execSQL(sCREATE_TABLE_USER);
                        db.execSQL(sCREATE_TABLE_DASHBOARD_STATISTIC);
                        db.execSQL(sCREATE_TABLE_MILK_PRODUCTION);
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        db.execSQL("DROP TABLE IF EXISTS `user`");
                        db.execSQL("DROP TABLE IF EXISTS `dashboard_statistic`");
                        db.execSQL("DROP TABLE IF EXISTS `milk_production`");
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // mDatabase is the base class's handle. Setting it and starting the
                        // tracker on the same connection lets observers hear of writes to the
                        // three tables.
                        mDatabase = db;
                        internalInitInvalidationTracker(db);
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                        // Returns valid without reading any table. The identity hash passed twice
                        // below, as current and legacy hash, is what RoomOpenHelper compares with
                        // the value stored in the file.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, sIDENTITY_HASH, sIDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no table is reached through a shadow table or a view. The three
        // names must match the tables created above.
        return new InvalidationTracker(this, new HashMap<String, String>(),
                new HashMap<String, Set<String>>(), "user", "dashboard_statistic", "milk_production");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // deletes and VACUUM block on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // setTransactionSuccessful is only reached after the last delete, so a failure in any
            // of them rolls all three back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `user`");
            db.execSQL("DELETE FROM `dashboard_statistic`");
            db.execSQL("DELETE FROM `milk_production`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint copies the log into the main file. SQLite rejects VACUUM inside a
            // transaction, so it is skipped while a caller's outer transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> mapConverters = new HashMap<>();
        mapConverters.put(InterfaceRoomUserDAO.class, InterfaceRoomUserDAO_Impl.getRequiredConverters());
        mapConverters.put(InterfaceRoomDashboardStatisticDAO.class, InterfaceRoomDashboardStatisticDAO_Impl.getRequiredConverters());
        mapConverters.put(InterfaceRoomMilkProductionDAO.class, InterfaceRoomMilkProductionDAO_Impl.getRequiredConverters());
        return mapConverters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Collections.emptyList();
    }

    @Override
    public InterfaceRoomUserDAO interRoomUserDAO() {
        // Double-checked locking: the unlocked read skips the monitor after the first call, and
        // the second read under the lock stops two threads from both creating an implementation.
        if (interRoomUserDAO == null) {
            synchronized (this) {
                if (interRoomUserDAO == null) {
                    interRoomUserDAO = new InterfaceRoomUserDAO_Impl(this);
                }
            }
        }
        return interRoomUserDAO;
    }

    @Override
    public InterfaceRoomDashboardStatisticDAO interRoomDashboardStatisticDAO() {
        if (interRoomDashboardStatisticDAO == null) {
            synchronized (this) {
                if (interRoomDashboardStatisticDAO == null) {
                    interRoomDashboardStatisticDAO = new InterfaceRoomDashboardStatisticDAO_Impl(this);
                }
            }
        }
        return interRoomDashboardStatisticDAO;
    }

    @Override
    public InterfaceRoomMilkProductionDAO interRoomMilkProductionDAO() {
        if (interRoomMilkProductionDAO == null) {
            synchronized (this) {
                if (interRoomMilkProductionDAO == null) {
                    interRoomMilkProductionDAO = new InterfaceRoomMilkProductionDAO_Impl(this);
                }
            }
        }
        return interRoomMilkProductionDAO;
    }
}
