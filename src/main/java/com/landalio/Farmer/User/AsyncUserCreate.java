/*
 * Persists a signed-in user on the shared database executor. When an access Bundle is given, its
 * fields are written to a private SharedPreferences file first. The ModelUser is then copied field
 * by field into an EntityUser and inserted through the user DAO. One runnable posted to the main
 * looper hides the progress bar and answers the listener: with the saved model on success, or with
 * the completion callback when the model is null or the insert threw.
 */
package com.landalio.Farmer.User;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.landalio.Farmer.Entities.EntityUser;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.RoomDB.RoomDBHelper;

/**
 * Saves the access data (when a Bundle is given) to SharedPreferences and the user to the local
 * `user` table, off the main thread, then answers the listener once on the main thread.
 */
public class AsyncUserCreate {

    private static final String sLOG_TAG = "AsyncUserCreate";

    /**
     * The listener and the progress bar may each be null; both are checked before use.
     */
    private final InterfaceAsyncResponseUser interAsyncResponseUser;
    private final Context coxContext;
    private final ProgressBar pbProgressBar;
    private final ModelUser clsModelUser;
    private final Bundle bunUserAccess;

    public AsyncUserCreate(InterfaceAsyncResponseUser interAsyncResponseUser, Context coxContext,
                           ProgressBar pbProgressBar, ModelUser clsModelUser, Bundle bunUserAccess) {
        this.interAsyncResponseUser = interAsyncResponseUser;
        // Keeping the application context, not the caller's, stops a queued task from holding an
        // Activity. A null coxContext throws here.
        this.coxContext = coxContext.getApplicationContext();
        this.pbProgressBar = pbProgressBar;
        this.clsModelUser = clsModelUser;
        this.bunUserAccess = bunUserAccess;
    }

    /**
     * Call this on the main thread, because the progress bar is changed directly before any work
     * is queued.
     */
    public void execute() {
        if (pbProgressBar != null) {
            pbProgressBar.setVisibility(View.VISIBLE);
        }
        // The handler is bound to the main looper whatever the calling thread, so the answer
        // always arrives there.
        final Handler hdlMain = new Handler(Looper.getMainLooper());
        RoomDBHelper.esDatabaseOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The access data is written before the user row. It is therefore stored even when
                // the user save then fails.
                if (bunUserAccess != null) {
                    codeToSaveUserAccessData(bunUserAccess);
                }
                final boolean bUserSaved = codeToSaveUser();
                hdlMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pbProgressBar != null) {
                            pbProgressBar.setVisibility(View.GONE);
                        }
                        if (interAsyncResponseUser == null) {
                            return;
                        }
                        if (bUserSaved) {
                            interAsyncResponseUser.codeToExposeSavedUserObject(clsModelUser);
                        } else {
                            interAsyncResponseUser.codeToExposeCompletionOfSavingUserObject();
                        }
                    }
                });
            }
        });
    }

    /**
     * A string key missing from the Bundle gives null, and putString with null removes that
     * preference; a missing expiry stores 0. commit blocks until the file is written, which this
     * method only does on the executor thread.
     */
    private void codeToSaveUserAccessData(Bundle bunAccess) {
        SharedPreferences.Editor edUserAccess = coxContext.getSharedPreferences(
                ZLFConstants.sSPREF_USER_ACCESS_DATA, Context.MODE_PRIVATE).edit();
        edUserAccess.putString(ZLFConstants.sSPREFKEY_USER_ACCESS_NATIONAL_ID,
                bunAccess.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID));
        edUserAccess.putString(ZLFConstants.sSPREFKEY_USER_ACCESS_PASSWORD,
                bunAccess.getString(ZLFConstants.sBUNKEY_USER_ACCESS_PASSWORD));
        edUserAccess.putString(ZLFConstants.sSPREFKEY_USER_ACCESS_TOKEN_TYPE,
                bunAccess.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN_TYPE));
        edUserAccess.putString(ZLFConstants.sSPREFKEY_USER_ACCESS_TOKEN,
                bunAccess.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN));
        edUserAccess.putString(ZLFConstants.sSPREFKEY_USER_ACCESS_REFRESH_TOKEN,
                bunAccess.getString(ZLFConstants.sBUNKEY_USER_ACCESS_REFRESH_TOKEN));
        edUserAccess.putString(ZLFConstants.sSPREFKEY_USER_ACCESS_SCOPE,
                bunAccess.getString(ZLFConstants.sBUNKEY_USER_ACCESS_SCOPE));
        edUserAccess.putString(ZLFConstants.sSPREFKEY_USER_ACCESS_JTI,
                bunAccess.getString(ZLFConstants.sBUNKEY_USER_ACCESS_JTI));
        edUserAccess.putLong(ZLFConstants.sSPREFKEY_USER_ACCESS_EXPIRES_IN,
                bunAccess.getLong(ZLFConstants.sBUNKEY_USER_ACCESS_EXPIRES_IN));
        edUserAccess.commit();
    }

    /**
     * The table is keyed on the farmer-cooperative code. The user saved at sign-in has none (it
     * only becomes known per cooperative): its row is kept under the column's empty default.
     */
    private boolean codeToSaveUser() {
        // A null model skips the database and is reported through the completion callback, not the
        // saved one.
        if (clsModelUser == null) {
            return false;
        }
        // Database failures surface as RuntimeExceptions such as constraint errors; they are
        // logged and turned into false, so the listener still gets exactly one answer.
        try {
            RoomDBHelper.getDatabaseInstance(coxContext).interRoomUserDAO()
                    .createUser(codeToConvertToEntity(clsModelUser));
            return true;
        } catch (RuntimeException e) {
            Log.e(sLOG_TAG, "codeToSaveUser() - failed: " + e);
            return false;
        }
    }

    /**
     * Package-private and static, so other code in the package can reuse the mapping. Fields copy
     * one to one, except that the physical address goes into user_location. A null argument
     * throws.
     */
    static EntityUser codeToConvertToEntity(ModelUser clsUser) {
        EntityUser entUser = new EntityUser();
        entUser.setUser_farmer_cooperative_code(clsUser.getsUserFarmerCooperativeCode());
        entUser.setUser_farmer_code(clsUser.getsUserFarmerCode());
        entUser.setUser_national_id(clsUser.getsUserNationalIdNumber());
        entUser.setUser_first_name(clsUser.getsUserFirstName());
        entUser.setUser_last_name(clsUser.getsUserLastName());
        entUser.setUser_surname(clsUser.getsUserSurname());
        entUser.setUser_full_name(clsUser.getsUserFullName());
        entUser.setUser_member_number(clsUser.getsUserMemberNumber());
        entUser.setUser_phone_number(clsUser.getsUserPhoneNumber());
        entUser.setUser_email_address(clsUser.getsUserEmailAddress());
        entUser.setUser_farmer_route(clsUser.getsUserFarmerRoute());
        entUser.setUser_location(clsUser.getsUserLocationPhysicalAddress());
        entUser.setUser_location_subcounty(clsUser.getsUserLocationSubCounty());
        entUser.setUser_location_county(clsUser.getsUserLocationCounty());
        entUser.setUser_status(clsUser.getsUserStatus());
        entUser.setUser_cooperative_code(clsUser.getsUserCooperativeCode());
        entUser.setUser_cooperative_registration_number(clsUser.getsUserCooperativeRegistrationNumber());
        entUser.setUser_cooperative_name(clsUser.getsUserCooperativeName());
        entUser.setUser_bank_name(clsUser.getsUserBankName());
        entUser.setUser_bank_branch(clsUser.getsUserBankBranch());
        entUser.setUser_bank_account_name(clsUser.getsUserBankAccountName());
        entUser.setUser_bank_account_number(clsUser.getsUserBankAccountNumber());
        entUser.setUser_advance_limit(clsUser.getdUserAdvanceLimit());
        entUser.setUser_account_balance(clsUser.getdUserAccountBalance());
        entUser.setUser_total_milk_production(clsUser.getdUserTotalMilkProduction());
        return entUser;
    }
}
