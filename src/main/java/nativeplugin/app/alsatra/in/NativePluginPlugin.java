package nativeplugin.app.alsatra.in;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityCompat;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.PermissionState;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import nativeplugin.app.alsatra.callsync.popup.CallPopupReceiver;
import nativeplugin.app.alsatra.callsync.service.CallSyncService;
import nativeplugin.app.alsatra.in.appserverconnector.ApiClient;
import nativeplugin.app.alsatra.in.appserverconnector.HeartBeatService;
import nativeplugin.app.alsatra.in.appserverconnector.logger.LoggerConnector;
import nativeplugin.app.alsatra.in.contentqueryclient.CallLogsQueryClient;
import nativeplugin.app.alsatra.in.contentqueryclient.ContactsQueryClient;
import nativeplugin.app.alsatra.in.firebase.FireAuth;
import nativeplugin.app.alsatra.in.model.CallLogWithRecording;
import nativeplugin.app.alsatra.in.model.AlsaTraCallLog;
import nativeplugin.app.alsatra.in.room.CacheDb;
import nativeplugin.app.alsatra.in.room.entity.CallRecordingFileUploadTask;
import nativeplugin.app.alsatra.in.room.entity.EnterpriseBlockList;
import nativeplugin.app.alsatra.in.room.entity.Iam;
import nativeplugin.app.alsatra.in.room.entity.PersonalBlockList;
import nativeplugin.app.alsatra.in.room.entity.SimPermission;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * The "calllog" alias covers only FOREGROUND_SERVICE. Call log, contacts and phone state are
 * requested separately through ActivityCompat in the request methods below.
 */
@CapacitorPlugin(
        name = "NativePlugin",
        permissions = {
                @Permission(
                        alias = "calllog",
                        strings = {Manifest.permission.FOREGROUND_SERVICE}
                )
        }
)

public class NativePluginPlugin extends Plugin{
    static final String SIGNATURE = "NATIVE_PLUGIN_PLUGIN";
    static final String PREFERENCE_FILE_NAME = "native_pref_file";
    CacheDb db = null;

    Retrofit client = null;
    HeartBeatService heartBeatService = null;

    // db, client and heartBeatService are set here before any plugin method runs. The methods
    // below use them without null checks.
    @Override
    public void load() {
        Log.d("Load","Entered");
        this.db = CacheDb.getInstance(getContext(), true);
        client = ApiClient.getClient(getContext());
        this.heartBeatService = client.create(HeartBeatService.class);
        // The sync service is started last, after the database exists.
        startCallSyncService();
    }

    // A missing package is reported as false through NameNotFoundException, not as an error.
    private boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static final String WHATSAPP_PACKAGE_NAME = "com.whatsapp";
    static final String WHATSAPP_BUSINESS_PACKAGE_NAME = "com.whatsapp.w4b";

    @PluginMethod
    public void getInstalledWhatsAppList(PluginCall call){
        try {
            PackageManager packageManager = getContext().getPackageManager();

            List<String> installedWhatsappPackageNames = new ArrayList<>();

            // The result keeps this order, with the first package before the second. When neither
            // is installed, it is an empty array.
            String[] whatsAppPackageNames = new String[]{WHATSAPP_PACKAGE_NAME,WHATSAPP_BUSINESS_PACKAGE_NAME};

            for(int iterator = 0 ; iterator < whatsAppPackageNames.length ; iterator++) {
                String packageName = whatsAppPackageNames[iterator];
                if(isAppInstalled(getContext(),packageName)){
                    installedWhatsappPackageNames.add(packageName);
                }
            }
            JSObject ret = new JSObject();
            ret.put("result", new JSONArray(installedWhatsappPackageNames));
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void shareTextOnWhatsApp(PluginCall call){
        String phoneNumber = call.getString("phoneNumber");
        String textMsg = call.getString("msg");
        String packageName = call.getString("packageName");

        try {
            boolean installed = false;

            // Only the two known package names are accepted. Any other name leaves installed false
            // and ends in the reject below. A missing packageName throws here and is rejected too.
            if(packageName.equals(WHATSAPP_PACKAGE_NAME) || packageName.equals(WHATSAPP_BUSINESS_PACKAGE_NAME)) {
                installed = isAppInstalled(getContext(), packageName);
            }

            if(installed){
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                // Only the message text is URI-encoded. The phone number is appended as given, so
                // the caller must pass it in a URL-safe form.
                String url = "https://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + Uri.encode(textMsg);
                sendIntent.setData(Uri.parse(url));
                sendIntent.setPackage(packageName);

                getContext().startActivity(sendIntent);
                JSObject ret = new JSObject();
                ret.put("result", true);
                call.resolve(ret);
            } else {
                // The toast is shown before rejecting, so the user sees the message even if the
                // caller ignores the rejection.
                Toast.makeText(getContext(), "Install Whatsapp to send message", Toast.LENGTH_SHORT).show();
                throw new Exception("WhatsApp is not installed on your device");
            }

        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void getHeartBeat(PluginCall call){
        Single<String> heartBeat = this.heartBeatService.getHeartBeat();
        // The request runs on the IO scheduler and settles the call on the main thread. The
        // returned Disposable is not kept, so the request can't be cancelled from here.
        heartBeat.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull String s) {
                        JSObject ret = new JSObject();
                        ret.put("result", s);
                        call.resolve(ret);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        call.reject(e.getMessage());
                    }
                });
    }

    @PluginMethod
    public void hasReadCallLogPermission(PluginCall call) {
        try {
            boolean result = NativePermissions.hasReadCallLogPermission(getContext());
            JSObject ret = new JSObject();
            ret.put("result", result);
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }
    @PluginMethod
    public void toggleReadCallLogPermission(PluginCall call) {
        try {
            NativePermissions.openNativeSettingScreen(getContext());

            // The settings screen is only opened here. The flag is read immediately, so it shows
            // the state before the user acts on that screen.
            boolean result = NativePermissions.hasReadCallLogPermission(getContext());

            JSObject ret = new JSObject();
            ret.put("result", result);
            call.resolve(ret);

        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void hasReadContactPermission(PluginCall call) {
        try {
            boolean result = NativePermissions.hasReadContactPermission(getContext());
            JSObject ret = new JSObject();
            ret.put("result", result);
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }
    @PluginMethod
    public void toggleReadContactPermission(PluginCall call) {
        try {
            NativePermissions.openNativeSettingScreen(getContext());

            boolean result = NativePermissions.hasReadContactPermission(getContext());

            JSObject ret = new JSObject();
            ret.put("result", result);
            call.resolve(ret);

        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void hasManagePhoneCallPermission(PluginCall call) {
        try {
            boolean result = NativePermissions.hasManagePhoneCallPermission(getContext());
            JSObject ret = new JSObject();
            ret.put("result", result);
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }
    @PluginMethod
    public void toggleManagePhoneCallPermission(PluginCall call) {
        try {
            NativePermissions.openNativeSettingScreen(getContext());

            boolean result = NativePermissions.hasManagePhoneCallPermission(getContext());

            JSObject ret = new JSObject();
            ret.put("result", result);
            call.resolve(ret);

        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void hasAppearOnTopPermission(PluginCall call) {
        try {
            boolean result = NativePermissions.hasOverlayPermission(getContext());
            JSObject ret = new JSObject();
            ret.put("result", result);
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }
    @PluginMethod
    public void toggleAppearOnTopPermission(PluginCall call) {
        try {
            NativePermissions.askOverlayPermission(getContext());

            boolean result = NativePermissions.hasOverlayPermission(getContext());

            JSObject ret = new JSObject();
            ret.put("result", result);
            call.resolve(ret);

        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void setAppDebugMode(PluginCall call) {
        try {
         // Boolean.TRUE.equals keeps a null from the call as false instead of throwing on
         // unboxing.
         boolean appDebugMode = Boolean.TRUE.equals(call.getBoolean("appDebugMode", false));

        SharedPreferences prefs = getContext().getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("appDebugMode", appDebugMode).apply();

            JSObject ret = new JSObject();
            ret.put("result", appDebugMode);
            call.resolve(ret);

        } catch (Exception e) {
            Log.e("NATIVE_PLUGIN_PLUGIN","setAppDebugMode "+e.getMessage());
            call.reject(e.getMessage());
        }
    }

    public void showPermissionsAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Not cancelable, so the dialog closes only through OK, which opens the app settings.
        builder.setCancelable(false);
        builder.setTitle("Permission Required")
                .setMessage("This app requires call log, contact, Phone permissions to function properly. Please grant permission in the app settings.")
                .setPositiveButton("OK", (dialog, which) -> {
                    // Open app settings
                    NativePermissions.openNativeSettingScreen(getContext());
                })
                .show();
    }

    @PluginMethod
    public void requestCallLogPermission(PluginCall call) {
        try {
            // The result is always true. It means the prompt or rationale dialog was started, not
            // that access was granted. Callers re-check with hasReadCallLogPermission.
            if (!NativePermissions.hasReadCallLogPermission(getContext())) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.READ_CALL_LOG)) {
                    showPermissionsAlertDialog();
                } else {
                    // All three runtime requests share request code 123, so their results can't be
                    // told apart by code.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_CALL_LOG}, 123);
                }
            }

            JSObject ret = new JSObject();
            ret.put("result", true);
            call.resolve(ret);

        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void requestContactPermission(PluginCall call) {
        try {
            if (!NativePermissions.hasReadContactPermission(getContext())) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.READ_CONTACTS)) {
                    showPermissionsAlertDialog();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_CONTACTS}, 123);
                }
            }

            JSObject ret = new JSObject();
            ret.put("result", true);
            call.resolve(ret);

        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void requestManagePhoneCallPermission(PluginCall call) {
        try {
            if (!NativePermissions.hasManagePhoneCallPermission(getContext())) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
                    showPermissionsAlertDialog();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 123);
                }
            }

            JSObject ret = new JSObject();
            ret.put("result", true);
            call.resolve(ret);

        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void requestAppearOnTopPermission(PluginCall call) {
        try {
            if (!NativePermissions.hasOverlayPermission(getContext())) {
                // This has no rationale branch. Overlay access is granted from a settings screen
                // rather than a runtime dialog.
                NativePermissions.askOverlayPermission(getContext());
            }

            JSObject ret = new JSObject();
            ret.put("result", true);
            call.resolve(ret);

        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @Override
    @PluginMethod
    public void requestPermissions(PluginCall call) {
        if (getPermissionState("calllog") == PermissionState.GRANTED) {
            JSObject callobj = new JSObject().put("result", true);
            call.resolve(callobj);
        } else {
            // Capacitor finds the result callback by this method name, so renaming the callback
            // breaks the request.
            requestPermissionForAlias("calllog", call, "callLogPermsCallback");
        }
    }

    @PermissionCallback
    private void callLogPermsCallback(PluginCall call) {
        JSObject callobj = new JSObject().put("result", getPermissionState("calllog") == PermissionState.GRANTED);
        call.resolve(callobj);
    }

    //First Time App Open

    @PluginMethod
    public void checkAppFirstTimeOpen(PluginCall call) {
        try {
            SharedPreferences prefs = getContext().getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);

            // The default is false, so this reads true only after setAppFirstTimeOpenStatus has
            // run.
            Boolean isAppFirstTimeOpen = prefs.getBoolean("isAppFirstTimeOpen", false);

            JSObject ret = new JSObject();
            ret.put("result", isAppFirstTimeOpen);
            call.resolve(ret);
        }
        catch (Exception e) {
            call.reject(e.getMessage());
        }
    }
    @PluginMethod
    public void setAppFirstTimeOpenStatus(PluginCall call) {
        try {
            SharedPreferences prefs = getContext().getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);

            // This always stores true. Nothing here resets it to false.
            prefs.edit().putBoolean("isAppFirstTimeOpen", true).apply();

            JSObject ret = new JSObject();
            ret.put("result", true);
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    //IAM Object based Operations

    @PluginMethod
    public void setIAMObject(PluginCall call) {
        // The Iam is built before the try, so a missing id still reaches the DAO as null.
        String teammemberid= call.getString("teammemberid");
        String enterpriseid= call.getString("enterpriseid");
        Iam iam = new Iam(teammemberid,enterpriseid);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        try {
            // Only one IAM row is kept. An existing row is deleted before the new one is inserted,
            // so get() never has two rows to choose between.
            Iam existingIam = this.db.iamDao().get();
            if(existingIam == null) {
                this.db.iamDao().insert(iam);
            } else {
                this.db.iamDao().delete(existingIam);
                this.db.iamDao().insert(iam);
            }
            // Crash reports are tagged with the team member id always, and with the email only
            // when a signed-in user has one.
            crashlytics.setCustomKey("IAM user_id", iam.teamMemberid);
            if(firebaseUser != null && firebaseUser.getEmail() != null) {
                crashlytics.setCustomKey("email", firebaseUser.getEmail());
            }

            // The receiver gets this event type after every IAM change, both set and delete, so it
            // can pick up the new identity.
            Intent intent = new Intent(getContext(), CallPopupReceiver.class);
            intent.putExtra("PARAM_POPUP_RECEIVER_EVENT_TYPE", "EVENT_TYPE_IAM_CHANGE");
            getContext().sendBroadcast(intent);

            JSObject ret = new JSObject();
            ret.put("result", true);
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void deleteIAMObject(PluginCall call) {
        try {
            this.db.iamDao().deleteAll();
            Intent intent = new Intent(getContext(), CallPopupReceiver.class);
            intent.putExtra("PARAM_POPUP_RECEIVER_EVENT_TYPE", "EVENT_TYPE_IAM_CHANGE");
            getContext().sendBroadcast(intent);
            call.resolve();
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void getAllCallRecordingUploadTasks(PluginCall call) {
        String enterpriseId = call.hasOption("enterpriseid") ? call.getString("enterpriseid") : null;
        String userId = call.hasOption("userid") ? call.getString("userid") : null;
        // A missing taskStatus becomes "", and an explicit "" is treated the same way: both load
        // every task for the user regardless of status.
        String taskStatus = call.hasOption("taskStatus") ? call.getString("taskStatus") : "";
        if(enterpriseId == null || userId == null) {
            call.reject("Missing Parameters enterpriseid,userid");
            return;
        }
        List<CallRecordingFileUploadTask> results = null;
        if(taskStatus != null  && taskStatus.length() == 0)
            results = this.db.callRecordingFileUploadTaskDao().loadAllTasksForUser(enterpriseId, userId, true);
        else
            results = this.db.callRecordingFileUploadTaskDao().loadAllTasksByStatusForUser(enterpriseId, userId, taskStatus, true);
        ArrayList<JSObject> jsObjects = new ArrayList<>();
        // Each task is turned into a JSObject. An empty result list yields an empty "results"
        // array.
        results.stream().forEach(e -> jsObjects.add(e.toJSObject()));
        JSObject ret = new JSObject();
        ret.put("results", new JSONArray(jsObjects));
        call.resolve(ret);
    }

    @PluginMethod
    public void restartCallRecordingUploadTaskIds(PluginCall call) {
        try {
            String enterpriseId = call.hasOption("enterpriseid") ? call.getString("enterpriseid") : null;
            String teamMemberId = call.hasOption("teamMemberid") ? call.getString("teamMemberid") : null;
            JSArray taskIdsJsArray = call.hasOption("taskids") ? call.getArray("taskids") : null;
            int totalItemFound = 0;
            if(taskIdsJsArray != null && taskIdsJsArray.length() > 0) {
                ArrayList<String> taskids = new ArrayList<>();
                for(int iterator = 0 ; iterator < taskIdsJsArray.length() ; iterator++) {
                    taskids.add(taskIdsJsArray.getString(iterator));
                }

                // The tasks are read before they are deleted because the rows are the only source
                // for rebuilding the call log and recording pairs. Deleting first would leave
                // nothing to re-enqueue. The work manager then creates fresh tasks for the same
                // items.
                List<CallRecordingFileUploadTask> results = this.db.callRecordingFileUploadTaskDao().loadAllTasksByIds(taskids.toArray(new String[taskids.size()]), true);
                this.db.callRecordingFileUploadTaskDao().deleteByTaskId(taskids.toArray(new String[taskids.size()]));
                // Each loaded task is turned into a call log with recording for re-enqueueing.
                List<CallLogWithRecording> callLogsAndRecording = results.stream().map(e -> e.toCallLogWithRecording()).collect(Collectors.toList());
                if(callLogsAndRecording != null && callLogsAndRecording.size() > 0) {
                    CallRecordingWorkManager callRecordingWorkManager = new CallRecordingWorkManager(this.db, getContext());
                    callRecordingWorkManager.enqueueWork(enterpriseId, teamMemberId, callLogsAndRecording);
                }
                // The reported count is the number of tasks found for the given ids, not the
                // number of ids sent. It stays 0 when "taskids" is absent or empty.
                totalItemFound = callLogsAndRecording.size();
            }
            JSObject ret = new JSObject();
            ret.put("result", totalItemFound);
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }
    @PluginMethod
    public void synchCallRecordingsForCallLogs(PluginCall call) {
        try {

            String enterpriseid = call.hasOption("enterpriseid")? call.getString("enterpriseid"): null;
            String teamMemberid = call.hasOption("teamMemberid") ? call.getString("teamMemberid"): null;

            // Both ids must be non-empty and "callLogs" must be present, else the call is
            // rejected. An empty "callLogs" array resolves with 0 and no lookup.
            if(enterpriseid != null && enterpriseid.length() > 0 && teamMemberid !=null &&
                    teamMemberid.length() > 0 && call.hasOption("callLogs")) {
                JSArray callLogsJsArray = call.getArray("callLogs");
                if(callLogsJsArray != null && callLogsJsArray.length() > 0) {
                    ArrayList<AlsaTraCallLog> callLogs = new ArrayList<>();
                    Log.d("callloglist",""+callLogsJsArray.length());
                    for(int iterator = 0 ; iterator < callLogsJsArray.length() ; iterator++) {
                        // Each JSON entry is converted through AlsaTraCallLog.convert. A malformed
                        // entry throws and is rejected by the outer catch.
                        callLogs.add(AlsaTraCallLog.convert(callLogsJsArray.getJSONObject(iterator)));
                    }
                    callLogs.stream().forEach(e -> Log.d("CALL_LOG_TEST", e.toString()));
                    CallRecordingProvider callRecordingProvider = new CallRecordingProvider(getContext());
                    // The plugin call is settled inside the observer, not after this statement.
                    // Results arrive asynchronously, so nothing after this call may resolve or
                    // reject it.
                    callRecordingProvider.getCallRecordingFilesAsync(callLogs, new SingleObserver<ArrayList<CallLogWithRecording>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onSuccess(@NonNull ArrayList<CallLogWithRecording> callLogsWithRecording) {
                            if(callLogsWithRecording != null && callLogsWithRecording.size() > 0){
                                CallRecordingWorkManager callRecordingWorkManager = new CallRecordingWorkManager(db, getContext());
                                callRecordingWorkManager.enqueueWork(enterpriseid, teamMemberid, callLogsWithRecording);
                            }
                            // The count includes every call log the provider returned with a
                            // recording. It is 0 for an empty list, and no work is enqueued in
                            // that case.
                            JSObject ret = new JSObject();
                            ret.put("result", callLogsWithRecording.size());
                            call.resolve(ret);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            call.reject(e.getMessage());
                        }
                    });
                } else {
                    JSObject ret = new JSObject();
                    ret.put("result", 0);
                    call.resolve(ret);
                }
            } else {
                call.reject("Missing enterpriseid, teamMemberid or callLogs");
            }
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void selectNewFolder(PluginCall call) {
        Intent intent = IntentFactory.getFolderSelectionIntent();
        startActivityForResult(call, intent, "onSelectNewFolderResult");
    }

    @ActivityCallback
    public void onSelectNewFolderResult(PluginCall call, ActivityResult activityResult) {
        // A cancelled picker, or one that returns no data, resolves with an empty string rather
        // than rejecting.
        String folderUriString = "";
        if(activityResult != null && activityResult.getData() != null) {
            Uri directoryPathUri = activityResult.getData().getData();
            // A persistable grant keeps read access to the chosen folder after the app restarts.
            // Without it, the URI stops working once this activity result is gone.
            getContext().getContentResolver().takePersistableUriPermission(directoryPathUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            folderUriString = directoryPathUri.toString();
        }
        JSObject ret = new JSObject();
        ret.put("value", folderUriString);
        call.resolve(ret);
    }

    @PluginMethod
    public void getCallRecordingPaths(PluginCall call) {
        try {
            CallRecordingProvider callRecordingProvider = new CallRecordingProvider(getContext());
            JSONArray paths = callRecordingProvider.getAllDirectoryPaths();

            JSObject ret = new JSObject();
            ret.put("results", paths);

            call.resolve(ret);
        } catch (Exception e) {
            Log.e("ReadFile",e.getMessage());
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void saveCallRecordingPaths(PluginCall call) {
        try {
           JSArray paths = call.getArray("paths");
           CallRecordingProvider callRecordingProvider = new CallRecordingProvider(getContext());
           // A missing "paths" array is passed on as null to the provider.
           callRecordingProvider.saveAllDirectoryPaths(paths);

           call.resolve();
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void getSimDetails(PluginCall call) {
        try {

            ArrayList<JSObject> subscriptionInfoList = SimDetailsProvider.getDetails(getContext());

            JSObject ret = new JSObject();
            ret.put("results", new JSONArray(subscriptionInfoList));
            call.resolve(ret);

        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void getAndroidDetails(PluginCall call) {
        JSObject androidDetails = AndroidDetailsProvider.getDetails(getContext());
        JSObject ret = new JSObject().put("value", androidDetails);
        call.resolve(ret);
    }

    @PluginMethod
    public void getCallLogs(PluginCall call) {
        traverseCallLogs(call);
    }

    @PluginMethod
    public void requestCallLogPermissions(PluginCall call) {
        if (getPermissionState("calllog") == PermissionState.GRANTED) {
            JSObject callobj = new JSObject().put("result", true);
            call.resolve(callobj);
        } else {
            requestPermissionForAlias("calllog", call, "callLogPermsCallback");
        }
    }

    //SIM PERMISSION
    @PluginMethod
    public void updateSimPermission(PluginCall call) {
        try {
            String eid = call.getString("enterpriseid");
            String teamMemberId = call.getString("teamMemberid");
            if (eid == null || eid.isEmpty() || teamMemberId == null || teamMemberId.isEmpty()) {
                call.reject("Missing enterpriseid or teamMemberid");
                return;
            }
            JSArray simPermissions = call.getArray("simPermissions");
            // A missing "simPermissions" array throws here and ends in the reject below.
            Log.d("simPermissions"," "+simPermissions.toString());

            List<SimPermission> simPermissionList = new ArrayList<>();
            for (int i = 0; i < simPermissions.length(); i++) {
                JSONObject obj = simPermissions.getJSONObject(i);
                simPermissionList.add(SimPermission.fromJSONObject(eid, teamMemberId, obj));
            }
            // The whole SIM permission table is cleared before inserting, whatever the enterprise
            // or team member. The stored set is always exactly the last list sent.
            this.db.simPermissionDao().deleteAll();
            this.db.simPermissionDao().insertAll(simPermissionList);
            JSObject ret = new JSObject();
            ret.put("result", "true");
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    //MASTER CONTACT OPERATION
    @PluginMethod
    public void setTeamMemberContacts(PluginCall call) {
        String eid = call.getString("enterpriseid");
        String teamMemberId = call.getString("teamMemberid");
        try {
            if (eid == null || eid.isEmpty() || teamMemberId == null || teamMemberId.isEmpty()) {
                call.reject("Missing enterpriseid or teamMemberid");
                return;
            }

            JSONArray contacts = call.getArray("contacts");
            Log.d("","setTeamMemberContacts "+contacts.toString());
            List<PersonalBlockList> contactsList = new ArrayList<>();

            for (int i = 0; i < contacts.length(); i++) {
                JSONObject obj = contacts.getJSONObject(i);
                contactsList.add(PersonalBlockList.fromJSONObject(eid, teamMemberId, obj));
            }

            // This replaces the personal block list for the whole enterprise id, not only for this
            // team member, because the delete is keyed on eid alone.
            this.db.personalBlockListDao().deleteByEid(eid);
            this.db.personalBlockListDao().insertAll(contactsList);

            JSObject ret = new JSObject();
            ret.put("result", "true");
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void createTeamMemberContacts(PluginCall call) {
        String eid = call.getString("enterpriseid");
        String teamMemberId = call.getString("teamMemberid");
        try {
            if (eid == null || eid.isEmpty() || teamMemberId == null || teamMemberId.isEmpty()) {
                call.reject("Missing enterpriseid or teamMemberid");
                return;
            }

            JSONArray contacts = call.getArray("contacts");
            Log.d("","createTeamMemberContacts "+contacts.toString());
            List<PersonalBlockList> contactsList = new ArrayList<>();

            for (int i = 0; i < contacts.length(); i++) {
                JSONObject obj = contacts.getJSONObject(i);
                contactsList.add(PersonalBlockList.fromJSONObject(eid, teamMemberId, obj));
            }

            // This appends without clearing first. Calling it twice with the same contacts relies
            // on the DAO's conflict handling.
            this.db.personalBlockListDao().insertAll(contactsList);

            JSObject ret = new JSObject();
            ret.put("result", "true");
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void updateTeamMemberBlockList(PluginCall call) {
        String eid = call.getString("enterpriseid");
        String teamMemberId = call.getString("teamMemberid");
        try {
            if (eid == null || eid.isEmpty() || teamMemberId == null || teamMemberId.isEmpty()) {
                call.reject("Missing enterpriseid or teamMemberid");
                return;
            }

            JSObject oldContactObj = call.getObject("oldContact");
            JSObject newContactObj = call.getObject("newContact");
            Log.d("","updateTeamMemberBlockList "+oldContactObj+newContactObj);
           // A missing oldContact or newContact object throws here and ends in the reject below.
           String oldNumber = oldContactObj.getString("phoneNumber");
           String oldName = oldContactObj.getString("name");

           String newNumber = newContactObj.getString("phoneNumber");
           String newName = newContactObj.getString("name");

           PersonalBlockList oldContact = new PersonalBlockList(eid, teamMemberId, oldNumber, oldName);
           PersonalBlockList newContact = new PersonalBlockList(eid, teamMemberId, newNumber, newName);

           // An edit is a delete of the old entry followed by an insert of the new one. The old
           // entry is matched from the values rebuilt here, so the old number and name must equal
           // what is stored.
           this.db.personalBlockListDao().delete(oldContact);
           this.db.personalBlockListDao().insertOne(newContact);

           JSObject ret = new JSObject();
           ret.put("result", "true");
           call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void deleteTeamMemberBlockContacts(PluginCall call) {
        String eid = call.getString("enterpriseid");
        String teamMemberId = call.getString("teamMemberid");
        try {
            if (eid == null || eid.isEmpty() || teamMemberId == null || teamMemberId.isEmpty()) {
                call.reject("Missing enterpriseid or teamMemberid");
                return;
            }

            // A missing "phoneNumbers" array throws on length() and is rejected by the catch.
            JSONArray deleteObj = call.getArray("phoneNumbers");

            List<String> phoneNumbers = new ArrayList<>();
            for (int i = 0; i < deleteObj.length(); i++) {
                phoneNumbers.add(deleteObj.getString(i));
            }

            // Both ids are required above, but only the phone numbers are passed to the delete.
            this.db.personalBlockListDao().deleteByPhoneNumbers(phoneNumbers);

            JSObject ret = new JSObject();
            ret.put("result", "true");
            call.resolve(ret);

        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    //ENTERPRISE CONTACT OPERATIONS

    @PluginMethod
    public void setEnterpriseBlockContact(PluginCall call) {
        String eid = call.getString("enterpriseid");
        try {
            if (eid == null || eid.isEmpty()) {
                call.reject("Missing enterpriseid or teamMemberid");
                return;
            }

            JSONArray blockContacts = call.getArray("newBlockedContacts");
            Log.d("","setEnterpriseBlockContact "+blockContacts.toString());
            List<EnterpriseBlockList> contactsList = new ArrayList<>();

            for (int i = 0; i < blockContacts.length(); i++) {
                JSONObject obj = blockContacts.getJSONObject(i);
                contactsList.add(EnterpriseBlockList.fromJSONObject(eid, obj));
            }

            // This replaces every enterprise block entry for this eid with the list sent. An empty
            // array clears them.
            this.db.enterpriseBlockListDao().deleteByEid(eid);
            this.db.enterpriseBlockListDao().insertAll(contactsList);

            JSObject ret = new JSObject();
            ret.put("result", "true");
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void createEnterpriseBlockContact(PluginCall call) {
        String eid = call.getString("enterpriseid");
        try {
            if (eid == null || eid.isEmpty()) {
                call.reject("Missing enterpriseid or teamMemberid");
                return;
            }

            JSONArray blockContacts = call.getArray("newBlockedContacts");
            Log.d("","createEnterpriseBlockContact "+blockContacts.toString());
            List<EnterpriseBlockList> contactsList = new ArrayList<>();

            for (int i = 0; i < blockContacts.length(); i++) {
                JSONObject obj = blockContacts.getJSONObject(i);
                contactsList.add(EnterpriseBlockList.fromJSONObject(eid, obj));
            }

            this.db.enterpriseBlockListDao().insertAll(contactsList);

            JSObject ret = new JSObject();
            ret.put("result", "true");
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void updateEnterpriseBlockContact(PluginCall call) {
        String eid = call.getString("enterpriseid");
        try {
            if (eid == null || eid.isEmpty()) {
                call.reject("Missing enterpriseid or teamMemberid");
                return;
            }

            // A missing oldContact or newContact throws when read below and is rejected.
            JSObject oldContactObj = call.getObject("oldContact");
            JSObject newContactObj = call.getObject("newContact");

            Log.d("","updateEnterpriseBlockContact "+oldContactObj+newContactObj);
            String oldNumber = oldContactObj.getString("phoneNumber");
            String oldName = oldContactObj.getString("name");

            String newNumber = newContactObj.getString("phoneNumber");
            String newName = newContactObj.getString("name");

            EnterpriseBlockList oldContact = new EnterpriseBlockList(eid, oldNumber, oldName);
            EnterpriseBlockList newContact = new EnterpriseBlockList(eid, newNumber, newName);

            // As with personal entries, an edit is a delete followed by an insert. The old entry
            // is built from the old number and name sent by the caller.
            this.db.enterpriseBlockListDao().delete(oldContact);
            this.db.enterpriseBlockListDao().insertOne(newContact);

            JSObject ret = new JSObject();
            ret.put("result", "true");
            call.resolve(ret);
        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void deleteEnterpriseBlockContact(PluginCall call) {
        String eid = call.getString("enterpriseid");
        try {
            if (eid == null || eid.isEmpty()) {
                call.reject("Missing enterpriseid or teamMemberid");
                return;
            }

            // A missing "phoneNumbers" array throws here and is rejected by the catch.
            JSONArray deleteObj = call.getArray("phoneNumbers");

            List<String> phoneNumbers = new ArrayList<>();
            for (int i = 0; i < deleteObj.length(); i++) {
                phoneNumbers.add(deleteObj.getString(i));
            }

            this.db.enterpriseBlockListDao().deleteByPhoneNumbers(phoneNumbers);

            JSObject ret = new JSObject();
            ret.put("result", "true");
            call.resolve(ret);

        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void getAllContacts(PluginCall call){
        try {
            // The plugin itself is passed, not the context, so the query client can use
            // plugin-level access.
            ArrayList<JSObject> contacts = ContactsQueryClient.fetchAllContacts(this);

            JSObject ret = new JSObject();
            ret.put("results", new JSONArray(contacts));
            call.resolve(ret);

        } catch (Exception e) {
            call.reject(e.getMessage());
        }
    }

    //START CALLER TYPE SERVICE
    private void startCallSyncService(){
        // The foreground service is started only when overlay permission is already held. Without
        // it, loading the plugin starts nothing.
        boolean result = NativePermissions.hasOverlayPermission(getContext());

        //noinspection VisibleForTests
        if(result) {
            getContext().startForegroundService(new Intent(getContext(), CallSyncService.class));
        }
    }

    //PRIVATE HELPER FUNCTION
    private void traverseCallLogs(PluginCall call) {
        try {
            // Absent keys fall back to timestamp 0 and empty strings for simid and phonenumber.
            long timestamp = call.getData().has("timestamp") ?call.getData().getLong("timestamp") : 0;
            String simid = call.getData().has("simid") ?call.getData().getString("simid") :"";
            String phonenumber = call.getData().has("phonenumber") ?call.getData().getString("phonenumber") : "";

            // The raw query results are kept for debug logging before being converted for the
            // response.
            ArrayList<AlsaTraCallLog> callLogs = CallLogsQueryClient.fetchCallLogs(getContext(), simid, phonenumber, timestamp);
            SharedPreferences prefs = getContext().getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            // The full native call log list is sent to the logger only while the "appDebugMode"
            // preference is true. setAppDebugMode is the only writer shown.
            boolean is_app_debug_mode = prefs.getBoolean("appDebugMode", false);
            if(is_app_debug_mode){
                JSObject logData=new JSObject();
                logData.put("event_name","native traverseCallLogs fn call");
                logData.put("timestamp",timestamp);
                logData.put("simid",simid);
                logData.put("phonenumber",phonenumber);
                logData.put("NativeCallLog",callLogs);
                LoggerConnector.addLog(logData,getContext());
            }
            JSObject ret = new JSObject();
            ret.put("results", new JSONArray(AlsaTraCallLog.convertToJSObjectList(callLogs)));

            call.resolve(ret);

        } catch (Exception e) {

            Log.e("callLog",e.getMessage());
            // Failures are always logged, whether or not debug mode is on.
            JSObject logData=new JSObject();
            logData.put("event_name","native traverseCallLogs fn call");
            logData.put("exception",e.toString());
            LoggerConnector.addLog(logData,getContext());
            call.reject(e.getMessage());
        }
    }


    //FIREBASE AUTHENTICATION
    @PluginMethod
    public void firebaseSignInWithEmailPassWord(PluginCall call) {
        try {
            String email = call.getString("email");
            String password = call.getString("password");

            if(email != null && password != null) {
                // Leading and trailing spaces in both email and password are trimmed before
                // sign-in.
                FireAuth.signInWithEmailAndPassword(email.trim(), password.trim());
            } else {
                throw new Exception("Empty email or password");
            }
            JSObject ret = new JSObject();
            ret.put("result", "true");
            call.resolve(ret);
        } catch (Exception e) {
            JSObject logData=new JSObject();
            logData.put("event_name","firebaseSignInWithEmailPassWord");
            logData.put("exception",e.toString());
            LoggerConnector.addLog(logData,getContext());
            Log.e(SIGNATURE, "signInWithEmailAndPassword " + e.getMessage());
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void firebaseSignInWithIdToken(PluginCall call) {
        try {
            String idToken = call.getString("idToken");

            // Only null is rejected. An empty token is passed on to the credential sign-in.
            if(idToken != null) {
                FireAuth.signInWithCredential(idToken);
            } else {
                throw new Exception("Empty idToken");
            }
            JSObject ret = new JSObject();
            ret.put("result", "true");
            call.resolve(ret);
        } catch (Exception e) {
            JSObject logData=new JSObject();
            logData.put("event_name","firebaseSignInWithIdToken");
            logData.put("exception",e.toString());
            LoggerConnector.addLog(logData,getContext());
            Log.e(SIGNATURE, "firebaseSignInWithIdToken " + e.getMessage());
            call.reject(e.getMessage());
        }
    }

    @PluginMethod
    public void firebaseSignOutAndClearDB(PluginCall call) {
        try {
            // Sign-out comes before the tables are cleared. Clearing errors are swallowed in
            // clearDB, so the call resolves even when clearing fails.
            FireAuth.signOut();
            clearDB();

            JSObject ret = new JSObject();
            ret.put("result", "true");
            call.resolve(ret);
        } catch (Exception e) {
            JSObject logData=new JSObject();
            logData.put("event_name","firebaseSignOutAndClearDB");
            logData.put("exception",e.toString());
            LoggerConnector.addLog(logData,getContext());
            Log.e(SIGNATURE, "firebaseSignOutAndClearDB " + e.getMessage());
            call.reject(e.getMessage());
        }
    }

    private void clearDB() {
        try {
            // This uses the same getInstance arguments as load, so it clears the database the
            // plugin methods use.
            CacheDb cacheDb = CacheDb.getInstance(getContext(), true);
            cacheDb.clearAllTables();
        } catch (Exception e) {
            Log.e(SIGNATURE, "clearDB " + e.getMessage());
        }
    }
}
