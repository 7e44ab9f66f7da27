/*
 * Implements the dashboard statistic data-access contract over a RoomDatabase with hand-bound SQL.
 * The constructor builds three adapters. Each adapter pairs a fixed SQL statement with a bind step
 * that maps the entity's getters to numbered placeholders. The insert, delete and update methods
 * each run the matching adapter inside their own transaction on the shared database handle. The
 * read method binds the national ID into a pooled query, walks the cursor and fills a new entity
 * per row through its setters, then closes the cursor and releases the statement whether or not
 * reading succeeds.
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

import com.landalio.Farmer.Entities.EntityDashboardStatistic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InterfaceRoomDashboardStatisticDAO_Impl implements InterfaceRoomDashboardStatisticDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EntityDashboardStatistic> __insertionAdapterOfEntityDashboardStatistic;

  private final EntityDeletionOrUpdateAdapter<EntityDashboardStatistic> __deletionAdapterOfEntityDashboardStatistic;

  private final EntityDeletionOrUpdateAdapter<EntityDashboardStatistic> __updateAdapterOfEntityDashboardStatistic;

  // The adapters are built once here and reused by every later call against the database passed
  // in.
  public InterfaceRoomDashboardStatisticDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityDashboardStatistic = new EntityInsertionAdapter<EntityDashboardStatistic>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder order must match the bind indices below: 1 is the national ID and 2 to 7 are
        // the numeric columns in the listed order; INSERT OR REPLACE swaps out any row whose key
        // already exists.
        return "INSERT OR REPLACE INTO `dashboard_statistic` (`dashboard_user_national_id`,`dashboard_farmers_collected`,`dashboard_milk_collected`,`dashboard_milk_received`,`dashboard_milk_morning`,`dashboard_milk_afternoon`,`dashboard_milk_evening`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final EntityDashboardStatistic value) {
        // A null ID is bound as SQL NULL rather than passed to bindString, while the numeric
        // fields are bound as doubles with no null check.
        if (value.getDashboard_user_national_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDashboard_user_national_id());
        }
        stmt.bindDouble(2, value.getDashboard_farmers_collected());
        stmt.bindDouble(3, value.getDashboard_milk_collected());
        stmt.bindDouble(4, value.getDashboard_milk_received());
        stmt.bindDouble(5, value.getDashboard_milk_morning());
        stmt.bindDouble(6, value.getDashboard_milk_afternoon());
        stmt.bindDouble(7, value.getDashboard_milk_evening());
      }
    };
    this.__deletionAdapterOfEntityDashboardStatistic = new EntityDeletionOrUpdateAdapter<EntityDashboardStatistic>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched only on the national ID, so the entity's other fields play no part; a
        // null ID binds NULL, which equals nothing in SQL, so nothing is deleted.
        return "DELETE FROM `dashboard_statistic` WHERE `dashboard_user_national_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final EntityDashboardStatistic value) {
        if (value.getDashboard_user_national_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDashboard_user_national_id());
        }
      }
    };
    this.__updateAdapterOfEntityDashboardStatistic = new EntityDeletionOrUpdateAdapter<EntityDashboardStatistic>(__db) {
      @Override
      protected String createQuery() {
        // Eight placeholders: 1 to 7 set every column from the entity, and 8 is the national ID in
        // the WHERE clause; because 1 and 8 carry the same value, the key is rewritten to itself.
        // OR ABORT stops the statement and undoes its change if a constraint fails.
        return "UPDATE OR ABORT `dashboard_statistic` SET `dashboard_user_national_id` = ?,`dashboard_farmers_collected` = ?,`dashboard_milk_collected` = ?,`dashboard_milk_received` = ?,`dashboard_milk_morning` = ?,`dashboard_milk_afternoon` = ?,`dashboard_milk_evening` = ? WHERE `dashboard_user_national_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final EntityDashboardStatistic value) {
        if (value.getDashboard_user_national_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDashboard_user_national_id());
        }
        stmt.bindDouble(2, value.getDashboard_farmers_collected());
        stmt.bindDouble(3, value.getDashboard_milk_collected());
        stmt.bindDouble(4, value.getDashboard_milk_received());
        stmt.bindDouble(5, value.getDashboard_milk_morning());
        stmt.bindDouble(6, value.getDashboard_milk_afternoon());
        stmt.bindDouble(7, value.getDashboard_milk_evening());
        // The same ID is bound again for the WHERE match; with a null ID this becomes = NULL and
        // no row is updated.
        if (value.getDashboard_user_national_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDashboard_user_national_id());
        }
      }
    };
  }

  @Override
  public void createDashboardStatistic(final EntityDashboardStatistic roomDashboardToCreate) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityDashboardStatistic.insert(roomDashboardToCreate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDashboardStatistic(final EntityDashboardStatistic roomDashboardToDelete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Success is marked only after handle returns, so a failed delete is never committed.
      __deletionAdapterOfEntityDashboardStatistic.handle(roomDashboardToDelete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDashboardStatistic(final EntityDashboardStatistic roomDashboardToUpdate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This uses the same transaction pattern; an entity whose ID matches no row leaves the table
      // unchanged.
      __updateAdapterOfEntityDashboardStatistic.handle(roomDashboardToUpdate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EntityDashboardStatistic> readDashboardStatisticByNationalId(
      final String National_Id) {
    final String _sql = "SELECT * FROM dashboard_statistic WHERE dashboard_user_national_id =?";
    // Takes a query with one argument slot from a shared pool; it must be released in finally so
    // the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and col = NULL matches no row, so the method then returns an
    // empty list rather than failing.
    if (National_Id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, National_Id);
    }
    __db.assertNotSuspendingTransaction();
    // Unlike the three write methods, the read runs without opening a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by name before the loop; a missing column throws here
      // rather than being read at a wrong index.
      final int _cursorIndexOfDashboardUserNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_user_national_id");
      final int _cursorIndexOfDashboardFarmersCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_farmers_collected");
      final int _cursorIndexOfDashboardMilkCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_milk_collected");
      final int _cursorIndexOfDashboardMilkReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_milk_received");
      final int _cursorIndexOfDashboardMilkMorning = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_milk_morning");
      final int _cursorIndexOfDashboardMilkAfternoon = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_milk_afternoon");
      final int _cursorIndexOfDashboardMilkEvening = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_milk_evening");
      // The capacity is the row count, so the list does not grow while rows are added; with zero
      // rows the loop is skipped and the empty list is returned.
      final List<EntityDashboardStatistic> _result = new ArrayList<EntityDashboardStatistic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EntityDashboardStatistic _item;
        // Each row gets a new entity filled field by field through setters, so the entity needs a
        // no-argument constructor.
        _item = new EntityDashboardStatistic();
        final String _tmpDashboard_user_national_id;
        if (_cursor.isNull(_cursorIndexOfDashboardUserNationalId)) {
          _tmpDashboard_user_national_id = null;
        } else {
          _tmpDashboard_user_national_id = _cursor.getString(_cursorIndexOfDashboardUserNationalId);
        }
        _item.setDashboard_user_national_id(_tmpDashboard_user_national_id);
        final double _tmpDashboard_farmers_collected;
        _tmpDashboard_farmers_collected = _cursor.getDouble(_cursorIndexOfDashboardFarmersCollected);
        _item.setDashboard_farmers_collected(_tmpDashboard_farmers_collected);
        final double _tmpDashboard_milk_collected;
        _tmpDashboard_milk_collected = _cursor.getDouble(_cursorIndexOfDashboardMilkCollected);
        _item.setDashboard_milk_collected(_tmpDashboard_milk_collected);
        final double _tmpDashboard_milk_received;
        _tmpDashboard_milk_received = _cursor.getDouble(_cursorIndexOfDashboardMilkReceived);
        _item.setDashboard_milk_received(_tmpDashboard_milk_received);
        final double _tmpDashboard_milk_morning;
        _tmpDashboard_milk_morning = _cursor.getDouble(_cursorIndexOfDashboardMilkMorning);
        _item.setDashboard_milk_morning(_tmpDashboard_milk_morning);
        final double _tmpDashboard_milk_afternoon;
        _tmpDashboard_milk_afternoon = _cursor.getDouble(_cursorIndexOfDashboardMilkAfternoon);
        _item.setDashboard_milk_afternoon(_tmpDashboard_milk_afternoon);
        final double _tmpDashboard_milk_evening;
        _tmpDashboard_milk_evening = _cursor.getDouble(_cursorIndexOfDashboardMilkEvening);
        _item.setDashboard_milk_evening(_tmpDashboard_milk_evening);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs whether the loop succeeds or throws, so the cursor is never left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is read and bound as a string or double, which
  // needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
