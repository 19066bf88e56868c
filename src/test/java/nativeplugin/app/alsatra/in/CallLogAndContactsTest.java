package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertEquals;

import nativeplugin.app.alsatra.in.model.AlsaTraCallLog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class CallLogAndContactsTest extends AppCase {

    @Before
    public void phoneWithTwoSims() throws Exception {
        host.device.sims(new JSONArray("[{id: 'sim-1', slot: 0}, {id: 'sim-2', slot: 1}]"), "in");
        host.device.callLog(new JSONArray("["
                + "{number: '09876543210', type: 1, duration: 65, simid: 'sim-1', date: 1700000100000, name: 'Ravi', country: 'IN'},"
                + "{number: '+919812345678', type: 2, duration: 30, simid: 'sim-2', date: 1700000200000},"
                + "{number: '9876543210', type: 5, duration: 0, simid: 'sim-2', date: 1700000300000},"
                + "{number: '9876543210', type: 3, duration: 0, simid: 'sim-1', date: 1600000000000}]"));
        host.grant("android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS");
    }

    private String calls(String options) throws Exception {
        JSONArray results = data("getCallLogs", options).getJSONArray("results");
        StringBuilder calls = new StringBuilder();
        for (int i = 0; i < results.length(); i++) {
            JSONObject call = results.getJSONObject(i);
            calls.append(call.getString("phoneNumber")).append(' ').append(call.getString("type")).append(' ')
                    .append(call.getString("simid")).append(' ').append(call.getLong("duration")).append(';');
        }
        return calls.toString();
    }

    @Test
    public void callLogsAfterTheTimestampNewestFirstInCountryCodeForm() throws Exception {
        assertEquals("919876543210 MISSED_CALL sim-2 0;919812345678 OUTGOING_CALL sim-2 30;919876543210 INCOMING_CALL sim-1 65;",
                calls("{timestamp: 1650000000000}"));
    }

    @Test
    public void simAndNumberFilters() throws Exception {
        assertEquals("919876543210 MISSED_CALL sim-2 0;919812345678 OUTGOING_CALL sim-2 30;", calls("{timestamp: 1650000000000, simid: 'sim-2'}"));
        assertEquals("919876543210 MISSED_CALL sim-2 0;919876543210 INCOMING_CALL sim-1 65;", calls("{timestamp: 1650000000000, phonenumber: '919876543210'}"));
        assertEquals("919876543210 INCOMING_CALL sim-1 65;919876543210 MISSED_CALL sim-1 0;", calls("{simid: 'sim-1'}"));
    }

    @Test
    public void callTypesMapToTheThreeKinds() {
        assertEquals(AlsaTraCallLog.INCOMING_CALL, AlsaTraCallLog.getCallType(android.provider.CallLog.Calls.INCOMING_TYPE));
        assertEquals(AlsaTraCallLog.OUTGOING_CALL, AlsaTraCallLog.getCallType(android.provider.CallLog.Calls.OUTGOING_TYPE));
        assertEquals(AlsaTraCallLog.MISSED_CALL, AlsaTraCallLog.getCallType(android.provider.CallLog.Calls.REJECTED_TYPE));
        assertEquals(AlsaTraCallLog.MISSED_CALL, AlsaTraCallLog.getCallType(android.provider.CallLog.Calls.VOICEMAIL_TYPE));
        assertEquals(AlsaTraCallLog.OUTGOING_CALL, AlsaTraCallLog.getCallType(100));
        assertEquals(AlsaTraCallLog.INCOMING_CALL, AlsaTraCallLog.getCallType(42));
    }

    @Test
    public void contactsComeAsNameAndPhoneNumber() throws Exception {
        host.device.contacts(new JSONArray("[{name: 'Ravi Kumar', phoneNumber: '+91 98765 43210'}, {name: 'Asha', phoneNumber: '98123 45678'}]"));

        assertEquals("[{\"name\":\"Ravi Kumar\",\"phoneNumber\":\"+91 98765 43210\"},{\"name\":\"Asha\",\"phoneNumber\":\"98123 45678\"}]",
                data("getAllContacts", "{}").getJSONArray("results").toString());
    }
}
