/*
 * Checks the WhatsApp calls. Installed packages come back in a fixed order, com.whatsapp first,
 * whatever order they were installed in. Sharing opens a send link in the chosen package, or
 * rejects with a toast when that package is missing.
 */
package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WhatsAppTest extends AppCase {

    @Test
    public void listsInstalledWhatsAppsInOrderAndSharesInTheChosenOne() throws Exception {
        host.device.install("com.whatsapp.w4b");
        assertEquals("[\"com.whatsapp.w4b\"]", data("getInstalledWhatsAppList", "{}").getJSONArray("result").toString());
        host.device.install("com.whatsapp");
        assertEquals("[\"com.whatsapp\",\"com.whatsapp.w4b\"]", data("getInstalledWhatsAppList", "{}").getJSONArray("result").toString());

        data("shareTextOnWhatsApp", "{phoneNumber: '919876543210', msg: 'Quote & order #12', packageName: 'com.whatsapp.w4b'}");

        // The message is percent-encoded into the text parameter: space as %20, & as %26 and # as
        // %23.
        assertTrue(shown("started activity: android.intent.action.VIEW https://api.whatsapp.com/send?phone=919876543210&text=Quote%20%26%20order%20%2312 in com.whatsapp.w4b"));
    }

    @Test
    public void sharingInAWhatsAppThatIsNotInstalledRejectsWithAToast() throws Exception {
        host.device.install("com.whatsapp.w4b");

        assertEquals("WhatsApp is not installed on your device", error("shareTextOnWhatsApp", "{phoneNumber: '1', msg: 'hi', packageName: 'com.whatsapp'}"));
        assertTrue(shown("toast: Install Whatsapp to send message"));
        // A package that is not WhatsApp at all, org.other, rejects with the same message.
        assertEquals("WhatsApp is not installed on your device", error("shareTextOnWhatsApp", "{phoneNumber: '1', msg: 'hi', packageName: 'org.other'}"));
    }
}
