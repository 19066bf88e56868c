/*
 * Declares Room access to `personal-blocklist`. Lookups are scoped to both an enterprise and a
 * team member, while deletes by phone number span all members and enterprises.
 */
package nativeplugin.app.alsatra.in.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import nativeplugin.app.alsatra.in.room.entity.PersonalBlockList;

@Dao
public interface PersonalBlockListDao {

    /**
     * Replaces conflicting rows, whereas insertOne uses the default abort strategy and fails on a
     * conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PersonalBlockList> personalBlockLists);

    @Insert
    void insertOne(PersonalBlockList personalBlockList);

    @Delete
    void delete(PersonalBlockList personalBlockList);

    @Query("DELETE FROM `personal-blocklist` WHERE enterpriseid = :enterpriseId")
    void deleteByEid(String enterpriseId);

    @Query("DELETE FROM `personal-blocklist`")
    void deleteAll();

    /**
     * Suffix match on phoneNumber: the pattern is "%" followed by the argument.
     */
    @Query("SELECT * FROM `personal-blocklist` WHERE enterpriseid = :enterpriseId AND teamMemberid = :teamMemberId AND phoneNumber LIKE '%' || :phoneNumber")
    List<PersonalBlockList> getBlockedContactByPhoneNumber(String enterpriseId, String teamMemberId, String phoneNumber);

    @Query("DELETE  FROM `personal-blocklist` WHERE phoneNumber IN (:phoneNumbers)")
    void deleteByPhoneNumbers(List<String> phoneNumbers);
}
