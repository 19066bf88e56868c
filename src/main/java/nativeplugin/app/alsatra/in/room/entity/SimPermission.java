/*
 * Stores one tracking permission per enterprise, team member and SIM as a Room row. The
 * constructor folds the permission string into three known literals. The isBlocked,
 * isTrackOnlyLeads and isTrackAllAndCreateLeads checks compare against those same literals. So for
 * an instance built here and not changed afterwards, exactly one check is true.
 */
package nativeplugin.app.alsatra.in.room.entity;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import org.json.JSONObject;

@Entity(tableName = "simpermissions", primaryKeys = {"enterpriseid", "teamMemberid", "simid"})
public class SimPermission {
    @NonNull
    public String enterpriseid;
    // Declared before teamMemberid, but the constructor takes teamMemberid first; both are
    // Strings, so a swapped call still compiles.
    @NonNull
    public String simid;
    @NonNull
    public String teamMemberid;
    @NonNull
    public String permission;

    public SimPermission(
            @NonNull String enterpriseid,
            @NonNull String teamMemberid,
            @NonNull String simid,
            @NonNull String permission
    ) {
        this.enterpriseid = enterpriseid;
        this.simid = simid;
        this.teamMemberid = teamMemberid;
        // unknown permission values fall back to tracking everything
        if(permission.equals("Track All and Create Leads") || permission.equals("Track Only Leads") || permission.equals("Blocked")){
            this.permission = permission;
        }
        else{
            // equals is case-sensitive, so a value such as "blocked" or "Track only leads" is
            // stored as "Track All and Create Leads" rather than being rejected.
            this.permission = "Track All and Create Leads";
        }
    }

    // Needs both "simid" and "permission" to be present and non-empty, or the result is null; a
    // missing key is caught and logged. A non-empty but unrecognised permission still yields a
    // row, which the constructor turns into "Track All and Create Leads".
    public static SimPermission fromJSONObject(@NonNull String enterpriseid,String teamMemberid, JSONObject simPermissionsJSONObject) {
        SimPermission simPermission = null;
        if (simPermissionsJSONObject != null) {
            try {
                String simid = simPermissionsJSONObject.getString("simid");
                String permission = simPermissionsJSONObject.getString("permission");
                if (!simid.isEmpty() && !permission.isEmpty()) {
                    simPermission = new SimPermission(enterpriseid,teamMemberid, simid, permission);
                }
            } catch (Exception e) {
                Log.d("SimPermission", "fromJSONObject: " + e.toString());
            }
        }
        return simPermission;
    }

    @NonNull
    @Override
    public String toString() {
        return "enterpreise " + enterpriseid + " simid " + simid + " permission " + permission;
    }

    public boolean isBlocked(){
        return permission.equals("Blocked");
    }

    public boolean isTrackOnlyLeads(){
        return permission.equals("Track Only Leads");
    }

    public boolean isTrackAllAndCreateLeads(){
        return permission.equals("Track All and Create Leads");
    }
}
