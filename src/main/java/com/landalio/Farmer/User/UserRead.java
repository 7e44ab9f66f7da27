/*
 * Rebuilds the stored access data into a new Bundle, reading the same preference file and keys
 * that AsyncUserCreate writes, under the same Bundle keys it reads from. Each call builds a fresh
 * Bundle from the preferences.
 */
package com.landalio.Farmer.User;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.landalio.Farmer.Misc.ZLFConstants;

/**
 * Reads the signed-in user's access data that AsyncUserCreate saved in SharedPreferences.
 */
public class UserRead {

    private final Context coxContext;

    public UserRead(Context coxContext) {
        // Keeps the context as given, whereas the async tasks switch to the application context.
        this.coxContext = coxContext;
    }

    /**
     * Never null: values that were never saved come back as null strings and 0 for EXPIRES_IN,
     * so callers fall into their "missing token / national ID" branches.
     */
    public Bundle codeToInitiateProcessToReadUserAccessDataOnLocalStorage() {
        // The first getSharedPreferences call for a file loads it from disk; a read made before
        // that load finishes waits for it.
        SharedPreferences spUserAccess = coxContext.getSharedPreferences(
                ZLFConstants.sSPREF_USER_ACCESS_DATA, Context.MODE_PRIVATE);

        Bundle bunUserAccess = new Bundle();
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID,
                spUserAccess.getString(ZLFConstants.sSPREFKEY_USER_ACCESS_NATIONAL_ID, null));
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_PASSWORD,
                spUserAccess.getString(ZLFConstants.sSPREFKEY_USER_ACCESS_PASSWORD, null));
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN_TYPE,
                spUserAccess.getString(ZLFConstants.sSPREFKEY_USER_ACCESS_TOKEN_TYPE, null));
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN,
                spUserAccess.getString(ZLFConstants.sSPREFKEY_USER_ACCESS_TOKEN, null));
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_REFRESH_TOKEN,
                spUserAccess.getString(ZLFConstants.sSPREFKEY_USER_ACCESS_REFRESH_TOKEN, null));
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_SCOPE,
                spUserAccess.getString(ZLFConstants.sSPREFKEY_USER_ACCESS_SCOPE, null));
        bunUserAccess.putString(ZLFConstants.sBUNKEY_USER_ACCESS_JTI,
                spUserAccess.getString(ZLFConstants.sSPREFKEY_USER_ACCESS_JTI, null));
        // A missing expiry comes back as 0, the same value as an expiry that was stored as 0.
        bunUserAccess.putLong(ZLFConstants.sBUNKEY_USER_ACCESS_EXPIRES_IN,
                spUserAccess.getLong(ZLFConstants.sSPREFKEY_USER_ACCESS_EXPIRES_IN, 0L));
        return bunUserAccess;
    }
}
