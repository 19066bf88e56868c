/*
 * Checks two kinds of plugin call against shared state. App flags must land in the
 * SharedPreferences file native_pref_file. The IAM object is kept in the cache database as a
 * single row that is replaced, reported and deleted.
 */
package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import nativeplugin.app.alsatra.in.room.entity.Iam;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class FlagsAndIamTest extends AppCase {

    @Test
    public void appFlagsPersistInThePluginPreferences() throws Exception {
        // checkAppFirstTimeOpen answers true only after setAppFirstTimeOpenStatus has run, so a
        // fresh install reads false.
        assertFalse(data("checkAppFirstTimeOpen", "{}").getBoolean("result"));
        data("setAppFirstTimeOpenStatus", "{}");
        assertTrue(data("checkAppFirstTimeOpen", "{}").getBoolean("result"));

        data("setAppDebugMode", "{appDebugMode: true}");
        assertTrue(host.app.getSharedPreferences("native_pref_file", Context.MODE_PRIVATE).getBoolean("appDebugMode", false));
        // Without appDebugMode the call answers false and stores false. The read below uses true
        // as its default, so it passes only if a false value was actually written.
        assertFalse(data("setAppDebugMode", "{}").getBoolean("result"));
        assertFalse(host.app.getSharedPreferences("native_pref_file", Context.MODE_PRIVATE).getBoolean("appDebugMode", true));
    }

    @Test
    public void iamKeepsOneRowTellsTheReceiverAndIsDeleted() throws Exception {
        data("setIAMObject", "{teammemberid: 'tm-1', enterpriseid: 'ent-1'}");
        data("setIAMObject", "{teammemberid: 'tm-2', enterpriseid: 'ent-2'}");
        host.await(50);

        Iam iam = db().iamDao().get();
        assertEquals("tm-2", iam.teamMemberid);
        assertEquals("ent-2", iam.enterpriseid);
        assertTrue(shown("crash report: IAM user_id=tm-2"));
        // Each setIAMObject call must reach the receiver once, giving two events for two calls,
        // even though only the latest row survives.
        assertEquals(2, ShadowLog.getLogsForTag("Call_POPUP_RECEIVER").stream()
                .filter(log -> log.msg.equals("Executing Event:EVENT_TYPE_IAM_CHANGE")).count());

        data("deleteIAMObject", "{}");
        assertNull(db().iamDao().get());
    }
}
