/*
 * Covers the folder picker and the saved list of recording folders. A picked folder comes back as
 * its document-tree URI with read access kept, and saved paths are read back in the order they
 * were given.
 */
package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class FoldersTest extends AppCase {
    static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3ARecordings";

    @Test
    public void thePickedFolderComesBackWithReadAccessKept() throws Exception {
        host.device.folder(new JSONObject("{name: 'Recordings'}"));

        assertEquals(TREE, data("selectNewFolder", "{}").getString("value"));
        assertTrue(shown("access kept: " + TREE + " (read)"));
    }

    @Test
    public void pathsAreSavedAndReadBackButNotReadBeforeSaving() throws Exception {
        // Reading before any save rejects, and the rejection message names
        // call-recording-paths.json.
        assertTrue(error("getCallRecordingPaths", "{}").contains("call-recording-paths.json"));

        data("saveCallRecordingPaths", "{paths: ['" + TREE + "', 'content://x/tree/b']}");

        JSONArray paths = data("getCallRecordingPaths", "{}").getJSONArray("results");
        assertEquals(2, paths.length());
        assertEquals(TREE, paths.getString(0));
        assertEquals("content://x/tree/b", paths.getString(1));
    }
}
