/*
 * Stores, changes, removes and looks up farmer user records in the `user` table of a Room
 * database, mapping each EntityUser to 25 columns: 22 text columns and 3 numeric ones. Writes go
 * through three statement adapters built once in the constructor, and each write method wraps its
 * one adapter call in a transaction that commits only when that call returns normally. Reads bind
 * one string argument to a SELECT, walk the resulting cursor and copy each column into a fresh
 * EntityUser through its setters, returning null or an empty list when nothing matches. The
 * national-ID and farmer-code lookups resolve column indexes once and read only the first row,
 * while the list lookup and the farmer-cooperative lookup share a helper that reads every matching
 * row. The write and query methods all run against the one RoomDatabase passed to the constructor.
 */
package com.landalio.Farmer.RoomDB;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landalio.Farmer.Entities.EntityUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The only state kept between calls is the database handle and three write adapters set once in
 * the constructor; each read acquires its own query object and gives it back before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InterfaceRoomUserDAO_Impl implements InterfaceRoomUserDAO {
  // Database that every statement runs against: its transaction calls bracket each write, and
  // DBUtil.query runs each read on it.
  private final RoomDatabase __db;

  // Supplies and binds the INSERT OR REPLACE statement that createUser runs.
  private final EntityInsertionAdapter<EntityUser> __insertionAdapterOfEntityUser;

  // Binds only the entity's farmer-cooperative code into a DELETE; used by deleteUser.
  private final EntityDeletionOrUpdateAdapter<EntityUser> __deletionAdapterOfEntityUser;

  // Binds all 25 column values, plus the farmer-cooperative code a second time, into an UPDATE;
  // used by updateUser.
  private final EntityDeletionOrUpdateAdapter<EntityUser> __updateAdapterOfEntityUser;

  // Builds all three write adapters once, each tied to this database, each supplying its SQL text
  // through createQuery and its argument values through bind.
  public InterfaceRoomUserDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL through createQuery and the values through bind; the
    // insert call in createUser combines the two for each entity.
    this.__insertionAdapterOfEntityUser = new EntityInsertionAdapter<EntityUser>(__db) {
      @Override
      protected String createQuery() {
        // The 25 columns are listed in the same order as the bind positions below, so position 1
        // is the farmer-cooperative code and 23 to 25 are the three numeric columns; a new column
        // needs an entry here, a placeholder and a matching bind call. With OR REPLACE, SQLite
        // deletes any existing row that would break a uniqueness or primary-key constraint before
        // inserting, so inserting a user whose key already exists overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `user` (`user_farmer_cooperative_code`,`user_farmer_code`,`user_national_id`,`user_first_name`,`user_last_name`,`user_surname`,`user_full_name`,`user_member_number`,`user_phone_number`,`user_email_address`,`user_farmer_route`,`user_location`,`user_location_subcounty`,`user_location_county`,`user_status`,`user_cooperative_code`,`user_cooperative_registration_number`,`user_cooperative_name`,`user_bank_name`,`user_bank_branch`,`user_bank_account_name`,`user_bank_account_number`,`user_advance_limit`,`user_account_balance`,`user_total_milk_production`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final EntityUser value) {
        // Positions 1 to 22 all follow the same rule: a null getter result becomes SQL NULL
        // through bindNull, anything else is bound as text with bindString.
        if (value.getUser_farmer_cooperative_code() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUser_farmer_cooperative_code());
        }
        if (value.getUser_farmer_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_farmer_code());
        }
        if (value.getUser_national_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_national_id());
        }
        if (value.getUser_first_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser_first_name());
        }
        if (value.getUser_last_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUser_last_name());
        }
        if (value.getUser_surname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUser_surname());
        }
        if (value.getUser_full_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUser_full_name());
        }
        if (value.getUser_member_number() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUser_member_number());
        }
        if (value.getUser_phone_number() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUser_phone_number());
        }
        if (value.getUser_email_address() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUser_email_address());
        }
        if (value.getUser_farmer_route() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUser_farmer_route());
        }
        if (value.getUser_location() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUser_location());
        }
        if (value.getUser_location_subcounty() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUser_location_subcounty());
        }
        if (value.getUser_location_county() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUser_location_county());
        }
        if (value.getUser_status() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUser_status());
        }
        if (value.getUser_cooperative_code() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUser_cooperative_code());
        }
        if (value.getUser_cooperative_registration_number() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUser_cooperative_registration_number());
        }
        if (value.getUser_cooperative_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUser_cooperative_name());
        }
        if (value.getUser_bank_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUser_bank_name());
        }
        if (value.getUser_bank_branch() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUser_bank_branch());
        }
        if (value.getUser_bank_account_name() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUser_bank_account_name());
        }
        if (value.getUser_bank_account_number() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUser_bank_account_number());
        }
        // The three numeric values take no null branch and are bound as doubles at positions 23,
        // 24 and 25, matching the last three columns of the insert list.
        stmt.bindDouble(23, value.getUser_advance_limit());
        stmt.bindDouble(24, value.getUser_account_balance());
        stmt.bindDouble(25, value.getUser_total_milk_production());
      }
    };
    // Delete adapter: one placeholder, filled from the entity's farmer-cooperative code.
    this.__deletionAdapterOfEntityUser = new EntityDeletionOrUpdateAdapter<EntityUser>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched on the farmer-cooperative code alone, so every other field of the
        // entity passed in is ignored and any row with that code is deleted.
        return "DELETE FROM `user` WHERE `user_farmer_cooperative_code` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final EntityUser value) {
        // Fills the single placeholder; a null code binds NULL, and since an equality test against
        // NULL is never true in SQL, no row is deleted in that case.
        if (value.getUser_farmer_cooperative_code() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUser_farmer_cooperative_code());
        }
      }
    };
    // Update adapter: the same 25 values as the insert, plus a trailing key for the WHERE clause.
    this.__updateAdapterOfEntityUser = new EntityDeletionOrUpdateAdapter<EntityUser>(__db) {
      @Override
      protected String createQuery() {
        // Twenty-five SET placeholders followed by one WHERE placeholder make 26 in total, the
        // count that bind fills. OR ABORT makes a constraint violation undo this statement and
        // throw an exception, which then reaches updateUser.
        return "UPDATE OR ABORT `user` SET `user_farmer_cooperative_code` = ?,`user_farmer_code` = ?,`user_national_id` = ?,`user_first_name` = ?,`user_last_name` = ?,`user_surname` = ?,`user_full_name` = ?,`user_member_number` = ?,`user_phone_number` = ?,`user_email_address` = ?,`user_farmer_route` = ?,`user_location` = ?,`user_location_subcounty` = ?,`user_location_county` = ?,`user_status` = ?,`user_cooperative_code` = ?,`user_cooperative_registration_number` = ?,`user_cooperative_name` = ?,`user_bank_name` = ?,`user_bank_branch` = ?,`user_bank_account_name` = ?,`user_bank_account_number` = ?,`user_advance_limit` = ?,`user_account_balance` = ?,`user_total_milk_production` = ? WHERE `user_farmer_cooperative_code` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final EntityUser value) {
        // Positions 1 to 25 repeat the insertion bind exactly, so the SET list takes the same
        // values, in the same order, that createUser would write.
        if (value.getUser_farmer_cooperative_code() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUser_farmer_cooperative_code());
        }
        if (value.getUser_farmer_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_farmer_code());
        }
        if (value.getUser_national_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_national_id());
        }
        if (value.getUser_first_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser_first_name());
        }
        if (value.getUser_last_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUser_last_name());
        }
        if (value.getUser_surname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUser_surname());
        }
        if (value.getUser_full_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUser_full_name());
        }
        if (value.getUser_member_number() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUser_member_number());
        }
        if (value.getUser_phone_number() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUser_phone_number());
        }
        if (value.getUser_email_address() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUser_email_address());
        }
        if (value.getUser_farmer_route() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUser_farmer_route());
        }
        if (value.getUser_location() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUser_location());
        }
        if (value.getUser_location_subcounty() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUser_location_subcounty());
        }
        if (value.getUser_location_county() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUser_location_county());
        }
        if (value.getUser_status() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUser_status());
        }
        if (value.getUser_cooperative_code() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUser_cooperative_code());
        }
        if (value.getUser_cooperative_registration_number() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUser_cooperative_registration_number());
        }
        if (value.getUser_cooperative_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUser_cooperative_name());
        }
        if (value.getUser_bank_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUser_bank_name());
        }
        if (value.getUser_bank_branch() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUser_bank_branch());
        }
        if (value.getUser_bank_account_name() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUser_bank_account_name());
        }
        if (value.getUser_bank_account_number() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUser_bank_account_number());
        }
        stmt.bindDouble(23, value.getUser_advance_limit());
        stmt.bindDouble(24, value.getUser_account_balance());
        stmt.bindDouble(25, value.getUser_total_milk_production());
        // Position 26 feeds the WHERE clause with the same code already set at position 1, so the
        // row updated is the one whose key equals the entity's current code, and the key column is
        // rewritten with its own value. If no row holds that code nothing changes, and a null code
        // matches no row.
        if (value.getUser_farmer_cooperative_code() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUser_farmer_cooperative_code());
        }
      }
    };
  }

  // Writes one user inside a transaction; because the insert uses OR REPLACE, calling it for a key
  // that already exists replaces that row.
  @Override
  public void createUser(final EntityUser userToCreate) {
    // Room guard run before the transaction opens; it throws instead of letting this blocking
    // write run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // an exception from the insert rolls the write back and the transaction is still closed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityUser.insert(userToCreate);
      // Marks the transaction for commit; reached only when the insert returned without throwing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row matching the entity's farmer-cooperative code, inside a transaction that
  // commits only when the delete returns normally.
  @Override
  public void deleteUser(final EntityUser userToDelete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but that value is dropped, so deleting a user
      // that is not stored completes without any signal.
      __deletionAdapterOfEntityUser.handle(userToDelete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the stored row whose farmer-cooperative code equals the entity's,
  // in the same commit-or-roll-back transaction pattern as the other writes.
  @Override
  public void updateUser(final EntityUser userToUpdate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped here too, so updating a user that was never inserted
      // changes nothing and reports nothing; a constraint failure throws, skips
      // setTransactionSuccessful and is rolled back in finally.
      __updateAdapterOfEntityUser.handle(userToUpdate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up one user by national ID. Column indexes are resolved once, then only the first row is
  // copied; further rows with the same ID are skipped, and with no ORDER BY the query does not fix
  // which row comes first.
  @Override
  public EntityUser readUserByNationalID(final String nationalID) {
    // SELECT * columns are matched by name below, so the order of columns in the table does not
    // matter to this method.
    final String _sql = "SELECT * FROM user WHERE user_national_id =?";
    // Takes a query object with one argument slot from Room's pool; it has to be handed back with
    // release, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ID binds SQL NULL, and because `= NULL` is never true, a null argument yields no row
    // and therefore a null result.
    if (nationalID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nationalID);
    }
    // Guard placed after binding and before the query runs, so a call from a suspending
    // transaction fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal and returns an open cursor, which the finally
    // block below closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name before the cursor moves; getColumnIndexOrThrow
      // throws if a name is missing, so a table lacking any of these 25 columns fails here rather
      // than producing a partly filled user.
      final int _cursorIndexOfUserFarmerCooperativeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_farmer_cooperative_code");
      final int _cursorIndexOfUserFarmerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_farmer_code");
      final int _cursorIndexOfUserNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_national_id");
      final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_first_name");
      final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_last_name");
      final int _cursorIndexOfUserSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "user_surname");
      final int _cursorIndexOfUserFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_full_name");
      final int _cursorIndexOfUserMemberNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "user_member_number");
      final int _cursorIndexOfUserPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone_number");
      final int _cursorIndexOfUserEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email_address");
      final int _cursorIndexOfUserFarmerRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "user_farmer_route");
      final int _cursorIndexOfUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_location");
      final int _cursorIndexOfUserLocationSubcounty = CursorUtil.getColumnIndexOrThrow(_cursor, "user_location_subcounty");
      final int _cursorIndexOfUserLocationCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "user_location_county");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
      final int _cursorIndexOfUserCooperativeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cooperative_code");
      final int _cursorIndexOfUserCooperativeRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cooperative_registration_number");
      final int _cursorIndexOfUserCooperativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cooperative_name");
      final int _cursorIndexOfUserBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_bank_name");
      final int _cursorIndexOfUserBankBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "user_bank_branch");
      final int _cursorIndexOfUserBankAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_bank_account_name");
      final int _cursorIndexOfUserBankAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "user_bank_account_number");
      final int _cursorIndexOfUserAdvanceLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "user_advance_limit");
      final int _cursorIndexOfUserAccountBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account_balance");
      final int _cursorIndexOfUserTotalMilkProduction = CursorUtil.getColumnIndexOrThrow(_cursor, "user_total_milk_production");
      // Assigned exactly once on each branch below, which the final declaration enforces.
      final EntityUser _result;
      // moveToFirst returns false on an empty cursor, and that is the only path to a null result.
      if(_cursor.moveToFirst()) {
        _result = new EntityUser();
        final String _tmpUser_farmer_cooperative_code;
        // Every text column follows this pattern: SQL NULL becomes Java null, anything else is
        // read with getString, and the value goes to the matching setter.
        if (_cursor.isNull(_cursorIndexOfUserFarmerCooperativeCode)) {
          _tmpUser_farmer_cooperative_code = null;
        } else {
          _tmpUser_farmer_cooperative_code = _cursor.getString(_cursorIndexOfUserFarmerCooperativeCode);
        }
        _result.setUser_farmer_cooperative_code(_tmpUser_farmer_cooperative_code);
        final String _tmpUser_farmer_code;
        if (_cursor.isNull(_cursorIndexOfUserFarmerCode)) {
          _tmpUser_farmer_code = null;
        } else {
          _tmpUser_farmer_code = _cursor.getString(_cursorIndexOfUserFarmerCode);
        }
        _result.setUser_farmer_code(_tmpUser_farmer_code);
        final String _tmpUser_national_id;
        if (_cursor.isNull(_cursorIndexOfUserNationalId)) {
          _tmpUser_national_id = null;
        } else {
          _tmpUser_national_id = _cursor.getString(_cursorIndexOfUserNationalId);
        }
        _result.setUser_national_id(_tmpUser_national_id);
        final String _tmpUser_first_name;
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _tmpUser_first_name = null;
        } else {
          _tmpUser_first_name = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        _result.setUser_first_name(_tmpUser_first_name);
        final String _tmpUser_last_name;
        if (_cursor.isNull(_cursorIndexOfUserLastName)) {
          _tmpUser_last_name = null;
        } else {
          _tmpUser_last_name = _cursor.getString(_cursorIndexOfUserLastName);
        }
        _result.setUser_last_name(_tmpUser_last_name);
        final String _tmpUser_surname;
        if (_cursor.isNull(_cursorIndexOfUserSurname)) {
          _tmpUser_surname = null;
        } else {
          _tmpUser_surname = _cursor.getString(_cursorIndexOfUserSurname);
        }
        _result.setUser_surname(_tmpUser_surname);
        final String _tmpUser_full_name;
        if (_cursor.isNull(_cursorIndexOfUserFullName)) {
          _tmpUser_full_name = null;
        } else {
          _tmpUser_full_name = _cursor.getString(_cursorIndexOfUserFullName);
        }
        _result.setUser_full_name(_tmpUser_full_name);
        final String _tmpUser_member_number;
        if (_cursor.isNull(_cursorIndexOfUserMemberNumber)) {
          _tmpUser_member_number = null;
        } else {
          _tmpUser_member_number = _cursor.getString(_cursorIndexOfUserMemberNumber);
        }
        _result.setUser_member_number(_tmpUser_member_number);
        final String _tmpUser_phone_number;
        if (_cursor.isNull(_cursorIndexOfUserPhoneNumber)) {
          _tmpUser_phone_number = null;
        } else {
          _tmpUser_phone_number = _cursor.getString(_cursorIndexOfUserPhoneNumber);
        }
        _result.setUser_phone_number(_tmpUser_phone_number);
        final String _tmpUser_email_address;
        if (_cursor.isNull(_cursorIndexOfUserEmailAddress)) {
          _tmpUser_email_address = null;
        } else {
          _tmpUser_email_address = _cursor.getString(_cursorIndexOfUserEmailAddress);
        }
        _result.setUser_email_address(_tmpUser_email_address);
        final String _tmpUser_farmer_route;
        if (_cursor.isNull(_cursorIndexOfUserFarmerRoute)) {
          _tmpUser_farmer_route = null;
        } else {
          _tmpUser_farmer_route = _cursor.getString(_cursorIndexOfUserFarmerRoute);
        }
        _result.setUser_farmer_route(_tmpUser_farmer_route);
        final String _tmpUser_location;
        if (_cursor.isNull(_cursorIndexOfUserLocation)) {
          _tmpUser_location = null;
        } else {
          _tmpUser_location = _cursor.getString(_cursorIndexOfUserLocation);
        }
        _result.setUser_location(_tmpUser_location);
        final String _tmpUser_location_subcounty;
        if (_cursor.isNull(_cursorIndexOfUserLocationSubcounty)) {
          _tmpUser_location_subcounty = null;
        } else {
          _tmpUser_location_subcounty = _cursor.getString(_cursorIndexOfUserLocationSubcounty);
        }
        _result.setUser_location_subcounty(_tmpUser_location_subcounty);
        final String _tmpUser_location_county;
        if (_cursor.isNull(_cursorIndexOfUserLocationCounty)) {
          _tmpUser_location_county = null;
        } else {
          _tmpUser_location_county = _cursor.getString(_cursorIndexOfUserLocationCounty);
        }
        _result.setUser_location_county(_tmpUser_location_county);
        final String _tmpUser_status;
        if (_cursor.isNull(_cursorIndexOfUserStatus)) {
          _tmpUser_status = null;
        } else {
          _tmpUser_status = _cursor.getString(_cursorIndexOfUserStatus);
        }
        _result.setUser_status(_tmpUser_status);
        final String _tmpUser_cooperative_code;
        if (_cursor.isNull(_cursorIndexOfUserCooperativeCode)) {
          _tmpUser_cooperative_code = null;
        } else {
          _tmpUser_cooperative_code = _cursor.getString(_cursorIndexOfUserCooperativeCode);
        }
        _result.setUser_cooperative_code(_tmpUser_cooperative_code);
        final String _tmpUser_cooperative_registration_number;
        if (_cursor.isNull(_cursorIndexOfUserCooperativeRegistrationNumber)) {
          _tmpUser_cooperative_registration_number = null;
        } else {
          _tmpUser_cooperative_registration_number = _cursor.getString(_cursorIndexOfUserCooperativeRegistrationNumber);
        }
        _result.setUser_cooperative_registration_number(_tmpUser_cooperative_registration_number);
        final String _tmpUser_cooperative_name;
        if (_cursor.isNull(_cursorIndexOfUserCooperativeName)) {
          _tmpUser_cooperative_name = null;
        } else {
          _tmpUser_cooperative_name = _cursor.getString(_cursorIndexOfUserCooperativeName);
        }
        _result.setUser_cooperative_name(_tmpUser_cooperative_name);
        final String _tmpUser_bank_name;
        if (_cursor.isNull(_cursorIndexOfUserBankName)) {
          _tmpUser_bank_name = null;
        } else {
          _tmpUser_bank_name = _cursor.getString(_cursorIndexOfUserBankName);
        }
        _result.setUser_bank_name(_tmpUser_bank_name);
        final String _tmpUser_bank_branch;
        if (_cursor.isNull(_cursorIndexOfUserBankBranch)) {
          _tmpUser_bank_branch = null;
        } else {
          _tmpUser_bank_branch = _cursor.getString(_cursorIndexOfUserBankBranch);
        }
        _result.setUser_bank_branch(_tmpUser_bank_branch);
        final String _tmpUser_bank_account_name;
        if (_cursor.isNull(_cursorIndexOfUserBankAccountName)) {
          _tmpUser_bank_account_name = null;
        } else {
          _tmpUser_bank_account_name = _cursor.getString(_cursorIndexOfUserBankAccountName);
        }
        _result.setUser_bank_account_name(_tmpUser_bank_account_name);
        final String _tmpUser_bank_account_number;
        if (_cursor.isNull(_cursorIndexOfUserBankAccountNumber)) {
          _tmpUser_bank_account_number = null;
        } else {
          _tmpUser_bank_account_number = _cursor.getString(_cursorIndexOfUserBankAccountNumber);
        }
        _result.setUser_bank_account_number(_tmpUser_bank_account_number);
        // The three numeric columns are read with getDouble and no null check, so their setters
        // always receive a primitive double.
        final double _tmpUser_advance_limit;
        _tmpUser_advance_limit = _cursor.getDouble(_cursorIndexOfUserAdvanceLimit);
        _result.setUser_advance_limit(_tmpUser_advance_limit);
        final double _tmpUser_account_balance;
        _tmpUser_account_balance = _cursor.getDouble(_cursorIndexOfUserAccountBalance);
        _result.setUser_account_balance(_tmpUser_account_balance);
        final double _tmpUser_total_milk_production;
        _tmpUser_total_milk_production = _cursor.getDouble(_cursorIndexOfUserTotalMilkProduction);
        _result.setUser_total_milk_production(_tmpUser_total_milk_production);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both calls run on every exit, including an exception from a missing column, so the cursor
      // is closed and the pooled query object returned each time.
      _cursor.close();
      _statement.release();
    }
  }

  // Same flow as readUserByNationalID with the farmer code as the key: only the first matching row
  // is returned, and null when none matches.
  @Override
  public EntityUser readUserByFarmerCode(final String farmerCode) {
    final String _sql = "SELECT * FROM user WHERE user_farmer_code =?";
    // Pooled query object with one argument slot, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null farmer code matches no row, since an equality test with NULL is never true, giving a
    // null result.
    if (farmerCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, farmerCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name again here; the two single-user lookups each hold their own
      // copy of this mapping, so a column added to one has to be added to the other and to
      // __readRow as well.
      final int _cursorIndexOfUserFarmerCooperativeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_farmer_cooperative_code");
      final int _cursorIndexOfUserFarmerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_farmer_code");
      final int _cursorIndexOfUserNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_national_id");
      final int _cursorIndexOfUserFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_first_name");
      final int _cursorIndexOfUserLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_last_name");
      final int _cursorIndexOfUserSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "user_surname");
      final int _cursorIndexOfUserFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_full_name");
      final int _cursorIndexOfUserMemberNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "user_member_number");
      final int _cursorIndexOfUserPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone_number");
      final int _cursorIndexOfUserEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email_address");
      final int _cursorIndexOfUserFarmerRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "user_farmer_route");
      final int _cursorIndexOfUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_location");
      final int _cursorIndexOfUserLocationSubcounty = CursorUtil.getColumnIndexOrThrow(_cursor, "user_location_subcounty");
      final int _cursorIndexOfUserLocationCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "user_location_county");
      final int _cursorIndexOfUserStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "user_status");
      final int _cursorIndexOfUserCooperativeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cooperative_code");
      final int _cursorIndexOfUserCooperativeRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cooperative_registration_number");
      final int _cursorIndexOfUserCooperativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_cooperative_name");
      final int _cursorIndexOfUserBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_bank_name");
      final int _cursorIndexOfUserBankBranch = CursorUtil.getColumnIndexOrThrow(_cursor, "user_bank_branch");
      final int _cursorIndexOfUserBankAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_bank_account_name");
      final int _cursorIndexOfUserBankAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "user_bank_account_number");
      final int _cursorIndexOfUserAdvanceLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "user_advance_limit");
      final int _cursorIndexOfUserAccountBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account_balance");
      final int _cursorIndexOfUserTotalMilkProduction = CursorUtil.getColumnIndexOrThrow(_cursor, "user_total_milk_production");
      final EntityUser _result;
      // Only the first row is read; an empty cursor leaves the result null.
      if(_cursor.moveToFirst()) {
        _result = new EntityUser();
        final String _tmpUser_farmer_cooperative_code;
        if (_cursor.isNull(_cursorIndexOfUserFarmerCooperativeCode)) {
          _tmpUser_farmer_cooperative_code = null;
        } else {
          _tmpUser_farmer_cooperative_code = _cursor.getString(_cursorIndexOfUserFarmerCooperativeCode);
        }
        _result.setUser_farmer_cooperative_code(_tmpUser_farmer_cooperative_code);
        final String _tmpUser_farmer_code;
        if (_cursor.isNull(_cursorIndexOfUserFarmerCode)) {
          _tmpUser_farmer_code = null;
        } else {
          _tmpUser_farmer_code = _cursor.getString(_cursorIndexOfUserFarmerCode);
        }
        _result.setUser_farmer_code(_tmpUser_farmer_code);
        final String _tmpUser_national_id;
        if (_cursor.isNull(_cursorIndexOfUserNationalId)) {
          _tmpUser_national_id = null;
        } else {
          _tmpUser_national_id = _cursor.getString(_cursorIndexOfUserNationalId);
        }
        _result.setUser_national_id(_tmpUser_national_id);
        final String _tmpUser_first_name;
        if (_cursor.isNull(_cursorIndexOfUserFirstName)) {
          _tmpUser_first_name = null;
        } else {
          _tmpUser_first_name = _cursor.getString(_cursorIndexOfUserFirstName);
        }
        _result.setUser_first_name(_tmpUser_first_name);
        final String _tmpUser_last_name;
        if (_cursor.isNull(_cursorIndexOfUserLastName)) {
          _tmpUser_last_name = null;
        } else {
          _tmpUser_last_name = _cursor.getString(_cursorIndexOfUserLastName);
        }
        _result.setUser_last_name(_tmpUser_last_name);
        final String _tmpUser_surname;
        if (_cursor.isNull(_cursorIndexOfUserSurname)) {
          _tmpUser_surname = null;
        } else {
          _tmpUser_surname = _cursor.getString(_cursorIndexOfUserSurname);
        }
        _result.setUser_surname(_tmpUser_surname);
        final String _tmpUser_full_name;
        if (_cursor.isNull(_cursorIndexOfUserFullName)) {
          _tmpUser_full_name = null;
        } else {
          _tmpUser_full_name = _cursor.getString(_cursorIndexOfUserFullName);
        }
        _result.setUser_full_name(_tmpUser_full_name);
        final String _tmpUser_member_number;
        if (_cursor.isNull(_cursorIndexOfUserMemberNumber)) {
          _tmpUser_member_number = null;
        } else {
          _tmpUser_member_number = _cursor.getString(_cursorIndexOfUserMemberNumber);
        }
        _result.setUser_member_number(_tmpUser_member_number);
        final String _tmpUser_phone_number;
        if (_cursor.isNull(_cursorIndexOfUserPhoneNumber)) {
          _tmpUser_phone_number = null;
        } else {
          _tmpUser_phone_number = _cursor.getString(_cursorIndexOfUserPhoneNumber);
        }
        _result.setUser_phone_number(_tmpUser_phone_number);
        final String _tmpUser_email_address;
        if (_cursor.isNull(_cursorIndexOfUserEmailAddress)) {
          _tmpUser_email_address = null;
        } else {
          _tmpUser_email_address = _cursor.getString(_cursorIndexOfUserEmailAddress);
        }
        _result.setUser_email_address(_tmpUser_email_address);
        final String _tmpUser_farmer_route;
        if (_cursor.isNull(_cursorIndexOfUserFarmerRoute)) {
          _tmpUser_farmer_route = null;
        } else {
          _tmpUser_farmer_route = _cursor.getString(_cursorIndexOfUserFarmerRoute);
        }
        _result.setUser_farmer_route(_tmpUser_farmer_route);
        final String _tmpUser_location;
        if (_cursor.isNull(_cursorIndexOfUserLocation)) {
          _tmpUser_location = null;
        } else {
          _tmpUser_location = _cursor.getString(_cursorIndexOfUserLocation);
        }
        _result.setUser_location(_tmpUser_location);
        final String _tmpUser_location_subcounty;
        if (_cursor.isNull(_cursorIndexOfUserLocationSubcounty)) {
          _tmpUser_location_subcounty = null;
        } else {
          _tmpUser_location_subcounty = _cursor.getString(_cursorIndexOfUserLocationSubcounty);
        }
        _result.setUser_location_subcounty(_tmpUser_location_subcounty);
        final String _tmpUser_location_county;
        if (_cursor.isNull(_cursorIndexOfUserLocationCounty)) {
          _tmpUser_location_county = null;
        } else {
          _tmpUser_location_county = _cursor.getString(_cursorIndexOfUserLocationCounty);
        }
        _result.setUser_location_county(_tmpUser_location_county);
        final String _tmpUser_status;
        if (_cursor.isNull(_cursorIndexOfUserStatus)) {
          _tmpUser_status = null;
        } else {
          _tmpUser_status = _cursor.getString(_cursorIndexOfUserStatus);
        }
        _result.setUser_status(_tmpUser_status);
        final String _tmpUser_cooperative_code;
        if (_cursor.isNull(_cursorIndexOfUserCooperativeCode)) {
          _tmpUser_cooperative_code = null;
        } else {
          _tmpUser_cooperative_code = _cursor.getString(_cursorIndexOfUserCooperativeCode);
        }
        _result.setUser_cooperative_code(_tmpUser_cooperative_code);
        final String _tmpUser_cooperative_registration_number;
        if (_cursor.isNull(_cursorIndexOfUserCooperativeRegistrationNumber)) {
          _tmpUser_cooperative_registration_number = null;
        } else {
          _tmpUser_cooperative_registration_number = _cursor.getString(_cursorIndexOfUserCooperativeRegistrationNumber);
        }
        _result.setUser_cooperative_registration_number(_tmpUser_cooperative_registration_number);
        final String _tmpUser_cooperative_name;
        if (_cursor.isNull(_cursorIndexOfUserCooperativeName)) {
          _tmpUser_cooperative_name = null;
        } else {
          _tmpUser_cooperative_name = _cursor.getString(_cursorIndexOfUserCooperativeName);
        }
        _result.setUser_cooperative_name(_tmpUser_cooperative_name);
        final String _tmpUser_bank_name;
        if (_cursor.isNull(_cursorIndexOfUserBankName)) {
          _tmpUser_bank_name = null;
        } else {
          _tmpUser_bank_name = _cursor.getString(_cursorIndexOfUserBankName);
        }
        _result.setUser_bank_name(_tmpUser_bank_name);
        final String _tmpUser_bank_branch;
        if (_cursor.isNull(_cursorIndexOfUserBankBranch)) {
          _tmpUser_bank_branch = null;
        } else {
          _tmpUser_bank_branch = _cursor.getString(_cursorIndexOfUserBankBranch);
        }
        _result.setUser_bank_branch(_tmpUser_bank_branch);
        final String _tmpUser_bank_account_name;
        if (_cursor.isNull(_cursorIndexOfUserBankAccountName)) {
          _tmpUser_bank_account_name = null;
        } else {
          _tmpUser_bank_account_name = _cursor.getString(_cursorIndexOfUserBankAccountName);
        }
        _result.setUser_bank_account_name(_tmpUser_bank_account_name);
        final String _tmpUser_bank_account_number;
        if (_cursor.isNull(_cursorIndexOfUserBankAccountNumber)) {
          _tmpUser_bank_account_number = null;
        } else {
          _tmpUser_bank_account_number = _cursor.getString(_cursorIndexOfUserBankAccountNumber);
        }
        _result.setUser_bank_account_number(_tmpUser_bank_account_number);
        final double _tmpUser_advance_limit;
        _tmpUser_advance_limit = _cursor.getDouble(_cursorIndexOfUserAdvanceLimit);
        _result.setUser_advance_limit(_tmpUser_advance_limit);
        final double _tmpUser_account_balance;
        _tmpUser_account_balance = _cursor.getDouble(_cursorIndexOfUserAccountBalance);
        _result.setUser_account_balance(_tmpUser_account_balance);
        final double _tmpUser_total_milk_production;
        _tmpUser_total_milk_production = _cursor.getDouble(_cursorIndexOfUserTotalMilkProduction);
        _result.setUser_total_milk_production(_tmpUser_total_milk_production);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled statement are released on every exit path, as in the national-ID lookup.
      _cursor.close();
      _statement.release();
    }
  }

  // Every row whose national ID equals the argument, one per cooperative; empty when none matches.
  @Override
  public List<EntityUser> readUsersByNationalID(final String nationalID) {
    // A new list per call, filled by __readRows, so callers get an empty list, never null, when no
    // row matches.
    final List<EntityUser> _result = new ArrayList<EntityUser>();
    // The `<>` test on the farmer-cooperative code is never true for a NULL code, so rows without
    // a code are left out along with the ones the condition names; a null nationalID matches
    // nothing.
    __readRows("SELECT * FROM user WHERE user_national_id =? AND user_farmer_cooperative_code <> ''", nationalID, _result);
    return _result;
  }

  // The row keyed by the farmer-cooperative code, or null when none matches.
  @Override
  public EntityUser readUserByFarmerCooperativeCode(final String farmerCooperativeCode) {
    // Sized for one row, though __readRows appends every row the query returns; when several come
    // back, only the first is kept.
    final List<EntityUser> _result = new ArrayList<EntityUser>(1);
    __readRows("SELECT * FROM user WHERE user_farmer_cooperative_code =?", farmerCooperativeCode, _result);
    // Null on an empty list, otherwise the first row in cursor order.
    return _result.isEmpty() ? null : _result.get(0);
  }

  // Shared reader: binds one string argument at position 1, runs the query and appends one
  // EntityUser per row to the caller's list, which is not cleared first. The SQL passed in must
  // carry exactly one placeholder, matching the argument count given to acquire.
  private void __readRows(final String _sql, final String _argument, final List<EntityUser> _result) {
    // Pooled query object with one argument slot, matching the single placeholder in each caller's
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Null binds SQL NULL, which no equality test in either caller's query can match, so the list
    // is left unchanged.
    if (_argument == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _argument);
    }
    // Same suspending-transaction guard as the write methods, checked before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A fresh cursor sits before its first row, so moveToNext visits each row once from the
      // start; an empty cursor skips the loop entirely.
      while (_cursor.moveToNext()) {
        _result.add(__readRow(_cursor));
      }
    } finally {
      // The cursor is closed and the pooled query released even if __readRow throws partway,
      // though rows already appended stay in the caller's list.
      _cursor.close();
      _statement.release();
    }
  }

  // Copies the cursor's current row into a new EntityUser without moving the cursor, leaving that
  // to the loop in __readRows. Unlike the single-user lookups, it looks each column up by name on
  // every call, so reading 4 rows costs 4 × 25 = 100 name lookups.
  private static EntityUser __readRow(final Cursor _cursor) {
    // Each of the 25 columns is copied through its setter, the same set of columns the insert
    // writes.
    final EntityUser _item = new EntityUser();
    _item.setUser_farmer_cooperative_code(__string(_cursor, "user_farmer_cooperative_code"));
    _item.setUser_farmer_code(__string(_cursor, "user_farmer_code"));
    _item.setUser_national_id(__string(_cursor, "user_national_id"));
    _item.setUser_first_name(__string(_cursor, "user_first_name"));
    _item.setUser_last_name(__string(_cursor, "user_last_name"));
    _item.setUser_surname(__string(_cursor, "user_surname"));
    _item.setUser_full_name(__string(_cursor, "user_full_name"));
    _item.setUser_member_number(__string(_cursor, "user_member_number"));
    _item.setUser_phone_number(__string(_cursor, "user_phone_number"));
    _item.setUser_email_address(__string(_cursor, "user_email_address"));
    _item.setUser_farmer_route(__string(_cursor, "user_farmer_route"));
    _item.setUser_location(__string(_cursor, "user_location"));
    _item.setUser_location_subcounty(__string(_cursor, "user_location_subcounty"));
    _item.setUser_location_county(__string(_cursor, "user_location_county"));
    _item.setUser_status(__string(_cursor, "user_status"));
    _item.setUser_cooperative_code(__string(_cursor, "user_cooperative_code"));
    _item.setUser_cooperative_registration_number(__string(_cursor, "user_cooperative_registration_number"));
    _item.setUser_cooperative_name(__string(_cursor, "user_cooperative_name"));
    _item.setUser_bank_name(__string(_cursor, "user_bank_name"));
    _item.setUser_bank_branch(__string(_cursor, "user_bank_branch"));
    _item.setUser_bank_account_name(__string(_cursor, "user_bank_account_name"));
    _item.setUser_bank_account_number(__string(_cursor, "user_bank_account_number"));
    // Numeric columns skip the null test and go straight through getDouble, matching how the
    // single-user lookups read them.
    _item.setUser_advance_limit(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "user_advance_limit")));
    _item.setUser_account_balance(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "user_account_balance")));
    _item.setUser_total_milk_production(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "user_total_milk_production")));
    return _item;
  }

  // Finds the column by name, throwing if it is absent, and maps SQL NULL to Java null; any other
  // value comes back through getString.
  private static String __string(final Cursor _cursor, final String _column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, _column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  // Returns an empty list, telling Room that this DAO needs no type converter classes; every
  // column here is read either as text or as a double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
