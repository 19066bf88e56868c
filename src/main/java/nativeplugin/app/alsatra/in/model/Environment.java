/*
 * Mutable global settings. MAX_CALL_DURATION works out to 10,800,000, which is three hours if read
 * as milliseconds.
 */
package nativeplugin.app.alsatra.in.model;

public class Environment {
    public static String appServerUrl = "https://app.crm-vendor.example/api";

    public static long CALL_SYNCH_DELAY = 1L * 1000;
    public static long MAX_CALL_DURATION = 3L * 60 * 60 * 1000;
}
