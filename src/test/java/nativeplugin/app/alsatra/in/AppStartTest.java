package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startLoadsNativePluginAndRunsCallSyncInTheForeground() throws Exception {
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        Host host = new Host(new PrintStream(shown, true));
        host.overlay(true);
        host.start();

        NativePluginPlugin plugin = (NativePluginPlugin) host.activity.getBridge().getPlugin("NativePlugin").getInstance();
        assertNotNull(plugin.db);
        assertNotNull(plugin.heartBeatService);
        assertTrue(shown.toString().contains("service CallSyncService in the foreground: Alsatra Call Sync Service is Running in background"));
    }
}
