/*
 * Implements EnterpriseBlockListDao against a RoomDatabase, with the insert, delete and fixed-text
 * statements built once in the constructor. Each write follows the same sequence: assert there is
 * no suspending transaction, bind the arguments, begin a transaction, execute, mark success, then
 * end the transaction, so any exception rolls the write back. Fixed-text deletes reuse shared
 * statements that are acquired for each call and released in finally. The IN-list delete compiles
 * a fresh statement because its placeholder count depends on the list size. The single query maps
 * cursor rows into EnterpriseBlockList objects column by column.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nativeplugin.app.alsatra.in.room.entity.EnterpriseBlockList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EnterpriseBlockListDao_Impl implements EnterpriseBlockListDao {
  // Database that every adapter and shared statement below is constructed against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EnterpriseBlockList> __insertionAdapterOfEnterpriseBlockList;

  private final EntityDeletionOrUpdateAdapter<EnterpriseBlockList> __deletionAdapterOfEnterpriseBlockList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPhoneNumber;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByEid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EnterpriseBlockListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds enterpriseid, phoneNumber and name in that order to placeholders 1-3, writing a null
    // field as SQL NULL. OR REPLACE means a row that conflicts with an existing one overwrites it.
    this.__insertionAdapterOfEnterpriseBlockList = new EntityInsertionAdapter<EnterpriseBlockList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `enterprise-blockList` (`enterpriseid`,`phoneNumber`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnterpriseBlockList value) {
        if (value.enterpriseid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.enterpriseid);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.phoneNumber);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
      }
    };
    // Deletion matches on enterpriseid and phoneNumber only. Because `= ?` bound to NULL never
    // compares true in SQL, an entity with either field null deletes nothing.
    this.__deletionAdapterOfEnterpriseBlockList = new EntityDeletionOrUpdateAdapter<EnterpriseBlockList>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `enterprise-blockList` WHERE `enterpriseid` = ? AND `phoneNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnterpriseBlockList value) {
        if (value.enterpriseid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.enterpriseid);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.phoneNumber);
        }
      }
    };
    // SharedSQLiteStatement keeps one compiled statement for reuse across calls, so acquire and
    // release must be paired around each use.
    this.__preparedStmtOfDeleteByPhoneNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM `enterprise-blocklist` WHERE phoneNumber = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByEid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `enterprise-blocklist` WHERE enterpriseid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `enterprise-blocklist`";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<EnterpriseBlockList> enterpriseBlockList) {
    // Fails fast when called inside a suspending transaction, before any transaction is opened
    // here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so a failure on any element rolls back
      // the elements already written.
      __insertionAdapterOfEnterpriseBlockList.insert(enterpriseBlockList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOne(final EnterpriseBlockList enterpriseBlockList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnterpriseBlockList.insert(enterpriseBlockList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EnterpriseBlockList enterpriseBlockList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEnterpriseBlockList.handle(enterpriseBlockList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPhoneNumber(final String phonenumber) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction begins. The statement is released only after
    // endTransaction, so it stays with this call until the transaction is finished.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPhoneNumber.acquire();
    int _argIndex = 1;
    if (phonenumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phonenumber);
    }
    __db.beginTransaction();
    try {
      // Removes every row with exactly this number, across all enterprises; unlike the lookup
      // query, this is an exact match, not a suffix match.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPhoneNumber.release(_stmt);
    }
  }

  @Override
  public void deleteByEid(final String enterpriseid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEid.acquire();
    int _argIndex = 1;
    // A null enterpriseid binds NULL, which `= ?` never matches, so no rows are deleted.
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
  public List<EnterpriseBlockList> getBlockedContactByPhoneNumber(final String enterpriseid,
      final String phoneNumber) {
    final String _sql = "SELECT * FROM `enterprise-blocklist` WHERE enterpriseid = ? AND phoneNumber LIKE '%' || ?";
    // Borrows a pooled query object sized for two bound arguments; it is released in finally after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (enterpriseid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enterpriseid);
    }
    _argIndex = 2;
    // A null phoneNumber makes the pattern '%' || NULL evaluate to NULL, so no rows match and an
    // empty list is returned.
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before iterating; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfEnterpriseid = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseid");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The list is pre-sized to the row count. When nothing matches, the method returns an empty
      // list, never null.
      final List<EnterpriseBlockList> _result = new ArrayList<EnterpriseBlockList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EnterpriseBlockList _item;
        final String _tmpEnterpriseid;
        if (_cursor.isNull(_cursorIndexOfEnterpriseid)) {
          _tmpEnterpriseid = null;
        } else {
          _tmpEnterpriseid = _cursor.getString(_cursorIndexOfEnterpriseid);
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
        _item = new EnterpriseBlockList(_tmpEnterpriseid,_tmpPhoneNumber,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByPhoneNumbers(final List<String> phonenumber) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE  FROM `enterprise-blocklist` WHERE phoneNumber IN (");
    // The placeholder count follows the list size: three numbers produce "IN (?,?,?)", with
    // arguments bound to indexes 1-3 in iteration order. A null list throws here before any
    // statement is compiled.
    final int _inputSize = phonenumber.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call rather than shared because the SQL text changes with the number of
    // placeholders.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : phonenumber) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
