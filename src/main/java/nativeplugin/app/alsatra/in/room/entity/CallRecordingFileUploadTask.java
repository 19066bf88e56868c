/*
 * Keeps one call-recording upload job as a flat Room row in the callrecordingfileuploadtasks
 * table. Each row holds the call-log fields, the recording file's metadata and the job's status.
 * The flat fields are rebuilt into nested objects on demand: toCallLogWithRecording assembles an
 * AlsaTraCallLog and a FileMetaData, and toWorkObject adds the enterprise and user ids for
 * background work. toJSObject gives the same row to the Capacitor layer as a JSObject.
 */
package nativeplugin.app.alsatra.in.room.entity;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.getcapacitor.JSObject;

import nativeplugin.app.alsatra.in.appserverconnector.workmanager.work.model.CallRecordingNativeWorkObject;
import nativeplugin.app.alsatra.in.model.CallLogWithRecording;
import nativeplugin.app.alsatra.in.model.FileMetaData;
import nativeplugin.app.alsatra.in.model.AlsaTraCallLog;

@Entity(tableName = "callrecordingfileuploadtasks")
public class CallRecordingFileUploadTask {
    /**
     * Named values for taskStatus; the column is a plain String, so nothing in this class limits
     * it to these five.
     */
    public static final String TASK_PENDING = "TASK_PENDING";
    public static final String TASK_PROCESSING = "TASK_PROCESSING";
    public static final String TASK_FINISHED = "TASK_FINISHED";
    public static final String TASK_FAILED = "TASK_FAILED";
    public static final String TASK_CANCELLED = "TASK_CANCELLED";

    /**
     * The only primary key column and non-null, so every task needs an id before it can be
     * inserted.
     */
    @PrimaryKey
    @NonNull
    public String taskid;
    public String enterpriseId;
    public String userId;
    public String callLogName;
    public long callLogDuration;
    public String callLogType;
    public String callLogPhonenumber;
    public long callLogDate;
    public String callLogCountry;
    public String callLogChannelId;
    public String fileMetaId;
    public String fileMetaName;
    public String fileMetaMimeType;
    public long fileMetaSize;
    public long fileMetaTimestamp;
    /**
     * Kept as a String because Room cannot store a Uri without a type converter;
     * toCallLogWithRecording parses it back into a Uri.
     */
    public String fileMetaUri;
    /**
     * Neither timestamp is touched by any method here, so a caller that changes taskStatus must
     * also set taskModificationTimestamp itself.
     */
    public long taskCreationTimestamp;
    public long taskModificationTimestamp;
    public String taskStatus;
    /**
     * Free-text failure reason; no member here requires it to be set.
     */
    public String failureMsg;


    /**
     * Room matches these parameter names to the field names when it builds a row read from the
     * table, so renaming one side alone breaks the mapping.
     */
    public CallRecordingFileUploadTask(
            @NonNull String taskid,
            String enterpriseId,
            String userId,
            String callLogName,
            long callLogDuration,
            String callLogType,
            String callLogPhonenumber,
            long callLogDate,
            String callLogCountry,
            String callLogChannelId,
            String fileMetaId,
            String fileMetaName,
            String fileMetaMimeType,
            long fileMetaSize,
            long fileMetaTimestamp,
            String fileMetaUri,
            long taskCreationTimestamp,
            long taskModificationTimestamp,
            String taskStatus,
            String failureMsg
    ) {
        this.taskid = taskid;
        this.enterpriseId = enterpriseId;
        this.userId = userId;
        this.callLogName = callLogName;
        this.callLogDuration = callLogDuration;
        this.callLogType = callLogType;
        this.callLogPhonenumber = callLogPhonenumber;
        this.callLogDate = callLogDate;
        this.callLogCountry = callLogCountry;
        this.callLogChannelId = callLogChannelId;
        this.fileMetaId = fileMetaId;
        this.fileMetaName = fileMetaName;
        this.fileMetaMimeType = fileMetaMimeType;
        this.fileMetaSize = fileMetaSize;
        this.fileMetaTimestamp = fileMetaTimestamp;
        this.fileMetaUri = fileMetaUri;
        this.taskCreationTimestamp = taskCreationTimestamp;
        this.taskModificationTimestamp = taskModificationTimestamp;
        this.taskStatus = taskStatus;
        this.failureMsg = failureMsg;
    }

    @NonNull
    @Override
    public String toString() {
        return "CallRecordingFileUploadTask{" +
                "taskid='" + taskid + '\'' +
                ", enterpriseId='" + enterpriseId + '\'' +
                ", userId='" + userId + '\'' +
                ", callLogName='" + callLogName + '\'' +
                ", callLogDuration=" + callLogDuration +
                ", callLogType=" + callLogType +
                ", callLogPhonenumber='" + callLogPhonenumber + '\'' +
                ", callLogDate=" + callLogDate +
                ", callLogCountry='" + callLogCountry + '\'' +
                ", callLogChannelId='" + callLogChannelId + '\'' +
                ", fileMetaId='" + fileMetaId + '\'' +
                ", fileMetaName='" + fileMetaName + '\'' +
                ", fileMetaMimeType='" + fileMetaMimeType + '\'' +
                ", fileMetaSize=" + fileMetaSize +
                ", fileMetaTimestamp=" + fileMetaTimestamp +
                ", fileMetaUri='" + fileMetaUri + '\'' +
                ", taskCreationTimestamp=" + taskCreationTimestamp +
                ", taskModificationTimestamp=" + taskModificationTimestamp +
                ", taskStatus='" + taskStatus + '\'' +
                ", failureMsg='" + failureMsg + '\'' +
                '}';
    }

    public JSObject toJSObject() {
        JSObject object = new JSObject();
        // The keys copy the field names except enterpriseId and userId, which go out in lowercase
        // as "enterpriseid" and "userid", so JavaScript readers must use those spellings; long
        // fields go in as numbers.
        object.put("taskid", taskid);
        object.put("enterpriseid", enterpriseId);
        object.put("userid", userId);
        object.put("callLogName", callLogName);
        object.put("callLogDuration", callLogDuration);
        object.put("callLogType", callLogType);
        object.put("callLogPhonenumber", callLogPhonenumber);
        object.put("callLogDate", callLogDate);
        object.put("callLogCountry", callLogCountry);
        object.put("callLogChannelId", callLogChannelId);
        object.put("fileMetaId", fileMetaId);
        object.put("fileMetaName", fileMetaName);
        object.put("fileMetaMimeType", fileMetaMimeType);
        object.put("fileMetaSize", fileMetaSize);
        object.put("fileMetaTimestamp", fileMetaTimestamp);
        object.put("fileMetaUri", fileMetaUri);
        object.put("taskCreationTimestamp", taskCreationTimestamp);
        object.put("taskModificationTimestamp", taskModificationTimestamp);
        object.put("taskStatus", taskStatus);
        object.put("failureMsg", failureMsg);
        return object;
    }

    /**
     * Argument order must follow the AlsaTraCallLog and FileMetaData constructors. Because the
     * fields are all strings and longs, a swap still compiles. Uri.parse rejects null, so
     * fileMetaUri must be set.
     */
    public CallLogWithRecording toCallLogWithRecording() {
        // The constructor order is name, phone number, type, duration, channel id, date, country,
        // which differs from the field order above, with phone number before type and channel id
        // before date.
        AlsaTraCallLog alsaTraCallLog = new AlsaTraCallLog(callLogName, callLogPhonenumber, callLogType, callLogDuration, callLogChannelId, callLogDate, callLogCountry);
        Uri fileMetaUriAsUri = Uri.parse(fileMetaUri);
        // The parsed Uri goes second, after the file id, followed by name, mime type, size and
        // timestamp.
        FileMetaData fileMetaData = new FileMetaData(fileMetaId, fileMetaUriAsUri, fileMetaName, fileMetaMimeType, fileMetaSize, fileMetaTimestamp);
        return new CallLogWithRecording(alsaTraCallLog, fileMetaData);
    }

    public CallRecordingNativeWorkObject toWorkObject() {
        // Builds a new CallLogWithRecording on every call, so the Uri is parsed again each time
        // this runs.
        return new CallRecordingNativeWorkObject(enterpriseId, userId, toCallLogWithRecording());
    }
}
