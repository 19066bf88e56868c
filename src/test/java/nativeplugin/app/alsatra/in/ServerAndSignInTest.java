/*
 * Runs the plugin against the test server to check what each request carries: heartbeat replies,
 * identity headers from the signed-in user and the IAM row, client-log posts for failures and
 * debug output, and the reset done by sign-out. last() finds the newest request whose path ends as
 * asked, and each test reads headers from it after the matching call.
 */
package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;

import nativeplugin.app.alsatra.in.room.CacheDb;
import nativeplugin.app.alsatra.in.room.entity.PersonalBlockList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import server.AppServer;

public class ServerAndSignInTest extends AppCase {

    /**
     * Scans newest first while holding a lock on the list, and gives null when no path ends with
     * pathEnd.
     */
    private AppServer.Received last(String pathEnd) {
        List<AppServer.Received> received = host.server.received;
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).path.endsWith(pathEnd)) return received.get(i);
            }
        }
        return null;
    }

    @Test
    public void heartbeatComesFromTheServerAndRejectsWhenItIsDown() throws Exception {
        // The heartbeat answer is the server's text, which starts with alive. Once host.close()
        // runs, the call rejects with a connection error.
        assertTrue(data("getHeartBeat", "{}").getString("result").startsWith("alive "));
        host.close();
        assertTrue(error("getHeartBeat", "{}").startsWith("Failed to connect"));
    }

    @Test
    public void signedInUserAndIdentityGoOnServerRequests() throws Exception {
        data("setIAMObject", "{teammemberid: 'tm-1', enterpriseid: 'ent-1'}");
        // The email is given with spaces around it, and the header below comes back without them.
        data("firebaseSignInWithEmailPassWord", "{email: ' asha@sunrise.example ', password: 's3cret'}");
        host.await(50);
        data("getHeartBeat", "{}");

        AppServer.Received heartbeat = last("/b1/heartbeat");
        assertEquals("asha@sunrise.example", heartbeat.headers.get("email"));
        // Only the form is asserted: Bearer followed by 8 or more characters.
        assertTrue(heartbeat.headers.get("authorization").matches("Bearer .{8,}"));
        // enterpriseid and userid come from the IAM row set first, with teammemberid sent as
        // userid.
        assertEquals("ent-1", heartbeat.headers.get("enterpriseid"));
        assertEquals("tm-1", heartbeat.headers.get("userid"));

        // A Google ID token's claims name the user.
        data("firebaseSignInWithIdToken", "{idToken: 'eyJhbGciOiJSUzI1NiJ9.eyJlbWFpbCI6InJhdmlAYmx1ZS5leGFtcGxlIiwibmFtZSI6IlJhdmkgSyJ9.c2ln'}");
        host.await(50);
        data("getHeartBeat", "{}");
        assertEquals("ravi@blue.example", last("/b1/heartbeat").headers.get("email"));
        assertEquals("Ravi K", last("/b1/heartbeat").headers.get("name"));

        // A name with a non-ASCII letter goes as UTF-8, which the server's headers hold as Latin-1.
        data("firebaseSignInWithIdToken", "{idToken: 'eyJhbGciOiJSUzI1NiJ9.eyJlbWFpbCI6InpvZUBibHVlLmV4YW1wbGUiLCJuYW1lIjoiWm_DqyBLIn0.c2ln'}");
        host.await(50);
        data("getHeartBeat", "{}");
        assertEquals("Zoë K", new String(last("/b1/heartbeat").headers.get("name").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
    }

    @Test
    public void missingCredentialsRejectAndReachTheClientLog() throws Exception {
        // An email without a password, and a call without idToken, each reject with their own
        // message. Both messages then reach the server's client log.
        assertEquals("Empty email or password", error("firebaseSignInWithEmailPassWord", "{email: 'asha@sunrise.example'}"));
        assertEquals("Empty idToken", error("firebaseSignInWithIdToken", "{}"));
        host.await(500);

        assertEquals(2, host.server.clientLogs.size());
        assertTrue(host.server.clientLogs.toString().contains("Empty email or password"));
        assertTrue(host.server.clientLogs.toString().contains("Empty idToken"));
        // Client-log posts carry the device model, which under Robolectric reads robolectric.
        assertEquals("robolectric", last("/b1/alsatra-client-log").headers.get("devicemodel"));
    }

    @Test
    public void signOutClearsEveryCacheTable() throws Exception {
        // Signs in and fills every cache table, so the sign-out below has something to clear in
        // each.
        data("firebaseSignInWithEmailPassWord", "{email: 'asha@sunrise.example', password: 's3cret'}");
        data("setIAMObject", "{teammemberid: 'tm-1', enterpriseid: 'ent-1'}");
        data("updateSimPermission", "{enterpriseid: 'ent-1', teamMemberid: 'tm-1', simPermissions: [{simid: 's', permission: 'Blocked'}]}");
        data("setTeamMemberContacts", "{enterpriseid: 'ent-1', teamMemberid: 'tm-1', contacts: [{name: 'a', phoneNumber: '1'}]}");
        data("setEnterpriseBlockContact", "{enterpriseid: 'ent-1', newBlockedContacts: [{name: 'a', phoneNumber: '1'}]}");

        data("firebaseSignOutAndClearDB", "{}");

        CacheDb db = db();
        assertNull(db.iamDao().get());
        assertNull(db.simPermissionDao().getSimPermission("ent-1", "tm-1", "s"));
        List<PersonalBlockList> personal = db.personalBlockListDao().getBlockedContactByPhoneNumber("ent-1", "tm-1", "");
        assertTrue(personal.isEmpty());
        assertTrue(db.enterpriseBlockListDao().getBlockedContactByPhoneNumber("ent-1", "").isEmpty());
        assertTrue(db.callRecordingFileUploadTaskDao().loadAllTasksForUser("ent-1", "tm-1", true).isEmpty());
        data("getHeartBeat", "{}");
        // After sign-out the heartbeat carries no email header, so the signed-in user is dropped
        // as well as the tables.
        assertFalse(last("/b1/heartbeat").headers.containsKey("email"));
    }

    @Test
    public void debugModeSendsTheCallLogQueryToTheClientLog() throws Exception {
        // One SIM, sim-1, with a subscription in slot 0 and country code in; the call's simid
        // points at it.
        host.device.sims(new JSONArray("[{id: 'sim-1', slot: 0}]"), "in");
        // Type 1 is an incoming call. The stored number 09876543210 comes back below as
        // 919876543210, with the leading 0 dropped and calling code 91 put first.
        host.device.callLog(new JSONArray("[{number: '09876543210', type: 1, duration: 65, simid: 'sim-1', date: 1700000100000}]"));
        // Without READ_CALL_LOG the call log refuses the query: the error goes to the client log.
        assertTrue(error("getCallLogs", "{timestamp: 1650000000000}").contains("android.permission.READ_CALL_LOG"));
        // Failures are logged to the server even with debug mode off, giving the first client-log
        // entry.
        host.await(500);
        assertEquals(1, host.server.clientLogs.size());
        JSONObject failure = host.server.clientLogs.get(0).getJSONObject("nameValuePairs");
        assertEquals("native traverseCallLogs fn call", failure.getString("event_name"));
        assertTrue(failure.getString("exception").startsWith("java.lang.SecurityException"));
        host.grant("android.permission.READ_CALL_LOG");

        data("setAppDebugMode", "{appDebugMode: true}");
        data("getCallLogs", "{timestamp: 1650000000000, simid: 'sim-1'}");
        host.await(500);
        // With debug mode on, a successful query adds a second entry holding the calls it read,
        // under NativeCallLog.
        assertEquals(2, host.server.clientLogs.size());
        JSONObject log = host.server.clientLogs.get(1).getJSONObject("nameValuePairs");
        assertEquals("native traverseCallLogs fn call", log.getString("event_name"));
        assertEquals("919876543210", log.getJSONArray("NativeCallLog").getJSONObject(0).getString("phoneNumber"));
        assertEquals("robolectric", last("/b1/alsatra-client-log").headers.get("devicemodel"));

        data("setAppDebugMode", "{appDebugMode: false}");
        data("getCallLogs", "{timestamp: 1650000000000, simid: 'sim-1'}");
        host.await(500);
        // With debug mode off again, the same query posts nothing, so the count stays at 2.
        assertEquals(2, host.server.clientLogs.size());
    }
}
