/*
 * Implements IamDao with Room adapters built once in the constructor. The insertion, deletion and
 * update adapters bind Iam fields to fixed SQL, and a shared statement empties the table. Every
 * write runs in its own transaction that is marked successful only after the statement executes,
 * so an exception leaves the table unchanged. get reads at most one row and maps it into a new
 * Iam, returning null when the table is empty.
 */
package nativeplugin.app.alsatra.in.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import nativeplugin.app.alsatra.in.room.entity.Iam;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IamDao_Impl implements IamDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Iam> __insertionAdapterOfIam;

  private final EntityDeletionOrUpdateAdapter<Iam> __deletionAdapterOfIam;

  private final EntityDeletionOrUpdateAdapter<Iam> __updateAdapterOfIam;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes an insert that breaks a table constraint throw. Because
    // setTransactionSuccessful is then skipped, the transaction rolls back.
    this.__insertionAdapterOfIam = new EntityInsertionAdapter<Iam>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `iam-table` (`team-memberid`,`enterpriseid`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Iam value) {
        if (value.teamMemberid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.teamMemberid);
        }
        if (value.enterpriseid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.enterpriseid);
        }
      }
    };
    // Rows are matched by `team-memberid` alone, so enterpriseid plays no part in which row is
    // deleted.
    this.__deletionAdapterOfIam = new EntityDeletionOrUpdateAdapter<Iam>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `iam-table` WHERE `team-memberid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Iam value) {
        if (value.teamMemberid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.teamMemberid);
        }
      }
    };
    // The same teamMemberid fills both the new value (placeholder 1) and the WHERE key
    // (placeholder 3). In effect this update only rewrites enterpriseid of the row that already
    // has that member id; an Iam whose member id is not stored changes nothing.
    this.__updateAdapterOfIam = new EntityDeletionOrUpdateAdapter<Iam>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `iam-table` SET `team-memberid` = ?,`enterpriseid` = ? WHERE `team-memberid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Iam value) {
        if (value.teamMemberid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.teamMemberid);
        }
        if (value.enterpriseid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.enterpriseid);
        }
        if (value.teamMemberid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.teamMemberid);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `iam-table`";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Iam iam) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIam.insert(iam);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Iam iam) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the rows sharing iam's team-memberid; a null member id binds NULL and matches
      // nothing.
      __deletionAdapterOfIam.handle(iam);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Iam iam) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIam.handle(iam);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired for this call and released in finally after the transaction
    // ends.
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
  public Iam get() {
    final String _sql = "SELECT * FROM `iam-table`  LIMIT 1";
    // The query has no bind arguments, hence a pooled query of size 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTeamMemberid = CursorUtil.getColumnIndexOrThrow(_cursor, "team-memberid");
      final int _cursorIndexOfEnterpriseid = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseid");
      final Iam _result;
      // Only the first row is read. With several rows and no ORDER BY, SQLite decides which row
      // comes first.
      if(_cursor.moveToFirst()) {
        final String _tmpTeamMemberid;
        if (_cursor.isNull(_cursorIndexOfTeamMemberid)) {
          _tmpTeamMemberid = null;
        } else {
          _tmpTeamMemberid = _cursor.getString(_cursorIndexOfTeamMemberid);
        }
        final String _tmpEnterpriseid;
        if (_cursor.isNull(_cursorIndexOfEnterpriseid)) {
          _tmpEnterpriseid = null;
        } else {
          _tmpEnterpriseid = _cursor.getString(_cursorIndexOfEnterpriseid);
        }
        _result = new Iam(_tmpTeamMemberid,_tmpEnterpriseid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
