/*
 * Holds a code and message that are reported together when permissions are missing.
 */
package nativeplugin.app.alsatra.in;

public class Error {
    public static String ERROR_CODE_MISSING_PERMISSION="1001";
    public static String ERROR_MESSAGE_MISSING_PERMISSION="Missing Permissions";
}
