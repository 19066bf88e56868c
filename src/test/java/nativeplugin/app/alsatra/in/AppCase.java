package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import host.Host;

import nativeplugin.app.alsatra.in.room.CacheDb;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new device for each test; the app starts at the first web-app call, which goes through
 * androidBridge to NativePlugin as the web app's do.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    final ByteArrayOutputStream shown = new ByteArrayOutputStream();
    Host host;

    @Before
    public void newDevice() throws Exception {
        host = new Host(new PrintStream(shown, true));
    }

    @After
    public void serverDown() {
        host.close();
    }

    JSONObject call(String methodName, String options) throws Exception {
        if (!host.started()) host.start();
        return host.call(methodName, new JSONObject(options));
    }

    JSONObject data(String methodName, String options) throws Exception {
        JSONObject reply = call(methodName, options);
        assertTrue(reply.toString(), reply.getBoolean("success"));
        return reply.optJSONObject("data");
    }

    String error(String methodName, String options) throws Exception {
        JSONObject reply = call(methodName, options);
        assertFalse(reply.toString(), reply.getBoolean("success"));
        return reply.getJSONObject("error").getString("message");
    }

    boolean shown(String text) {
        return shown.toString().contains(text);
    }

    CacheDb db() {
        return ((NativePluginPlugin) host.activity.getBridge().getPlugin("NativePlugin").getInstance()).db;
    }
}
