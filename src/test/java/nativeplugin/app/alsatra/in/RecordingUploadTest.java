/*
 * Runs the recording sync end to end: files in a picked folder are matched to call-log entries,
 * and each match becomes an upload task that ends finished or failed depending on the test server.
 * A call ends at creationTimestamp plus duration seconds. Its recording is the earliest audio file
 * modified within the minute after that end. The upload key is enterprise id, team member id, then
 * the file name lower-cased with spaces turned into underscores, as Call Ravi 1.mp3 becoming
 * call_ravi_1.mp3 shows.
 */
package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class RecordingUploadTest extends AppCase {
    static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3ARecordings";
    // Ravi's call ends at 1700000060000, Asha's at 1700000320000.
    static final String CALLS = "[{name: 'Asha', duration: 40, phoneNumber: '919812345678', type: 'OUTGOING_CALL', creationTimestamp: 1700000280000, country: 'IN', simid: 'sim-1'},"
            + "{name: 'Ravi', duration: 60, phoneNumber: '919876543210', type: 'INCOMING_CALL', creationTimestamp: 1700000000000, country: 'IN', simid: 'sim-1'}]";

    /**
     * Creates the folder with these files and saves its tree URI as the only recording path, so
     * the sync reads from it.
     */
    private void recordings(String files) throws Exception {
        host.device.folder(new JSONObject("{name: 'Recordings', files: " + files + "}"));
        data("saveCallRecordingPaths", "{paths: ['" + TREE + "']}");
    }

    /**
     * Returns the sync's result, the number of calls matched to a recording.
     */
    private int sync(String user, String calls) throws Exception {
        return data("synchCallRecordingsForCallLogs", "{enterpriseid: 'ent-1', teamMemberid: '" + user + "', callLogs: " + calls + "}").getInt("result");
    }

    /**
     * An empty status lists tasks of every status.
     */
    private JSONArray tasks(String user, String status) throws Exception {
        return data("getAllCallRecordingUploadTasks", "{enterpriseid: 'ent-1', userid: '" + user + "', taskStatus: '" + status + "'}").getJSONArray("results");
    }

    @Test
    public void recordingsOfTheCallsAreUploadedToTheSignedUrl() throws Exception {
        // The first call ends 20 s before the first file, and the second call ends 20 s before the
        // third. other.mp3 falls 140 s after the first end and before the second call ends, so it
        // matches neither call.
        recordings("[{name: 'Call Ravi 1.mp3', text: 'first recording', date: 1700000080000},"
                + "{name: 'other.mp3', text: 'no call', date: 1700000200000},"
                + "{name: 'call_asha.m4a', text: 'second recording', date: 1700000340000}]");

        assertEquals(2, sync("tm-1", CALLS));
        host.await(2000);

        assertArrayEquals("first recording".getBytes(StandardCharsets.UTF_8), host.server.files.get("ent-1/tm-1/call_ravi_1.mp3"));
        assertArrayEquals("second recording".getBytes(StandardCharsets.UTF_8), host.server.files.get("ent-1/tm-1/call_asha.m4a"));
        assertEquals(2, host.server.files.size());
        assertEquals(2, tasks("tm-1", "TASK_FINISHED").length());
        assertEquals(2, tasks("tm-1", "").length());
        assertEquals(0, tasks("tm-1", "TASK_PENDING").length());
        assertEquals("Missing Parameters enterpriseid,userid", error("getAllCallRecordingUploadTasks", "{enterpriseid: 'ent-1'}"));
        assertEquals(0, sync("tm-1", "[]"));
        assertEquals("Missing enterpriseid, teamMemberid or callLogs", error("synchCallRecordingsForCallLogs", "{enterpriseid: 'ent-1'}"));
    }

    @Test
    public void aFailedUploadEndsTheTaskFailedAndARestartRequeuesIt() throws Exception {
        // Only the incoming call has a file, 10 s after it ends, so the sync below queues one
        // task.
        recordings("[{name: 'ravi.mp3', text: 'bytes', date: 1700000070000}]");

        // tm-2 is no user of ent-1 on the server: no signed URL.
        assertEquals(1, sync("tm-2", CALLS));
        host.await(2000);
        JSONObject failed = tasks("tm-2", "TASK_FAILED").getJSONObject(0);
        assertEquals("404 Not Found", failed.getString("failureMsg"));

        // Restarting under tm-1 counts only ids that exist, so no-such-task leaves the result at
        // 1. The rerun task gets a new id and belongs to tm-1, and the failed task of tm-2 is
        // gone.
        JSONObject restarted = data("restartCallRecordingUploadTaskIds", "{enterpriseid: 'ent-1', teamMemberid: 'tm-1', taskids: ['"
                + failed.getString("taskid") + "', 'no-such-task']}");
        assertEquals(1, restarted.getInt("result"));
        host.await(2000);
        JSONObject finished = tasks("tm-1", "TASK_FINISHED").getJSONObject(0);
        assertNotEquals(failed.getString("taskid"), finished.getString("taskid"));
        assertArrayEquals("bytes".getBytes(StandardCharsets.UTF_8), host.server.files.get("ent-1/tm-1/ravi.mp3"));
        assertEquals(0, tasks("tm-2", "").length());
    }

    @Test
    public void aRecordingIsTheEarliestAudioFileWithinAMinuteAfterTheCallEnds() throws Exception {
        // Traced against an end of 1700000060000: before.mp3 is 10 s early, late.mp3 is 70 s late,
        // and notes.txt is not audio. Of second.mp3 at +30 s and first.mp3 at +5 s, the earlier
        // one wins even though it is listed last.
        recordings("[{name: 'before.mp3', text: 'x', date: 1700000050000},"
                + "{name: 'late.mp3', text: 'x', date: 1700000130000},"
                + "{name: 'notes.txt', text: 'x', date: 1700000061000},"
                + "{name: 'second.mp3', text: 'x', date: 1700000090000},"
                + "{name: 'first.mp3', text: 'x', date: 1700000065000}]");

        // Prefixing [ to the tail that starts at the incoming call's object makes a one-call
        // array.
        assertEquals(1, sync("tm-1", "[" + CALLS.substring(CALLS.indexOf("{name: 'Ravi'"))));
        assertEquals("first.mp3", tasks("tm-1", "").getJSONObject(0).getString("fileMetaName"));
    }

    @Test
    public void aRecordingTheServerAlreadyHoldsIsNotUploadedAgain() throws Exception {
        recordings("[{name: 'ravi.mp3', text: 'new bytes', date: 1700000070000}]");
        // The key is stored before the sync, so the task finishes without replacing the stored
        // bytes.
        host.server.files.put("ent-1/tm-1/ravi.mp3", "stored".getBytes(StandardCharsets.UTF_8));

        assertEquals(1, sync("tm-1", CALLS));
        host.await(2000);

        assertEquals(1, tasks("tm-1", "TASK_FINISHED").length());
        assertArrayEquals("stored".getBytes(StandardCharsets.UTF_8), host.server.files.get("ent-1/tm-1/ravi.mp3"));
    }
}
