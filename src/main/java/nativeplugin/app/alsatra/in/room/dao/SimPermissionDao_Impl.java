/*
 * Reads and writes SIM permission rows in the `sim-permission` table through Room. Each row holds
 * an enterprise id, SIM id, permission and team member id as text. Each write wraps one adapter or
 * statement call in a transaction on the shared database, so a thrown error rolls it back. Bulk
 * insert replaces clashing rows, while single insert aborts on them. Delete and update find rows
 * by enterprise id and SIM id only, while the read also filters on team member id and returns at
 * most one row.
 */
package nativeplugin.app.alsatra.in.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import nativeplugin.app.alsatra.in.room.entity.SimPermission;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SimPermissionDao_Impl implements SimPermissionDao {
  private final RoomDatabase __db;

  // Used by insertAll, so clashing rows are replaced rather than rejected.
  private final EntityInsertionAdapter<SimPermission> __insertionAdapterOfSimPermission;

  // Used by insert. A clash with an existing row on a unique key makes SQLite abort the statement
  // and throw, and the surrounding transaction then rolls back.
  private final EntityInsertionAdapter<SimPermission> __insertionAdapterOfSimPermissionOrAbort;

  private final EntityDeletionOrUpdateAdapter<SimPermission> __deletionAdapterOfSimPermission;

  private final EntityDeletionOrUpdateAdapter<SimPermission> __updateAdapterOfSimPermission;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SimPermissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSimPermission = new EntityInsertionAdapter<SimPermission>(__db) {
      @Override
      public String createQuery() {
        // Column order is enterprise id, SIM id, permission, team member id, and bind positions 1
        // to 4 follow it. This differs from the entity constructor order used in getSimPermission.
        return "INSERT OR REPLACE INTO `sim-permission` (`enterpriseid`,`simid`,`permission`,`teamMemberid`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimPermission value) {
        if (value.enterpriseid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.enterpriseid);
        }
        if (value.simid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.simid);
        }
        if (value.permission == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.permission);
        }
        if (value.teamMemberid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.teamMemberid);
        }
      }
    };
    this.__insertionAdapterOfSimPermissionOrAbort = new EntityInsertionAdapter<SimPermission>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `sim-permission` (`enterpriseid`,`simid`,`permission`,`teamMemberid`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimPermission value) {
        if (value.enterpriseid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.enterpriseid);
        }
        if (value.simid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.simid);
        }
        if (value.permission == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.permission);
        }
        if (value.teamMemberid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.teamMemberid);
        }
      }
    };
    this.__deletionAdapterOfSimPermission = new EntityDeletionOrUpdateAdapter<SimPermission>(__db) {
      @Override
      public String createQuery() {
        // Team member id and permission are not part of the match. Any row with this enterprise id
        // and SIM id is removed, whatever its team member id.
        return "DELETE FROM `sim-permission` WHERE `enterpriseid` = ? AND `simid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimPermission value) {
        if (value.enterpriseid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.enterpriseid);
        }
        if (value.simid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.simid);
        }
      }
    };
    this.__updateAdapterOfSimPermission = new EntityDeletionOrUpdateAdapter<SimPermission>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all four columns of the rows found by enterprise id and SIM id. Both the new
        // values and the match come from the same object, so positions 5 and 6 repeat 1 and 2 and
        // the key columns keep their values. Example: an object (E1, S1, P2, T2) sets permission
        // P2 and team member T2 on the E1/S1 row. If no row matches, nothing changes and no error
        // is raised.
        return "UPDATE OR ABORT `sim-permission` SET `enterpriseid` = ?,`simid` = ?,`permission` = ?,`teamMemberid` = ? WHERE `enterpriseid` = ? AND `simid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimPermission value) {
        if (value.enterpriseid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.enterpriseid);
        }
        if (value.simid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.simid);
        }
        if (value.permission == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.permission);
        }
        if (value.teamMemberid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.teamMemberid);
        }
        if (value.enterpriseid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.enterpriseid);
        }
        if (value.simid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.simid);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `sim-permission`";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<SimPermission> simPermissions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failing row rolls back the rest.
      __insertionAdapterOfSimPermission.insert(simPermissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SimPermission simPermission) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A clash throws out of insert before setTransactionSuccessful, so endTransaction rolls back
      // and the exception reaches the caller.
      __insertionAdapterOfSimPermissionOrAbort.insert(simPermission);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SimPermission simPermission) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSimPermission.handle(simPermission);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SimPermission simPermission) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, which is dropped here, so callers cannot tell an
      // update of an absent row from one that changed data.
      __updateAdapterOfSimPermission.handle(simPermission);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and reused. Its release sits in finally so an
    // exception does not leave it checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public SimPermission getSimPermission(final String eId, final String tid, final String simid) {
    // Unlike delete and update, the lookup also requires teamMemberid to match. Any null argument
    // binds NULL and finds nothing.
    final String _sql = "SELECT * FROM `sim-permission` WHERE enterpriseid = ? AND teamMemberid = ? AND simid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (eId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eId);
    }
    _argIndex = 2;
    if (tid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tid);
    }
    _argIndex = 3;
    if (simid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, simid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEnterpriseid = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseid");
      final int _cursorIndexOfSimid = CursorUtil.getColumnIndexOrThrow(_cursor, "simid");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfTeamMemberid = CursorUtil.getColumnIndexOrThrow(_cursor, "teamMemberid");
      final SimPermission _result;
      // Only the first row is read. With no match the method returns null, so callers must check
      // for it.
      if(_cursor.moveToFirst()) {
        final String _tmpEnterpriseid;
        if (_cursor.isNull(_cursorIndexOfEnterpriseid)) {
          _tmpEnterpriseid = null;
        } else {
          _tmpEnterpriseid = _cursor.getString(_cursorIndexOfEnterpriseid);
        }
        final String _tmpSimid;
        if (_cursor.isNull(_cursorIndexOfSimid)) {
          _tmpSimid = null;
        } else {
          _tmpSimid = _cursor.getString(_cursorIndexOfSimid);
        }
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpTeamMemberid;
        if (_cursor.isNull(_cursorIndexOfTeamMemberid)) {
          _tmpTeamMemberid = null;
        } else {
          _tmpTeamMemberid = _cursor.getString(_cursorIndexOfTeamMemberid);
        }
        // Constructor order is enterprise id, team member id, SIM id, permission, not the table
        // column order. All four are strings, so swapping arguments here would mix up fields
        // without any error.
        _result = new SimPermission(_tmpEnterpriseid,_tmpTeamMemberid,_tmpSimid,_tmpPermission);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column is a plain String that needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
