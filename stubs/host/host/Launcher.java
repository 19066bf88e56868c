/*
 * Host stand-in: starts the app under Robolectric and plays a session file (-Dsession=...), one
 * JSON object a line, as README.md describes. Device state given before the first web-app call or
 * phone event is there when the app starts.
 */
package host;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() throws Exception {
        Host host = new Host(System.out);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("session")))) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            play(host, new JSONObject(line));
        }
        host.close();
    }

    static void play(Host host, JSONObject line) throws Exception {
        if (line.has("overlay")) host.overlay(line.getBoolean("overlay"));
        if (line.has("grant")) host.grant(strings(line.getJSONArray("grant")));
        Device device = host.device;
        if (line.has("sims")) device.sims(line.getJSONArray("sims"), line.optString("country", "in"));
        if (line.has("callLog")) device.callLog(line.getJSONArray("callLog"));
        if (line.has("contacts")) device.contacts(line.getJSONArray("contacts"));
        if (line.has("install")) for (String name : strings(line.getJSONArray("install"))) device.install(name);
        if (line.has("rationale")) for (String name : strings(line.getJSONArray("rationale"))) device.rationale(name);
        if (line.has("userAllows")) device.userAllows = line.getBoolean("userAllows");
        if (line.has("folder")) device.folder(line.getJSONObject("folder"));
        if (line.has("methodName")) {
            if (!host.started()) host.start();
            host.call(line.getString("methodName"), line.optJSONObject("options") != null ? line.getJSONObject("options") : new JSONObject());
        }
        if (line.has("phoneState")) host.phoneState(line.getString("phoneState"), line.getString("number"));
        if (line.has("tap")) {
            Popup.tap(host.popup(), line.getString("tap"));
            host.observe();
        }
        if (line.has("wait")) host.await(line.getLong("wait"));
        if (line.optString("server").equals("down")) host.close();
    }

    private static String[] strings(JSONArray array) throws Exception {
        String[] strings = new String[array.length()];
        for (int i = 0; i < strings.length; i++) strings[i] = array.getString(i);
        return strings;
    }
}
