/*
 * Stores and loads milk-production records in the SQLite table milk_production through Room. The
 * constructor builds three statement adapters: insert-or-replace, delete by production code, and
 * full-row update by production code. Each adapter's bind method copies entity fields into
 * numbered placeholders, and create, delete and update each run one adapter inside their own
 * transaction. The three read methods bind their filter arguments, run a SELECT *, and copy each
 * cursor row into a new entity. Strings travel as text or NULL, amounts as doubles, and the sync
 * flag as the integer 1 or 0.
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

import com.landalio.Farmer.Entities.EntityMilkProduction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no per-call state in fields. Every read acquires its own statement and cursor and frees
 * both before returning, while writes reuse the three adapters set up once in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InterfaceRoomMilkProductionDAO_Impl implements InterfaceRoomMilkProductionDAO {
  // Database handle shared by all adapters and methods; it supplies transactions and runs the read
  // queries.
  private final RoomDatabase __db;

  // Insert adapter; because its SQL says OR REPLACE, inserting a record that collides with an
  // existing row on a unique key replaces that row instead of failing.
  private final EntityInsertionAdapter<EntityMilkProduction> __insertionAdapterOfEntityMilkProduction;

  // Delete adapter. It binds only production_code, so every other field of the entity passed in is
  // ignored when choosing the row.
  private final EntityDeletionOrUpdateAdapter<EntityMilkProduction> __deletionAdapterOfEntityMilkProduction;

  // Update adapter; it rewrites all fifteen columns of the row chosen by production_code.
  private final EntityDeletionOrUpdateAdapter<EntityMilkProduction> __updateAdapterOfEntityMilkProduction;

  // Each adapter is created against the given database so it can compile its SQL there; the SQL
  // strings and bind methods must agree on placeholder order.
  public InterfaceRoomMilkProductionDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // An anonymous subclass supplies the SQL text via createQuery and fills its placeholders via
    // bind for each entity inserted.
    this.__insertionAdapterOfEntityMilkProduction = new EntityInsertionAdapter<EntityMilkProduction>(__db) {
      @Override
      protected String createQuery() {
        // Column order here fixes the placeholder numbers used by bind: production_code is 1,
        // production_period is 11, production_rate is 12, and production_is_synced is 15. Adding a
        // column means updating this list, the VALUES count and bind together.
        return "INSERT OR REPLACE INTO `milk_production` (`production_code`,`production_grader_code`,`production_grader_national_id`,`production_grader_name`,`production_cooperative_name`,`production_farmer_code`,`production_farmer_cooperative_code`,`production_farmer_name`,`production_unit`,`production_date`,`production_period`,`production_rate`,`production_quantity`,`production_total_value`,`production_is_synced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based. Each string field takes a null branch because Android's
      // bindString rejects a null value, so a missing field is stored as SQL NULL instead.
      @Override
      protected void bind(SupportSQLiteStatement stmt, EntityMilkProduction value) {
        if (value.getProduction_code() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProduction_code());
        }
        if (value.getProduction_grader_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProduction_grader_code());
        }
        if (value.getProduction_grader_national_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProduction_grader_national_id());
        }
        if (value.getProduction_grader_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProduction_grader_name());
        }
        if (value.getProduction_cooperative_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProduction_cooperative_name());
        }
        if (value.getProduction_farmer_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProduction_farmer_code());
        }
        if (value.getProduction_farmer_cooperative_code() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProduction_farmer_cooperative_code());
        }
        if (value.getProduction_farmer_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProduction_farmer_name());
        }
        if (value.getProduction_unit() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProduction_unit());
        }
        // The date is stored as whatever text the entity holds; nothing here parses or checks its
        // format.
        if (value.getProduction_date() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProduction_date());
        }
        if (value.getProduction_period() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProduction_period());
        }
        // Rate, quantity and total value are bound as doubles with no null branch. The total is
        // stored as the entity gives it and is not computed from rate times quantity here.
        stmt.bindDouble(12, value.getProduction_rate());
        stmt.bindDouble(13, value.getProduction_quantity());
        stmt.bindDouble(14, value.getProduction_total_value());
        final int _tmp;
        // SQLite has no boolean type, so the sync flag is stored as 1 for true and 0 for false;
        // the reads below turn it back with a nonzero test.
        _tmp = value.isProduction_is_synced() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
    // The delete adapter needs only one placeholder, the row key.
    this.__deletionAdapterOfEntityMilkProduction = new EntityDeletionOrUpdateAdapter<EntityMilkProduction>(__db) {
      @Override
      protected String createQuery() {
        // If the entity's production code is null, the comparison production_code = NULL is never
        // true in SQL, so nothing is deleted.
        return "DELETE FROM `milk_production` WHERE `production_code` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EntityMilkProduction value) {
        if (value.getProduction_code() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProduction_code());
        }
      }
    };
    // The update adapter binds sixteen placeholders: fifteen for the SET list in table order and a
    // sixteenth for the WHERE key.
    this.__updateAdapterOfEntityMilkProduction = new EntityDeletionOrUpdateAdapter<EntityMilkProduction>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT undoes just this statement and raises an error on a constraint violation. An
        // entity whose code matches no row updates zero rows; no row is inserted.
        return "UPDATE OR ABORT `milk_production` SET `production_code` = ?,`production_grader_code` = ?,`production_grader_national_id` = ?,`production_grader_name` = ?,`production_cooperative_name` = ?,`production_farmer_code` = ?,`production_farmer_cooperative_code` = ?,`production_farmer_name` = ?,`production_unit` = ?,`production_date` = ?,`production_period` = ?,`production_rate` = ?,`production_quantity` = ?,`production_total_value` = ?,`production_is_synced` = ? WHERE `production_code` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EntityMilkProduction value) {
        if (value.getProduction_code() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProduction_code());
        }
        if (value.getProduction_grader_code() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProduction_grader_code());
        }
        if (value.getProduction_grader_national_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProduction_grader_national_id());
        }
        if (value.getProduction_grader_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProduction_grader_name());
        }
        if (value.getProduction_cooperative_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProduction_cooperative_name());
        }
        if (value.getProduction_farmer_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProduction_farmer_code());
        }
        if (value.getProduction_farmer_cooperative_code() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProduction_farmer_cooperative_code());
        }
        if (value.getProduction_farmer_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProduction_farmer_name());
        }
        if (value.getProduction_unit() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProduction_unit());
        }
        if (value.getProduction_date() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProduction_date());
        }
        if (value.getProduction_period() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProduction_period());
        }
        stmt.bindDouble(12, value.getProduction_rate());
        stmt.bindDouble(13, value.getProduction_quantity());
        stmt.bindDouble(14, value.getProduction_total_value());
        final int _tmp;
        _tmp = value.isProduction_is_synced() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // The WHERE key comes from the same entity as the SET value for production_code, so an
        // update never moves a row to a new code. For example, code "P7" sets production_code to
        // "P7" where it already is "P7".
        if (value.getProduction_code() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProduction_code());
        }
      }
    };
  }

  @Override
  public void createMilkProduction(EntityMilkProduction oMilkProduction) {
    // Throws if this thread is inside a suspending coroutine transaction, where this blocking call
    // would not belong.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityMilkProduction.insert(oMilkProduction);
      // Marked successful only after insert returns. If insert throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure; without the finally, an exception would leave the
      // transaction open on this thread.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMilkProduction(EntityMilkProduction oMilkProduction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEntityMilkProduction.handle(oMilkProduction);
      // Commit happens only if the delete statement completed without throwing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMilkProduction(EntityMilkProduction oMilkProduction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEntityMilkProduction.handle(oMilkProduction);
      // Skipped if the update aborts on a constraint, so the rollback in endTransaction applies.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EntityMilkProduction readMilkProductionByFarmerCodeAndProductionCode(String strFarmerCode,
      String strProductionCode) {
    final String _sql = "SELECT * FROM milk_production WHERE production_farmer_code =? AND production_code =?";
    // Takes a statement with two arguments from Room's shared pool. It must go back through
    // release, which the finally block below does on every path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null farmer code binds SQL NULL, and production_farmer_code = NULL matches nothing, so the
    // method then returns null; the same holds for a null production code.
    if (strFarmerCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, strFarmerCode);
    }
    _argIndex = 2;
    if (strProductionCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, strProductionCode);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor into memory first, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, so the code doesn't depend on the column
      // order SELECT * produces. A missing column throws here rather than yielding wrong fields.
      final int _cursorIndexOfProductionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_code");
      final int _cursorIndexOfProductionGraderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_grader_code");
      final int _cursorIndexOfProductionGraderNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "production_grader_national_id");
      final int _cursorIndexOfProductionGraderName = CursorUtil.getColumnIndexOrThrow(_cursor, "production_grader_name");
      final int _cursorIndexOfProductionCooperativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "production_cooperative_name");
      final int _cursorIndexOfProductionFarmerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_farmer_code");
      final int _cursorIndexOfProductionFarmerCooperativeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_farmer_cooperative_code");
      final int _cursorIndexOfProductionFarmerName = CursorUtil.getColumnIndexOrThrow(_cursor, "production_farmer_name");
      final int _cursorIndexOfProductionUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "production_unit");
      final int _cursorIndexOfProductionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_date");
      final int _cursorIndexOfProductionPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "production_period");
      final int _cursorIndexOfProductionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_rate");
      final int _cursorIndexOfProductionQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "production_quantity");
      final int _cursorIndexOfProductionTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "production_total_value");
      final int _cursorIndexOfProductionIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "production_is_synced");
      final EntityMilkProduction _result;
      // Only the first row is read. If more than one row matched both codes, the rest would be
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new EntityMilkProduction();
        final String _tmpProduction_code;
        // A NULL column becomes a null string by checking isNull first, rather than relying on
        // getString for NULL cells.
        if (_cursor.isNull(_cursorIndexOfProductionCode)) {
          _tmpProduction_code = null;
        } else {
          _tmpProduction_code = _cursor.getString(_cursorIndexOfProductionCode);
        }
        _result.setProduction_code(_tmpProduction_code);
        final String _tmpProduction_grader_code;
        if (_cursor.isNull(_cursorIndexOfProductionGraderCode)) {
          _tmpProduction_grader_code = null;
        } else {
          _tmpProduction_grader_code = _cursor.getString(_cursorIndexOfProductionGraderCode);
        }
        _result.setProduction_grader_code(_tmpProduction_grader_code);
        final String _tmpProduction_grader_national_id;
        if (_cursor.isNull(_cursorIndexOfProductionGraderNationalId)) {
          _tmpProduction_grader_national_id = null;
        } else {
          _tmpProduction_grader_national_id = _cursor.getString(_cursorIndexOfProductionGraderNationalId);
        }
        _result.setProduction_grader_national_id(_tmpProduction_grader_national_id);
        final String _tmpProduction_grader_name;
        if (_cursor.isNull(_cursorIndexOfProductionGraderName)) {
          _tmpProduction_grader_name = null;
        } else {
          _tmpProduction_grader_name = _cursor.getString(_cursorIndexOfProductionGraderName);
        }
        _result.setProduction_grader_name(_tmpProduction_grader_name);
        final String _tmpProduction_cooperative_name;
        if (_cursor.isNull(_cursorIndexOfProductionCooperativeName)) {
          _tmpProduction_cooperative_name = null;
        } else {
          _tmpProduction_cooperative_name = _cursor.getString(_cursorIndexOfProductionCooperativeName);
        }
        _result.setProduction_cooperative_name(_tmpProduction_cooperative_name);
        final String _tmpProduction_farmer_code;
        if (_cursor.isNull(_cursorIndexOfProductionFarmerCode)) {
          _tmpProduction_farmer_code = null;
        } else {
          _tmpProduction_farmer_code = _cursor.getString(_cursorIndexOfProductionFarmerCode);
        }
        _result.setProduction_farmer_code(_tmpProduction_farmer_code);
        final String _tmpProduction_farmer_cooperative_code;
        if (_cursor.isNull(_cursorIndexOfProductionFarmerCooperativeCode)) {
          _tmpProduction_farmer_cooperative_code = null;
        } else {
          _tmpProduction_farmer_cooperative_code = _cursor.getString(_cursorIndexOfProductionFarmerCooperativeCode);
        }
        _result.setProduction_farmer_cooperative_code(_tmpProduction_farmer_cooperative_code);
        final String _tmpProduction_farmer_name;
        if (_cursor.isNull(_cursorIndexOfProductionFarmerName)) {
          _tmpProduction_farmer_name = null;
        } else {
          _tmpProduction_farmer_name = _cursor.getString(_cursorIndexOfProductionFarmerName);
        }
        _result.setProduction_farmer_name(_tmpProduction_farmer_name);
        final String _tmpProduction_unit;
        if (_cursor.isNull(_cursorIndexOfProductionUnit)) {
          _tmpProduction_unit = null;
        } else {
          _tmpProduction_unit = _cursor.getString(_cursorIndexOfProductionUnit);
        }
        _result.setProduction_unit(_tmpProduction_unit);
        final String _tmpProduction_date;
        if (_cursor.isNull(_cursorIndexOfProductionDate)) {
          _tmpProduction_date = null;
        } else {
          _tmpProduction_date = _cursor.getString(_cursorIndexOfProductionDate);
        }
        _result.setProduction_date(_tmpProduction_date);
        final String _tmpProduction_period;
        if (_cursor.isNull(_cursorIndexOfProductionPeriod)) {
          _tmpProduction_period = null;
        } else {
          _tmpProduction_period = _cursor.getString(_cursorIndexOfProductionPeriod);
        }
        _result.setProduction_period(_tmpProduction_period);
        final double _tmpProduction_rate;
        // Numeric columns are read with getDouble directly, without the isNull check the strings
        // get.
        _tmpProduction_rate = _cursor.getDouble(_cursorIndexOfProductionRate);
        _result.setProduction_rate(_tmpProduction_rate);
        final double _tmpProduction_quantity;
        _tmpProduction_quantity = _cursor.getDouble(_cursorIndexOfProductionQuantity);
        _result.setProduction_quantity(_tmpProduction_quantity);
        final double _tmpProduction_total_value;
        _tmpProduction_total_value = _cursor.getDouble(_cursorIndexOfProductionTotalValue);
        _result.setProduction_total_value(_tmpProduction_total_value);
        final boolean _tmpProduction_is_synced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfProductionIsSynced);
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
        _tmpProduction_is_synced = _tmp != 0;
        _result.setProduction_is_synced(_tmpProduction_is_synced);
      } else {
        // No matching row gives null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if mapping a column throws, so the cursor is always closed and the pooled
      // statement always returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EntityMilkProduction> readMilkProductionByFarmerCode(String strFarmerCode) {
    final String _sql = "SELECT * FROM milk_production WHERE production_farmer_code =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (strFarmerCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, strFarmerCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_code");
      final int _cursorIndexOfProductionGraderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_grader_code");
      final int _cursorIndexOfProductionGraderNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "production_grader_national_id");
      final int _cursorIndexOfProductionGraderName = CursorUtil.getColumnIndexOrThrow(_cursor, "production_grader_name");
      final int _cursorIndexOfProductionCooperativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "production_cooperative_name");
      final int _cursorIndexOfProductionFarmerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_farmer_code");
      final int _cursorIndexOfProductionFarmerCooperativeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_farmer_cooperative_code");
      final int _cursorIndexOfProductionFarmerName = CursorUtil.getColumnIndexOrThrow(_cursor, "production_farmer_name");
      final int _cursorIndexOfProductionUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "production_unit");
      final int _cursorIndexOfProductionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_date");
      final int _cursorIndexOfProductionPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "production_period");
      final int _cursorIndexOfProductionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_rate");
      final int _cursorIndexOfProductionQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "production_quantity");
      final int _cursorIndexOfProductionTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "production_total_value");
      final int _cursorIndexOfProductionIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "production_is_synced");
      // The list is sized to the row count up front; for example, 12 matching rows give a list
      // with capacity 12, so adding them never regrows it.
      final List<EntityMilkProduction> _result = new ArrayList<EntityMilkProduction>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once. An
      // empty result skips the loop and returns the empty list.
      while(_cursor.moveToNext()) {
        final EntityMilkProduction _item;
        // A fresh entity per row keeps the returned items independent of one another.
        _item = new EntityMilkProduction();
        final String _tmpProduction_code;
        if (_cursor.isNull(_cursorIndexOfProductionCode)) {
          _tmpProduction_code = null;
        } else {
          _tmpProduction_code = _cursor.getString(_cursorIndexOfProductionCode);
        }
        _item.setProduction_code(_tmpProduction_code);
        final String _tmpProduction_grader_code;
        if (_cursor.isNull(_cursorIndexOfProductionGraderCode)) {
          _tmpProduction_grader_code = null;
        } else {
          _tmpProduction_grader_code = _cursor.getString(_cursorIndexOfProductionGraderCode);
        }
        _item.setProduction_grader_code(_tmpProduction_grader_code);
        final String _tmpProduction_grader_national_id;
        if (_cursor.isNull(_cursorIndexOfProductionGraderNationalId)) {
          _tmpProduction_grader_national_id = null;
        } else {
          _tmpProduction_grader_national_id = _cursor.getString(_cursorIndexOfProductionGraderNationalId);
        }
        _item.setProduction_grader_national_id(_tmpProduction_grader_national_id);
        final String _tmpProduction_grader_name;
        if (_cursor.isNull(_cursorIndexOfProductionGraderName)) {
          _tmpProduction_grader_name = null;
        } else {
          _tmpProduction_grader_name = _cursor.getString(_cursorIndexOfProductionGraderName);
        }
        _item.setProduction_grader_name(_tmpProduction_grader_name);
        final String _tmpProduction_cooperative_name;
        if (_cursor.isNull(_cursorIndexOfProductionCooperativeName)) {
          _tmpProduction_cooperative_name = null;
        } else {
          _tmpProduction_cooperative_name = _cursor.getString(_cursorIndexOfProductionCooperativeName);
        }
        _item.setProduction_cooperative_name(_tmpProduction_cooperative_name);
        final String _tmpProduction_farmer_code;
        if (_cursor.isNull(_cursorIndexOfProductionFarmerCode)) {
          _tmpProduction_farmer_code = null;
        } else {
          _tmpProduction_farmer_code = _cursor.getString(_cursorIndexOfProductionFarmerCode);
        }
        _item.setProduction_farmer_code(_tmpProduction_farmer_code);
        final String _tmpProduction_farmer_cooperative_code;
        if (_cursor.isNull(_cursorIndexOfProductionFarmerCooperativeCode)) {
          _tmpProduction_farmer_cooperative_code = null;
        } else {
          _tmpProduction_farmer_cooperative_code = _cursor.getString(_cursorIndexOfProductionFarmerCooperativeCode);
        }
        _item.setProduction_farmer_cooperative_code(_tmpProduction_farmer_cooperative_code);
        final String _tmpProduction_farmer_name;
        if (_cursor.isNull(_cursorIndexOfProductionFarmerName)) {
          _tmpProduction_farmer_name = null;
        } else {
          _tmpProduction_farmer_name = _cursor.getString(_cursorIndexOfProductionFarmerName);
        }
        _item.setProduction_farmer_name(_tmpProduction_farmer_name);
        final String _tmpProduction_unit;
        if (_cursor.isNull(_cursorIndexOfProductionUnit)) {
          _tmpProduction_unit = null;
        } else {
          _tmpProduction_unit = _cursor.getString(_cursorIndexOfProductionUnit);
        }
        _item.setProduction_unit(_tmpProduction_unit);
        final String _tmpProduction_date;
        if (_cursor.isNull(_cursorIndexOfProductionDate)) {
          _tmpProduction_date = null;
        } else {
          _tmpProduction_date = _cursor.getString(_cursorIndexOfProductionDate);
        }
        _item.setProduction_date(_tmpProduction_date);
        final String _tmpProduction_period;
        if (_cursor.isNull(_cursorIndexOfProductionPeriod)) {
          _tmpProduction_period = null;
        } else {
          _tmpProduction_period = _cursor.getString(_cursorIndexOfProductionPeriod);
        }
        _item.setProduction_period(_tmpProduction_period);
        final double _tmpProduction_rate;
        _tmpProduction_rate = _cursor.getDouble(_cursorIndexOfProductionRate);
        _item.setProduction_rate(_tmpProduction_rate);
        final double _tmpProduction_quantity;
        _tmpProduction_quantity = _cursor.getDouble(_cursorIndexOfProductionQuantity);
        _item.setProduction_quantity(_tmpProduction_quantity);
        final double _tmpProduction_total_value;
        _tmpProduction_total_value = _cursor.getDouble(_cursorIndexOfProductionTotalValue);
        _item.setProduction_total_value(_tmpProduction_total_value);
        final boolean _tmpProduction_is_synced;
        final int _tmp;
        // The same 1/0 decoding as the single-row read: nonzero is true.
        _tmp = _cursor.getInt(_cursorIndexOfProductionIsSynced);
        _tmpProduction_is_synced = _tmp != 0;
        _item.setProduction_is_synced(_tmpProduction_is_synced);
        // Rows are appended in cursor order, so list position matches the order the query
        // returned.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EntityMilkProduction> readMilkProductionByFarmerCodeAndSyncState(
      String strFarmerCode, boolean isMilkProductionSynced) {
    final String _sql = "SELECT * FROM milk_production WHERE production_farmer_code =? AND production_is_synced =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (strFarmerCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, strFarmerCode);
    }
    _argIndex = 2;
    final int _tmp;
    // The flag is compared as an integer because writes store it as 1 or 0; passing false binds 0
    // and selects rows stored with 0.
    _tmp = isMilkProductionSynced ? 1 : 0;
    // Position 2 matches the second question mark, production_is_synced, in the SQL above.
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_code");
      final int _cursorIndexOfProductionGraderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_grader_code");
      final int _cursorIndexOfProductionGraderNationalId = CursorUtil.getColumnIndexOrThrow(_cursor, "production_grader_national_id");
      final int _cursorIndexOfProductionGraderName = CursorUtil.getColumnIndexOrThrow(_cursor, "production_grader_name");
      final int _cursorIndexOfProductionCooperativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "production_cooperative_name");
      final int _cursorIndexOfProductionFarmerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_farmer_code");
      final int _cursorIndexOfProductionFarmerCooperativeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "production_farmer_cooperative_code");
      final int _cursorIndexOfProductionFarmerName = CursorUtil.getColumnIndexOrThrow(_cursor, "production_farmer_name");
      final int _cursorIndexOfProductionUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "production_unit");
      final int _cursorIndexOfProductionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_date");
      final int _cursorIndexOfProductionPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "production_period");
      final int _cursorIndexOfProductionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "production_rate");
      final int _cursorIndexOfProductionQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "production_quantity");
      final int _cursorIndexOfProductionTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "production_total_value");
      final int _cursorIndexOfProductionIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "production_is_synced");
      // Presized to the cursor's row count, as in the farmer-code read.
      final List<EntityMilkProduction> _result = new ArrayList<EntityMilkProduction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EntityMilkProduction _item;
        _item = new EntityMilkProduction();
        final String _tmpProduction_code;
        if (_cursor.isNull(_cursorIndexOfProductionCode)) {
          _tmpProduction_code = null;
        } else {
          _tmpProduction_code = _cursor.getString(_cursorIndexOfProductionCode);
        }
        _item.setProduction_code(_tmpProduction_code);
        final String _tmpProduction_grader_code;
        if (_cursor.isNull(_cursorIndexOfProductionGraderCode)) {
          _tmpProduction_grader_code = null;
        } else {
          _tmpProduction_grader_code = _cursor.getString(_cursorIndexOfProductionGraderCode);
        }
        _item.setProduction_grader_code(_tmpProduction_grader_code);
        final String _tmpProduction_grader_national_id;
        if (_cursor.isNull(_cursorIndexOfProductionGraderNationalId)) {
          _tmpProduction_grader_national_id = null;
        } else {
          _tmpProduction_grader_national_id = _cursor.getString(_cursorIndexOfProductionGraderNationalId);
        }
        _item.setProduction_grader_national_id(_tmpProduction_grader_national_id);
        final String _tmpProduction_grader_name;
        if (_cursor.isNull(_cursorIndexOfProductionGraderName)) {
          _tmpProduction_grader_name = null;
        } else {
          _tmpProduction_grader_name = _cursor.getString(_cursorIndexOfProductionGraderName);
        }
        _item.setProduction_grader_name(_tmpProduction_grader_name);
        final String _tmpProduction_cooperative_name;
        if (_cursor.isNull(_cursorIndexOfProductionCooperativeName)) {
          _tmpProduction_cooperative_name = null;
        } else {
          _tmpProduction_cooperative_name = _cursor.getString(_cursorIndexOfProductionCooperativeName);
        }
        _item.setProduction_cooperative_name(_tmpProduction_cooperative_name);
        final String _tmpProduction_farmer_code;
        if (_cursor.isNull(_cursorIndexOfProductionFarmerCode)) {
          _tmpProduction_farmer_code = null;
        } else {
          _tmpProduction_farmer_code = _cursor.getString(_cursorIndexOfProductionFarmerCode);
        }
        _item.setProduction_farmer_code(_tmpProduction_farmer_code);
        final String _tmpProduction_farmer_cooperative_code;
        if (_cursor.isNull(_cursorIndexOfProductionFarmerCooperativeCode)) {
          _tmpProduction_farmer_cooperative_code = null;
        } else {
          _tmpProduction_farmer_cooperative_code = _cursor.getString(_cursorIndexOfProductionFarmerCooperativeCode);
        }
        _item.setProduction_farmer_cooperative_code(_tmpProduction_farmer_cooperative_code);
        final String _tmpProduction_farmer_name;
        if (_cursor.isNull(_cursorIndexOfProductionFarmerName)) {
          _tmpProduction_farmer_name = null;
        } else {
          _tmpProduction_farmer_name = _cursor.getString(_cursorIndexOfProductionFarmerName);
        }
        _item.setProduction_farmer_name(_tmpProduction_farmer_name);
        final String _tmpProduction_unit;
        if (_cursor.isNull(_cursorIndexOfProductionUnit)) {
          _tmpProduction_unit = null;
        } else {
          _tmpProduction_unit = _cursor.getString(_cursorIndexOfProductionUnit);
        }
        _item.setProduction_unit(_tmpProduction_unit);
        final String _tmpProduction_date;
        if (_cursor.isNull(_cursorIndexOfProductionDate)) {
          _tmpProduction_date = null;
        } else {
          _tmpProduction_date = _cursor.getString(_cursorIndexOfProductionDate);
        }
        _item.setProduction_date(_tmpProduction_date);
        final String _tmpProduction_period;
        if (_cursor.isNull(_cursorIndexOfProductionPeriod)) {
          _tmpProduction_period = null;
        } else {
          _tmpProduction_period = _cursor.getString(_cursorIndexOfProductionPeriod);
        }
        _item.setProduction_period(_tmpProduction_period);
        final double _tmpProduction_rate;
        _tmpProduction_rate = _cursor.getDouble(_cursorIndexOfProductionRate);
        _item.setProduction_rate(_tmpProduction_rate);
        final double _tmpProduction_quantity;
        _tmpProduction_quantity = _cursor.getDouble(_cursorIndexOfProductionQuantity);
        _item.setProduction_quantity(_tmpProduction_quantity);
        final double _tmpProduction_total_value;
        _tmpProduction_total_value = _cursor.getDouble(_cursorIndexOfProductionTotalValue);
        _item.setProduction_total_value(_tmpProduction_total_value);
        final boolean _tmpProduction_is_synced;
        final int _tmp_1;
        // Named _tmp_1 because _tmp already holds the bound sync argument in this method's scope.
        _tmp_1 = _cursor.getInt(_cursorIndexOfProductionIsSynced);
        _tmpProduction_is_synced = _tmp_1 != 0;
        _item.setProduction_is_synced(_tmpProduction_is_synced);
        _result.add(_item);
      }
      // Holds only rows whose stored flag equalled the bound 1 or 0; a row with any other stored
      // number matches neither call.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a String, a double or an int-encoded
  // boolean, so no type converter classes are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
