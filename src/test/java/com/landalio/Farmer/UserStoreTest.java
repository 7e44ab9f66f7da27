/*
 * Checks local user storage at two levels. The first test saves an EntityUser twice through the
 * Room DAO on the database executor and reads it back by farmer code. The second runs
 * AsyncUserCreate and then AsyncUserRead, with a listener that records which callback fired and
 * the user it was given. Access data saved by AsyncUserCreate is read back through UserRead before
 * the read task starts.
 */
package com.landalio.Farmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.landalio.Farmer.Entities.EntityUser;
import com.landalio.Farmer.Misc.ZLFConstants;
import com.landalio.Farmer.Model.ModelUser;
import com.landalio.Farmer.RoomDB.InterfaceRoomUserDAO;
import com.landalio.Farmer.RoomDB.RoomDBHelper;
import com.landalio.Farmer.User.AsyncUserCreate;
import com.landalio.Farmer.User.AsyncUserRead;
import com.landalio.Farmer.User.InterfaceAsyncResponseUser;
import com.landalio.Farmer.User.UserRead;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class UserStoreTest extends AppTestBase {

    /**
     * Records the order in which listener callbacks fire; clsAnswered holds the user from the
     * latest saved or fetched callback.
     */
    private final List<String> calls = new ArrayList<>();
    private ModelUser clsAnswered;

    /**
     * The completion callback records its own name, so the final list check fails if it fires.
     */
    private final InterfaceAsyncResponseUser interListener = new InterfaceAsyncResponseUser() {
        @Override public void codeToExposeCompletionOfSavingUserObject() { calls.add("completion"); }
        @Override public void codeToExposeSavedUserObject(ModelUser user) { calls.add("saved"); clsAnswered = user; }
        @Override public void codeToExposeFetchedUserObject(ModelUser user) { calls.add("fetched"); clsAnswered = user; }
    };

    @Test
    public void userDaoSavesReplacesAndReadsBackThroughTheHandWrittenDatabase() throws Exception {
        InterfaceRoomUserDAO dao = RoomDBHelper.getDatabaseInstance(context()).interRoomUserDAO();
        EntityUser user = new EntityUser();
        user.setUser_farmer_cooperative_code("KDC-0457");
        user.setUser_farmer_code("FC-1001");
        user.setUser_national_id("12345678");
        user.setUser_first_name("Jane");
        user.setUser_advance_limit(12.5);
        // Each DAO call is submitted to the app's database executor and awaited with get(), so the
        // next step sees its result.
        RoomDBHelper.esDatabaseOperationExecutor.submit(() -> dao.createUser(user)).get();
        user.setUser_first_name("Janet");
        // Saving again with the same codes replaces the row; the read below returns the second
        // first name.
        RoomDBHelper.esDatabaseOperationExecutor.submit(() -> dao.createUser(user)).get();

        EntityUser read = RoomDBHelper.esDatabaseOperationExecutor.submit(() -> dao.readUserByFarmerCode("FC-1001")).get();
        assertEquals("Janet", read.getUser_first_name());
        // A delta of 0 requires the advance limit to come back exactly.
        assertEquals(12.5, read.getUser_advance_limit(), 0);
        // An unknown farmer code reads as null.
        assertNull(RoomDBHelper.esDatabaseOperationExecutor.submit(() -> dao.readUserByFarmerCode("nobody")).get());
    }

    @Test
    public void userReadReturnsTheAccessDataAndTheUserThatAsyncUserCreateSaved() {
        Bundle access = new Bundle();
        access.putString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN, "token-1");
        access.putString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID, "12345678");
        access.putLong(ZLFConstants.sBUNKEY_USER_ACCESS_EXPIRES_IN, 3600L);
        ModelUser user = new ModelUser();
        user.setsUserFarmerCode("FC-1001");
        user.setsUserFarmerCooperativeCode("KDC-0457");
        user.setsUserFirstName("Jane");

        // The create task is given the listener, the context, null, the user and the access
        // bundle. The wait ends on its first callback.
        new AsyncUserCreate(interListener, context(), null, user, access).execute();
        waitFor(() -> !calls.isEmpty());
        Bundle read = new UserRead(context()).codeToInitiateProcessToReadUserAccessDataOnLocalStorage();
        assertEquals("token-1", read.getString(ZLFConstants.sBUNKEY_USER_ACCESS_TOKEN));
        assertEquals("12345678", read.getString(ZLFConstants.sBUNKEY_USER_ACCESS_NATIONAL_ID));
        assertEquals(3600L, read.getLong(ZLFConstants.sBUNKEY_USER_ACCESS_EXPIRES_IN));

        // The read is keyed by the farmer code saved above.
        new AsyncUserRead(interListener, context(), null, "FC-1001").execute();
        waitFor(() -> calls.size() == 2);
        // Create must answer with "saved" and read with "fetched", in that order and nothing else.
        assertEquals(List.of("saved", "fetched"), calls);
        assertEquals("Jane", clsAnswered.getsUserFirstName());
    }
}
