/*
 * Records one blocked phone number for a single team member within an enterprise, as a Room row
 * whose key combines enterprise id, team member id and phone number. The same number can therefore
 * sit on several members' lists without clashing. fromJSONObject builds a row from one JSON entry,
 * or returns null.
 */
package nativeplugin.app.alsatra.in.room.entity;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import org.json.JSONObject;

@Entity(tableName = "personalblocklists", primaryKeys = {"enterpriseid", "teamMemberid","phoneNumber"})
public class PersonalBlockList {
    @NonNull
    public String enterpriseid;
    @NonNull
    public String teamMemberid;
    @NonNull
    public String phoneNumber;
    @NonNull
    public String name;

    public PersonalBlockList(
            @NonNull String enterpriseid,
            @NonNull String teamMemberid,
            @NonNull String phoneNumber,
            @NonNull String name
    ) {
        this.enterpriseid = enterpriseid;
        this.teamMemberid = teamMemberid;
        this.phoneNumber = phoneNumber;
        this.name = name;
    }

    // Both ids come from the arguments, not from the JSON. Only "phoneNumber" and "name" are read
    // from the object. A null object, a missing key (caught and logged at debug level) or an empty
    // phone number gives null, which callers must drop before inserting.
    public static PersonalBlockList fromJSONObject(@NonNull String enterpriseid,String teamMemberid, JSONObject blockListJSONObject) {
        PersonalBlockList personalBlockList = null;
        if (blockListJSONObject != null) {
            try {
                String phoneNumber = blockListJSONObject.getString("phoneNumber");
                String name = blockListJSONObject.getString("name");
                if (!phoneNumber.isEmpty()) {
                    personalBlockList = new PersonalBlockList(enterpriseid,teamMemberid, phoneNumber, name);
                }
            } catch (Exception e) {
                Log.d("PersonalBlockList", "fromJSONObject: " + e.toString());
            }
        }
        return personalBlockList;
    }

    @NonNull
    @Override
    public String toString() {
        return "PersonalBlockList{" +
                "enterpriseid='" + enterpriseid + '\'' +
                ", teamMemberid='" + teamMemberid + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
