/*
 * On Android 8.0 and later, where posting a notification needs a channel, this registers a
 * high-importance channel under CHANNEL_ID. On earlier versions the constructor does nothing.
 */
package com.norvilin.file2.manager.explorer.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Created at application start: registers the notification channel that the app's notifications
 * (app.notification.NotificationHelper) are posted on.
 */
public class NotificationUtils {

    /**
     * Notifications must use this same id. Creating a channel again with an existing id does not
     * change its importance.
     */
    public static final String CHANNEL_ID = "notification_channel_id";

    public NotificationUtils(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH));
            }
        }
    }
}
