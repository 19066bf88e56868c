/*
 * Turns matched call recordings into background upload jobs. For each recording it builds a
 * one-time WorkManager request tagged CALL_RECORDING_UPLOAD, with input data produced by the
 * parameter convertor. It also stores a pending task row in the Room database, keyed by that
 * request's ID. Only after all rows are inserted are the requests handed to WorkManager.
 */
package nativeplugin.app.alsatra.in;

import android.content.Context;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import nativeplugin.app.alsatra.in.appserverconnector.workmanager.work.CallRecordingUploadWork;
import nativeplugin.app.alsatra.in.appserverconnector.workmanager.work.convertor.CallRecordingWorkParameterConvertor;
import nativeplugin.app.alsatra.in.appserverconnector.workmanager.work.model.CallRecordingNativeWorkObject;
import nativeplugin.app.alsatra.in.model.CallLogWithRecording;
import nativeplugin.app.alsatra.in.room.CacheDb;
import nativeplugin.app.alsatra.in.room.entity.CallRecordingFileUploadTask;

public class CallRecordingWorkManager {

    CacheDb db;
    Context context;

    public CallRecordingWorkManager(CacheDb db, Context context) {
        this.db = db;
        this.context = context;
    }

    private void saveTaskEntities(final List<CallRecordingFileUploadTask> fileUploadTaskEntities) {
        // All rows go in through one insertAll call, with the list converted to an array.
        db.callRecordingFileUploadTaskDao().insertAll(fileUploadTaskEntities.toArray(new CallRecordingFileUploadTask[0]));
    }

    /**
     * Callers should pass at least one recording, because WorkManager rejects an empty request
     * list with an IllegalArgumentException, and that would happen after the empty insert has
     * already run.
     */
    public void enqueueWork(String enterpriseid, String userid, List<CallLogWithRecording> recordings) {
        CallRecordingWorkParameterConvertor convertor = new CallRecordingWorkParameterConvertor();

        // Requests are built first so their generated IDs exist before the rows that reference
        // them are written.
        List<OneTimeWorkRequest> callRecordingUploadWorkRequests = recordings.stream()
                .map(callRecording -> {
                    return new OneTimeWorkRequest.Builder(CallRecordingUploadWork.class)
                            .addTag("CALL_RECORDING_UPLOAD")
                            .setInputData(convertor.convertFromNativeObject(new CallRecordingNativeWorkObject(enterpriseid, userid, callRecording)))
                            .build();
                })
                .collect(Collectors.toList());

        List<CallRecordingFileUploadTask> fileUploadTaskEntities=new ArrayList<CallRecordingFileUploadTask>();

        // Position i in recordings and in the request list refers to the same call, because the
        // stream map keeps order. Each row's first field is its request's ID.
        for(int i = 0; i < recordings.size(); i++){
            // Both timestamp fields get the same current time, the status starts as TASK_PENDING
            // and the last field is an empty string.
            fileUploadTaskEntities.add(new CallRecordingFileUploadTask(
                    callRecordingUploadWorkRequests.get(i).getId().toString(),
                    enterpriseid,
                    userid,
                    recordings.get(i).callLog.name,
                    recordings.get(i).callLog.duration,
                    recordings.get(i).callLog.type,
                    recordings.get(i).callLog.phoneNumber,
                    recordings.get(i).callLog.creationTimestamp,
                    recordings.get(i).callLog.country,
                    recordings.get(i).callLog.simid,
                    recordings.get(i).recording.id,
                    recordings.get(i).recording.name,
                    recordings.get(i).recording.mimeType,
                    recordings.get(i).recording.size,
                    recordings.get(i).recording.modificationTimestamp,
                    recordings.get(i).recording.docuri.toString(),
                    System.currentTimeMillis(),
                    System.currentTimeMillis(),
                    "TASK_PENDING",
                    ""
            ));
        }
        fileUploadTaskEntities.stream().forEach(task-> Log.d("TASKS",task.toString()));

        // Rows are saved before enqueueing, so a worker that starts at once can already find its
        // row. If the insert throws, nothing is enqueued.
        saveTaskEntities(fileUploadTaskEntities);
        WorkManager.getInstance(this.context)
                .enqueue(callRecordingUploadWorkRequests);

    }




}
