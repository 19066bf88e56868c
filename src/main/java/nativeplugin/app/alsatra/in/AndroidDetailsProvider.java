/*
 * Builds a Capacitor JSObject describing the device from static Build fields: SDK level, model,
 * brand, device name, manufacturer, product name and release version. The context is needed only
 * for the system service and content resolver lookups.
 */
package nativeplugin.app.alsatra.in;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.getcapacitor.JSObject;

public class AndroidDetailsProvider {

    public static JSObject getDetails(Context context) {
        JSObject details = new JSObject();
        // SDK_INT is converted with String.valueOf, so every value put into the object is a
        // string.
        details.put("androidVersion", String.valueOf(Build.VERSION.SDK_INT));
        details.put("model", Build.MODEL);
        details.put("brand", Build.BRAND);
        details.put("device", Build.DEVICE);
        details.put("manufacturer", Build.MANUFACTURER);
        details.put("productName", Build.PRODUCT);
        details.put("osVersionNumber", Build.VERSION.RELEASE);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
        }

        ContentResolver contentResolver = context.getContentResolver();
        String deviceID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);

        return details;
    }

}
