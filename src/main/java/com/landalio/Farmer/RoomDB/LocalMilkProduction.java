/*
 * Caches fetched milk collections in Room and reads them back by farmer and period. A save
 * converts each model to an entity on the caller's thread, then inserts the entities one at a time
 * in a task on RoomDBHelper.esDatabaseOperationExecutor. A read builds a date prefix for the
 * period, loads every row for the farmer on the executor, keeps the rows that match the prefix,
 * sorts them newest first and posts the list to the listener. Both methods keep only the
 * application context, so a queued task holds no reference to the calling screen.
 */
package com.landalio.Farmer.RoomDB;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.landalio.Farmer.Entities.EntityMilkProduction;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Model.ModelMilkProduction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The milk collections last fetched by the dashboard and the milk production tabs, kept in the local
 * milk_production table so those screens can show them offline. Room work runs on RoomDBHelper's
 * executor; reads answer on the main thread.
 */
public final class LocalMilkProduction {

    /**
     * Tag for the Log.e lines written when a Room task fails.
     */
    private static final String sLOG_TAG = "LocalMilkProduction";

    /**
     * Callback for codeToReadMilkProduction; it runs once per read on the main thread, and after a
     * failure it gets whatever had been collected, which may be empty or unsorted.
     */
    public interface InterfaceLocalMilkProductionRead {
        void codeToExposeLocalMilkProduction(List<ModelMilkProduction> listMilkProductions);
    }

    /**
     * Private, so the class is never instantiated and all work goes through the static methods.
     */
    private LocalMilkProduction() {
    }

    /**
     * Converts the whole list before queuing, so the task writes the values as they were at call
     * time; a null list throws here on the caller's thread, and an empty one queues a task that
     * inserts nothing.
     */
    public static void codeToSaveMilkProduction(Context coxContext, List<ModelMilkProduction> listMilkProductions) {
        final Context coxAppContext = coxContext.getApplicationContext();
        final List<EntityMilkProduction> listEntities = new ArrayList<>();
        for (ModelMilkProduction clsMilkProduction : listMilkProductions) {
            listEntities.add(codeToConvertToEntity(clsMilkProduction));
        }
        // Each entity goes through its own DAO call; if one throws, the loop stops, the rest are
        // not written, the entities already inserted stay, and the failure is only logged.
        RoomDBHelper.esDatabaseOperationExecutor.execute(() -> {
            try {
                InterfaceRoomMilkProductionDAO interDAO = RoomDBHelper.getDatabaseInstance(coxAppContext).interRoomMilkProductionDAO();
                for (EntityMilkProduction entMilkProduction : listEntities) {
                    interDAO.createMilkProduction(entMilkProduction);
                }
            } catch (RuntimeException e) {
                Log.e(sLOG_TAG, "codeToSaveMilkProduction() - failed: " + e);
            }
        });
    }

    /**
     * The farmer's saved collections dated within the period (as the server dates them,
     * yyyy-MM-dd HH:mm:ss), newest first; an empty list when none are saved.
     */
    public static void codeToReadMilkProduction(Context coxContext, final String sFarmerCode,
                                                ZLFConstants.sENUM_MILK_COLLECTION_PERIOD sEnumPeriod,
                                                final InterfaceLocalMilkProductionRead interListener) {
        final Context coxAppContext = coxContext.getApplicationContext();
        // TODAY matches year-month-day, MONTH_TO_DATE matches year-month, and any other period
        // falls through to the year alone.
        String sPattern = sEnumPeriod == ZLFConstants.sENUM_MILK_COLLECTION_PERIOD.TODAY ? "yyyy-MM-dd"
                : sEnumPeriod == ZLFConstants.sENUM_MILK_COLLECTION_PERIOD.MONTH_TO_DATE ? "yyyy-MM" : "yyyy";
        // Formatted at call time in the device's default time zone, so a read queued just before
        // midnight still uses the day of the call; Locale.US keeps the digits ASCII.
        final String sDatePrefix = new SimpleDateFormat(sPattern, Locale.US).format(new Date());
        // Bound to the main looper so the listener can update views without switching threads
        // itself.
        final Handler hdlMain = new Handler(Looper.getMainLooper());
        RoomDBHelper.esDatabaseOperationExecutor.execute(() -> {
            final List<ModelMilkProduction> listMilkProductions = new ArrayList<>();
            try {
                // Loads all rows for the farmer and filters the period in memory by a plain string
                // prefix, which relies on the stored dates beginning with yyyy-MM-dd.
                for (EntityMilkProduction entMilkProduction : RoomDBHelper.getDatabaseInstance(coxAppContext)
                        .interRoomMilkProductionDAO().readMilkProductionByFarmerCode(sFarmerCode)) {
                    String sDate = entMilkProduction.getProduction_date();
                    // Rows with a null date are skipped, which also keeps nulls out of the sort
                    // comparator below.
                    if (sDate != null && sDate.startsWith(sDatePrefix)) {
                        listMilkProductions.add(codeToConvertToModel(entMilkProduction));
                    }
                }
                // Descending string order equals newest first, because yyyy-MM-dd HH:mm:ss text
                // sorts the same lexically as it does by time.
                listMilkProductions.sort(Comparator.comparing(ModelMilkProduction::getsMilkProductionDate).reversed());
            } catch (RuntimeException e) {
                Log.e(sLOG_TAG, "codeToReadMilkProduction() - failed: " + e);
            }
            // Posted after the try, so the listener fires even when the query fails.
            hdlMain.post(() -> interListener.codeToExposeLocalMilkProduction(listMilkProductions));
        });
    }

    /**
     * Copies each model field onto the entity, so a field added to one class has to be copied in
     * both converters.
     */
    private static EntityMilkProduction codeToConvertToEntity(ModelMilkProduction clsMilkProduction) {
        EntityMilkProduction entMilkProduction = new EntityMilkProduction();
        entMilkProduction.setProduction_code(clsMilkProduction.getsMilkProductionCode());
        entMilkProduction.setProduction_farmer_code(clsMilkProduction.getsMilkProductionFarmerCode());
        entMilkProduction.setProduction_farmer_cooperative_code(clsMilkProduction.getsMilkProductionFarmerCooperativeCode());
        entMilkProduction.setProduction_farmer_name(clsMilkProduction.getsMilkProductionFarmerName());
        entMilkProduction.setProduction_grader_code(clsMilkProduction.getsMilkProductionGraderCode());
        entMilkProduction.setProduction_grader_national_id(clsMilkProduction.getsMilkProductionGraderNationalId());
        entMilkProduction.setProduction_grader_name(clsMilkProduction.getsMilkProductionGraderName());
        entMilkProduction.setProduction_cooperative_name(clsMilkProduction.getsMilkProductionCooperativeName());
        entMilkProduction.setProduction_period(clsMilkProduction.getsMilkProductionPeriod());
        entMilkProduction.setProduction_date(clsMilkProduction.getsMilkProductionDate());
        entMilkProduction.setProduction_quantity(clsMilkProduction.getdMilkProductionQuantity());
        entMilkProduction.setProduction_rate(clsMilkProduction.getdMilkProductionRate());
        entMilkProduction.setProduction_total_value(clsMilkProduction.getdMilkProductionTotalValue());
        // Fetched from the server, so already in step with it.
        entMilkProduction.setProduction_is_synced(true);
        return entMilkProduction;
    }

    /**
     * Mirror of codeToConvertToEntity that also restores the stored sync flag, which a save always
     * sets to true.
     */
    private static ModelMilkProduction codeToConvertToModel(EntityMilkProduction entMilkProduction) {
        ModelMilkProduction clsMilkProduction = new ModelMilkProduction();
        clsMilkProduction.setsMilkProductionCode(entMilkProduction.getProduction_code());
        clsMilkProduction.setsMilkProductionFarmerCode(entMilkProduction.getProduction_farmer_code());
        clsMilkProduction.setsMilkProductionFarmerCooperativeCode(entMilkProduction.getProduction_farmer_cooperative_code());
        clsMilkProduction.setsMilkProductionFarmerName(entMilkProduction.getProduction_farmer_name());
        clsMilkProduction.setsMilkProductionGraderCode(entMilkProduction.getProduction_grader_code());
        clsMilkProduction.setsMilkProductionGraderNationalId(entMilkProduction.getProduction_grader_national_id());
        clsMilkProduction.setsMilkProductionGraderName(entMilkProduction.getProduction_grader_name());
        clsMilkProduction.setsMilkProductionCooperativeName(entMilkProduction.getProduction_cooperative_name());
        clsMilkProduction.setsMilkProductionPeriod(entMilkProduction.getProduction_period());
        clsMilkProduction.setsMilkProductionDate(entMilkProduction.getProduction_date());
        clsMilkProduction.setdMilkProductionQuantity(entMilkProduction.getProduction_quantity());
        clsMilkProduction.setdMilkProductionRate(entMilkProduction.getProduction_rate());
        clsMilkProduction.setdMilkProductionTotalValue(entMilkProduction.getProduction_total_value());
        clsMilkProduction.setBoolMilkProductionIsSynced(entMilkProduction.isProduction_is_synced());
        return clsMilkProduction;
    }
}
