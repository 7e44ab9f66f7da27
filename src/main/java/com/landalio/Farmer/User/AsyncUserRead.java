package com.landalio.Farmer.User;

import android.content.Context;
import android.database.Cursor;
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
        this.coxContext = coxContext.getApplicationContext();
        this.pbProgressBar = pbProgressBar;
        this.sUserCode = sUserCode;
    }

    public void execute() {
        if (pbProgressBar != null) {
            pbProgressBar.setVisibility(View.VISIBLE);
        }
        final Handler hdlMain = new Handler(Looper.getMainLooper());
        RoomDBHelper.esDatabaseOperationExecutor.execute(new Runnable() {
            @Override
            public void run() {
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
        if (sUserCode == null || sUserCode.isEmpty()) {
            return null;
        }
        try {
            RoomDBHelper clsRoomDB = RoomDBHelper.getDatabaseInstance(coxContext);
            EntityUser entUser = codeToReadUserByFarmerCooperativeCode(clsRoomDB, sUserCode);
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
     * The DAO has no lookup by the table key, so this one reads the row directly.
     */
    private static EntityUser codeToReadUserByFarmerCooperativeCode(RoomDBHelper clsRoomDB, String sKey) {
        Cursor curUser = clsRoomDB.query("SELECT * FROM user WHERE user_farmer_cooperative_code = ?",
                new Object[]{sKey});
        try {
            if (!curUser.moveToFirst()) {
                return null;
            }
            EntityUser entUser = new EntityUser();
            entUser.setUser_farmer_cooperative_code(codeToGetString(curUser, "user_farmer_cooperative_code"));
            entUser.setUser_farmer_code(codeToGetString(curUser, "user_farmer_code"));
            entUser.setUser_national_id(codeToGetString(curUser, "user_national_id"));
            entUser.setUser_first_name(codeToGetString(curUser, "user_first_name"));
            entUser.setUser_last_name(codeToGetString(curUser, "user_last_name"));
            entUser.setUser_surname(codeToGetString(curUser, "user_surname"));
            entUser.setUser_full_name(codeToGetString(curUser, "user_full_name"));
            entUser.setUser_member_number(codeToGetString(curUser, "user_member_number"));
            entUser.setUser_phone_number(codeToGetString(curUser, "user_phone_number"));
            entUser.setUser_email_address(codeToGetString(curUser, "user_email_address"));
            entUser.setUser_farmer_route(codeToGetString(curUser, "user_farmer_route"));
            entUser.setUser_location(codeToGetString(curUser, "user_location"));
            entUser.setUser_location_subcounty(codeToGetString(curUser, "user_location_subcounty"));
            entUser.setUser_location_county(codeToGetString(curUser, "user_location_county"));
            entUser.setUser_status(codeToGetString(curUser, "user_status"));
            entUser.setUser_cooperative_code(codeToGetString(curUser, "user_cooperative_code"));
            entUser.setUser_cooperative_registration_number(codeToGetString(curUser, "user_cooperative_registration_number"));
            entUser.setUser_cooperative_name(codeToGetString(curUser, "user_cooperative_name"));
            entUser.setUser_bank_name(codeToGetString(curUser, "user_bank_name"));
            entUser.setUser_bank_branch(codeToGetString(curUser, "user_bank_branch"));
            entUser.setUser_bank_account_name(codeToGetString(curUser, "user_bank_account_name"));
            entUser.setUser_bank_account_number(codeToGetString(curUser, "user_bank_account_number"));
            entUser.setUser_advance_limit(curUser.getDouble(curUser.getColumnIndexOrThrow("user_advance_limit")));
            entUser.setUser_account_balance(curUser.getDouble(curUser.getColumnIndexOrThrow("user_account_balance")));
            entUser.setUser_total_milk_production(curUser.getDouble(curUser.getColumnIndexOrThrow("user_total_milk_production")));
            return entUser;
        } finally {
            curUser.close();
        }
    }

    private static String codeToGetString(Cursor curUser, String sColumn) {
        int iColumn = curUser.getColumnIndexOrThrow(sColumn);
        return curUser.isNull(iColumn) ? null : curUser.getString(iColumn);
    }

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
