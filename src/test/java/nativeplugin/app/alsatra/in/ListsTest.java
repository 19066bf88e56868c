/*
 * Drives the plugin calls that keep SIM permissions and the personal and enterprise block lists,
 * then reads the rows straight from the cache database through its DAOs. Set calls replace a list,
 * create calls add to it, update calls swap an old contact for a new one, and delete calls drop
 * numbers. The checks show each list scoped to its enterprise and, for the personal list, to its
 * team member.
 */
package nativeplugin.app.alsatra.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import nativeplugin.app.alsatra.in.room.entity.SimPermission;

import org.junit.Test;

public class ListsTest extends AppCase {

    /**
     * Joins the phone numbers matched for ent-1 and tm-1, sorted so the result does not depend on
     * row order. An empty number matches every row, as the first assert below shows.
     */
    private String personal(String number) {
        return db().personalBlockListDao().getBlockedContactByPhoneNumber("ent-1", "tm-1", number).stream()
                .map(contact -> contact.phoneNumber).sorted().collect(Collectors.joining(","));
    }

    /**
     * Same as personal, but for the enterprise list of ent-1, which takes no team member.
     */
    private String enterprise(String number) {
        return db().enterpriseBlockListDao().getBlockedContactByPhoneNumber("ent-1", number).stream()
                .map(contact -> contact.phoneNumber).sorted().collect(Collectors.joining(","));
    }

    @Test
    public void simPermissionsAreReplacedAndAnUnknownOneTracksAll() throws Exception {
        // A second updateSimPermission replaces the whole set, so the sim id old from this first
        // call is gone afterwards.
        data("updateSimPermission", "{enterpriseid: 'ent-1', teamMemberid: 'tm-1', simPermissions: [{simid: 'old', permission: 'Blocked'}]}");
        data("updateSimPermission", "{enterpriseid: 'ent-1', teamMemberid: 'tm-1', simPermissions: ["
                + "{simid: 'sim-1', permission: 'Track Only Leads'}, {simid: 'sim-2', permission: 'Track everything'}]}");

        assertNull(db().simPermissionDao().getSimPermission("ent-1", "tm-1", "old"));
        assertTrue(db().simPermissionDao().getSimPermission("ent-1", "tm-1", "sim-1").isTrackOnlyLeads());
        SimPermission unknown = db().simPermissionDao().getSimPermission("ent-1", "tm-1", "sim-2");
        // An unrecognised permission text such as Track everything is stored as Track All and
        // Create Leads.
        assertEquals("Track All and Create Leads", unknown.permission);
        assertEquals("Missing enterpriseid or teamMemberid", error("updateSimPermission", "{enterpriseid: 'ent-1', simPermissions: []}"));
    }

    @Test
    public void personalBlockListIsReplacedAddedEditedAndDeleted() throws Exception {
        data("setTeamMemberContacts", "{enterpriseid: 'ent-1', teamMemberid: 'tm-1', contacts: [{name: 'Old', phoneNumber: '9800000000'}]}");
        data("setTeamMemberContacts", "{enterpriseid: 'ent-1', teamMemberid: 'tm-1', contacts: [{name: 'Spam', phoneNumber: '+919811111111'}, {name: 'Ex', phoneNumber: '9822222222'}]}");
        data("createTeamMemberContacts", "{enterpriseid: 'ent-1', teamMemberid: 'tm-1', contacts: [{name: 'Cold', phoneNumber: '9833333333'}]}");
        data("updateTeamMemberBlockList", "{enterpriseid: 'ent-1', teamMemberid: 'tm-1', oldContact: {name: 'Ex', phoneNumber: '9822222222'}, newContact: {name: 'Ex', phoneNumber: '9844444444'}}");
        data("deleteTeamMemberBlockContacts", "{enterpriseid: 'ent-1', teamMemberid: 'tm-1', phoneNumbers: ['9833333333']}");

        // Traced: the second set dropped 9800000000, create added 9833333333, update turned
        // 9822222222 into 9844444444, and delete removed 9833333333, leaving these two.
        assertEquals("+919811111111,9844444444", personal(""));
        // The sync looks a number up by its national digits: a suffix of what is stored.
        assertEquals("+919811111111", personal("9811111111"));
        // After the update the old number matches nothing.
        assertEquals("", personal("9822222222"));
        assertEquals("Missing enterpriseid or teamMemberid", error("createTeamMemberContacts", "{enterpriseid: 'ent-1', contacts: []}"));
    }

    @Test
    public void enterpriseBlockListIsKeptPerEnterprise() throws Exception {
        data("setEnterpriseBlockContact", "{enterpriseid: 'ent-2', newBlockedContacts: [{name: 'Other', phoneNumber: '9800000000'}]}");
        data("setEnterpriseBlockContact", "{enterpriseid: 'ent-1', newBlockedContacts: [{name: 'Rival', phoneNumber: '+919855555555'}, {name: 'Bot', phoneNumber: '9866666666'}]}");
        data("createEnterpriseBlockContact", "{enterpriseid: 'ent-1', newBlockedContacts: [{name: 'Robo', phoneNumber: '9877777777'}]}");
        data("updateEnterpriseBlockContact", "{enterpriseid: 'ent-1', oldContact: {name: 'Bot', phoneNumber: '9866666666'}, newContact: {name: 'Bot', phoneNumber: '9888888888'}}");
        data("deleteEnterpriseBlockContact", "{enterpriseid: 'ent-1', phoneNumbers: ['9877777777']}");

        assertEquals("+919855555555,9888888888", enterprise(""));
        assertEquals("+919855555555", enterprise("9855555555"));
        // The earlier set for ent-2 survives the later ent-1 calls, so set replaces only the list
        // of its own enterprise.
        List<?> other = db().enterpriseBlockListDao().getBlockedContactByPhoneNumber("ent-2", "");
        assertEquals(1, other.size());
        // The enterprise calls reject a missing enterpriseid with the same message the personal
        // calls use.
        assertEquals("Missing enterpriseid or teamMemberid", error("deleteEnterpriseBlockContact", "{phoneNumbers: []}"));
    }
}
