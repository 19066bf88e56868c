package nativeplugin.app.alsatra.callsync.popup;

/**
 * Intent extra key and event type values that CallPopupReceiver dispatches on.
 */
public class CallPopupReceiverEvent {
    public static final String PARAM_EVENT_TYPE = "PARAM_POPUP_RECEIVER_EVENT_TYPE";
    public static final String EVENT_TYPE_PHONE_STATE = "EVENT_TYPE_PHONE_STATE";
    public static final String  EVENT_TYPE_IAM_CHANGE = "EVENT_TYPE_IAM_CHANGE";
}
