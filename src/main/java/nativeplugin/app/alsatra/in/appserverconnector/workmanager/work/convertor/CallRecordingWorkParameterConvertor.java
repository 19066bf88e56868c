package nativeplugin.app.alsatra.in.appserverconnector.workmanager.work.convertor;

import android.net.Uri;

import androidx.work.Data;

import nativeplugin.app.alsatra.in.appserverconnector.workmanager.work.model.CallRecordingNativeWorkObject;
import nativeplugin.app.alsatra.in.model.AlsaTraCallLog;
import nativeplugin.app.alsatra.in.model.CallLogWithRecording;
import nativeplugin.app.alsatra.in.model.FileMetaData;

/**
 * Flattens a CallRecordingNativeWorkObject into WorkManager input Data and back.
 */
public class CallRecordingWorkParameterConvertor {
    static final String ENTERPRISE_ID = "enterpriseid";
    static final String USER_ID = "userid";
    static final String CALL_LOG_NAME = "callLogName";
    static final String CALL_LOG_PHONE_NUMBER = "callLogPhoneNumber";
    static final String CALL_LOG_TYPE = "callLogType";
    static final String CALL_LOG_DURATION = "callLogDuration";
    static final String CALL_LOG_SIM_ID = "callLogSimid";
    static final String CALL_LOG_CREATION_TIMESTAMP = "callLogCreationTimestamp";
    static final String CALL_LOG_COUNTRY = "callLogCountry";
    static final String RECORDING_ID = "recordingId";
    static final String RECORDING_DOC_URI = "recordingDocUri";
    static final String RECORDING_NAME = "recordingName";
    static final String RECORDING_MIME_TYPE = "recordingMimeType";
    static final String RECORDING_SIZE = "recordingSize";
    static final String RECORDING_MODIFICATION_TIMESTAMP = "recordingModificationTimestamp";

    public Data convertFromNativeObject(CallRecordingNativeWorkObject workObject) {
        AlsaTraCallLog callLog = workObject.callLogWithRecording.callLog;
        FileMetaData recording = workObject.callLogWithRecording.recording;
        return new Data.Builder()
                .putString(ENTERPRISE_ID, workObject.enterpriseid)
                .putString(USER_ID, workObject.userid)
                .putString(CALL_LOG_NAME, callLog.name)
                .putString(CALL_LOG_PHONE_NUMBER, callLog.phoneNumber)
                .putString(CALL_LOG_TYPE, callLog.type)
                .putLong(CALL_LOG_DURATION, callLog.duration)
                .putString(CALL_LOG_SIM_ID, callLog.simid)
                .putLong(CALL_LOG_CREATION_TIMESTAMP, callLog.creationTimestamp)
                .putString(CALL_LOG_COUNTRY, callLog.country)
                .putString(RECORDING_ID, recording.id)
                .putString(RECORDING_DOC_URI, recording.docuri.toString())
                .putString(RECORDING_NAME, recording.name)
                .putString(RECORDING_MIME_TYPE, recording.mimeType)
                .putLong(RECORDING_SIZE, recording.size)
                .putLong(RECORDING_MODIFICATION_TIMESTAMP, recording.modificationTimestamp)
                .build();
    }

    /**
     * A recording without a document URI comes back as a null recording.
     */
    public CallRecordingNativeWorkObject convertFromWorkParameter(Data data) {
        AlsaTraCallLog callLog = new AlsaTraCallLog(
                data.getString(CALL_LOG_NAME),
                data.getString(CALL_LOG_PHONE_NUMBER),
                data.getString(CALL_LOG_TYPE),
                data.getLong(CALL_LOG_DURATION, 0),
                data.getString(CALL_LOG_SIM_ID),
                data.getLong(CALL_LOG_CREATION_TIMESTAMP, 0),
                data.getString(CALL_LOG_COUNTRY));
        String docUri = data.getString(RECORDING_DOC_URI);
        FileMetaData recording = docUri == null ? null : new FileMetaData(
                data.getString(RECORDING_ID),
                Uri.parse(docUri),
                data.getString(RECORDING_NAME),
                data.getString(RECORDING_MIME_TYPE),
                data.getLong(RECORDING_SIZE, 0),
                data.getLong(RECORDING_MODIFICATION_TIMESTAMP, 0));
        return new CallRecordingNativeWorkObject(data.getString(ENTERPRISE_ID), data.getString(USER_ID), new CallLogWithRecording(callLog, recording));
    }
}
