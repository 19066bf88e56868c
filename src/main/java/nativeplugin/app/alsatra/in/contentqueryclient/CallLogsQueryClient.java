package nativeplugin.app.alsatra.in.contentqueryclient;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

import nativeplugin.app.alsatra.in.model.AlsaTraCallLog;
import nativeplugin.app.alsatra.utils.AlsaTraPhoneUtil;

public class CallLogsQueryClient {

    static final String[] PROJECTION = new String[]{
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.NUMBER,
            CallLog.Calls.TYPE,
            CallLog.Calls.DURATION,
            CallLog.Calls.PHONE_ACCOUNT_ID,
            CallLog.Calls.DATE,
            CallLog.Calls.COUNTRY_ISO
    };

    /**
     * Device call logs after timestamp, newest first, so index 0 is the call that ended last. An
     * empty simid or phonenumber does not filter. Numbers are given in the country-code form of
     * AlsaTraPhoneUtil and phonenumber is compared in that form.
     */
    public static ArrayList<AlsaTraCallLog> fetchCallLogs(Context context, String simid, String phonenumber, long timestamp) {
        ArrayList<AlsaTraCallLog> callLogs = new ArrayList<>();
        String selection = CallLog.Calls.DATE + " > ?";
        String[] selectionArgs = new String[]{String.valueOf(timestamp)};
        if (simid != null && !simid.isEmpty()) {
            selection += " AND " + CallLog.Calls.PHONE_ACCOUNT_ID + " = ?";
            selectionArgs = new String[]{String.valueOf(timestamp), simid};
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = telephonyManager.getSimCountryIso();

        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, PROJECTION, selection, selectionArgs, CallLog.Calls.DATE + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String phoneNumber = AlsaTraPhoneUtil.getPhoneNumberWithCountryCode(cursor.getString(1), simCountryIso);
                if (phonenumber != null && !phonenumber.isEmpty() && !phonenumber.equals(phoneNumber)) {
                    continue;
                }
                callLogs.add(new AlsaTraCallLog(
                        cursor.getString(0),
                        phoneNumber,
                        AlsaTraCallLog.getCallType(cursor.getInt(2)),
                        cursor.getLong(3),
                        cursor.getString(4),
                        cursor.getLong(5),
                        cursor.getString(6)));
            }
        }
        return callLogs;
    }
}
