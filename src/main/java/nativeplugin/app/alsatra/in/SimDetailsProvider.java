/*
 * Lists the device's SIMs as Capacitor JSObjects that combine telecom phone account IDs with
 * subscription details. Without READ_PHONE_STATE it returns an empty list. With two call-capable
 * accounts and two active subscriptions, each account is paired with the subscription whose slot
 * equals its list position. With one account and one subscription, the two are paired directly.
 * With one account and any other number of subscriptions, the account ID is reported with
 * placeholder fields. Every other combination yields an empty list.
 */
package nativeplugin.app.alsatra.in;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.getcapacitor.JSObject;

import java.util.ArrayList;
import java.util.List;

public class SimDetailsProvider {

    static String SIGNATURE = "SimDetailsProvider";

    public static ArrayList<JSObject> getDetails(Context context) {

        ArrayList<JSObject> simDetails = new ArrayList<JSObject>();
        // Checked first because both the phone account query and the subscription query below need
        // this permission.
        int permissionCheck = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            Log.d("SIMDETAILS", "READ_PHONE_STATE_GRANTED");
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            List<PhoneAccountHandle> phoneAccountList = telecomManager.getCallCapablePhoneAccounts();
            for (int i = 0; i < phoneAccountList.size(); i++) {
                Log.d("SIMDETAILS", phoneAccountList.get(i).getId());
            }

            SubscriptionManager subscriptionManager = SubscriptionManager.from(context);

            List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
            // no active subscription is reported as null
            if (subscriptionInfos == null) {
                subscriptionInfos = new ArrayList<SubscriptionInfo>();
            }
            subscriptionInfos.stream().map(x -> x.getSimSlotIndex());

            // Pairing by index assumes the account at position i belongs to SIM slot i. If no
            // subscription reports that slot, the object carries only simid.
            if (phoneAccountList.size() == 2 && subscriptionInfos.size() == 2) {
                for (int i = 0; i < phoneAccountList.size(); i++) {
                    JSObject simObject = new JSObject();
                    simObject.put("simid", phoneAccountList.get(i).getId());
                    SubscriptionInfo subscriptionInfo = getSubscriptionInfoForSimSlot(subscriptionInfos, i);
                    if (
                            subscriptionInfo != null
                    ) {
                        simObject.put("operatorName", subscriptionInfo.getCarrierName());
                        simObject.put("slotIndex", subscriptionInfo.getSimSlotIndex());
                        simObject.put("phoneNumber", subscriptionInfo.getNumber());
                    }
                    simDetails.add(simObject);
                }
            } else if (phoneAccountList.size() == 1 && subscriptionInfos.size() == 1) {
                JSObject simObject = new JSObject();
                simObject.put("simid", phoneAccountList.get(0).getId());
                simObject.put("operatorName", subscriptionInfos.get(0).getCarrierName());
                simObject.put("slotIndex", subscriptionInfos.get(0).getSimSlotIndex());
                simObject.put("phoneNumber", subscriptionInfos.get(0).getNumber());
                simDetails.add(simObject);

            } else if (phoneAccountList.size() == 1) {
                // Placeholders of an empty operator and number and slot -1 keep every key present
                // when no subscription can be paired.
                JSObject simObject = new JSObject();
                simObject.put("simid", phoneAccountList.get(0).getId());
                simObject.put("operatorName", "");
                simObject.put("slotIndex", -1);
                simObject.put("phoneNumber", "");
                simDetails.add(simObject);
            }


        }
        Log.d(SIGNATURE, simDetails.toString());
        return simDetails;
    }


    /**
     * Returns the first subscription whose slot index equals slot, or null when none does.
     */
    private static SubscriptionInfo getSubscriptionInfoForSimSlot(List<SubscriptionInfo> subscriptionInfos, final int slot) {

        return subscriptionInfos.stream().filter(x -> x.getSimSlotIndex() == slot).findFirst().orElse(null);
    }

}
