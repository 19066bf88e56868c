/*
 * Checks the permission calls against grants made on the test host. Each has-call reports the live
 * grant state, and toggle calls open the matching settings screen for the app's package. Request
 * calls either ask the system, show the app's own rationale dialog, or open overlay settings.
 */
package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PermissionsTest extends AppCase {

    @Test
    public void reportsTheRealGrantsAndOpensTheSettingsScreens() throws Exception {
        // Each row pairs a has-call with the permission it reads; hasManagePhoneCallPermission is
        // checked through READ_PHONE_STATE.
        String[][] checks = {
                {"hasReadCallLogPermission", "android.permission.READ_CALL_LOG"},
                {"hasReadContactPermission", "android.permission.READ_CONTACTS"},
                {"hasManagePhoneCallPermission", "android.permission.READ_PHONE_STATE"}};
        for (String[] check : checks) {
            assertFalse(data(check[0], "{}").getBoolean("result"));
            host.grant(check[1]);
            assertTrue(data(check[0], "{}").getBoolean("result"));
        }
        // The overlay permission is not a runtime grant, so it is switched through host.overlay
        // instead of host.grant.
        assertFalse(data("hasAppearOnTopPermission", "{}").getBoolean("result"));
        host.overlay(true);
        assertTrue(data("hasAppearOnTopPermission", "{}").getBoolean("result"));

        data("toggleReadContactPermission", "{}");
        assertTrue(shown("started activity: android.settings.APPLICATION_DETAILS_SETTINGS package:app.alsatra.in"));
        data("toggleAppearOnTopPermission", "{}");
        assertTrue(shown("started activity: android.settings.action.MANAGE_OVERLAY_PERMISSION package:app.alsatra.in"));
    }

    @Test
    public void requestsAskTheSystemOrShowTheRationaleDialog() throws Exception {
        data("requestCallLogPermission", "{}");
        assertTrue(shown("permission dialog: android.permission.READ_CALL_LOG: allowed"));
        assertTrue(data("hasReadCallLogPermission", "{}").getBoolean("result"));

        // Once the rationale flag is set for READ_CONTACTS, the request shows the dialog titled
        // Permission Required and no system permission dialog.
        host.device.rationale("android.permission.READ_CONTACTS");
        data("requestContactPermission", "{}");
        assertTrue(shown("dialog: Permission Required"));
        assertFalse(shown("permission dialog: android.permission.READ_CONTACTS"));

        data("requestAppearOnTopPermission", "{}");
        assertTrue(shown("started activity: android.settings.action.MANAGE_OVERLAY_PERMISSION"));
    }

    @Test
    public void aliasRequestsResolveThroughTheirCallbackWithTheAliasState() throws Exception {
        // userAllows decides the device's answer to the system dialog. The alias calls resolve
        // with false when the user denies and true when they allow.
        host.device.userAllows = false;
        assertFalse(data("requestPermissions", "{}").getBoolean("result"));
        host.device.userAllows = true;
        assertTrue(data("requestCallLogPermissions", "{}").getBoolean("result"));
        assertTrue(shown("permission dialog: android.permission.FOREGROUND_SERVICE: allowed"));
    }
}
