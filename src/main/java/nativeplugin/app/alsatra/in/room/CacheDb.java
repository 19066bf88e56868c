/*
 * Room database backing five cached tables, shared as one process-wide instance. getInstance
 * creates it lazily under a lock. Callers then reach each table through the abstract DAO
 * accessors, whose implementations Room generates.
 */
package nativeplugin.app.alsatra.in.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import nativeplugin.app.alsatra.in.room.dao.CallRecordingFileUploadTaskDao;
import nativeplugin.app.alsatra.in.room.dao.EnterpriseBlockListDao;
import nativeplugin.app.alsatra.in.room.dao.IamDao;
import nativeplugin.app.alsatra.in.room.dao.PersonalBlockListDao;
import nativeplugin.app.alsatra.in.room.dao.SimPermissionDao;
import nativeplugin.app.alsatra.in.room.entity.CallRecordingFileUploadTask;
import nativeplugin.app.alsatra.in.room.entity.EnterpriseBlockList;
import nativeplugin.app.alsatra.in.room.entity.Iam;
import nativeplugin.app.alsatra.in.room.entity.PersonalBlockList;
import nativeplugin.app.alsatra.in.room.entity.SimPermission;

/**
 * Schema version 1 with no exported schema. Changing any listed entity needs a version bump and a
 * migration, or Room fails when opening the existing database file.
 */
@Database(entities = {
        SimPermission.class,
        PersonalBlockList.class,
        EnterpriseBlockList.class,
        Iam.class,
        CallRecordingFileUploadTask.class
}, version = 1, exportSchema = false)
public abstract class CacheDb extends RoomDatabase {

    private static CacheDb instance;

    // Only the first call decides how the database is built; later calls return the existing
    // instance and ignore both context and flag. A null flag on that first call throws
    // NullPointerException when it is unboxed.
    public static synchronized CacheDb getInstance(Context context, Boolean isMainActivityContext) {
        if (instance == null) {
            if (isMainActivityContext) {
                 // allowMainThreadQueries turns off Room's check, which otherwise throws on
                 // queries run from the main thread. Both branches open the same "alsatra-native"
                 // file.
                 instance = Room.databaseBuilder(context, CacheDb.class, "alsatra-native")
                        .allowMainThreadQueries()
                        .build();
            } else {
                instance = Room.databaseBuilder(context, CacheDb.class, "alsatra-native")
                        .build();
            }
        }
        return instance;
    }

    public abstract SimPermissionDao simPermissionDao();

    public abstract PersonalBlockListDao personalBlockListDao();

    public abstract EnterpriseBlockListDao enterpriseBlockListDao();

    public abstract IamDao iamDao();

    public abstract CallRecordingFileUploadTaskDao callRecordingFileUploadTaskDao();
}
