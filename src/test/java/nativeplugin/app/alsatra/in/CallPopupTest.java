package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import host.Popup;

import nativeplugin.app.alsatra.callsync.popup.CallStateEvent;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;

public class CallPopupTest extends AppCase {

    @Before
    public void signedInPhone() throws Exception {
        host.overlay(true);
        host.device.sims(new JSONArray("[{id: 'sim-1', slot: 0}]"), "in");
        data("setIAMObject", "{teammemberid: 'tm-1', enterpriseid: 'ent-1'}");
    }

    private String popup() {
        return Popup.describe(host.popup());
    }

    @Test
    public void aLeadsCallShowsItsEnterprisesAndLeads() throws Exception {
        host.phoneState("RINGING", "09876543210");
        host.await(1000);
        assertEquals("919876543210 | Incoming call ringing | icon call_incoming | tabs [Sunrise R] Blue Ocea | Ravi Kumar | Interested | View Lead | - |  | ", popup());

        Popup.tap(host.popup(), "tab 2");
        assertEquals("919876543210 | Incoming call ringing | icon call_incoming | tabs Sunrise R [Blue Ocea] | Ravi K | New | View 2 Leads | - |  | ", popup());

        host.phoneState("OFFHOOK", "09876543210");
        assertTrue(popup().startsWith("919876543210 | Incoming call answered | icon call_incoming"));

        Popup.tap(host.popup(), "viewLead");
        host.observe();
        assertTrue(shown("started activity: android.intent.action.VIEW crmapp://app.crm-vendor.example/ent-2/duplicate-leads?PHONE=919876543210"));
        assertNull(host.popup());
    }

    @Test
    public void anOutgoingCallToOneLeadOpensThatLead() throws Exception {
        host.phoneState("OFFHOOK", "+919812345678");
        host.await(1000);
        assertEquals("919812345678 | Outgoing call placed | icon call_outgoing | tabs [Sunrise R] | Asha Rao | Won | View Lead | - |  | ", popup());

        Popup.tap(host.popup(), "viewLead");
        host.observe();
        assertTrue(shown("started activity: android.intent.action.VIEW crmapp://app.crm-vendor.example/ent-1/l/L4"));
    }

    @Test
    public void aNumberThatIsNoLeadOffersAddLeadAndCloseRemovesThePopup() throws Exception {
        host.phoneState("RINGING", "022 4000 1234");
        host.await(1000);
        assertEquals("912240001234 | Incoming call ringing | icon call_incoming | tabs |  |  | - | Add lead |  | ", popup());

        Popup.tap(host.popup(), "addLead");
        host.observe();
        assertTrue(shown("started activity: android.intent.action.VIEW sampleapp://app.sample.example/ent-1/l/add/single?phoneNumber=912240001234"));
        assertNull(host.popup());

        host.phoneState("IDLE", "022 4000 1234");
        assertTrue(popup().startsWith("912240001234 | Missed call | icon call_missed"));
        Popup.tap(host.popup(), "close");
        assertNull(host.popup());

        // Another user's identity: the next call's lookup and popup are theirs.
        data("setIAMObject", "{teammemberid: 'tm-2', enterpriseid: 'ent-3'}");
        host.phoneState("RINGING", "09876543210");
        host.await(1000);
        assertEquals("919876543210 | Incoming call ringing | icon call_incoming | tabs [Kiran Mot] | Ravi Kumar | Lost | View Lead | - |  | ", popup());
    }

    @Test
    public void anIdentityWithNoEnterpriseOpensNoAddLeadPage() throws Exception {
        data("setIAMObject", "{teammemberid: 'tm-1', enterpriseid: ''}");
        host.phoneState("RINGING", "022 4000 1234");
        host.await(1000);

        Popup.tap(host.popup(), "addLead");
        host.observe();
        assertFalse(shown("started activity"));
        assertNull(host.popup());
    }

    private List<String> events() {
        return shadowOf(host.app).getBroadcastIntents().stream()
                .map(intent -> intent.getStringExtra(CallStateEvent.PARAM_EVENT_NAME))
                .filter(event -> event != null).collect(Collectors.toList());
    }

    @Test
    public void phoneStatesBecomeCallEvents() throws Exception {
        host.phoneState("RINGING", "9876543210");
        host.phoneState("IDLE", "9876543210");
        host.phoneState("RINGING", "9876543210");
        host.phoneState("OFFHOOK", "9876543210");
        host.phoneState("IDLE", "9876543210");
        host.phoneState("OFFHOOK", "9812345678");
        host.phoneState("IDLE", "9812345678");
        host.phoneState("IDLE", "9812345678");

        assertEquals(List.of(CallStateEvent.EVENT_INCOMING_PHONE_RINGING, CallStateEvent.EVENT_MISSED_CALL,
                CallStateEvent.EVENT_INCOMING_PHONE_RINGING, CallStateEvent.EVENT_INCOMING_CALL_ANSWERED, CallStateEvent.EVENT_INCOMING_CALL_OVER,
                CallStateEvent.EVENT_OUTGOING_CALL_PLACED, CallStateEvent.EVENT_OUTGOING_CALL_OVER), events());
        Intent last = shadowOf(host.app).getBroadcastIntents().get(shadowOf(host.app).getBroadcastIntents().size() - 1);
        assertEquals("919812345678", last.getStringExtra(CallStateEvent.PARAM_PHONE_NUMBER));
    }
}
