/*
 * Declares Room access to the `enterprise-blocklist` table. Both inserts replace a conflicting row
 * instead of failing. Deletion can target one entity, one phone number, a list of numbers, an
 * enterprise id or the whole table.
 */
package nativeplugin.app.alsatra.in.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import nativeplugin.app.alsatra.in.room.entity.EnterpriseBlockList;

@Dao
public interface EnterpriseBlockListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<EnterpriseBlockList> enterpriseBlockList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOne(EnterpriseBlockList enterpriseBlockList);

    @Delete
    void delete(EnterpriseBlockList enterpriseBlockList);


    @Query("DELETE  FROM `enterprise-blocklist` WHERE phoneNumber = :phonenumber")
    void deleteByPhoneNumber(String phonenumber);


    @Query("DELETE FROM `enterprise-blocklist` WHERE enterpriseid = :enterpriseid")
    void deleteByEid(String enterpriseid);

    @Query("DELETE FROM `enterprise-blocklist`")
    void deleteAll();

    /**
     * This is a suffix match: a stored number "+911234567890" is returned for the argument
     * "1234567890" because the pattern becomes "%1234567890".
     */
    @Query("SELECT * FROM `enterprise-blocklist` WHERE enterpriseid = :enterpriseid AND phoneNumber LIKE '%' || :phoneNumber")
    List<EnterpriseBlockList> getBlockedContactByPhoneNumber(String enterpriseid, String phoneNumber);

    @Query("DELETE  FROM `enterprise-blocklist` WHERE phoneNumber IN (:phonenumber)")
    void deleteByPhoneNumbers(List<String> phonenumber);
}
