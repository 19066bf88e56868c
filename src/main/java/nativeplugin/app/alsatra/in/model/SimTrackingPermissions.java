/*
 * Three fixed strings naming tracking-permission levels; the text itself serves as the value.
 */
package nativeplugin.app.alsatra.in.model;

public class SimTrackingPermissions {
    public static final String TRACK_ONLY_LEADS = "Track Only Leads";
    public static final String TRACK_ALL_AND_CREATE_LEADS = "Track All and Create Leads";
    public static final String BLOCKED = "Blocked";
}
