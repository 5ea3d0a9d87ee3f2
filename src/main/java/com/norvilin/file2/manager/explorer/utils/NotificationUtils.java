package com.norvilin.file2.manager.explorer.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Created at application start: registers the file manager's notification channel.
 */
public class NotificationUtils {

    public static final String CHANNEL_ID = "file_manager";

    public NotificationUtils(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "File manager", NotificationManager.IMPORTANCE_LOW));
            }
        }
    }
}
