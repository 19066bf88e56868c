/*
 * Persists and queries call-recording upload tasks in the SQLite table
 * `call-recording-file-upload-task`, one row per task, through Room. Each row holds a task id, the
 * enterprise and user it belongs to, call-log fields, file metadata, two task timestamps, a status
 * string and a failure message. Inserts go through a reusable insertion adapter. The two
 * single-row updates reuse shared prepared statements, and the id-list queries and deletes build
 * their SQL per call. Every read maps `SELECT *` rows back into `CallRecordingFileUploadTask`
 * objects and orders them ascending or descending according to a boolean. Writes each run in their
 * own transaction on the shared `RoomDatabase`.
 */
package nativeplugin.app.alsatra.in.room.dao;

import android.database.Cursor;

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

import nativeplugin.app.alsatra.in.room.entity.CallRecordingFileUploadTask;

/**
 * Implements the `CallRecordingFileUploadTaskDao` contract against one `RoomDatabase`. The
 * instance holds only the database and three reusable statement holders, so it keeps no per-call
 * state between methods.
 */
public final class CallRecordingFileUploadTaskDao_Impl implements CallRecordingFileUploadTaskDao {
  /**
   * Database every method runs against; it supplies transactions, statement compilation and
   * cursors.
   */
  private final RoomDatabase __db;

  /**
   * Adapter that compiles the 20-column insert once and binds one task per execution; `insertAll`
   * drives it.
   */
  private final EntityInsertionAdapter<CallRecordingFileUploadTask> __insertionAdapterOfCallRecordingFileUploadTask;

  /**
   * Shared statement for `updateTaskStatus`. Callers must pair each `acquire` with a `release` so
   * that later calls can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskStatus;

  /**
   * Shared statement for `updateTaskError`, with the same acquire/release pairing as the status
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskError;

  /**
   * Builds the adapter and both shared statements up front; their SQL is compiled lazily by Room
   * when first acquired or used.
   */
  public CallRecordingFileUploadTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallRecordingFileUploadTask = new EntityInsertionAdapter<CallRecordingFileUploadTask>(__db) {
      @Override
      public String createQuery() {
        // Twenty columns and twenty placeholders; placeholder N matches the Nth column here and
        // index N in `bind`. `OR ABORT` makes a constraint conflict fail the statement with an
        // exception instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `call-recording-file-upload-task` (`task_id`,`enterprise_id`,`user_id`,`call_log_name`,`call_log_duration`,`call_log_type`,`call_log_phonenumber`,`call_log_date`,`call_log_country`,`call_log_channelid`,`file_meta_id`,`file_meta_name`,`file_meta_mime_type`,`file_meta_size`,`file_meta_timestamp`,`file_meta_uri`,`task-creation-timestamp`,`task-modification-timestamp`,`task-status`,`failure-msg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallRecordingFileUploadTask value) {
        // Each nullable String field is bound as SQL NULL when absent, because `bindString` is
        // only called with a non-null value. The index passed to each bind must stay in step with
        // the column list above, or values land in the wrong columns.
        if (value.taskid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.taskid);
        }
        if (value.enterpriseId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.enterpriseId);
        }
        if (value.userId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userId);
        }
        if (value.callLogName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.callLogName);
        }
        // Primitive long fields cannot be null, so they are bound directly. These columns
        // therefore never receive NULL through this adapter.
        stmt.bindLong(5, value.callLogDuration);
        if (value.callLogType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.callLogType);
        }
        if (value.callLogPhonenumber == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.callLogPhonenumber);
        }
        stmt.bindLong(8, value.callLogDate);
        if (value.callLogCountry == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.callLogCountry);
        }
        if (value.callLogChannelId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.callLogChannelId);
        }
        if (value.fileMetaId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.fileMetaId);
        }
        if (value.fileMetaName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.fileMetaName);
        }
        if (value.fileMetaMimeType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.fileMetaMimeType);
        }
        stmt.bindLong(14, value.fileMetaSize);
        stmt.bindLong(15, value.fileMetaTimestamp);
        if (value.fileMetaUri == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.fileMetaUri);
        }
        // Creation and modification timestamps are stored exactly as the caller set them; nothing
        // in this DAO fills them in.
        stmt.bindLong(17, value.taskCreationTimestamp);
        stmt.bindLong(18, value.taskModificationTimestamp);
        if (value.taskStatus == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.taskStatus);
        }
        if (value.failureMsg == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.failureMsg);
        }
      }
    };
    // Sets only `task-status` for one id. `task-modification-timestamp` and `failure-msg` are left
    // unchanged.
    this.__preparedStmtOfUpdateTaskStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE `call-recording-file-upload-task` SET `task-status` = ? WHERE task_id = ?";
        return _query;
      }
    };
    // Marks a task failed and records its message in a single statement, so status and message
    // change together.
    this.__preparedStmtOfUpdateTaskError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status value is the literal `TASK_FAILED` written into the SQL, so only the message
        // and the id are bound.
        final String _query = "UPDATE `call-recording-file-upload-task` SET `task-status` = 'TASK_FAILED', `failure-msg` = ? WHERE task_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final CallRecordingFileUploadTask... tasks) {
    // Room's guard, run before any database work, against calling this blocking method from inside
    // a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole batch. If any row fails, for example on an `OR ABORT`
    // conflict, the exception skips `setTransactionSuccessful`, and `endTransaction` rolls back
    // the rows already inserted in this call.
    __db.beginTransaction();
    try {
      // Executes the insert once per element of the varargs array. With zero tasks nothing is
      // inserted and the empty transaction still commits.
      __insertionAdapterOfCallRecordingFileUploadTask.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      // `endTransaction` runs even on failure, so the database is never left inside an open
      // transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void updateTaskStatus(final String taskid, final String taskStatus) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The matching `release` is in the `finally` below so
    // that it is returned even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskStatus.acquire();
    int _argIndex = 1;
    // The status is bound first because its placeholder comes first in the SQL (the SET clause
    // precedes WHERE). The id goes to index 2.
    if (taskStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskStatus);
    }
    _argIndex = 2;
    // A null id binds NULL. `task_id = NULL` is never true in SQL, so such a call updates no row.
    if (taskid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskid);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded. An id that matches nothing leaves the table unchanged
      // and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it is not handed to another
      // caller while still in use here.
      __preparedStmtOfUpdateTaskStatus.release(_stmt);
    }
  }

  @Override
  public void updateTaskError(final String taskid, final String errorMsg) {
    __db.assertNotSuspendingTransaction();
    // Same acquire/bind/execute/release pattern as `updateTaskStatus`, using the failure statement
    // instead.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskError.acquire();
    int _argIndex = 1;
    // The message takes index 1 because `failure-msg = ?` precedes the WHERE placeholder. A null
    // message stores NULL while the status still becomes `TASK_FAILED`.
    if (errorMsg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, errorMsg);
    }
    _argIndex = 2;
    if (taskid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Closing the transaction before releasing keeps the shared statement exclusive to this call
      // until the update is finished.
      __db.endTransaction();
      __preparedStmtOfUpdateTaskError.release(_stmt);
    }
  }

  @Override
  public List<CallRecordingFileUploadTask> loadAllTasks(final boolean isDsc) {
    // The sort direction is chosen at run time by two CASE terms fed the same flag. With flag 1
    // the first term yields `call_log_date` and the second yields NULL for every row, so rows sort
    // newest date first. With flag 0 the first term is NULL for every row and the second sorts
    // ascending. Example: dates 5, 9 and 7 come back as 9, 7, 5 when `isDsc` is true and as 5, 7,
    // 9 when it is false.
    final String _sql = "SELECT * FROM `call-recording-file-upload-task` ORDER BY CASE WHEN ? = 1 THEN `call_log_date` END DESC,CASE WHEN ? = 0 THEN `call_log_date` END ASC";
    // Takes a pooled query object sized for the two placeholders. It is returned to the pool by
    // `release` in the `finally` block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same 0/1 value is bound to both CASE placeholders. If they ever differed, both or
    // neither ordering term would be active.
    final int _tmp = isDsc ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = isDsc ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly: `false` asks Room not to copy the cursor into memory, and `null`
    // means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, before the loop, so the row mapping does not
      // depend on the column order that `SELECT *` returns. A missing column makes this throw
      // before any row is read.
      final int _cursorIndexOfTaskid = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCallLogName = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_name");
      final int _cursorIndexOfCallLogDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_duration");
      final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_type");
      final int _cursorIndexOfCallLogPhonenumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_phonenumber");
      final int _cursorIndexOfCallLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_date");
      final int _cursorIndexOfCallLogCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_country");
      final int _cursorIndexOfCallLogChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_channelid");
      final int _cursorIndexOfFileMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_id");
      final int _cursorIndexOfFileMetaName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_name");
      final int _cursorIndexOfFileMetaMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_mime_type");
      final int _cursorIndexOfFileMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_size");
      final int _cursorIndexOfFileMetaTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_timestamp");
      final int _cursorIndexOfFileMetaUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_uri");
      final int _cursorIndexOfTaskCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "task-creation-timestamp");
      final int _cursorIndexOfTaskModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "task-modification-timestamp");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task-status");
      final int _cursorIndexOfFailureMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "failure-msg");
      // The list is presized from the row count. An empty table yields an empty list, never null.
      final List<CallRecordingFileUploadTask> _result = new ArrayList<CallRecordingFileUploadTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallRecordingFileUploadTask _item;
        final String _tmpTaskid;
        // Every String column is checked with `isNull` first, so SQL NULL becomes a Java null
        // rather than going through `getString`.
        if (_cursor.isNull(_cursorIndexOfTaskid)) {
          _tmpTaskid = null;
        } else {
          _tmpTaskid = _cursor.getString(_cursorIndexOfTaskid);
        }
        final String _tmpEnterpriseId;
        if (_cursor.isNull(_cursorIndexOfEnterpriseId)) {
          _tmpEnterpriseId = null;
        } else {
          _tmpEnterpriseId = _cursor.getString(_cursorIndexOfEnterpriseId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCallLogName;
        if (_cursor.isNull(_cursorIndexOfCallLogName)) {
          _tmpCallLogName = null;
        } else {
          _tmpCallLogName = _cursor.getString(_cursorIndexOfCallLogName);
        }
        final long _tmpCallLogDuration;
        // Long columns are read without a null check because the entity holds them as primitives,
        // and `insertAll` always binds them.
        _tmpCallLogDuration = _cursor.getLong(_cursorIndexOfCallLogDuration);
        final String _tmpCallLogType;
        if (_cursor.isNull(_cursorIndexOfCallLogType)) {
          _tmpCallLogType = null;
        } else {
          _tmpCallLogType = _cursor.getString(_cursorIndexOfCallLogType);
        }
        final String _tmpCallLogPhonenumber;
        if (_cursor.isNull(_cursorIndexOfCallLogPhonenumber)) {
          _tmpCallLogPhonenumber = null;
        } else {
          _tmpCallLogPhonenumber = _cursor.getString(_cursorIndexOfCallLogPhonenumber);
        }
        final long _tmpCallLogDate;
        _tmpCallLogDate = _cursor.getLong(_cursorIndexOfCallLogDate);
        final String _tmpCallLogCountry;
        if (_cursor.isNull(_cursorIndexOfCallLogCountry)) {
          _tmpCallLogCountry = null;
        } else {
          _tmpCallLogCountry = _cursor.getString(_cursorIndexOfCallLogCountry);
        }
        final String _tmpCallLogChannelId;
        if (_cursor.isNull(_cursorIndexOfCallLogChannelId)) {
          _tmpCallLogChannelId = null;
        } else {
          _tmpCallLogChannelId = _cursor.getString(_cursorIndexOfCallLogChannelId);
        }
        final String _tmpFileMetaId;
        if (_cursor.isNull(_cursorIndexOfFileMetaId)) {
          _tmpFileMetaId = null;
        } else {
          _tmpFileMetaId = _cursor.getString(_cursorIndexOfFileMetaId);
        }
        final String _tmpFileMetaName;
        if (_cursor.isNull(_cursorIndexOfFileMetaName)) {
          _tmpFileMetaName = null;
        } else {
          _tmpFileMetaName = _cursor.getString(_cursorIndexOfFileMetaName);
        }
        final String _tmpFileMetaMimeType;
        if (_cursor.isNull(_cursorIndexOfFileMetaMimeType)) {
          _tmpFileMetaMimeType = null;
        } else {
          _tmpFileMetaMimeType = _cursor.getString(_cursorIndexOfFileMetaMimeType);
        }
        final long _tmpFileMetaSize;
        _tmpFileMetaSize = _cursor.getLong(_cursorIndexOfFileMetaSize);
        final long _tmpFileMetaTimestamp;
        _tmpFileMetaTimestamp = _cursor.getLong(_cursorIndexOfFileMetaTimestamp);
        final String _tmpFileMetaUri;
        if (_cursor.isNull(_cursorIndexOfFileMetaUri)) {
          _tmpFileMetaUri = null;
        } else {
          _tmpFileMetaUri = _cursor.getString(_cursorIndexOfFileMetaUri);
        }
        final long _tmpTaskCreationTimestamp;
        _tmpTaskCreationTimestamp = _cursor.getLong(_cursorIndexOfTaskCreationTimestamp);
        final long _tmpTaskModificationTimestamp;
        _tmpTaskModificationTimestamp = _cursor.getLong(_cursorIndexOfTaskModificationTimestamp);
        final String _tmpTaskStatus;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTaskStatus = null;
        } else {
          _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        final String _tmpFailureMsg;
        if (_cursor.isNull(_cursorIndexOfFailureMsg)) {
          _tmpFailureMsg = null;
        } else {
          _tmpFailureMsg = _cursor.getString(_cursorIndexOfFailureMsg);
        }
        // The constructor arguments must follow the entity constructor's parameter order; two
        // adjacent Strings or longs swapped here would still compile but silently exchange values.
        _item = new CallRecordingFileUploadTask(_tmpTaskid,_tmpEnterpriseId,_tmpUserId,_tmpCallLogName,_tmpCallLogDuration,_tmpCallLogType,_tmpCallLogPhonenumber,_tmpCallLogDate,_tmpCallLogCountry,_tmpCallLogChannelId,_tmpFileMetaId,_tmpFileMetaName,_tmpFileMetaMimeType,_tmpFileMetaSize,_tmpFileMetaTimestamp,_tmpFileMetaUri,_tmpTaskCreationTimestamp,_tmpTaskModificationTimestamp,_tmpTaskStatus,_tmpFailureMsg);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on every path, including when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the tasks whose ids appear in `taskids`, ordered by `task-creation-timestamp` rather
   * than by call date. Ids with no row are simply absent from the result, and an id listed twice
   * still matches each row once.
   */
  @Override
  public List<CallRecordingFileUploadTask> loadAllTasksByIds(final String[] taskids,
      final boolean isDsc) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `call-recording-file-upload-task` WHERE `task_id` IN (");
    // `taskids` must be non-null; reading `.length` on a null array throws `NullPointerException`
    // before any SQL is built.
    final int _inputSize = taskids.length;
    // Writes one `?` per id. For example, three ids give `IN (?,?,?)`, so ids take indices 1 to 3
    // and the two sort flags take 4 and 5. An empty array writes no placeholders, and only the two
    // sort flags are bound.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 THEN `task-creation-timestamp` END DESC,CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 THEN `task-creation-timestamp` END ASC");
    final String _sql = _stringBuilder.toString();
    // Total bind count is one per id plus the two sort flags; the pooled query must be acquired
    // with exactly this many slots.
    final int _argCount = _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : taskids) {
      // A null element is bound as NULL. An IN comparison with NULL never matches a row, so it
      // adds nothing to the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The sort-flag indices are computed from the list size rather than taken from the loop
    // counter. With 3 ids they are 4 and 5.
    _argIndex = 1 + _inputSize;
    final int _tmp = isDsc ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 1 + _inputSize + 1;
    final int _tmp_1 = isDsc ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    // From here on the cursor handling is identical to `loadAllTasks`; only the SQL and its bound
    // arguments differ.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskid = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCallLogName = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_name");
      final int _cursorIndexOfCallLogDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_duration");
      final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_type");
      final int _cursorIndexOfCallLogPhonenumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_phonenumber");
      final int _cursorIndexOfCallLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_date");
      final int _cursorIndexOfCallLogCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_country");
      final int _cursorIndexOfCallLogChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_channelid");
      final int _cursorIndexOfFileMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_id");
      final int _cursorIndexOfFileMetaName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_name");
      final int _cursorIndexOfFileMetaMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_mime_type");
      final int _cursorIndexOfFileMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_size");
      final int _cursorIndexOfFileMetaTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_timestamp");
      final int _cursorIndexOfFileMetaUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_uri");
      final int _cursorIndexOfTaskCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "task-creation-timestamp");
      final int _cursorIndexOfTaskModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "task-modification-timestamp");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task-status");
      final int _cursorIndexOfFailureMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "failure-msg");
      // Capacity comes from the cursor's row count, which may be smaller than `taskids.length`
      // when ids are missing or repeated.
      final List<CallRecordingFileUploadTask> _result = new ArrayList<CallRecordingFileUploadTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallRecordingFileUploadTask _item_1;
        final String _tmpTaskid;
        if (_cursor.isNull(_cursorIndexOfTaskid)) {
          _tmpTaskid = null;
        } else {
          _tmpTaskid = _cursor.getString(_cursorIndexOfTaskid);
        }
        final String _tmpEnterpriseId;
        if (_cursor.isNull(_cursorIndexOfEnterpriseId)) {
          _tmpEnterpriseId = null;
        } else {
          _tmpEnterpriseId = _cursor.getString(_cursorIndexOfEnterpriseId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCallLogName;
        if (_cursor.isNull(_cursorIndexOfCallLogName)) {
          _tmpCallLogName = null;
        } else {
          _tmpCallLogName = _cursor.getString(_cursorIndexOfCallLogName);
        }
        final long _tmpCallLogDuration;
        _tmpCallLogDuration = _cursor.getLong(_cursorIndexOfCallLogDuration);
        final String _tmpCallLogType;
        if (_cursor.isNull(_cursorIndexOfCallLogType)) {
          _tmpCallLogType = null;
        } else {
          _tmpCallLogType = _cursor.getString(_cursorIndexOfCallLogType);
        }
        final String _tmpCallLogPhonenumber;
        if (_cursor.isNull(_cursorIndexOfCallLogPhonenumber)) {
          _tmpCallLogPhonenumber = null;
        } else {
          _tmpCallLogPhonenumber = _cursor.getString(_cursorIndexOfCallLogPhonenumber);
        }
        final long _tmpCallLogDate;
        _tmpCallLogDate = _cursor.getLong(_cursorIndexOfCallLogDate);
        final String _tmpCallLogCountry;
        if (_cursor.isNull(_cursorIndexOfCallLogCountry)) {
          _tmpCallLogCountry = null;
        } else {
          _tmpCallLogCountry = _cursor.getString(_cursorIndexOfCallLogCountry);
        }
        final String _tmpCallLogChannelId;
        if (_cursor.isNull(_cursorIndexOfCallLogChannelId)) {
          _tmpCallLogChannelId = null;
        } else {
          _tmpCallLogChannelId = _cursor.getString(_cursorIndexOfCallLogChannelId);
        }
        final String _tmpFileMetaId;
        if (_cursor.isNull(_cursorIndexOfFileMetaId)) {
          _tmpFileMetaId = null;
        } else {
          _tmpFileMetaId = _cursor.getString(_cursorIndexOfFileMetaId);
        }
        final String _tmpFileMetaName;
        if (_cursor.isNull(_cursorIndexOfFileMetaName)) {
          _tmpFileMetaName = null;
        } else {
          _tmpFileMetaName = _cursor.getString(_cursorIndexOfFileMetaName);
        }
        final String _tmpFileMetaMimeType;
        if (_cursor.isNull(_cursorIndexOfFileMetaMimeType)) {
          _tmpFileMetaMimeType = null;
        } else {
          _tmpFileMetaMimeType = _cursor.getString(_cursorIndexOfFileMetaMimeType);
        }
        final long _tmpFileMetaSize;
        _tmpFileMetaSize = _cursor.getLong(_cursorIndexOfFileMetaSize);
        final long _tmpFileMetaTimestamp;
        _tmpFileMetaTimestamp = _cursor.getLong(_cursorIndexOfFileMetaTimestamp);
        final String _tmpFileMetaUri;
        if (_cursor.isNull(_cursorIndexOfFileMetaUri)) {
          _tmpFileMetaUri = null;
        } else {
          _tmpFileMetaUri = _cursor.getString(_cursorIndexOfFileMetaUri);
        }
        final long _tmpTaskCreationTimestamp;
        _tmpTaskCreationTimestamp = _cursor.getLong(_cursorIndexOfTaskCreationTimestamp);
        final long _tmpTaskModificationTimestamp;
        _tmpTaskModificationTimestamp = _cursor.getLong(_cursorIndexOfTaskModificationTimestamp);
        final String _tmpTaskStatus;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTaskStatus = null;
        } else {
          _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        final String _tmpFailureMsg;
        if (_cursor.isNull(_cursorIndexOfFailureMsg)) {
          _tmpFailureMsg = null;
        } else {
          _tmpFailureMsg = _cursor.getString(_cursorIndexOfFailureMsg);
        }
        // Same positional constructor mapping as in `loadAllTasks`; keep every copy in step if the
        // entity's constructor changes.
        _item_1 = new CallRecordingFileUploadTask(_tmpTaskid,_tmpEnterpriseId,_tmpUserId,_tmpCallLogName,_tmpCallLogDuration,_tmpCallLogType,_tmpCallLogPhonenumber,_tmpCallLogDate,_tmpCallLogCountry,_tmpCallLogChannelId,_tmpFileMetaId,_tmpFileMetaName,_tmpFileMetaMimeType,_tmpFileMetaSize,_tmpFileMetaTimestamp,_tmpFileMetaUri,_tmpTaskCreationTimestamp,_tmpTaskModificationTimestamp,_tmpTaskStatus,_tmpFailureMsg);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CallRecordingFileUploadTask> loadAllTasksForUser(final String enterpriseid,
      final String userid, final boolean isDsc) {
    // Filters on both the enterprise and the user id, then applies the same call-date ordering
    // switch as `loadAllTasks`.
    final String _sql = "SELECT * FROM `call-recording-file-upload-task` WHERE `enterprise_id`=? AND `user_id`=? ORDER BY CASE WHEN ? = 1 THEN `call_log_date` END DESC,CASE WHEN ? = 0 THEN `call_log_date` END ASC";
    // Four slots: enterprise id, user id, then the sort flag bound twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null enterprise or user id binds NULL, and `=` against NULL is never true, so the result
    // is then an empty list.
    if (enterpriseid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enterpriseid);
    }
    _argIndex = 2;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    _argIndex = 3;
    // Indices 3 and 4 carry the same flag so that exactly one of the two CASE ordering terms is
    // active.
    final int _tmp = isDsc ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    final int _tmp_1 = isDsc ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    // The cursor is mapped with the same name-based column lookup used in the other reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskid = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCallLogName = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_name");
      final int _cursorIndexOfCallLogDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_duration");
      final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_type");
      final int _cursorIndexOfCallLogPhonenumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_phonenumber");
      final int _cursorIndexOfCallLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_date");
      final int _cursorIndexOfCallLogCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_country");
      final int _cursorIndexOfCallLogChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_channelid");
      final int _cursorIndexOfFileMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_id");
      final int _cursorIndexOfFileMetaName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_name");
      final int _cursorIndexOfFileMetaMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_mime_type");
      final int _cursorIndexOfFileMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_size");
      final int _cursorIndexOfFileMetaTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_timestamp");
      final int _cursorIndexOfFileMetaUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_uri");
      final int _cursorIndexOfTaskCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "task-creation-timestamp");
      final int _cursorIndexOfTaskModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "task-modification-timestamp");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task-status");
      final int _cursorIndexOfFailureMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "failure-msg");
      final List<CallRecordingFileUploadTask> _result = new ArrayList<CallRecordingFileUploadTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallRecordingFileUploadTask _item;
        final String _tmpTaskid;
        if (_cursor.isNull(_cursorIndexOfTaskid)) {
          _tmpTaskid = null;
        } else {
          _tmpTaskid = _cursor.getString(_cursorIndexOfTaskid);
        }
        final String _tmpEnterpriseId;
        if (_cursor.isNull(_cursorIndexOfEnterpriseId)) {
          _tmpEnterpriseId = null;
        } else {
          _tmpEnterpriseId = _cursor.getString(_cursorIndexOfEnterpriseId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCallLogName;
        if (_cursor.isNull(_cursorIndexOfCallLogName)) {
          _tmpCallLogName = null;
        } else {
          _tmpCallLogName = _cursor.getString(_cursorIndexOfCallLogName);
        }
        final long _tmpCallLogDuration;
        _tmpCallLogDuration = _cursor.getLong(_cursorIndexOfCallLogDuration);
        final String _tmpCallLogType;
        if (_cursor.isNull(_cursorIndexOfCallLogType)) {
          _tmpCallLogType = null;
        } else {
          _tmpCallLogType = _cursor.getString(_cursorIndexOfCallLogType);
        }
        final String _tmpCallLogPhonenumber;
        if (_cursor.isNull(_cursorIndexOfCallLogPhonenumber)) {
          _tmpCallLogPhonenumber = null;
        } else {
          _tmpCallLogPhonenumber = _cursor.getString(_cursorIndexOfCallLogPhonenumber);
        }
        final long _tmpCallLogDate;
        _tmpCallLogDate = _cursor.getLong(_cursorIndexOfCallLogDate);
        final String _tmpCallLogCountry;
        if (_cursor.isNull(_cursorIndexOfCallLogCountry)) {
          _tmpCallLogCountry = null;
        } else {
          _tmpCallLogCountry = _cursor.getString(_cursorIndexOfCallLogCountry);
        }
        final String _tmpCallLogChannelId;
        if (_cursor.isNull(_cursorIndexOfCallLogChannelId)) {
          _tmpCallLogChannelId = null;
        } else {
          _tmpCallLogChannelId = _cursor.getString(_cursorIndexOfCallLogChannelId);
        }
        final String _tmpFileMetaId;
        if (_cursor.isNull(_cursorIndexOfFileMetaId)) {
          _tmpFileMetaId = null;
        } else {
          _tmpFileMetaId = _cursor.getString(_cursorIndexOfFileMetaId);
        }
        final String _tmpFileMetaName;
        if (_cursor.isNull(_cursorIndexOfFileMetaName)) {
          _tmpFileMetaName = null;
        } else {
          _tmpFileMetaName = _cursor.getString(_cursorIndexOfFileMetaName);
        }
        final String _tmpFileMetaMimeType;
        if (_cursor.isNull(_cursorIndexOfFileMetaMimeType)) {
          _tmpFileMetaMimeType = null;
        } else {
          _tmpFileMetaMimeType = _cursor.getString(_cursorIndexOfFileMetaMimeType);
        }
        final long _tmpFileMetaSize;
        _tmpFileMetaSize = _cursor.getLong(_cursorIndexOfFileMetaSize);
        final long _tmpFileMetaTimestamp;
        _tmpFileMetaTimestamp = _cursor.getLong(_cursorIndexOfFileMetaTimestamp);
        final String _tmpFileMetaUri;
        if (_cursor.isNull(_cursorIndexOfFileMetaUri)) {
          _tmpFileMetaUri = null;
        } else {
          _tmpFileMetaUri = _cursor.getString(_cursorIndexOfFileMetaUri);
        }
        final long _tmpTaskCreationTimestamp;
        _tmpTaskCreationTimestamp = _cursor.getLong(_cursorIndexOfTaskCreationTimestamp);
        final long _tmpTaskModificationTimestamp;
        _tmpTaskModificationTimestamp = _cursor.getLong(_cursorIndexOfTaskModificationTimestamp);
        final String _tmpTaskStatus;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTaskStatus = null;
        } else {
          _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        final String _tmpFailureMsg;
        if (_cursor.isNull(_cursorIndexOfFailureMsg)) {
          _tmpFailureMsg = null;
        } else {
          _tmpFailureMsg = _cursor.getString(_cursorIndexOfFailureMsg);
        }
        // Each mapped row is a fresh entity object; nothing is cached between calls, so repeated
        // calls return separate lists.
        _item = new CallRecordingFileUploadTask(_tmpTaskid,_tmpEnterpriseId,_tmpUserId,_tmpCallLogName,_tmpCallLogDuration,_tmpCallLogType,_tmpCallLogPhonenumber,_tmpCallLogDate,_tmpCallLogCountry,_tmpCallLogChannelId,_tmpFileMetaId,_tmpFileMetaName,_tmpFileMetaMimeType,_tmpFileMetaSize,_tmpFileMetaTimestamp,_tmpFileMetaUri,_tmpTaskCreationTimestamp,_tmpTaskModificationTimestamp,_tmpTaskStatus,_tmpFailureMsg);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CallRecordingFileUploadTask> loadAllTasksByStatusForUser(final String enterpriseid,
      final String userid, final String taskStatus, final boolean isDsc) {
    // Adds a third equality filter on `task-status`, compared as a plain string, on top of the
    // enterprise and user filter. The ordering switch is the same as in `loadAllTasksForUser`.
    final String _sql = "SELECT * FROM `call-recording-file-upload-task` WHERE `enterprise_id`=? AND `user_id`=?  AND `task-status` =? ORDER BY CASE WHEN ? = 1 THEN `call_log_date` END DESC,CASE WHEN ? = 0 THEN `call_log_date` END ASC";
    // Five slots: enterprise id, user id, status, then the sort flag twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (enterpriseid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enterpriseid);
    }
    _argIndex = 2;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    _argIndex = 3;
    // A null status never equals a stored value, so a null here returns no rows, including rows
    // whose status column is NULL.
    if (taskStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskStatus);
    }
    _argIndex = 4;
    // The flag occupies indices 4 and 5 here because the three filters come first in the SQL.
    final int _tmp = isDsc ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 5;
    final int _tmp_1 = isDsc ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    // Query execution, cursor mapping and cleanup follow the same steps as the other list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskid = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCallLogName = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_name");
      final int _cursorIndexOfCallLogDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_duration");
      final int _cursorIndexOfCallLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_type");
      final int _cursorIndexOfCallLogPhonenumber = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_phonenumber");
      final int _cursorIndexOfCallLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_date");
      final int _cursorIndexOfCallLogCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_country");
      final int _cursorIndexOfCallLogChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "call_log_channelid");
      final int _cursorIndexOfFileMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_id");
      final int _cursorIndexOfFileMetaName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_name");
      final int _cursorIndexOfFileMetaMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_mime_type");
      final int _cursorIndexOfFileMetaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_size");
      final int _cursorIndexOfFileMetaTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_timestamp");
      final int _cursorIndexOfFileMetaUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_meta_uri");
      final int _cursorIndexOfTaskCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "task-creation-timestamp");
      final int _cursorIndexOfTaskModificationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "task-modification-timestamp");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task-status");
      final int _cursorIndexOfFailureMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "failure-msg");
      final List<CallRecordingFileUploadTask> _result = new ArrayList<CallRecordingFileUploadTask>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallRecordingFileUploadTask _item;
        final String _tmpTaskid;
        if (_cursor.isNull(_cursorIndexOfTaskid)) {
          _tmpTaskid = null;
        } else {
          _tmpTaskid = _cursor.getString(_cursorIndexOfTaskid);
        }
        final String _tmpEnterpriseId;
        if (_cursor.isNull(_cursorIndexOfEnterpriseId)) {
          _tmpEnterpriseId = null;
        } else {
          _tmpEnterpriseId = _cursor.getString(_cursorIndexOfEnterpriseId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCallLogName;
        if (_cursor.isNull(_cursorIndexOfCallLogName)) {
          _tmpCallLogName = null;
        } else {
          _tmpCallLogName = _cursor.getString(_cursorIndexOfCallLogName);
        }
        final long _tmpCallLogDuration;
        _tmpCallLogDuration = _cursor.getLong(_cursorIndexOfCallLogDuration);
        final String _tmpCallLogType;
        if (_cursor.isNull(_cursorIndexOfCallLogType)) {
          _tmpCallLogType = null;
        } else {
          _tmpCallLogType = _cursor.getString(_cursorIndexOfCallLogType);
        }
        final String _tmpCallLogPhonenumber;
        if (_cursor.isNull(_cursorIndexOfCallLogPhonenumber)) {
          _tmpCallLogPhonenumber = null;
        } else {
          _tmpCallLogPhonenumber = _cursor.getString(_cursorIndexOfCallLogPhonenumber);
        }
        final long _tmpCallLogDate;
        _tmpCallLogDate = _cursor.getLong(_cursorIndexOfCallLogDate);
        final String _tmpCallLogCountry;
        if (_cursor.isNull(_cursorIndexOfCallLogCountry)) {
          _tmpCallLogCountry = null;
        } else {
          _tmpCallLogCountry = _cursor.getString(_cursorIndexOfCallLogCountry);
        }
        final String _tmpCallLogChannelId;
        if (_cursor.isNull(_cursorIndexOfCallLogChannelId)) {
          _tmpCallLogChannelId = null;
        } else {
          _tmpCallLogChannelId = _cursor.getString(_cursorIndexOfCallLogChannelId);
        }
        final String _tmpFileMetaId;
        if (_cursor.isNull(_cursorIndexOfFileMetaId)) {
          _tmpFileMetaId = null;
        } else {
          _tmpFileMetaId = _cursor.getString(_cursorIndexOfFileMetaId);
        }
        final String _tmpFileMetaName;
        if (_cursor.isNull(_cursorIndexOfFileMetaName)) {
          _tmpFileMetaName = null;
        } else {
          _tmpFileMetaName = _cursor.getString(_cursorIndexOfFileMetaName);
        }
        final String _tmpFileMetaMimeType;
        if (_cursor.isNull(_cursorIndexOfFileMetaMimeType)) {
          _tmpFileMetaMimeType = null;
        } else {
          _tmpFileMetaMimeType = _cursor.getString(_cursorIndexOfFileMetaMimeType);
        }
        final long _tmpFileMetaSize;
        _tmpFileMetaSize = _cursor.getLong(_cursorIndexOfFileMetaSize);
        final long _tmpFileMetaTimestamp;
        _tmpFileMetaTimestamp = _cursor.getLong(_cursorIndexOfFileMetaTimestamp);
        final String _tmpFileMetaUri;
        if (_cursor.isNull(_cursorIndexOfFileMetaUri)) {
          _tmpFileMetaUri = null;
        } else {
          _tmpFileMetaUri = _cursor.getString(_cursorIndexOfFileMetaUri);
        }
        final long _tmpTaskCreationTimestamp;
        _tmpTaskCreationTimestamp = _cursor.getLong(_cursorIndexOfTaskCreationTimestamp);
        final long _tmpTaskModificationTimestamp;
        _tmpTaskModificationTimestamp = _cursor.getLong(_cursorIndexOfTaskModificationTimestamp);
        final String _tmpTaskStatus;
        if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
          _tmpTaskStatus = null;
        } else {
          _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        }
        final String _tmpFailureMsg;
        if (_cursor.isNull(_cursorIndexOfFailureMsg)) {
          _tmpFailureMsg = null;
        } else {
          _tmpFailureMsg = _cursor.getString(_cursorIndexOfFailureMsg);
        }
        // Same twenty-argument mapping as the other reads; `task-status` in each row equals the
        // requested status.
        _item = new CallRecordingFileUploadTask(_tmpTaskid,_tmpEnterpriseId,_tmpUserId,_tmpCallLogName,_tmpCallLogDuration,_tmpCallLogType,_tmpCallLogPhonenumber,_tmpCallLogDate,_tmpCallLogCountry,_tmpCallLogChannelId,_tmpFileMetaId,_tmpFileMetaName,_tmpFileMetaMimeType,_tmpFileMetaSize,_tmpFileMetaTimestamp,_tmpFileMetaUri,_tmpTaskCreationTimestamp,_tmpTaskModificationTimestamp,_tmpTaskStatus,_tmpFailureMsg);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled query are cleaned up on every path, as in the other reads.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row whose `task_id` is in the array. Ids that match no row are ignored, and a
   * null array throws on `.length`.
   */
  @Override
  public void deleteByTaskId(final String[] taskids) {
    // The Room guard runs before the SQL is built, so a misuse fails before any statement is
    // compiled.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `call-recording-file-upload-task` WHERE task_id IN (");
    final int _inputSize = taskids.length;
    // The placeholder count follows the array length, so the SQL text differs per call. For
    // example, two ids give `IN (?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled for this call rather than taken from a shared holder, because its
    // SQL depends on how many ids were passed.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound from index 1 in array order. Null elements bind NULL and delete nothing.
    for (String _item : taskids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs in its own transaction; on an exception, `endTransaction` ends it without
    // marking it successful.
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so callers cannot tell from this method whether
      // any id matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because every column maps directly to a String or a long, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
