/*
 * Declares Room access to `iam-table` as a single-row store: get returns at most one row and
 * deleteAll clears the table.
 */
package nativeplugin.app.alsatra.in.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import nativeplugin.app.alsatra.in.room.entity.Iam;

@Dao
public interface IamDao {

    @Insert
    public void insert(Iam iam);

    @Delete
    public void delete(Iam iam);

    @Update
    public void update(Iam iam);

    @Query("SELECT * FROM `iam-table` " +
            " LIMIT 1")
    public Iam get();

    @Query("DELETE FROM `iam-table`")
    public void deleteAll();
}
