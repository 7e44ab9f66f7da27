/*
 * Looks up one stored user on the shared database executor. The result is passed to the listener
 * from a runnable posted on the main looper, which also hides the progress bar. codeToReadUser
 * tries the code as the table key, then as a farmer code. A hit is converted by
 * codeToConvertToModel, the reverse of AsyncUserCreate's mapping. Empty input, no match and a
 * database exception all give the listener null.
 */
package com.landalio.Farmer.User;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.landalio.Farmer.Entities.EntityUser;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.RoomDB.RoomDBHelper;

/**
 * Reads a stored user off the main thread and answers codeToExposeFetchedUserObject once on the
 * main thread, with null when nothing matched.
 */
public class AsyncUserRead {

    private static final String sLOG_TAG = "AsyncUserRead";

    private final InterfaceAsyncResponseUser interAsyncResponseUser;
    private final Context coxContext;
    private final ProgressBar pbProgressBar;
    private final String sUserCode;

    public AsyncUserRead(InterfaceAsyncResponseUser interAsyncResponseUser, Context coxContext,
                         ProgressBar pbProgressBar, String sUserCode) {
        this.interAsyncResponseUser = interAsyncResponseUser;
        // The application context is kept so the queued task holds no Activity.
        this.coxContext = coxContext.getApplicationContext();
        this.pbProgressBar = pbProgressBar;
        this.sUserCode = sUserCode;
    }

    /**
     * Must run on the main thread, since it shows the progress bar before queuing the read.
     */
    public void execute() {
        if (pbProgressBar != null) {
            pbProgressBar.setVisibility(View.VISIBLE);
        }
        final Handler hdlMain = new Handler(Looper.getMainLooper());
        RoomDBHelper.esDatabaseOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The read runs on the executor, and its result is captured as final for the
                // main-thread runnable.
                final ModelUser clsFetchedUser = codeToReadUser();
                hdlMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pbProgressBar != null) {
                            pbProgressBar.setVisibility(View.GONE);
                        }
                        if (interAsyncResponseUser != null) {
                            interAsyncResponseUser.codeToExposeFetchedUserObject(clsFetchedUser);
                        }
                    }
                });
            }
        });
    }

    /**
     * Callers pass either a farmer-cooperative code (the table key) or a farmer code, so the key
     * is tried as both, the unique table key first.
     */
    private ModelUser codeToReadUser() {
        // Returns before opening the database. For example, "" gives null even though a user row
        // may be stored under the key column's empty default.
        if (sUserCode == null || sUserCode.isEmpty()) {
            return null;
        }
        try {
            RoomDBHelper clsRoomDB = RoomDBHelper.getDatabaseInstance(coxContext);
            EntityUser entUser = clsRoomDB.interRoomUserDAO().readUserByFarmerCooperativeCode(sUserCode);
            // The farmer-code query only runs when the key lookup misses. A code that is not a key
            // but matches user_farmer_code is found on this second try.
            if (entUser == null) {
                entUser = clsRoomDB.interRoomUserDAO().readUserByFarmerCode(sUserCode);
            }
            return entUser == null ? null : codeToConvertToModel(entUser);
        } catch (RuntimeException e) {
            Log.e(sLOG_TAG, "codeToReadUser() - failed: " + e);
            return null;
        }
    }

    /**
     * Public so other code can turn stored rows into models. Every column is copied, with
     * user_location going into the physical address. A null entity throws.
     */
    public static ModelUser codeToConvertToModel(EntityUser entUser) {
        ModelUser clsUser = new ModelUser();
        clsUser.setsUserFarmerCooperativeCode(entUser.getUser_farmer_cooperative_code());
        clsUser.setsUserFarmerCode(entUser.getUser_farmer_code());
        clsUser.setsUserNationalIdNumber(entUser.getUser_national_id());
        clsUser.setsUserFirstName(entUser.getUser_first_name());
        clsUser.setsUserLastName(entUser.getUser_last_name());
        clsUser.setsUserSurname(entUser.getUser_surname());
        clsUser.setsUserFullName(entUser.getUser_full_name());
        clsUser.setsUserMemberNumber(entUser.getUser_member_number());
        clsUser.setsUserPhoneNumber(entUser.getUser_phone_number());
        clsUser.setsUserEmailAddress(entUser.getUser_email_address());
        clsUser.setsUserFarmerRoute(entUser.getUser_farmer_route());
        clsUser.setsUserLocationPhysicalAddress(entUser.getUser_location());
        clsUser.setsUserLocationSubCounty(entUser.getUser_location_subcounty());
        clsUser.setsUserLocationCounty(entUser.getUser_location_county());
        clsUser.setsUserStatus(entUser.getUser_status());
        clsUser.setsUserCooperativeCode(entUser.getUser_cooperative_code());
        clsUser.setsUserCooperativeRegistrationNumber(entUser.getUser_cooperative_registration_number());
        clsUser.setsUserCooperativeName(entUser.getUser_cooperative_name());
        clsUser.setsUserBankName(entUser.getUser_bank_name());
        clsUser.setsUserBankBranch(entUser.getUser_bank_branch());
        clsUser.setsUserBankAccountName(entUser.getUser_bank_account_name());
        clsUser.setsUserBankAccountNumber(entUser.getUser_bank_account_number());
        clsUser.setdUserAdvanceLimit(entUser.getUser_advance_limit());
        clsUser.setdUserAccountBalance(entUser.getUser_account_balance());
        clsUser.setdUserTotalMilkProduction(entUser.getUser_total_milk_production());
        return clsUser;
    }
}
