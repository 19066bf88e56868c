/*
 * Finds call recordings for a batch of call logs. Recording directory URIs are kept as a JSON
 * array in an app-private file. Matching reads those URIs back and collects each directory's audio
 * files modified between the oldest log's getDcTime value and the latest one's plus one minute. It
 * then sorts the files by time and pairs each call that has a number and a positive duration with
 * a file. The work runs on the IO scheduler, and its result or error reaches the caller's observer
 * on the main thread.
 */
package nativeplugin.app.alsatra.in;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.getcapacitor.JSArray;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import nativeplugin.app.alsatra.in.contentqueryclient.DirectoryQueryClient;
import nativeplugin.app.alsatra.in.model.CallLogWithRecording;
import nativeplugin.app.alsatra.in.model.FileMetaData;
import nativeplugin.app.alsatra.in.model.AlsaTraCallLog;

import org.json.JSONArray;
import org.json.JSONException;

public class CallRecordingProvider {

    private Context context;

    /**
     * The save and read methods both use this name, so changing it leaves earlier saved paths
     * unread.
     */
    static final String FILE_PATH = "call-recording-paths.json";
    /**
     * One minute in milliseconds, added to a call time to bound when its recording may have been
     * last modified.
     */
    static final int CALL_WRITING_BUFFER_TIME = 60000;


    public CallRecordingProvider(Context context) {
        this.context = context;
    }

    /**
     * Fails with an IOException if no paths were ever saved, and with a JSONException if the
     * stored text is not a JSON array.
     */
    public JSONArray getAllDirectoryPaths() throws IOException, JSONException {
        String content = InternalFileHandler.read(this.context, FILE_PATH);
        Log.d("ReadFile", content);
        return new JSONArray(content);
    }

    /**
     * Rewrites the whole file with the array's JSON text, so the saved list is replaced, not
     * extended.
     */
    public void saveAllDirectoryPaths(final JSArray pathArray) throws IOException {
        InternalFileHandler.write(context, FILE_PATH, pathArray.toString());
    }


    /**
     * Returns at once. The observer gets the matched list in onSuccess, and any exception thrown
     * during matching, including a missing paths file, arrives in onError.
     */
    public void getCallRecordingFilesAsync(final ArrayList<AlsaTraCallLog> callLogs, SingleObserver<ArrayList<CallLogWithRecording>> singleObserver) {
        Single.fromCallable(() -> getCallRecordingFiles(callLogs))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);
    }

    private ArrayList<CallLogWithRecording> getCallRecordingFiles(ArrayList<AlsaTraCallLog> callLogs) throws Exception {
        Log.d("TEST", "going to sleep ");
        Thread.sleep(10000);
        Log.d("TEST", "woke up from sleep ");

        ArrayList<CallLogWithRecording> callLogsWithCallRecording = new ArrayList<CallLogWithRecording>();

        JSONArray directoryPaths = getAllDirectoryPaths();
        // Both lists must be non-empty. Otherwise the method throws, so an empty batch of call
        // logs also reaches the observer as an error, not as an empty result.
        if (
                directoryPaths != null && directoryPaths.length() > 0 &&
                        callLogs != null && callLogs.size() > 0
        ) {

            // Assumes callLogs is ordered newest first: index 0 gives the upper bound of the file
            // search window and the last entry gives the lower bound.
            AlsaTraCallLog latestLog = callLogs.get(0);
            AlsaTraCallLog oldestLog = callLogs.get(callLogs.size() - 1);

            Log.d("LatestCallTime", latestLog.getDcTime() + "");
            Log.d("OldestCallTime", oldestLog.getDcTime() + "");

            // here we are keeping a buffer time of 1 minute while searching for call recording as the file might be written with some time after call ends.

            ArrayList<FileMetaData> callRecordingMetaDataFilteredUsingDateRange = getMatchingAudioFilesMetaData(
                    convertJSONArrayTOArrayList(directoryPaths),
                    latestLog.getDcTime() + CALL_WRITING_BUFFER_TIME,
                    oldestLog.getDcTime()
            );

            callRecordingMetaDataFilteredUsingDateRange.stream().forEach(fileMetaData-> Log.d("FILEMETA",fileMetaData.toString()));
            callLogs.stream().forEach(callLog -> Log.d("Call_Log_1",callLog.toString()));
            // Each remaining call is matched against the full file list independently, so one file
            // can be paired with two calls whose one-minute windows overlap.
            callLogs.stream().filter(callLog -> (callLog.phoneNumber!=null && callLog.phoneNumber.length()>0) && callLog.duration>0)
                    .forEach(callLog -> {
                        Log.d("Call_Log_2",callLog.toString());
                        FileMetaData matchingCallRecording=matchCallLogWithCallRecording(callLog,callRecordingMetaDataFilteredUsingDateRange);
                        if(matchingCallRecording!=null){
                            Log.d("Call_REcording_Found",callLog.toString());
                            callLogsWithCallRecording.add(new CallLogWithRecording(callLog,matchingCallRecording));
                        }
                        else{
                            Log.d("No_Call_REcording_Found",callLog.toString());
                        }
                    });

            return callLogsWithCallRecording;


        } else {
            throw new Exception("No CallRecording Folder Found");
        }

    }

    /**
     * Walks the time-sorted list, skips files modified before the call's getDcTime value, and
     * returns the first remaining file only if it was modified less than CALL_WRITING_BUFFER_TIME
     * after that value, otherwise null. Example: for a call at 1000000 with files at 990000,
     * 1030000 and 1100000, it skips 990000 and returns 1030000, which is under 1060000. Without
     * the middle file it stops at 1100000 and returns null.
     */
    private FileMetaData matchCallLogWithCallRecording(final AlsaTraCallLog callLog, final List<FileMetaData> callRecordingMetaData) {
        FileMetaData matchingCallRecording=null;
        if(
                callRecordingMetaData != null
                && callRecordingMetaData.size()>0
        ) {
            long lastModifiedMin = callLog.getDcTime();
            long lastModifiedMax = lastModifiedMin + CALL_WRITING_BUFFER_TIME;
            int fileIndex = 0;
            FileMetaData file = callRecordingMetaData.get(fileIndex);
            // skip recordings (sorted by modification time) written before the call ended
            while (file.modificationTimestamp < lastModifiedMin) {
                fileIndex++;
                // If every file is older than the call, the index runs past the end and the check
                // below returns null.
                if (fileIndex >= callRecordingMetaData.size()) {
                    break;
                }
                file=callRecordingMetaData.get(fileIndex);
                Log.d("fileIndex",file.toString());

            }
            if (fileIndex < callRecordingMetaData.size() && file.modificationTimestamp < lastModifiedMax) {
                matchingCallRecording=file;
            }
        }
        return matchingCallRecording;
    }

    /**
     * The lower bound is inclusive, as in matching, and the upper one exclusive. Example: oldest
     * call at 1000000 and latest at 1500000 with the buffer gives files modified from 1000000 up
     * to, not including, 1560000.
     */
    private ArrayList<FileMetaData> getMatchingAudioFilesMetaData(ArrayList<String> paths, long modifiedDateMax, long modifiedDateMin) {

        ArrayList<FileMetaData> content = new ArrayList<FileMetaData>();
        for (int pathIndex = 0; pathIndex < paths.size(); pathIndex++) {
            // Each saved string is parsed as a URI and listed through DirectoryQueryClient. Files
            // whose MIME type does not contain "audio" are dropped before the time filter.
            List<FileMetaData> cacheFileMetaData = DirectoryQueryClient.fetchAllFileMetaData(this.context, Uri.parse(paths.get(pathIndex)))
                    .stream()
                    .filter((fileMetaData) -> fileMetaData.mimeType.contains("audio"))
                    .filter((fileMetaData) -> fileMetaData.modificationTimestamp < modifiedDateMax && fileMetaData.modificationTimestamp >= modifiedDateMin)
                    .collect(Collectors.toList());
            content.addAll(cacheFileMetaData);
        }
        // The matcher depends on this ascending order across all directories, because it stops at
        // the first file that is not older than the call.
        content.sort((a, b) -> Long.compare(a.modificationTimestamp, b.modificationTimestamp));
        content.stream().forEach(fileMetaData->Log.d("FILEMETADATA",fileMetaData.toString()));
        return content;
    }

    private ArrayList<String> convertJSONArrayTOArrayList(JSONArray array) throws JSONException {
        ArrayList<String> paths = new ArrayList<String>();
        // A null array yields an empty list rather than an exception.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                paths.add(array.getString(i));
            }
        }
        return paths;
    }
}
