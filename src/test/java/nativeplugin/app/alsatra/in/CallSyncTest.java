package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import host.Popup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class CallSyncTest extends AppCase {

    @Before
    public void phoneWithSimPermissionsAndBlockLists() throws Exception {
        host.overlay(true);
        host.device.sims(new JSONArray("[{id: 'sim-1', slot: 0}, {id: 'sim-2', slot: 1}]"), "in");
        host.grant("android.permission.READ_CALL_LOG");
        data("setIAMObject", "{teammemberid: 'tm-1', enterpriseid: 'ent-1'}");
        data("updateSimPermission", "{enterpriseid: 'ent-1', teamMemberid: 'tm-1', simPermissions: ["
                + "{simid: 'sim-1', permission: 'Track Only Leads'}, {simid: 'sim-2', permission: 'Track All and Create Leads'}, {simid: 'sim-3', permission: 'Blocked'}]}");
        data("setTeamMemberContacts", "{enterpriseid: 'ent-1', teamMemberid: 'tm-1', contacts: [{name: 'Spam', phoneNumber: '+919811111111'}]}");
        data("setEnterpriseBlockContact", "{enterpriseid: 'ent-1', newBlockedContacts: [{name: 'Rival', phoneNumber: '9822222222'}]}");
    }

    /** A missed call on the SIM, and what the popup says once it is synced. */
    private String missedCall(String number, String sim) throws Exception {
        host.phoneState("RINGING", number);
        host.device.callLog(new JSONArray().put(new JSONObject().put("number", number).put("type", 3).put("simid", sim).put("ago", 3000)));
        host.phoneState("IDLE", number);
        host.await(2500);
        String[] popup = Popup.describe(host.popup()).split(" \\| ", -1);
        return popup[popup.length - 2] + " / " + popup[popup.length - 1];
    }

    @Test
    public void anEndedCallIsPostedAndItsRecordingUploaded() throws Exception {
        host.device.folder(new JSONObject("{name: 'Recordings', files: [{name: 'Ravi call.mp3', text: 'the call', ago: 5000}]}"));
        data("saveCallRecordingPaths", "{paths: ['content://com.android.externalstorage.documents/tree/primary%3ARecordings']}");

        host.phoneState("RINGING", "09876543210");
        host.phoneState("OFFHOOK", "09876543210");
        host.device.callLog(new JSONArray("[{number: '09876543210', type: 1, duration: 20, simid: 'sim-1', ago: 30000}]"));
        host.phoneState("IDLE", "09876543210");
        host.await(2500);

        assertTrue(Popup.describe(host.popup()).endsWith("| Call synced | "));
        JSONObject posted = host.server.callLogs.get(0);
        assertEquals("919876543210", posted.getString("phoneNumber"));
        assertEquals("INCOMING_CALL", posted.getString("type"));
        assertEquals(20, posted.getLong("duration"));
        assertEquals("ent-1", posted.getString("enterprise"));
        assertEquals("tm-1", posted.getString("teamMember"));

        host.await(11000);
        assertArrayEquals("the call".getBytes(StandardCharsets.UTF_8), host.server.files.get("ent-1/tm-1/ravi_call.mp3"));
    }

    @Test
    public void theSimPermissionDecidesWhatIsSynced() throws Exception {
        assertEquals("Call synced / ", missedCall("09812345678", "sim-1"));
        assertEquals("Call not synced / not a lead", missedCall("02240001234", "sim-1"));
        assertEquals(2, host.server.callLogs.size());
        assertEquals("Call synced / lead added", missedCall("09833333333", "sim-2"));
        assertTrue(Popup.describe(host.popup()).contains("| View lead | - |"));
        assertEquals("Call synced / ", missedCall("09876543210", "sim-2"));
        assertEquals(4, host.server.callLogs.size());
    }

    @Test
    public void blockedNumbersAndSimsAreNotPosted() throws Exception {
        assertEquals("Call not synced / number blocked", missedCall("9811111111", "sim-2"));
        assertEquals("Call not synced / number blocked", missedCall("+91 98222 22222", "sim-2"));
        assertEquals("Call not synced / sim blocked", missedCall("09812345678", "sim-3"));
        missedCall("09844444444", "sim-4");
        assertTrue(shown("toast: AlsaTra Call Sync: Sim not found"));
        assertEquals(0, host.server.callLogs.size());
    }
}
