package nativeplugin.app.alsatra.callsync.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import nativeplugin.app.alsatra.utils.AlsaTraPhoneUtil;

/**
 * Turns system phone-state broadcasts into CallStateEvent names and forwards them, with the number
 * in country-code form, to CallPopupReceiver.
 */
public class CallReceiver extends BroadcastReceiver {

    /**
     * Static so it survives across receiver instances, since each broadcast gets a new one; it
     * resets to IDLE if the process dies.
     */
    private static States state = States.IDLE;

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent callPopupPassEvent = new Intent(context, CallPopupReceiver.class);
        callPopupPassEvent.putExtra(CallPopupReceiverEvent.PARAM_EVENT_TYPE, CallPopupReceiverEvent.EVENT_TYPE_PHONE_STATE);

        String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        String phone_number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

        // Broadcasts without a number return before any state change, so the state machine only
        // sees number-carrying ones.
        if (phone_number == null) return;

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String simCountryIso = telephonyManager.getSimCountryIso();

        // add the country code to the phone number
        phone_number = AlsaTraPhoneUtil.getPhoneNumberWithCountryCode(phone_number, simCountryIso);

        if (phone_number == null || phone_number.isEmpty()) return;

        callPopupPassEvent.putExtra(CallStateEvent.PARAM_PHONE_NUMBER, phone_number);

        // Ringing
        if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            if (state == States.IDLE) {
                state = States.RINGING;
            } else if (state == States.INCOMING_CALL) {
                state = States.RINGING;
            } else if (state == States.OUTGOING_CALL) {
                state = States.RINGING;
            }
            callPopupPassEvent.putExtra(CallStateEvent.PARAM_EVENT_NAME, CallStateEvent.EVENT_INCOMING_PHONE_RINGING);
        }

        // OffHook
        if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            // OFFHOOK from IDLE is an outgoing call and from RINGING an answer. During an active
            // call it is reported as incoming answered.
            if (state == States.IDLE) {
                state = States.OUTGOING_CALL;
                callPopupPassEvent.putExtra(CallStateEvent.PARAM_EVENT_NAME, CallStateEvent.EVENT_OUTGOING_CALL_PLACED);
            } else if (state == States.RINGING) {
                state = States.INCOMING_CALL;
                callPopupPassEvent.putExtra(CallStateEvent.PARAM_EVENT_NAME, CallStateEvent.EVENT_INCOMING_CALL_ANSWERED);
            } else if (state == States.INCOMING_CALL || state == States.OUTGOING_CALL) {
                state = States.INCOMING_CALL;
                callPopupPassEvent.putExtra(CallStateEvent.PARAM_EVENT_NAME, CallStateEvent.EVENT_INCOMING_CALL_ANSWERED);
            }
        }

        // Idle
        if (stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            // IDLE right after RINGING is a missed call. IDLE while already IDLE adds no event
            // name.
            if (state == States.RINGING) {
                state = States.IDLE;
                callPopupPassEvent.putExtra(CallStateEvent.PARAM_EVENT_NAME, CallStateEvent.EVENT_MISSED_CALL);
            } else if (state == States.INCOMING_CALL) {
                state = States.IDLE;
                callPopupPassEvent.putExtra(CallStateEvent.PARAM_EVENT_NAME, CallStateEvent.EVENT_INCOMING_CALL_OVER);
            } else if (state == States.OUTGOING_CALL) {
                state = States.IDLE;
                callPopupPassEvent.putExtra(CallStateEvent.PARAM_EVENT_NAME, CallStateEvent.EVENT_OUTGOING_CALL_OVER);
            }
        }

        // Sent even without an event name; CallPopupReceiver then neither updates the popup nor
        // syncs.
        context.sendBroadcast(callPopupPassEvent);
    }

    enum States {
        IDLE,
        RINGING,
        INCOMING_CALL,
        OUTGOING_CALL
    }
}
