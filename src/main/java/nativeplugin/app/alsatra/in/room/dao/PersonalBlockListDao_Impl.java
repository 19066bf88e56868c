/*
 * Stores and queries personal block list rows in the SQLite table `personal-blocklist` through
 * Room. Each row holds an enterprise id, team member id, phone number and name as text. Each write
 * opens a transaction on the shared RoomDatabase, runs one statement and commits, so a thrown
 * error rolls the write back. Fixed-text statements are built once in the constructor and reused.
 * The phone lookup and the multi-number delete build their SQL on each call. The table name
 * appears with two letter cases, which SQLite treats as one table because it matches identifiers
 * without regard to case.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nativeplugin.app.alsatra.in.room.entity.PersonalBlockList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonalBlockListDao_Impl implements PersonalBlockListDao {
  // Database that every adapter and statement below is bound to. Each method that touches it first
  // checks that no suspending transaction is open.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PersonalBlockList> __insertionAdapterOfPersonalBlockList;

  private final EntityDeletionOrUpdateAdapter<PersonalBlockList> __deletionAdapterOfPersonalBlockList;

  // Compiled once and handed out by acquire. The holder must call release afterwards so the next
  // caller reuses it rather than compiling a new one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByEid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PersonalBlockListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonalBlockList = new EntityInsertionAdapter<PersonalBlockList>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique key removes
        // that row and takes its place, instead of failing the insert.
        return "INSERT OR REPLACE INTO `personal-blockList` (`enterpriseid`,`teamMemberid`,`phoneNumber`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalBlockList value) {
        if (value.enterpriseid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.enterpriseid);
        }
        if (value.teamMemberid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.teamMemberid);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneNumber);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
      }
    };
    this.__deletionAdapterOfPersonalBlockList = new EntityDeletionOrUpdateAdapter<PersonalBlockList>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on these three columns only, so the name field of the passed object
        // plays no part. A null key field binds NULL, and `= NULL` is never true in SQL, so such
        // an object deletes nothing.
        return "DELETE FROM `personal-blockList` WHERE `enterpriseid` = ? AND `teamMemberid` = ? AND `phoneNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalBlockList value) {
        if (value.enterpriseid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.enterpriseid);
        }
        if (value.teamMemberid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.teamMemberid);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneNumber);
        }
      }
    };
    this.__preparedStmtOfDeleteByEid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM `personal-blocklist` WHERE enterpriseid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `personal-blocklist`";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<PersonalBlockList> blockedContactList) {
    // Room's check that throws when a blocking DAO call is made while a suspending transaction is
    // open.
    __db.assertNotSuspendingTransaction();
    // All rows go in under one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole list, so a failure on the third of five rows
    // leaves none of them stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersonalBlockList.insert(blockedContactList);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed, and rolled back if not marked successful,
      // even after an exception.
      __db.endTransaction();
    }
  }

  @Override
  public void insertOne(final PersonalBlockList personalBlockList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersonalBlockList.insert(personalBlockList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PersonalBlockList personalBlockList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which is dropped here, so deleting a row that is
      // not present does nothing and raises no error.
      __deletionAdapterOfPersonalBlockList.handle(personalBlockList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByEid(final String enterpriseid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken and bound before the transaction starts. The release in
    // finally returns it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEid.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the call deletes nothing.
    if (enterpriseid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, enterpriseid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByEid.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Removes every row for every enterprise, unlike deleteByEid, which keeps the rows of other
    // enterprise ids.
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
  public List<PersonalBlockList> getBlockedContactByPhoneNumber(final String eid, final String tid,
      final String phoneNumber) {
    // The phone test is a suffix match: '%' || ? builds a pattern ending with the argument, so
    // 98765 matches a stored 0123498765 but not 9876501234. LIKE also treats % and _ inside the
    // argument as wildcards. A null argument makes the pattern NULL, and the query then returns no
    // rows.
    final String _sql = "SELECT * FROM `personal-blocklist` WHERE enterpriseid = ? AND teamMemberid = ? AND phoneNumber LIKE '%' || ?";
    // Takes a pooled query object sized for three arguments. The release in finally hands it back
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (eid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eid);
    }
    _argIndex = 2;
    if (tid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tid);
    }
    _argIndex = 3;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // before any row is read.
      final int _cursorIndexOfEnterpriseid = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseid");
      final int _cursorIndexOfTeamMemberid = CursorUtil.getColumnIndexOrThrow(_cursor, "teamMemberid");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Presized to the row count. With no match the loop never runs, and an empty list, not null,
      // is returned.
      final List<PersonalBlockList> _result = new ArrayList<PersonalBlockList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PersonalBlockList _item;
        final String _tmpEnterpriseid;
        if (_cursor.isNull(_cursorIndexOfEnterpriseid)) {
          _tmpEnterpriseid = null;
        } else {
          _tmpEnterpriseid = _cursor.getString(_cursorIndexOfEnterpriseid);
        }
        final String _tmpTeamMemberid;
        if (_cursor.isNull(_cursorIndexOfTeamMemberid)) {
          _tmpTeamMemberid = null;
        } else {
          _tmpTeamMemberid = _cursor.getString(_cursorIndexOfTeamMemberid);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // Constructor order is enterprise id, team member id, phone number, name, which matches
        // the reads above.
        _item = new PersonalBlockList(_tmpEnterpriseid,_tmpTeamMemberid,_tmpPhoneNumber,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run even when reading a row throws, so neither the cursor nor the pooled query
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByPhoneNumbers(final List<String> phoneNumbers) {
    __db.assertNotSuspendingTransaction();
    // The SQL text depends on the list size, so it is built and compiled on every call instead of
    // being shared: three numbers give `IN (?,?,?)`.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // There is no enterprise or team member filter, so a listed number is removed for every
    // enterprise and team member.
    _stringBuilder.append("DELETE  FROM `personal-blocklist` WHERE phoneNumber IN (");
    final int _inputSize = phoneNumbers.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Values bind in list order starting at position 1. A null entry binds NULL and matches no
    // row. A duplicate number only repeats a value and deletes nothing extra.
    for (String _item : phoneNumbers) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column maps directly to a String and needs no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
