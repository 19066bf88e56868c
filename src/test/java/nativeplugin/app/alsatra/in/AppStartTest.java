package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppStartTest extends AppCase {

    @Test
    public void startLoadsNativePluginAndRunsCallSyncInTheForeground() throws Exception {
        host.overlay(true);
        host.start();

        NativePluginPlugin plugin = (NativePluginPlugin) host.activity.getBridge().getPlugin("NativePlugin").getInstance();
        assertNotNull(plugin.db);
        assertNotNull(plugin.heartBeatService);
        assertTrue(shown("service CallSyncService in the foreground: Alsatra Call Sync Service is Running in background"));
    }

    @Test
    public void withoutOverlayPermissionNoServiceStarts() throws Exception {
        host.start();

        assertTrue(shown("plugin NativePlugin loaded"));
        assertTrue(!shown("service CallSyncService"));
    }
}
