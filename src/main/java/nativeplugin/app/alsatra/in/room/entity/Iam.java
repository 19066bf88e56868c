/*
 * Room row pairing a team member id with an enterprise id, keyed on both together. getEmptyIam
 * gives a non-null instance whose two ids are empty strings, so both non-null columns are filled.
 */
package nativeplugin.app.alsatra.in.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "iam",primaryKeys = {"teamMemberid","enterpriseid"})
public class Iam {
    @NonNull
    public String teamMemberid;
    @NonNull
    public String enterpriseid;

    public Iam(
            @NonNull String teamMemberid,
            @NonNull String enterpriseid
    ) {
        this.teamMemberid = teamMemberid;
        this.enterpriseid = enterpriseid;
    }

    public static Iam getEmptyIam(){
        return new Iam("","");
    }
}
