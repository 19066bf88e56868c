package nativeplugin.app.alsatra.in;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

/**
 * Grant checks for the permissions the plugin reports, and the system settings screens where the
 * user changes them.
 */
public class NativePermissions {

    public static boolean hasReadCallLogPermission(Context context) {
        return isGranted(context, Manifest.permission.READ_CALL_LOG);
    }

    public static boolean hasReadContactPermission(Context context) {
        return isGranted(context, Manifest.permission.READ_CONTACTS);
    }

    public static boolean hasManagePhoneCallPermission(Context context) {
        return isGranted(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * This app's details screen in the system settings, where its runtime permissions are changed.
     */
    public static void openNativeSettingScreen(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void askOverlayPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isGranted(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
