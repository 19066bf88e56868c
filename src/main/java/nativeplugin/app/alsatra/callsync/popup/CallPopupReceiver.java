package nativeplugin.app.alsatra.callsync.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nativeplugin.app.alsatra.callsync.model.CachedEnterpriseSummery;
import nativeplugin.app.alsatra.in.CallRecordingProvider;
import nativeplugin.app.alsatra.in.CallRecordingWorkManager;
import nativeplugin.app.alsatra.in.IamProvider;
import nativeplugin.app.alsatra.in.appserverconnector.call_log.CallLogConnector;
import nativeplugin.app.alsatra.in.appserverconnector.callpopup.CallPopupConnector;
import nativeplugin.app.alsatra.in.appserverconnector.callpopup.EnterpriseLeadSummary;
import nativeplugin.app.alsatra.in.contentqueryclient.CallLogsQueryClient;
import nativeplugin.app.alsatra.in.model.CallLogWithRecording;
import nativeplugin.app.alsatra.in.model.Environment;
import nativeplugin.app.alsatra.in.model.AlsaTraCallLog;
import nativeplugin.app.alsatra.in.room.CacheDb;
import nativeplugin.app.alsatra.in.room.entity.EnterpriseBlockList;
import nativeplugin.app.alsatra.in.room.entity.Iam;
import nativeplugin.app.alsatra.in.room.entity.PersonalBlockList;
import nativeplugin.app.alsatra.in.room.entity.SimPermission;
import nativeplugin.app.alsatra.utils.AlsaTraPhoneUtil;

/**
 * Receives the phone-state events that CallReceiver forwards, plus IAM change events. It drives
 * the CallPopup overlay and fetches lead summaries for the number. When a call ends, it syncs the
 * call log and its recording with the server.
 */
public class CallPopupReceiver extends BroadcastReceiver {
    static final String SIGNATURE = "Call_POPUP_RECEIVER";
    /**
     * Set only in synchCallWithServer and isPhoneNumberBlocked. updatePopupCallSyncResult and
     * syncCallRecording read it, so they rely on synchCallWithServer having run first on this
     * instance.
     */
    private CacheDb db = null;

    /**
     * Loaded lazily from the database on first use and kept afterwards; every handler below
     * dereferences it after that load.
     */
    private Iam iam = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        String eventType = intent.getStringExtra(CallPopupReceiverEvent.PARAM_EVENT_TYPE);

        Log.d(SIGNATURE, "Event Received: " + eventType);

        // Intents without an event type are dropped without logging a reason.
        if (eventType != null && !eventType.isEmpty()) {

            Log.d(SIGNATURE, "Executing Event:" + eventType);

            switch (eventType) {
                case CallPopupReceiverEvent.EVENT_TYPE_PHONE_STATE:
                    handlePhoneStateEvent(context, intent);
                    break;
                case CallPopupReceiverEvent.EVENT_TYPE_IAM_CHANGE:
                    handleIamChangeEvent(context, intent);
                    break;
                default:
                    Log.d(SIGNATURE, "Not Handled Event " + eventType);
            }
        }
    }

    /**
     * Loads the IAM only when none is cached yet; nothing in the intent is used.
     */
    private void handleIamChangeEvent(Context context, Intent intent) {
        Log.d(SIGNATURE, "Getting Iam Object");
        if (iam == null)
            iam = IamProvider.getIamFromDB(context);
    }

    private void handlePhoneStateEvent(Context context, Intent intent) {

        if (iam == null)
            iam = IamProvider.getIamFromDB(context);

        String event = intent.getStringExtra(CallStateEvent.PARAM_EVENT_NAME);
        String phoneNumber = intent.getStringExtra(CallStateEvent.PARAM_PHONE_NUMBER);
        String phoneNumberFromCallPopup = null;

        // The popup is touched and the lookup fired only when both event and number are present.
        // The call-over check below runs regardless.
        if (event != null && !event.isEmpty() && phoneNumber != null && !phoneNumber.isEmpty()) {
            // pass the phone state and phone number to CallPopup
            CallPopup callPopup = CallPopup.getInstance(context, iam.enterpriseid, false);
            if (callPopup != null) {
                // Captured before resetView so the check below compares against the number the
                // popup held before this event.
                phoneNumberFromCallPopup = callPopup.getPhoneNumber();
                callPopup.resetView(phoneNumber, event);
            }

            // fire API only if the popup is not already showing this phone number
            if (!phoneNumber.equals(phoneNumberFromCallPopup)) {
                fireCallPopupApi(context, phoneNumber);
            }
        }

        // sync call logs on call over
        if (CallStateEvent.isCallOver(event)) {
            synchCallWithServer(context, phoneNumber);
        }
    }

    private void fireCallPopupApi(final Context context, String phoneNumber) {
        try {
            // Failures while building or subscribing are swallowed by the catch below; request
            // failures arrive in onError instead.
            Single<List<EnterpriseLeadSummary>> callPopupObserver = new CallPopupConnector(context, iam).getResponse(phoneNumber);
            callPopupObserver.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<List<EnterpriseLeadSummary>>() {
                        @Override
                        public void onSuccess(List<EnterpriseLeadSummary> value) {
                            CallPopup callPopup = CallPopup.getInstance(context, iam.enterpriseid, true);
                            if (callPopup != null)
                                callPopup.setEnterpriseLeadsSummary(value, phoneNumber);
                            // The cache is replaced, not merged, so it always holds the last
                            // number looked up. updatePopupCallSyncResult reads it to decide
                            // whether the number is a lead.
                            CachedEnterpriseSummery.destroyInstance();
                            CachedEnterpriseSummery.createInstance(value, phoneNumber);
                            FirebaseCrashlytics.getInstance().setCustomKey("fireCallPopupApi_enterpriseLeadSummaries", value.toString());
                            Log.d(SIGNATURE, "onSuccess: " + value.toString());
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(SIGNATURE, "onError: fireCallPopupApi" + e.toString());
                            Toast.makeText(context, "Failed to get Lead Details from AlsaTra. Please check your internet", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * On success, the popup is updated from the first log entry, and recordings are uploaded only
     * if the server returned a non-empty list.
     */
    private void fireUpdateCallLogApi(final Context context, final ArrayList<AlsaTraCallLog> alsaTraCallLogList) {
        try {
            Single<List<Long>> updateCallLogObserver = new CallLogConnector(context, iam).updateCallLog(alsaTraCallLogList);
            updateCallLogObserver.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<List<Long>>() {
                        @Override
                        public void onSuccess(List<Long> list) {
                            Log.d(SIGNATURE, "Call log updated " + list);

                            // Only the first entry is reported to the popup; synchCallWithServer
                            // always passes a single-entry list.
                            if (alsaTraCallLogList.get(0) != null)
                                updatePopupCallSyncResult(context, alsaTraCallLogList.get(0).phoneNumber, alsaTraCallLogList.get(0).simid);

                            if (!list.isEmpty())
                                syncCallRecording(context, alsaTraCallLogList);

                            // Cleared only after updatePopupCallSyncResult has read it. Clearing
                            // earlier would send every number down the not-a-lead branch, because
                            // a null cache fails the lead check.
                            CachedEnterpriseSummery.destroyInstance();
                        }

                        @Override
                        public void onError(Throwable ex) {

                            // Among HTTP errors, only 401 gets a toast; other codes are just
                            // logged. Non-HTTP failures get the generic internet message.
                            if (ex instanceof HttpException) {
                                HttpException error = (HttpException) ex;

                                if (error.code() == 401) {
                                    Toast.makeText(context, "Can not update call log, access token expired", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "Failed to update CallLogs. Please check your internet", Toast.LENGTH_SHORT).show();
                            }

                            Log.d(SIGNATURE, "onError: fireUpdateCallLogApi " + ex.toString());
                        }
                    });

        } catch (Exception ex) {
            Log.d(SIGNATURE, "fireUpdateCallLogApi api call failed " + ex.toString());
        }
    }

    /**
     * Checks SIM permission and block lists, then sends the most recent matching call log. The
     * work is delayed by Environment.CALL_SYNCH_DELAY so the finished call can appear in the
     * system call log before it is queried.
     */
    private void synchCallWithServer(Context context, String phoneNumber) {

        if (iam == null)
            iam = IamProvider.getIamFromDB(context);

        db = CacheDb.getInstance(context, true);

        // The Handler binds to the current thread's looper. onReceive runs on the main thread, so
        // the delayed task and its database reads run there too.
        new Handler().postDelayed(() -> {
            try {
                // Only logs newer than now minus MAX_CALL_DURATION are considered.
                long epochTimeInMillis = System.currentTimeMillis() - Environment.MAX_CALL_DURATION;

                List<AlsaTraCallLog> alsaTraCallLogList = CallLogsQueryClient.fetchCallLogs(context, "", phoneNumber, epochTimeInMillis);

                // The first returned entry is taken as the call just ended. If none is found,
                // get(0) throws and the catch below logs it, so nothing is synced.
                String simid = alsaTraCallLogList.get(0).simid;

                CallPopup callPopup = CallPopup.getInstance(context, iam.enterpriseid, true);
                SimPermission simPermission = db.simPermissionDao().getSimPermission(iam.enterpriseid, iam.teamMemberid, simid);

                // Syncing needs a stored, unblocked SIM permission for this enterprise, member and
                // SIM, and a number on neither block list. A missing permission shows only a
                // toast, with no popup status.
                if (simPermission != null && !simPermission.isBlocked()) {

                    if (!isPhoneNumberBlocked(context, phoneNumber)) {

                        ArrayList<AlsaTraCallLog> callLogArrayList = new ArrayList<>();
                        callLogArrayList.add(alsaTraCallLogList.get(0));
                        fireUpdateCallLogApi(context, callLogArrayList);

                    } else {
                        if (callPopup != null)
                            callPopup.updateCalLogSyncStatus("Call not synced", "number blocked");
                        Toast.makeText(context, "AlsaTra Call Sync: Contact Blocked", Toast.LENGTH_SHORT).show();
                        Log.d(SIGNATURE, "call not synced");
                    }

                } else {
                    if (simPermission != null) {
                        if (callPopup != null)
                            callPopup.updateCalLogSyncStatus("Call not synced", "sim blocked");
                        Toast.makeText(context, "AlsaTra Call Sync: Sim Blocked", Toast.LENGTH_SHORT).show();
                        Log.d(SIGNATURE, "call not synced");
                    } else {
                        Toast.makeText(context, "AlsaTra Call Sync: Sim not found", Toast.LENGTH_SHORT).show();
                        Log.d(SIGNATURE, "call not synced");
                    }
                }


            } catch (Exception e) {

                Log.d(SIGNATURE, "Error getting call log " + e.getMessage());

            }
        }, Environment.CALL_SYNCH_DELAY);
    }

    /**
     * A non-empty result is handed to CallRecordingWorkManager together with db, which
     * synchCallWithServer must already have set.
     */
    private void syncCallRecording(final Context context, final ArrayList<AlsaTraCallLog> popUpAlsaTraCallLogList) {
        final CallRecordingProvider callRecordingProvider = new CallRecordingProvider(context);
        callRecordingProvider.getCallRecordingFilesAsync(popUpAlsaTraCallLogList, new SingleObserver<ArrayList<CallLogWithRecording>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ArrayList<CallLogWithRecording> callLogRecordArrayList) {
                if (callLogRecordArrayList != null && callLogRecordArrayList.size() > 0) {
                    CallRecordingWorkManager callRecordingWorkManager = new CallRecordingWorkManager(db, context);
                    callRecordingWorkManager.enqueueWork(iam.enterpriseid, iam.teamMemberid, callLogRecordArrayList);
                } else {
                    Toast.makeText(context, "Call recording not found. ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, "Call recording path not found. Please update the path.", Toast.LENGTH_SHORT).show();
                Log.d(SIGNATURE, "Call Recording sync Error " + e.toString());
            }
        });
    }

    /**
     * The personal list is checked first and the enterprise list only if that did not block.
     * Candidates are queried by the number without its country code, then confirmed with
     * isSamePhoneNumber.
     */
    private boolean isPhoneNumberBlocked(Context context, String phoneNumber) {

        boolean blocked = false;

        if (iam == null)
            iam = IamProvider.getIamFromDB(context);

        db = CacheDb.getInstance(context, true);

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String simCountryIso = telephonyManager.getSimCountryIso();

        String phoneNumberWithoutCode = AlsaTraPhoneUtil.getPhoneNumberWithoutCountryCode(phoneNumber, simCountryIso);

        List<PersonalBlockList> personalBlockList = db.personalBlockListDao().getBlockedContactByPhoneNumber(iam.enterpriseid, iam.teamMemberid, phoneNumberWithoutCode);

        // candidates are compared until one matches
        for (PersonalBlockList contact : personalBlockList) {
            blocked = AlsaTraPhoneUtil.isSamePhoneNumber(phoneNumber, contact.phoneNumber, simCountryIso);
            if (blocked) break;
        }

        if (!blocked) {
            List<EnterpriseBlockList> enterpriseBlockLists = db.enterpriseBlockListDao().getBlockedContactByPhoneNumber(iam.enterpriseid, phoneNumberWithoutCode);

            // As above, any matching enterprise candidate blocks.
            for (EnterpriseBlockList contact : enterpriseBlockLists) {
                blocked = AlsaTraPhoneUtil.isSamePhoneNumber(phoneNumber, contact.phoneNumber, simCountryIso);
                if (blocked) break;
            }
        }
        return blocked;
    }

    /**
     * Lead exists: "Call synced" in both modes, with the duplicate-lead button only in track-all
     * mode. Not a lead: track-only reports not synced, track-all reports lead added. If neither
     * mode flag is set, the popup is left unchanged.
     */
    private void updatePopupCallSyncResult(Context context, String phoneNumber, String simid) {
        CallPopup callPopup = CallPopup.getInstance(context, iam.enterpriseid, true);
        CachedEnterpriseSummery cachedEnterpriseSummery = CachedEnterpriseSummery.getInstance();

        SimPermission simPermission = db.simPermissionDao().getSimPermission(iam.enterpriseid, iam.teamMemberid, simid);

        if (callPopup != null) {
            if (cachedEnterpriseSummery != null && cachedEnterpriseSummery.isLeadExists(iam.enterpriseid, phoneNumber)) {

                if (simPermission.isTrackOnlyLeads()) {
                    callPopup.updateCalLogSyncStatus("Call synced", "");
                } else if (simPermission.isTrackAllAndCreateLeads()) {
                    callPopup.setViewDuplicateLeadBtn();
                    callPopup.updateCalLogSyncStatus("Call synced", "");
                }

            } else {
                if (simPermission.isTrackOnlyLeads()) {
                    callPopup.updateCalLogSyncStatus("Call not synced", "not a lead");
                } else if (simPermission.isTrackAllAndCreateLeads()) {
                    callPopup.setViewDuplicateLeadBtn();
                    callPopup.updateCalLogSyncStatus("Call synced", "lead added");
                }
            }
        }
    }
}
