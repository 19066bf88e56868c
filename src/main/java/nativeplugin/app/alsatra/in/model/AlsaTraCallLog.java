/*
 * Represents one call-log entry whose type is already reduced to one of three text labels, and
 * moves it between formats. getCallType turns an Android CallLog type code into such a label, and
 * convert builds an instance from a JSON object. convertToJSObject and convertToJSObjectList
 * produce Capacitor JSObjects carrying all seven fields, while toMultipartRequest serializes an
 * upload string without country.
 */
package nativeplugin.app.alsatra.in.model;

import android.provider.CallLog;

import com.getcapacitor.JSObject;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AlsaTraCallLog {
    public static String INCOMING_CALL = "INCOMING_CALL";
    public static String OUTGOING_CALL = "OUTGOING_CALL";
    public static String MISSED_CALL = "MISSED_CALL";

    public String name;
    public String phoneNumber;
    public String type;
    public long duration; // seconds
    public String simid;
    public long creationTimestamp;
    public String country;


    public AlsaTraCallLog(String name, String phoneNumber, String type, long duration, String simid, long creationTimestamp, String country) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.type = type;
        this.duration = duration;
        this.simid = simid;
        this.creationTimestamp = creationTimestamp;
        this.country = country;
    }

    /**
     * Uses shared case labels. Android's incoming type and 101 give INCOMING_CALL. Missed,
     * voicemail and rejected give MISSED_CALL. Outgoing, 10 and 100 give OUTGOING_CALL. Any other
     * code, negative ones included, falls to INCOMING_CALL instead of failing.
     */
    public static String getCallType(int type) {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
            case 101: {
                return INCOMING_CALL;
            }
            case CallLog.Calls.OUTGOING_TYPE: {
                return OUTGOING_CALL;
            }
            case CallLog.Calls.MISSED_TYPE:
            case CallLog.Calls.VOICEMAIL_TYPE:
            case CallLog.Calls.REJECTED_TYPE: {   // Treating Rejected Calls as Missed call
                return MISSED_CALL;
            }
            case 10:
            case 100: { // Non-standard call types treated as Outgoing Calls
                return OUTGOING_CALL;
            }
            default:
                return INCOMING_CALL;
        }
    }

    /**
     * Converts in list order, so an empty list gives an empty list. A null list, or a null
     * element, throws NullPointerException.
     */
    public static ArrayList<JSObject> convertToJSObjectList(ArrayList<AlsaTraCallLog> callLogs) {
        ArrayList<JSObject> jsObjects = new ArrayList<>();
        for (AlsaTraCallLog log : callLogs) {
            jsObjects.add(log.convertToJSObject());
        }
        return jsObjects;
    }


    /**
     * Returns null for a null object. Otherwise all seven keys are required, because getString and
     * getLong throw JSONException on a missing key. The type string is stored as given and does
     * not pass through getCallType.
     */
    public static AlsaTraCallLog convert(JSONObject json) throws JSONException {
        AlsaTraCallLog alsaTraCallLog = null;
        if (json != null) {
            String name = json.getString("name");
            long duration = json.getLong("duration");
            String phoneNumber = json.getString("phoneNumber");
            String type = json.getString("type");
            long creationTimestamp = json.getLong("creationTimestamp");
            String country = json.getString("country");
            String simid = json.getString("simid");
            alsaTraCallLog = new AlsaTraCallLog(name, phoneNumber, type, duration, simid, creationTimestamp, country);
        }
        return alsaTraCallLog;
    }

    @Override
    public String toString() {
        // Leaves out country, unlike convertToJSObject.
        return "name " + name + " phoneNumber " + phoneNumber + " type " + type + " duration " + duration + " simid " + simid + " creationTimestamp " + creationTimestamp;
    }

    /**
     * Writes six fields for upload; country is left out.
     */
    public String toMultipartRequest() {
        JSObject callLogIntent = new JSObject();
        callLogIntent.put("name", name);
        callLogIntent.put("duration", duration);
        callLogIntent.put("phoneNumber", phoneNumber);
        callLogIntent.put("type", type);
        callLogIntent.put("creationTimestamp", creationTimestamp);
        callLogIntent.put("simid", simid);
        return callLogIntent.toString();
    }

    /**
     * Scales duration from seconds to milliseconds and adds it to creationTimestamp. A start of
     * 1,000,000 and a 90-second call give 1,090,000.
     */
    public long getDcTime() {
        return creationTimestamp + duration * 1000;
    }

    public JSObject convertToJSObject() {
        JSObject callLogJs = new JSObject();
        callLogJs.put("name", name);
        callLogJs.put("phoneNumber", phoneNumber);
        callLogJs.put("type", type);
        callLogJs.put("duration", duration);
        callLogJs.put("simid", simid);
        callLogJs.put("creationTimestamp", creationTimestamp);
        callLogJs.put("country", country);
        return callLogJs;
    }
}
