package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;

public class DeviceDetailsTest extends AppCase {

    private String sims(String sims) throws Exception {
        host.device.sims(new JSONArray(sims), "in");
        return data("getSimDetails", "{}").getJSONArray("results").toString();
    }

    @Test
    public void simDetailsNeedReadPhoneState() throws Exception {
        assertEquals("[]", sims("[{id: 'a', slot: 0, carrier: 'Jio', number: '+919800000001'}]"));
        host.grant("android.permission.READ_PHONE_STATE");
        assertEquals("[{\"simid\":\"a\",\"operatorName\":\"Jio\",\"slotIndex\":0,\"phoneNumber\":\"+919800000001\"}]",
                data("getSimDetails", "{}").getJSONArray("results").toString());
    }

    @Test
    public void simDetailShapes() throws Exception {
        host.grant("android.permission.READ_PHONE_STATE");
        // Account i is paired with the subscription in slot i.
        assertEquals("[{\"simid\":\"a\",\"operatorName\":\"Airtel\",\"slotIndex\":0,\"phoneNumber\":\"+2\"},"
                        + "{\"simid\":\"b\",\"operatorName\":\"Jio\",\"slotIndex\":1,\"phoneNumber\":\"+1\"}]",
                sims("[{id: 'a', slot: 1, carrier: 'Jio', number: '+1'}, {id: 'b', slot: 0, carrier: 'Airtel', number: '+2'}]"));
        // One account without a subscription gets placeholders.
        assertEquals("[{\"simid\":\"a\",\"operatorName\":\"\",\"slotIndex\":-1,\"phoneNumber\":\"\"}]", sims("[{id: 'a'}]"));
        // Two accounts with one subscription is a shape the code does not report.
        assertEquals("[]", sims("[{id: 'a', slot: 0}, {id: 'b'}]"));
    }

    @Test
    public void androidDetailsAreTheBuildProperties() throws Exception {
        assertEquals("35", data("getAndroidDetails", "{}").getJSONObject("value").getString("androidVersion"));
        assertEquals(android.os.Build.MODEL, data("getAndroidDetails", "{}").getJSONObject("value").getString("model"));
    }
}
