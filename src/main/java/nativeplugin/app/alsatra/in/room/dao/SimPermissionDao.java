/*
 * Declares the Room operations on the `sim-permission` table: bulk and single insert, delete,
 * clear, update, and a lookup by enterprise, team member and SIM id.
 */
package nativeplugin.app.alsatra.in.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import nativeplugin.app.alsatra.in.room.entity.SimPermission;

@Dao
public interface SimPermissionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SimPermission> simPermissions);

    /**
     * Unlike insertAll, a clash with an existing row fails instead of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(SimPermission simPermission);

    @Delete
    void delete(SimPermission simPermission);

    @Query("DELETE FROM `sim-permission`")
    void deleteAll();

    @Update
    void update(SimPermission simPermission);

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM `sim-permission` WHERE enterpriseid = :eId AND teamMemberid = :tid AND simid = :simid")
    SimPermission getSimPermission(String eId, String tid, String simid);

}
