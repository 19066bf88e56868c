/*
 * Host stand-in: what an Android device does for this app, run under Robolectric. It starts the
 * app as the launcher does (a new process, the device's WebView package, the manifest's content
 * providers, the services the app starts), delivers each broadcast to a new instance of the
 * manifest receiver, passes the web app's calls to NativePlugin through Capacitor's androidBridge
 * interface as Capacitor's JavaScript posts them, holds the device state the app reads, and prints
 * what the app shows: replies, toasts, notifications, started screens and the call popup. It
 * starts the app-server stand-in on loopback and points the app's setting Environment.appServerUrl
 * at it.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.getcapacitor.MessageHandler;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.alsatra.in.MainActivity;
import nativeplugin.app.alsatra.callsync.model.CachedEnterpriseSummery;
import nativeplugin.app.alsatra.callsync.popup.CallPopup;
import nativeplugin.app.alsatra.callsync.popup.CallReceiver;
import nativeplugin.app.alsatra.in.model.Environment;
import nativeplugin.app.alsatra.in.room.CacheDb;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import server.AppServer;

public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    public final PrintStream out;
    public final Device device;
    public final AppServer server = new AppServer();
    public MainActivity activity;
    private WebView webView;
    private MessageHandler androidBridge;
    private int callbackId;
    private int startId;
    private int toastsSeen;
    private String popupSeen = "";
    private Object dialogSeen;
    private int persistedSeen;
    private int broadcastsSeen;
    private int crashKeysSeen;
    private int requestsSeen;

    public Host(PrintStream out) throws Exception {
        this.out = out;
        newProcess();
        newReceiverForEachBroadcast();
        device = new Device(app);
        server.start();
        Environment.appServerUrl = server.url();
    }

    /** A device starts the app in a new process, where the app's static state is empty. */
    private static void newProcess() throws Exception {
        CacheDb db = (CacheDb) setStatic(CacheDb.class, "instance", null);
        if (db != null) db.close();
        setStatic(CallPopup.class, "instance", null);
        Class<?> states = Class.forName(CallReceiver.class.getName() + "$States");
        setStatic(CallReceiver.class, "state", states.getEnumConstants()[0]);
        setStatic(WorkManagerImpl.class, "sDelegatedInstance", null);
        setStatic(WorkManagerImpl.class, "sDefaultInstance", null);
        setStatic(AppInitializer.class, "sInstance", null);
        CachedEnterpriseSummery.destroyInstance();
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
    }

    /**
     * Android creates a manifest receiver anew for each broadcast it delivers; Robolectric
     * registers one instance of each at start. Robolectric takes the registered instance as it
     * posts a broadcast to the receiver's handler, so that handler puts a new one in its place.
     */
    private void newReceiverForEachBroadcast() throws Exception {
        List<String> manifestReceivers = new ArrayList<>();
        for (ActivityInfo receiver : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers) {
            manifestReceivers.add(receiver.name);
        }
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            Class<? extends BroadcastReceiver> type = wrapper.broadcastReceiver.getClass();
            if (!manifestReceivers.contains(type.getName())) continue;
            wrapper.scheduler = new Handler(Looper.getMainLooper()) {
                @Override
                public boolean sendMessageAtTime(Message message, long uptimeMillis) {
                    try {
                        wrapper.broadcastReceiver = type.getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    return super.sendMessageAtTime(message, uptimeMillis);
                }
            };
        }
    }

    private static Object setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }

    /** The app's server goes away; what the app sends after this fails. */
    public void close() {
        server.stop();
    }

    public void overlay(boolean granted) {
        ShadowSettings.setCanDrawOverlays(granted);
    }

    public void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /** The launcher starts MainActivity. */
    public void start() {
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview";
        webViewPackage.versionName = "120.0.6099.0";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        // Providers are created at process start, WorkManager's InitializationProvider among them.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".androidx-startup").close();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.getBridge().getWebView();
        androidBridge = (MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge");
        out.println("plugin NativePlugin " + (activity.getBridge().getPlugin("NativePlugin") != null ? "loaded" : "missing"));
        observe();
    }

    public boolean started() {
        return activity != null;
    }

    /**
     * A web-app call: posted to androidBridge as Capacitor's JavaScript posts it. Returns the
     * reply that the bridge evaluates in the WebView, {"success":..,"data":..} or {"error":..}.
     */
    public JSONObject call(String methodName, JSONObject options) throws Exception {
        String id = String.valueOf(++callbackId);
        JSONObject message = new JSONObject()
                .put("type", "message")
                .put("callbackId", id)
                .put("pluginId", "NativePlugin")
                .put("methodName", methodName)
                .put("options", options);
        androidBridge.postMessage(message.toString());
        String marker = "\"callbackId\":\"" + id + "\"";
        String[] reply = new String[1];
        pump(() -> {
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != null && js.contains(marker)) reply[0] = js;
            return reply[0] != null;
        }, 60000);
        JSONObject result = new JSONObject(reply[0].substring(reply[0].indexOf('{'), reply[0].lastIndexOf('}') + 1));
        out.println("reply " + methodName + ": " + (result.optBoolean("success") ? result.opt("data") : "error " + result.opt("error")));
        return result;
    }

    /**
     * The telephony system's PHONE_STATE broadcast ("RINGING", "OFFHOOK", "IDLE"), delivered to
     * the receivers that the package manager finds for it.
     */
    public void phoneState(String state, String number) {
        Intent broadcast = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(broadcast, 0)) {
            app.sendBroadcast(new Intent(broadcast).setClassName(receiver.activityInfo.packageName, receiver.activityInfo.name));
        }
        shadowOf(Looper.getMainLooper()).idle();
        observe();
    }

    /** Lets time pass on the device: the main thread's delayed work and the background threads. */
    public void await(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            observe();
            Thread.sleep(10);
        }
    }

    /** Runs the main thread's tasks one by one until the condition holds. */
    public void pump(BooleanSupplier condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the app did not answer in time");
            if (main.isIdle()) Thread.sleep(5);
            else main.runOneTask();
            observe();
        }
    }

    /** Prints what the app showed since the last look, and runs the services it started. */
    public void observe() {
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) continue;
            out.println("started activity: " + started.getAction() + " " + started.getData()
                    + (started.getPackage() != null ? " in " + started.getPackage() : ""));
        }
        if (activity != null) answerForResult();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog != dialogSeen) {
            dialogSeen = dialog;
            out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
        List<UriPermission> persisted = app.getContentResolver().getPersistedUriPermissions();
        if (persisted.size() > persistedSeen) {
            persistedSeen = persisted.size();
            UriPermission kept = persisted.get(persisted.size() - 1);
            out.println("access kept: " + kept.getUri() + (kept.isReadPermission() ? " (read)" : ""));
        }
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        for (; broadcastsSeen < broadcasts.size(); broadcastsSeen++) {
            Intent sent = broadcasts.get(broadcastsSeen);
            out.println("broadcast: " + (sent.getComponent() != null ? sent.getComponent().getShortClassName() : sent.getAction())
                    + " " + sent.getExtras());
        }
        List<ShadowLog.LogItem> crashKeys = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        for (; crashKeysSeen < crashKeys.size(); crashKeysSeen++) {
            out.println("crash report: " + crashKeys.get(crashKeysSeen).msg);
        }
        for (; requestsSeen < server.received.size(); requestsSeen++) {
            AppServer.Received request = server.received.get(requestsSeen);
            StringBuilder headers = new StringBuilder();
            for (String name : new String[]{"email", "name", "authorization", "enterpriseid", "userid", "devicemodel"}) {
                if (request.headers.containsKey(name)) headers.append(' ').append(name).append('=').append(request.headers.get(name));
            }
            String body = request.path.startsWith("/uploads/") ? request.body.length + " bytes" : request.text();
            out.println("server received: " + request.method + " " + request.path + headers + (body.isEmpty() ? "" : " " + body));
        }
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            runService(started);
        }
        String popup = Popup.describe(popup());
        if (!popup.equals(popupSeen)) {
            popupSeen = popup;
            out.println("popup: " + (popup.isEmpty() ? "none" : popup));
        }
    }

    /**
     * Answers what the app started for a result: the system folder picker, where the user picks
     * the device's folder or backs out, and the permission dialog, answered as the session says.
     */
    private void answerForResult() {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request == null) return;
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.intent.getAction())) {
            String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            out.println("permission dialog: " + String.join(", ", names) + (device.userAllows ? ": allowed" : ": denied"));
            int[] results = new int[names.length];
            if (device.userAllows) grant(names);
            else Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        } else if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(request.intent.getAction())) {
            if (device.folder == null) {
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
                return;
            }
            Intent picked = new Intent().setData(device.folder.treeUri())
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            out.println("folder picker: " + device.folder.treeUri());
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked);
        }
    }

    private void runService(Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Service service = Robolectric.buildService(type, intent).create().startCommand(0, ++startId).get();
            Notification notification = shadowOf(service).getLastForegroundNotification();
            out.println("service " + type.getSimpleName() + (notification == null ? " started"
                    : " in the foreground: " + notification.extras.getString(Notification.EXTRA_TITLE)));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The overlay window the app added, or null. */
    public View popup() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Application.WINDOW_SERVICE));
        for (View view : windowManager.getViews()) {
            if (view.findViewById(nativeplugin.app.alsatra.in.R.id.topNav) != null) return view;
        }
        return null;
    }
}
