/*
 * Holds a call-log entry whose type is still an integer code, and produces the same upload keys as
 * AlsaTraCallLog. convert reads one from a JSON object. toMultipartRequest maps the integer
 * through getCallTypeString into the shared text labels, and getDcTime derives an end time from
 * date and duration.
 */
package nativeplugin.app.alsatra.in.model;

import com.getcapacitor.JSObject;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeCallLog {
    /**
     * These codes are this class's own mapping and are read only by getCallTypeString. Nothing
     * here compares them against Android's CallLog constants.
     */
    public static final int NATIVE_CALL_TYPE_INCOMING = 2;
    public static final int NATIVE_CALL_TYPE_OUTGOING = 1;
    public static final int NATIVE_CALL_TYPE_MISSED = 5;

    public String name;
    public long duration;
    public String phoneNumber;
    public int type;
    public long date;
    public String country;
    public String channelid;

    public NativeCallLog(String name, long duration, String phoneNumber, int type, long date, String country, String channelid) {
        this.name = name;
        this.duration = duration;
        this.phoneNumber = phoneNumber;
        this.type = type;
        this.date = date;
        this.country = country;
        this.channelid = channelid;
    }

    /**
     * A null object yields null. Otherwise all seven keys are required, and JSONException
     * propagates on any missing or non-convertible value, such as a type that is not an integer.
     */
    public static NativeCallLog convert(JSONObject json) throws JSONException {
        NativeCallLog nativeCallLog = null;
        if (json != null) {
            String name = json.getString("name");
            long duration = json.getLong("duration");
            String phoneNumber = json.getString("phoneNumber");
            int type = json.getInt("type");
            long date = json.getLong("date");
            String country = json.getString("country");
            String channelid = json.getString("channelid");
            nativeCallLog = new NativeCallLog(name, duration, phoneNumber, type, date, country, channelid);
        }
        return nativeCallLog;
    }

    @Override
    public String toString() {
        return "NativeCallLog{" +
                "name='" + name + '\'' +
                ", duration=" + duration +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", type=" + type +
                ", date=" + date +
                ", country='" + country + '\'' +
                ", channelid='" + channelid + '\'' +
                '}';
    }

    /**
     * Uses the AlsaTraCallLog upload keys: date is sent as creationTimestamp and channelid as
     * simid. country is not sent.
     */
    public String toMultipartRequest() {
        JSObject callLogIntent = new JSObject();
        callLogIntent.put("name", name);
        callLogIntent.put("duration", duration);
        callLogIntent.put("phoneNumber", phoneNumber);
        callLogIntent.put("type", getCallTypeString());
        callLogIntent.put("creationTimestamp", date);
        callLogIntent.put("simid", channelid);
        return callLogIntent.toString();
    }

    /**
     * Starts from OUTGOING_CALL, so any code other than 2, 1 or 5 falls back to it. Type 5 gives
     * MISSED_CALL, and type 3 gives OUTGOING_CALL.
     */
    private String getCallTypeString() {
        String callTypeString = "OUTGOING_CALL";
        switch (type) {
            case NATIVE_CALL_TYPE_INCOMING:
                callTypeString = "INCOMING_CALL";
                break;
            case NATIVE_CALL_TYPE_OUTGOING:
                callTypeString = "OUTGOING_CALL";
                break;
            case NATIVE_CALL_TYPE_MISSED:
                callTypeString = "MISSED_CALL";
                break;
        }
        return callTypeString;
    }

    /**
     * Multiplies duration by 1000 and adds it to date. Date 5,000 with duration 3 gives 8,000.
     */
    public long getDcTime() {
        return date + duration * 1000;
    }

}
