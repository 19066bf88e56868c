/*
 * Loads the stored Iam row from the Room database and replaces a missing row with
 * Iam.getEmptyIam().
 */
package nativeplugin.app.alsatra.in;

import android.content.Context;
import android.util.Log;

import nativeplugin.app.alsatra.in.room.CacheDb;
import nativeplugin.app.alsatra.in.room.entity.Iam;

public class IamProvider {

    private static CacheDb db;
    private static Iam iam;
    private static final String SIGNATURE = "IAM_PROVIDER";

    public static Iam getIamFromDB(Context context) {
        // The handle and result live in static fields and are overwritten on every call.
        db = CacheDb.getInstance(context, true);
        iam = db.iamDao().get();
        if (iam != null) {
            Log.d(SIGNATURE, "UserId:" + iam.teamMemberid + " Enterpriseid:" + iam.enterpriseid);
        } else {
            iam = Iam.getEmptyIam();
            Log.d(SIGNATURE, "EMPTY IAM OBJECT");
        }
        return iam;
    }

}
