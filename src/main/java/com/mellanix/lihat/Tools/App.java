/*
 * Wraps a context so that building one registers the notification channel that the worker's
 * notifications are posted to. On Android 8 and above the channel gets default importance, green
 * lights, vibration and private lock-screen visibility. Older versions have no channels, so
 * nothing is done there.
 */
package com.mellanix.lihat.Tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

public class App extends ContextWrapper {
    /**
     * Must match the id given to NotificationCompat.Builder, because on Android 8 and above a
     * notification naming an unknown channel is not shown.
     */
    public static final String CHANNEL_ID = "notificationServiceChannel";

    public App(Context base) {
        super(base);

        // create the channel on initialization
        createNotificationChannel();
    }

    private void createNotificationChannel() {
        // we create the channel for the notification only for android 8 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID, "Notification Service", NotificationManager.IMPORTANCE_DEFAULT);

            // we are passing the channel attributes
            serviceChannel.enableLights(true);
            serviceChannel.enableVibration(true);
            serviceChannel.setLightColor(Color.GREEN);
            serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager manager = getSystemService(NotificationManager.class);

            manager.createNotificationChannel(serviceChannel);
        }
    }
}
