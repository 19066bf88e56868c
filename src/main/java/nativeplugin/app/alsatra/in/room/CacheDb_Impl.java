/*
 * Defines the SQLite schema for five tables (call-recording upload tasks, an iam table, SIM
 * permissions, personal and enterprise block lists) and wires it into Room's open, create, migrate
 * and validate lifecycle. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops
 * and checks the tables against expected column and index descriptions. createInvalidationTracker
 * lists the same five tables so observers learn of writes. clearAllTables empties them in one
 * transaction. The five DAO accessors each build their implementation once, on first call, and
 * share this database instance with it.
 */
package nativeplugin.app.alsatra.in.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nativeplugin.app.alsatra.in.room.dao.CallRecordingFileUploadTaskDao;
import nativeplugin.app.alsatra.in.room.dao.CallRecordingFileUploadTaskDao_Impl;
import nativeplugin.app.alsatra.in.room.dao.EnterpriseBlockListDao;
import nativeplugin.app.alsatra.in.room.dao.EnterpriseBlockListDao_Impl;
import nativeplugin.app.alsatra.in.room.dao.IamDao;
import nativeplugin.app.alsatra.in.room.dao.IamDao_Impl;
import nativeplugin.app.alsatra.in.room.dao.PersonalBlockListDao;
import nativeplugin.app.alsatra.in.room.dao.PersonalBlockListDao_Impl;
import nativeplugin.app.alsatra.in.room.dao.SimPermissionDao;
import nativeplugin.app.alsatra.in.room.dao.SimPermissionDao_Impl;

/**
 * Concrete database for the abstract CacheDb. Five DAO instances are cached here, and Room calls
 * the hooks below during open and migration.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDb_Impl extends CacheDb {
  // Each of the five volatile DAO fields stays null until its accessor first runs. Volatile lets
  // the unlocked null check in the accessor see a fully built instance published by another
  // thread.
  private volatile CallRecordingFileUploadTaskDao _callRecordingFileUploadTaskDao;

  private volatile IamDao _iamDao;

  private volatile SimPermissionDao _simPermissionDao;

  private volatile PersonalBlockListDao _personalBlockListDao;

  private volatile EnterpriseBlockListDao _enterpriseBlockListDao;

  // Room calls this once when the database is built. No file is opened here; the returned helper
  // runs the callback below when the database is first opened for reading or writing.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The two strings after the delegate are the identity
    // hashes RoomOpenHelper compares with the one stored in room_master_table on open. The first
    // must equal the literal inserted in createAllTables, or opening an existing file fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Hyphenated table and column names must stay in backticks or SQLite reads the hyphen as
        // minus. task_id is the sole key. Every INTEGER column is NOT NULL, so inserts must always
        // supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `call-recording-file-upload-task` (`task_id` TEXT NOT NULL, `enterprise_id` TEXT, `user_id` TEXT, `call_log_name` TEXT, `call_log_duration` INTEGER NOT NULL, `call_log_type` TEXT, `call_log_phonenumber` TEXT, `call_log_date` INTEGER NOT NULL, `call_log_country` TEXT, `call_log_channelid` TEXT, `file_meta_id` TEXT, `file_meta_name` TEXT, `file_meta_mime_type` TEXT, `file_meta_size` INTEGER NOT NULL, `file_meta_timestamp` INTEGER NOT NULL, `file_meta_uri` TEXT, `task-creation-timestamp` INTEGER NOT NULL, `task-modification-timestamp` INTEGER NOT NULL, `task-status` TEXT, `failure-msg` TEXT, PRIMARY KEY(`task_id`))");
        // The four plain indexes here must match, by name and column, the index set built in
        // onValidateSchema, or schema validation reports a mismatch on the next open.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_call-recording-file-upload-task_call_log_phonenumber` ON `call-recording-file-upload-task` (`call_log_phonenumber`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_call-recording-file-upload-task_call_log_date` ON `call-recording-file-upload-task` (`call_log_date`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_call-recording-file-upload-task_task-creation-timestamp` ON `call-recording-file-upload-task` (`task-creation-timestamp`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_call-recording-file-upload-task_task-status` ON `call-recording-file-upload-task` (`task-status`)");
        // team-memberid is the key. enterpriseid may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `iam-table` (`team-memberid` TEXT NOT NULL, `enterpriseid` TEXT, PRIMARY KEY(`team-memberid`))");
        // The key is the pair (enterpriseid, simid), so one SIM has at most one row per
        // enterprise. teamMemberid is required but is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sim-permission` (`enterpriseid` TEXT NOT NULL, `simid` TEXT NOT NULL, `permission` TEXT, `teamMemberid` TEXT NOT NULL, PRIMARY KEY(`enterpriseid`, `simid`))");
        // The unique index covers the same two columns as the primary key. Validation expects it,
        // so it must be kept if the key changes.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sim-permission_enterpriseid_simid` ON `sim-permission` (`enterpriseid`, `simid`)");
        // Three-part key: the same number can be blocked once per team member within an
        // enterprise. name is optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personal-blockList` (`enterpriseid` TEXT NOT NULL, `teamMemberid` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`enterpriseid`, `teamMemberid`, `phoneNumber`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_personal-blockList_enterpriseid_teamMemberid_phoneNumber` ON `personal-blockList` (`enterpriseid`, `teamMemberid`, `phoneNumber`)");
        // Two-part key (enterprise, number). Unlike the personal list, name is NOT NULL here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enterprise-blockList` (`enterpriseid` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`enterpriseid`, `phoneNumber`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_enterprise-blockList_enterpriseid_phoneNumber` ON `enterprise-blockList` (`enterpriseid`, `phoneNumber`)");
        // Room's bookkeeping table. INSERT OR REPLACE on a fixed id keeps exactly one row holding
        // the identity hash, which later opens compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02d682dce65a0639203fd8aba7431ae4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `call-recording-file-upload-task`");
        _db.execSQL("DROP TABLE IF EXISTS `iam-table`");
        _db.execSQL("DROP TABLE IF EXISTS `sim-permission`");
        _db.execSQL("DROP TABLE IF EXISTS `personal-blockList`");
        _db.execSQL("DROP TABLE IF EXISTS `enterprise-blockList`");
        // mCallbacks is null when no callbacks were registered, so the loop is skipped. The
        // indexed loop reads the list size once.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before user callbacks run,
        // so both can already reach the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes FTS sync triggers Room may have installed.
        // The shadow table map in createInvalidationTracker is empty, so no FTS tables are
        // declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, notNull, primary-key position (0 means not in the
        // key), and default value. For example, task_id is TEXT, NOT NULL, position 1. The
        // capacity 20 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsCallRecordingFileUploadTask = new HashMap<String, TableInfo.Column>(20);
        _columnsCallRecordingFileUploadTask.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("enterprise_id", new TableInfo.Column("enterprise_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("call_log_name", new TableInfo.Column("call_log_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("call_log_duration", new TableInfo.Column("call_log_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("call_log_type", new TableInfo.Column("call_log_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("call_log_phonenumber", new TableInfo.Column("call_log_phonenumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("call_log_date", new TableInfo.Column("call_log_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("call_log_country", new TableInfo.Column("call_log_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("call_log_channelid", new TableInfo.Column("call_log_channelid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("file_meta_id", new TableInfo.Column("file_meta_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("file_meta_name", new TableInfo.Column("file_meta_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("file_meta_mime_type", new TableInfo.Column("file_meta_mime_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("file_meta_size", new TableInfo.Column("file_meta_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("file_meta_timestamp", new TableInfo.Column("file_meta_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("file_meta_uri", new TableInfo.Column("file_meta_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("task-creation-timestamp", new TableInfo.Column("task-creation-timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("task-modification-timestamp", new TableInfo.Column("task-modification-timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("task-status", new TableInfo.Column("task-status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordingFileUploadTask.put("failure-msg", new TableInfo.Column("failure-msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are declared, so an existing table that has any would fail the
        // comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallRecordingFileUploadTask = new HashSet<TableInfo.ForeignKey>(0);
        // Holds the four ascending single-column indexes from createAllTables. A missing, renamed
        // or extra index in the file makes equals false.
        final HashSet<TableInfo.Index> _indicesCallRecordingFileUploadTask = new HashSet<TableInfo.Index>(4);
        _indicesCallRecordingFileUploadTask.add(new TableInfo.Index("index_call-recording-file-upload-task_call_log_phonenumber", false, Arrays.asList("call_log_phonenumber"), Arrays.asList("ASC")));
        _indicesCallRecordingFileUploadTask.add(new TableInfo.Index("index_call-recording-file-upload-task_call_log_date", false, Arrays.asList("call_log_date"), Arrays.asList("ASC")));
        _indicesCallRecordingFileUploadTask.add(new TableInfo.Index("index_call-recording-file-upload-task_task-creation-timestamp", false, Arrays.asList("task-creation-timestamp"), Arrays.asList("ASC")));
        _indicesCallRecordingFileUploadTask.add(new TableInfo.Index("index_call-recording-file-upload-task_task-status", false, Arrays.asList("task-status"), Arrays.asList("ASC")));
        final TableInfo _infoCallRecordingFileUploadTask = new TableInfo("call-recording-file-upload-task", _columnsCallRecordingFileUploadTask, _foreignKeysCallRecordingFileUploadTask, _indicesCallRecordingFileUploadTask);
        final TableInfo _existingCallRecordingFileUploadTask = TableInfo.read(_db, "call-recording-file-upload-task");
        // For example, a file whose task-status index was dropped reads back with three indexes,
        // so the method returns false with both descriptions in the message.
        if (!_infoCallRecordingFileUploadTask.equals(_existingCallRecordingFileUploadTask)) {
          return new RoomOpenHelper.ValidationResult(false, "call-recording-file-upload-task(nativeplugin.app.alsatra.in.room.entity.CallRecordingFileUploadTask).\n"
                  + " Expected:\n" + _infoCallRecordingFileUploadTask + "\n"
                  + " Found:\n" + _existingCallRecordingFileUploadTask);
        }
        // Two columns, no indexes. team-memberid is key position 1.
        final HashMap<String, TableInfo.Column> _columnsIamTable = new HashMap<String, TableInfo.Column>(2);
        _columnsIamTable.put("team-memberid", new TableInfo.Column("team-memberid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIamTable.put("enterpriseid", new TableInfo.Column("enterpriseid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIamTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIamTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIamTable = new TableInfo("iam-table", _columnsIamTable, _foreignKeysIamTable, _indicesIamTable);
        final TableInfo _existingIamTable = TableInfo.read(_db, "iam-table");
        if (!_infoIamTable.equals(_existingIamTable)) {
          return new RoomOpenHelper.ValidationResult(false, "iam-table(nativeplugin.app.alsatra.in.room.entity.Iam).\n"
                  + " Expected:\n" + _infoIamTable + "\n"
                  + " Found:\n" + _existingIamTable);
        }
        // Positions 1 and 2 give the composite key order (enterpriseid, simid). teamMemberid has
        // position 0, so it is required but outside the key.
        final HashMap<String, TableInfo.Column> _columnsSimPermission = new HashMap<String, TableInfo.Column>(4);
        _columnsSimPermission.put("enterpriseid", new TableInfo.Column("enterpriseid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPermission.put("simid", new TableInfo.Column("simid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPermission.put("permission", new TableInfo.Column("permission", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimPermission.put("teamMemberid", new TableInfo.Column("teamMemberid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimPermission = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimPermission = new HashSet<TableInfo.Index>(1);
        // The index must be unique, with both columns ascending in this order, to match the CREATE
        // UNIQUE INDEX above.
        _indicesSimPermission.add(new TableInfo.Index("index_sim-permission_enterpriseid_simid", true, Arrays.asList("enterpriseid", "simid"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSimPermission = new TableInfo("sim-permission", _columnsSimPermission, _foreignKeysSimPermission, _indicesSimPermission);
        final TableInfo _existingSimPermission = TableInfo.read(_db, "sim-permission");
        if (!_infoSimPermission.equals(_existingSimPermission)) {
          return new RoomOpenHelper.ValidationResult(false, "sim-permission(nativeplugin.app.alsatra.in.room.entity.SimPermission).\n"
                  + " Expected:\n" + _infoSimPermission + "\n"
                  + " Found:\n" + _existingSimPermission);
        }
        // Key positions 1, 2 and 3 follow enterpriseid, teamMemberid, phoneNumber, the same order
        // as the PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsPersonalBlockList = new HashMap<String, TableInfo.Column>(4);
        _columnsPersonalBlockList.put("enterpriseid", new TableInfo.Column("enterpriseid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBlockList.put("teamMemberid", new TableInfo.Column("teamMemberid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBlockList.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBlockList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalBlockList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalBlockList = new HashSet<TableInfo.Index>(1);
        // Unique index over the same three key columns, in the same order.
        _indicesPersonalBlockList.add(new TableInfo.Index("index_personal-blockList_enterpriseid_teamMemberid_phoneNumber", true, Arrays.asList("enterpriseid", "teamMemberid", "phoneNumber"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoPersonalBlockList = new TableInfo("personal-blockList", _columnsPersonalBlockList, _foreignKeysPersonalBlockList, _indicesPersonalBlockList);
        final TableInfo _existingPersonalBlockList = TableInfo.read(_db, "personal-blockList");
        if (!_infoPersonalBlockList.equals(_existingPersonalBlockList)) {
          return new RoomOpenHelper.ValidationResult(false, "personal-blockList(nativeplugin.app.alsatra.in.room.entity.PersonalBlockList).\n"
                  + " Expected:\n" + _infoPersonalBlockList + "\n"
                  + " Found:\n" + _existingPersonalBlockList);
        }
        // Three columns. name is notNull true here, matching its NOT NULL in CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsEnterpriseBlockList = new HashMap<String, TableInfo.Column>(3);
        _columnsEnterpriseBlockList.put("enterpriseid", new TableInfo.Column("enterpriseid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseBlockList.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEnterpriseBlockList.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEnterpriseBlockList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEnterpriseBlockList = new HashSet<TableInfo.Index>(1);
        // Unique two-column index, expected exactly as created in createAllTables.
        _indicesEnterpriseBlockList.add(new TableInfo.Index("index_enterprise-blockList_enterpriseid_phoneNumber", true, Arrays.asList("enterpriseid", "phoneNumber"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoEnterpriseBlockList = new TableInfo("enterprise-blockList", _columnsEnterpriseBlockList, _foreignKeysEnterpriseBlockList, _indicesEnterpriseBlockList);
        final TableInfo _existingEnterpriseBlockList = TableInfo.read(_db, "enterprise-blockList");
        if (!_infoEnterpriseBlockList.equals(_existingEnterpriseBlockList)) {
          return new RoomOpenHelper.ValidationResult(false, "enterprise-blockList(nativeplugin.app.alsatra.in.room.entity.EnterpriseBlockList).\n"
                  + " Expected:\n" + _infoEnterpriseBlockList + "\n"
                  + " Found:\n" + _existingEnterpriseBlockList);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "02d682dce65a0639203fd8aba7431ae4", "63ba9d5b450d05f0389a7b2060c859d4");
    // Uses the context and file name from Room's configuration and attaches the callback above, so
    // every lifecycle step goes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The helper factory comes from the configuration, so whichever SQLite backend Room was set up
    // with opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "call-recording-file-upload-task","iam-table","sim-permission","personal-blockList","enterprise-blockList");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than _db so Room's own transaction
      // handling applies around the deletes.
      super.beginTransaction();
      // All five deletes share one transaction, so either all tables are emptied or, if one
      // throws, none are.
      _db.execSQL("DELETE FROM `call-recording-file-upload-task`");
      _db.execSQL("DELETE FROM `iam-table`");
      _db.execSQL("DELETE FROM `sim-permission`");
      _db.execSQL("DELETE FROM `personal-blockList`");
      _db.execSQL("DELETE FROM `enterprise-blockList`");
      // Without this mark, endTransaction rolls every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is always closed, even when a DELETE throws.
      super.endTransaction();
      // A FULL checkpoint writes WAL content back into the main file. The returned cursor is
      // closed at once since only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still holds
      // an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CallRecordingFileUploadTaskDao.class, CallRecordingFileUploadTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IamDao.class, IamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SimPermissionDao.class, SimPermissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PersonalBlockListDao.class, PersonalBlockListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EnterpriseBlockListDao.class, EnterpriseBlockListDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public CallRecordingFileUploadTaskDao callRecordingFileUploadTaskDao() {
    if (_callRecordingFileUploadTaskDao != null) {
      return _callRecordingFileUploadTaskDao;
    } else {
      synchronized(this) {
        if(_callRecordingFileUploadTaskDao == null) {
          _callRecordingFileUploadTaskDao = new CallRecordingFileUploadTaskDao_Impl(this);
        }
        return _callRecordingFileUploadTaskDao;
      }
    }
  }

  @Override
  public IamDao iamDao() {
    if (_iamDao != null) {
      return _iamDao;
    } else {
      synchronized(this) {
        if(_iamDao == null) {
          _iamDao = new IamDao_Impl(this);
        }
        return _iamDao;
      }
    }
  }

  @Override
  public SimPermissionDao simPermissionDao() {
    if (_simPermissionDao != null) {
      return _simPermissionDao;
    } else {
      synchronized(this) {
        if(_simPermissionDao == null) {
          _simPermissionDao = new SimPermissionDao_Impl(this);
        }
        return _simPermissionDao;
      }
    }
  }

  @Override
  public PersonalBlockListDao personalBlockListDao() {
    if (_personalBlockListDao != null) {
      return _personalBlockListDao;
    } else {
      synchronized(this) {
        if(_personalBlockListDao == null) {
          _personalBlockListDao = new PersonalBlockListDao_Impl(this);
        }
        return _personalBlockListDao;
      }
    }
  }

  @Override
  public EnterpriseBlockListDao enterpriseBlockListDao() {
    if (_enterpriseBlockListDao != null) {
      return _enterpriseBlockListDao;
    } else {
      synchronized(this) {
        if(_enterpriseBlockListDao == null) {
          _enterpriseBlockListDao = new EnterpriseBlockListDao_Impl(this);
        }
        return _enterpriseBlockListDao;
      }
    }
  }
}
