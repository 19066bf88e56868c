/*
 * WorkManager job that uploads one call recording and tracks the task's progress in the local
 * cache database, keyed by this work request's id. doWork opens the database, marks the task as
 * processing, rebuilds the upload request from the input data, validates it and hands it to
 * CallRecordingConnector, then marks the task finished. Any exception along the way is stored as
 * the task's error and ends the work with failure, which WorkManager does not retry.
 */
package nativeplugin.app.alsatra.in.appserverconnector.workmanager.work;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import nativeplugin.app.alsatra.in.appserverconnector.CallRecordingConnector;
import nativeplugin.app.alsatra.in.appserverconnector.workmanager.work.convertor.CallRecordingWorkParameterConvertor;
import nativeplugin.app.alsatra.in.appserverconnector.workmanager.work.exception.MissingParametersException;
import nativeplugin.app.alsatra.in.appserverconnector.workmanager.work.model.CallRecordingNativeWorkObject;
import nativeplugin.app.alsatra.in.room.CacheDb;

public class CallRecordingUploadWork extends Worker {
    public static final String WORKER_TAG = "CALL_RECORDING_UPLOAD";

    /**
     * Set by getDBInstance at the start of doWork; all three cache helpers use it, so it must be
     * set before any status update.
     */
    private CacheDb db;
    public CallRecordingUploadWork(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public Result doWork() {
        try{
            getDBInstance();
            updateCacheForInProgress();
            CallRecordingNativeWorkObject callRecordingNativeWorkObject = new CallRecordingWorkParameterConvertor().convertFromWorkParameter(getInputData());
            Log.d(WORKER_TAG,"Uploadeding File "+callRecordingNativeWorkObject.callLogWithRecording.recording.name);
            uploadCallRecording(callRecordingNativeWorkObject);
            Log.d(WORKER_TAG,"Uploaded File Succesfully "+callRecordingNativeWorkObject.callLogWithRecording.recording.name);
            updateCacheForSuccess();
        }catch (Exception e){
            Log.d(WORKER_TAG,String.valueOf(e.getMessage()));
            updateCacheForError(e.getMessage());
            return Result.failure();
        }
        return Result.success();
    }

    private void getDBInstance(){
        db = CacheDb.getInstance(getApplicationContext(),false);
    }

    private void uploadCallRecording(CallRecordingNativeWorkObject callRecordingNativeWorkObject) throws Exception {
        if(callRecordingNativeWorkObject == null ){
            throw new MissingParametersException("Missing Parameters ");
        }

        // Rejects a null or empty enterprise or user id and a missing call log, phone number or
        // recording. An empty phone number still passes.
        if(callRecordingNativeWorkObject.enterpriseid == null || callRecordingNativeWorkObject.enterpriseid.length() <= 0
            || callRecordingNativeWorkObject.userid == null || callRecordingNativeWorkObject.userid.length() <= 0
            || callRecordingNativeWorkObject.callLogWithRecording == null
            || callRecordingNativeWorkObject.callLogWithRecording.callLog == null || callRecordingNativeWorkObject.callLogWithRecording.callLog.phoneNumber == null
            || callRecordingNativeWorkObject.callLogWithRecording.recording == null){
            throw new MissingParametersException("Missing Parameters ");
        }

        CallRecordingConnector callRecordingConnector = new CallRecordingConnector(getApplicationContext(),callRecordingNativeWorkObject.enterpriseid,callRecordingNativeWorkObject.userid);
        // Any exception from upload propagates to doWork, which records it as the task error and
        // returns failure.
        callRecordingConnector.upload(callRecordingNativeWorkObject.callLogWithRecording);

    }

    private void updateCacheForSuccess(){
        // Status rows are looked up by the work request's UUID as a string, the same key used by
        // the processing and error updates.
        db.callRecordingFileUploadTaskDao().updateTaskStatus(getId().toString(), "TASK_FINISHED");
    }

    private void updateCacheForInProgress(){
        db.callRecordingFileUploadTaskDao().updateTaskStatus(getId().toString(),"TASK_PROCESSING");
    }

    private void updateCacheForError(String error){
        db.callRecordingFileUploadTaskDao().updateTaskError(getId().toString(),error);
    }
}
