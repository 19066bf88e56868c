/*
 * Host stand-in part: what the phone holds. SIMs (subscriptions, their phone accounts and the SIM
 * country), the call log and contacts providers (each read only with its permission), installed
 * packages, the folder the user picks in the folder picker, the permission rationale flags and the
 * user's answer to permission dialogs.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

public class Device {
    private final Application app;
    public final TableProvider callLog = new TableProvider("calls",
            "_id INTEGER PRIMARY KEY, name TEXT, number TEXT, type INTEGER, duration INTEGER, subscription_id TEXT, date INTEGER, countryiso TEXT");
    public final TableProvider contacts = new TableProvider("phones", "_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT");
    public FolderProvider folder;
    public boolean userAllows = true;

    Device(Application app) {
        this.app = app;
        // Only reads are guarded in this stub: the test inserts call-log and contact rows with no
        // write permission. Android's own call-log and contacts providers require WRITE_CALL_LOG
        // and WRITE_CONTACTS for inserts.
        register(CallLog.AUTHORITY, callLog, Manifest.permission.READ_CALL_LOG);
        register(ContactsContract.AUTHORITY, contacts, Manifest.permission.READ_CONTACTS);
    }

    private void register(String authority, ContentProvider provider, String readPermission) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.readPermission = readPermission;
        provider.attachInfo(app, info);
        ShadowContentResolver.registerProviderInternal(authority, provider);
    }

    /** Replaces the SIMs, [{"id", "slot", "carrier", "number"}]: a phone account each, one with a slot has a subscription. */
    public void sims(JSONArray sims, String country) throws Exception {
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        for (PhoneAccountHandle inserted : telecom.getCallCapablePhoneAccounts()) telecom.unregisterPhoneAccount(inserted);
        List<SubscriptionInfo> subscriptions = new ArrayList<>();
        for (int i = 0; i < sims.length(); i++) {
            JSONObject sim = sims.getJSONObject(i);
            PhoneAccountHandle handle = new PhoneAccountHandle(
                    new ComponentName("com.android.phone", "com.android.services.telephony.TelephonyConnectionService"), sim.getString("id"));
            telecom.registerPhoneAccount(PhoneAccount.builder(handle, sim.optString("carrier"))
                    .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
            if (sim.has("slot")) {
                subscriptions.add(SubscriptionInfoBuilder.newBuilder().setId(i + 1).setSimSlotIndex(sim.getInt("slot"))
                        .setCarrierName(sim.optString("carrier")).setNumber(sim.optString("number")).setCountryIso(country).buildSubscriptionInfo());
            }
        }
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(subscriptions);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso(country);
    }

    /** Rows of the call log; "ago" (ms before now) may stand for "date". */
    public void callLog(JSONArray calls) throws Exception {
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            ContentValues row = new ContentValues();
            row.put(CallLog.Calls.CACHED_NAME, call.optString("name", null));
            row.put(CallLog.Calls.NUMBER, call.getString("number"));
            row.put(CallLog.Calls.TYPE, call.getInt("type"));
            row.put(CallLog.Calls.DURATION, call.optLong("duration"));
            row.put(CallLog.Calls.PHONE_ACCOUNT_ID, call.optString("simid", null));
            row.put(CallLog.Calls.DATE, call.has("date") ? call.getLong("date") : System.currentTimeMillis() - call.getLong("ago"));
            row.put(CallLog.Calls.COUNTRY_ISO, call.optString("country", null));
            app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
        }
    }

    public void contacts(JSONArray entries) throws Exception {
        for (int i = 0; i < entries.length(); i++) {
            ContentValues row = new ContentValues();
            row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, entries.getJSONObject(i).getString("name"));
            row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, entries.getJSONObject(i).getString("phoneNumber"));
            app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
        }
    }

    public void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    public void rationale(String permission) {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
    }

    /**
     * {"name", "files": [{"name", "text", "date" or "ago"}]}: a folder on storage, each file
     * written with its text and last modified at "date", or "ago" ms before now. It is what the
     * user picks in the picker.
     */
    public FolderProvider folder(JSONObject spec) throws Exception {
        File dir = new File(Files.createTempDirectory("storage").toFile(), spec.getString("name"));
        dir.mkdirs();
        JSONArray files = spec.optJSONArray("files");
        for (int i = 0; files != null && i < files.length(); i++) {
            JSONObject file = files.getJSONObject(i);
            File written = new File(dir, file.getString("name"));
            Files.write(written.toPath(), file.optString("text").getBytes(StandardCharsets.UTF_8));
            written.setLastModified(file.has("date") ? file.getLong("date") : System.currentTimeMillis() - file.optLong("ago"));
        }
        folder = new FolderProvider(dir);
        // The picked folder is registered with no read permission, so it can be read without the
        // URI grant the Android folder picker gives on a real device.
        register(FolderProvider.AUTHORITY, folder, null);
        return folder;
    }
}
