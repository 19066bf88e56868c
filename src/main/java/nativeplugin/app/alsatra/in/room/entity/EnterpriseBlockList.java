/*
 * Records one blocked phone number for an enterprise as a Room row keyed on enterprise id and
 * phone number together, so a number can appear once per enterprise. fromJSONObject turns one JSON
 * entry into a row, or into null when the entry cannot be used.
 */
package nativeplugin.app.alsatra.in.room.entity;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import org.json.JSONObject;

@Entity(tableName = "enterpriseblocklists", primaryKeys = {"enterpriseid", "phoneNumber"})
public class EnterpriseBlockList {
    @NonNull
    public String enterpriseid;
    @NonNull
    public String phoneNumber;
    @NonNull
    public String name;

    public EnterpriseBlockList(
            @NonNull String enterpriseid,
            @NonNull String phoneNumber,
            @NonNull String name
    ) {
        this.enterpriseid = enterpriseid;
        this.phoneNumber = phoneNumber;
        this.name = name;
    }

    // Returns null for a null object, for a missing "phoneNumber" or "name" key (getString throws,
    // and the catch logs it at debug level) or for an empty phone number; an empty name is still
    // accepted. For example, {"phoneNumber":"","name":"x"} gives null, so callers must skip null
    // results before inserting.
    public static EnterpriseBlockList fromJSONObject(@NonNull String enterpriseid, JSONObject blockListJSONObject) {
        EnterpriseBlockList enterpriseBlockList = null;
        if (blockListJSONObject != null) {
            try {
                String phoneNumber = blockListJSONObject.getString("phoneNumber");
                String name = blockListJSONObject.getString("name");
                if (!phoneNumber.isEmpty()) {
                    enterpriseBlockList = new EnterpriseBlockList(enterpriseid, phoneNumber, name);
                }
            } catch (Exception e) {
                Log.d("EnterpriseBlockList", "fromJSONObject: " + e.toString());
            }
        }
        return enterpriseBlockList;
    }

    @NonNull
    @Override
    public String toString() {
        return "EnterpriseBlockList{" +
                "enterpriseid='" + enterpriseid + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
