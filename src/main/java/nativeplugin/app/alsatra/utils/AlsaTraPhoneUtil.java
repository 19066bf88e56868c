/*
 * Normalises and compares phone numbers with libphonenumber, using the SIM's country ISO code as
 * the default region for numbers without an international prefix. The two formatting helpers
 * rewrite a leading "00" to "+" before parsing. They report parse failures to LoggerConnector and
 * stderr and return an empty string instead of throwing. isSamePhoneNumber catches every exception
 * and answers false.
 */
package nativeplugin.app.alsatra.utils;

import android.util.Log;

import com.getcapacitor.JSObject;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import nativeplugin.app.alsatra.in.appserverconnector.logger.LoggerConnector;

public class AlsaTraPhoneUtil {

    static String TAG = "AlsaTraPhoneUtil";

    // returns the E164 number without the leading '+', or an empty string if it can't be parsed
    public static String getPhoneNumberWithCountryCode(String rawPhoneNumber, String simCountryIso){
        String phoneNumberWithCountryCode = "";
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // a leading "00" international prefix is treated as "+"
            if(rawPhoneNumber!=null && rawPhoneNumber.startsWith("00"))
            {
                // For example "0049301234567" becomes "+49301234567", so the parser reads the
                // country code from the number and ignores the SIM region.
                rawPhoneNumber = "+" + rawPhoneNumber.substring(2);
            }
            // simCountryIso must be non-null: toUpperCase runs inside the try, but only
            // NumberParseException is caught, so a null region throws NullPointerException to the
            // caller.
            PhoneNumber phoneNumber = phoneUtil.parse(rawPhoneNumber, simCountryIso.toUpperCase());
            phoneNumberWithCountryCode = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            // E164 output always begins with "+", so this turns "+14155550100" into "14155550100",
            // digits only.
            if(phoneNumberWithCountryCode.startsWith("+")){
                phoneNumberWithCountryCode = phoneNumberWithCountryCode.substring(1);
            }
        }
        catch (NumberParseException e){
            // rawPhoneNumber has already been rewritten by this point, so a failed "00…" input is
            // logged with "+" in its place.
            JSObject object = new JSObject();
            object.put("event_name", "getPhoneNumberWithCountryCode");
            object.put("rawPhoneNumber", rawPhoneNumber);
            object.put("simCountryIso", simCountryIso);
            object.put("exception", e.toString());
            LoggerConnector.addLog(object, null);
            System.err.println("NumberParseException was thrown" + e.toString());
        }
        return  phoneNumberWithCountryCode;
    }

    public static String getPhoneNumberWithoutCountryCode(String phoneNumber, String simCountryIso){
        String phoneNumberWithoutCountryCode = "";
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            if(phoneNumber!=null && phoneNumber.startsWith("00"))
            {
                phoneNumber = "+" + phoneNumber.substring(2);
            }
            // Same precondition as above: a null simCountryIso is not caught and reaches the
            // caller.
            PhoneNumber phone = phoneUtil.parse(phoneNumber, simCountryIso.toUpperCase());
            // Keeps only the national significant number, so "+14155550100" gives "4155550100".
            // getNationalNumber returns a long, so the string never carries leading zeros.
            phoneNumberWithoutCountryCode = phone.getNationalNumber() + "";
        }
        catch (NumberParseException e){
            JSObject object = new JSObject();
            object.put("event_name", "getPhoneNumberWithoutCountryCode");
            object.put("rawPhoneNumber", phoneNumber);
            object.put("simCountryIso", simCountryIso);
            object.put("exception", e.toString());
            LoggerConnector.addLog(object, null);
            System.err.println("NumberParseException was thrown" + e.toString());
        }
        return  phoneNumberWithoutCountryCode;
    }

    //returns true if phone number 1 and phone number 2 are same
    public static boolean isSamePhoneNumber(String phoneNumber1, String phoneNumber2, String simCountryIso){
        boolean areSame = false;
        if(phoneNumber1!=null && phoneNumber2!=null){
            PhoneNumberUtil instance = PhoneNumberUtil.getInstance();
            try{
                // Both numbers are parsed against the SIM region, and "00" is not rewritten here.
                // EXACT_MATCH, NSN_MATCH and SHORT_NSN_MATCH all count as the same, so
                // "+14155550100" and "4155550100" with region "us" match. NO_MATCH and
                // NOT_A_NUMBER give false.
                PhoneNumberUtil.MatchType matchType = instance.isNumberMatch(instance.parse(phoneNumber1, simCountryIso.toUpperCase()), instance.parse(phoneNumber2, simCountryIso.toUpperCase()));
                if(matchType.equals(PhoneNumberUtil.MatchType.EXACT_MATCH) || matchType.equals(PhoneNumberUtil.MatchType.NSN_MATCH) || matchType.equals(PhoneNumberUtil.MatchType.SHORT_NSN_MATCH)){
                    areSame = true;
                }
            }catch (Exception e){
                // Any failure, including a parse error or a null simCountryIso, leaves areSame
                // false rather than throwing.
                Log.d(TAG, "isSamePhoneNumber: " + e.toString());
            }
        }
        return areSame;
    }
}
