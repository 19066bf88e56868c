/*
 * Declares Room queries over the `call-recording-task` table. Rows are written with insertAll and
 * later found, updated or removed by their `workerId` value. Every read also filters on the
 * boolean `cloud` column, so the same worker id is looked up separately for each flag value.
 */
package nativeplugin.app.alsatra.in.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import nativeplugin.app.alsatra.in.room.entity.CallRecordingFileUploadTask;

@Dao
public interface CallRecordingFileUploadTaskDao {
    @Insert
    public void insertAll(CallRecordingFileUploadTask... tasks);

    /**
     * Updates every row sharing the given workerId; an unknown id changes nothing and raises no
     * error.
     */
    @Query("UPDATE `call-recording-task` SET `status` = :status WHERE `workerId` = :uuid")
    public void updateTaskStatus(String uuid, String status);


    @Query("UPDATE `call-recording-task` SET `errorMessage` = :errorMessage WHERE `workerId` = :uuid")
    public void updateTaskError(String uuid, String errorMessage);

    @Query("SELECT * FROM `call-recording-task` WHERE `cloud` = :cloud")
    public List<CallRecordingFileUploadTask> loadAllTasks(boolean cloud);

    /**
     * All four conditions are ANDed, so a row comes back only when enterprise, team member, status
     * and cloud flag all match exactly.
     */
    @Query("SELECT * FROM `call-recording-task` WHERE `enterprise` = :enterprise AND `team_member` = :team_member AND `cloud` = :cloud AND `status` = :status")
    public List<CallRecordingFileUploadTask> loadAllTasksByStatusForUser(String enterprise, String team_member, String status, boolean cloud);


    @Query("SELECT * FROM `call-recording-task` WHERE `enterprise` = :enterprise AND `team_member` = :team_member AND `cloud` = :cloud")
    public List<CallRecordingFileUploadTask> loadAllTasksForUser(String enterprise, String team_member, boolean cloud);

    /**
     * Removes every row whose workerId appears anywhere in the array.
     */
    @Query("DELETE FROM `call-recording-task` WHERE `workerId` in (:uuids)")
    public void deleteByTaskId(String[] uuids);

    @Query("SELECT * FROM `call-recording-task` WHERE `workerId` in (:uuids) AND `cloud` = :cloud")
    public List<CallRecordingFileUploadTask> loadAllTasksByIds(String[] uuids, boolean cloud);
}
