package nativeplugin.app.alsatra.callsync.popup;

import nativeplugin.app.alsatra.in.model.AlsaTraCallLog;

/**
 * Event names carried in PARAM_EVENT_NAME, plus helpers mapping them to display text and call-log
 * types.
 */
public class CallStateEvent {

    public static final String PARAM_EVENT_NAME = "PARAM_EVENT_NAME";
    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

    public static final String EVENT_INCOMING_PHONE_RINGING = "EVENT_INCOMING_PHONE_RINGING";

    public static final String EVENT_INCOMING_CALL_ANSWERED = "EVENT_INCOMING_CALL_ANSWERED";
    public static final String EVENT_INCOMING_CALL_OVER = "EVENT_INCOMING_CALL_OVER";

    public static final String EVENT_OUTGOING_CALL_PLACED = "EVENT_OUTGOING_CALL_PLACED";
    public static final String EVENT_OUTGOING_CALL_OVER = "EVENT_OUTGOING_CALL_OVER";

    public static final String EVENT_MISSED_CALL = "EVENT_MISSED_CALL";

    /**
     * Unknown events yield an empty string; a null event throws NullPointerException from the
     * string switch.
     */
    public static String getEventDisplayString(String event) {
        String returnValue = "";

        switch (event) {
            case EVENT_INCOMING_PHONE_RINGING:
                returnValue = "Incoming call ringing";
                break;
            case EVENT_INCOMING_CALL_ANSWERED:
                returnValue = "Incoming call answered";
                break;
            case EVENT_INCOMING_CALL_OVER:
                returnValue = "Incoming call over";
                break;
            case EVENT_OUTGOING_CALL_PLACED:
                returnValue = "Outgoing call placed";
                break;
            case EVENT_OUTGOING_CALL_OVER:
                returnValue = "Outgoing call over";
                break;
            case EVENT_MISSED_CALL:
                returnValue = "Missed call";
                break;

        }
        return returnValue;
    }

    /**
     * Missed calls count as over, so they are synced like answered and outgoing calls.
     */
    public static boolean isCallOver(String event) {
        return event != null && !event.isEmpty() && (event.equals(EVENT_OUTGOING_CALL_OVER) || event.equals(EVENT_INCOMING_CALL_OVER) || event.equals(EVENT_MISSED_CALL));
    }

    /**
     * Only the three call-ending events map to a type; ringing, answered or unknown events throw,
     * and null throws NullPointerException.
     */
    public static String getCallType(String callEvent) throws Exception {
        String callType;
        switch (callEvent) {
            case EVENT_MISSED_CALL:
                callType = AlsaTraCallLog.MISSED_CALL;
                break;
            case EVENT_INCOMING_CALL_OVER:
                callType = AlsaTraCallLog.INCOMING_CALL;
                break;
            case EVENT_OUTGOING_CALL_OVER:
                callType = AlsaTraCallLog.OUTGOING_CALL;
                break;
            default:
                throw new Exception("Invalid CallType Event: " + callEvent);
        }

        return callType;
    }
}
