/*
 * Makes this started service a foreground service. Each start command registers a silent
 * notification channel and posts a persistent notification through startForeground. The service
 * offers no binding. Any exception while building the channel or notification is logged rather
 * than thrown, so the start request still returns whatever the base Service reports.
 */
package nativeplugin.app.alsatra.callsync.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.util.Log;

public class CallSyncService extends Service{

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("SyncService","onStartCommand");
        try {

            String CHANNEL_ID = "nativeplugin.app.telecrm.in.telecrmsync";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Alsatra Call Sync Service",
                    NotificationManager.IMPORTANCE_NONE);

            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);

            Notification notification =
                    new Notification.Builder(this, channel.getId())
                            .setContentTitle("Alsatra Call Sync Service is Running in background")
                            .build();

            // The first argument is the notification ID, so a later start posting with the same ID
            // replaces the existing foreground notification instead of adding another.
            startForeground(2, notification);

        } catch (Exception ex) {
            Log.e("SyncService", ex.getMessage());
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
