/*
 * Posts short-lived, high-priority notifications built from custom RemoteViews layouts, each
 * opening a battery, boost, cooling or optimize screen when tapped. Every show method follows the
 * same order: build an activity PendingIntent, fill the layout, configure a NotificationCompat
 * builder, add the channel id when supported, build, overwrite the flags, post under a fixed id,
 * then schedule a delayed cancel of that id on a Handler. The ids are 6 for optimize, 7 for low
 * battery, 4 for low power 30, 2 for boost and 5 for cool down, so calling the same method again
 * replaces its earlier notification. formatTemperature supplies the reading shown in the cool-down
 * title, and each show method catches any exception itself.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.BatterySaverActivity;
import cn.wellevio.com.wxapk.activity.HomeOptimizeActivity;
import cn.wellevio.com.wxapk.activity.PhoneBoostActivity;
import cn.wellevio.com.wxapk.activity.PhoneCoolActivity;

import util.SettingsManager;
import app.helper.BatteryUtil;

public class NotificationHelper {

    /**
     * Removes a posted notification by id; to dismiss one of this class's notifications before its
     * timer fires, pass the id that its show method posts under (2, 4, 5, 6 or 7).
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
        nMgr.cancel(notifyId);
    }


    // The temperature is given in tenths of a degree Celsius
    public static String formatTemperature(Context context, int celsiusbccelsiusTemp) {
        // The unit is read from SettingsManager on every call, so a changed preference applies to
        // the next string formatted.
        if (SettingsManager.getInstance(context).isCelsius()) {
            // Divides by 10, then rounds up at the second decimal through the multiply, ceil,
            // divide sequence; for example 250 gives 25.0 and the string "25.0" followed directly
            // by the celsius resource, with no space between.
            return Double.toString(Math.ceil(celsiusbccelsiusTemp / 10f * 100f)/100.0) + context.getString(R.string.celsius);
        } else {
            // Converts with F = C * 9 / 5 + 32 and then rounds up to two decimals in the same way;
            // for example 250 gives 25 * 9 / 5 + 32 = 77.0, shown as "77.0" plus the fahrenheit
            // resource.
            double fahrenheitTemp = Math.ceil((celsiusbccelsiusTemp / 10f * 9f / 5f + 32f) * 100f)/100.0;
            return fahrenheitTemp + context.getString(R.string.fahrenheit);
        }
    }

    public static void showOptimizeNotification(Context context) {

        try {
            Intent resultIntent = new Intent(context, HomeOptimizeActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 is shared with the boost, cool-down and low-battery intents, but each
            // of those targets a different activity class, so no two of them match.
            // FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent, and a mutability
            // flag is required when targeting Android 12 or later.
            final PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // No text is set on this layout, so the notification shows whatever
            // notification_battery_full contains by itself.
            final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.notification_battery_full);

            // This is the only builder that receives the channel id in its constructor; the other
            // show methods depend on the later setChannelId call to get one.
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, "notification_channel_id")
                            .setSmallIcon(R.drawable.ic_battery_notification_normal)
                            .setOngoing(true)
                            .setVibrate(new long[] {0L})
                            .setOnlyAlertOnce(true)
                            .setContentIntent(mPendingIntent)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCustomContentView(rv);

            // Channels are applied only when BatteryUtil reports support for them; otherwise the
            // builder's priority setting is what governs how prominent the notification is.
            if (BatteryUtil.supportsNotificationChannels()) {
                builder.setChannelId("notification_channel_id");
            }

            final Notification notification = builder.build();
            // This is a plain assignment rather than |=, so any flags that build() derived from
            // the builder, such as the one from setOngoing, are replaced by just auto-cancel and
            // insistent.
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 6 belongs to this notification; the delayed cancel below must use the same
            // number.
            notificationManager.notify(6, notification);
            // new Handler() binds to the calling thread's Looper. On a thread without one this
            // throws after notify has already run, and the catch swallows the error, so the
            // notification stays up without its timed removal.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 6 seconds after posting and uses the captured manager, removing the
                    // notification even if the user never taps it.
                    notificationManager.cancel(6);
                }
            }, 6000);
        } catch (Exception e) {
            // All failures end here with an empty log message, so callers cannot tell whether the
            // notification was posted.
            Log.e("fff","");
        }
    }

    public static void showLowBatteryNotification(Context context) {
        try {
            Intent resultIntent = new Intent(context, BatterySaverActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This intent equals the one in showLowPower30Notification, but that method uses a
            // different request code, so posting either one leaves the other's PendingIntent intact.
            final PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.notification_low);

            if (BatteryUtil.randomInt(2) == 0) {
                rv.setTextViewText(R.id.tvNotiTitle, context.getString(R.string.low_battery));
            } else {
                rv.setTextViewText(R.id.tvNotiTitle, context.getString(R.string.low_battery));
            }
            if (BatteryUtil.randomInt(2) == 0) {
                rv.setTextViewText(R.id.tvNotiTitleDes, context.getString(R.string.low_battery_des));
            } else {
                rv.setTextViewText(R.id.tvNotiTitleDes, context.getString(R.string.low_battery_des));
            }
            // The action button's label is set explicitly; unlike the text in the low-power-30
            // notification, it is not drawn at random.
            rv.setTextViewText(R.id.btnAction, context.getString(R.string.optimize));

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_battery_notification_low)
                            .setOngoing(true)
                            .setVibrate(new long[] {0L})
                            .setOnlyAlertOnce(true)
                            .setContentIntent(mPendingIntent)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCustomContentView(rv);

            if (BatteryUtil.supportsNotificationChannels()) {
                builder.setChannelId("notification_channel_id");
            }

            final Notification notification = builder.build();

            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 7 with a 10 second lifetime, matching the cancel below.
            notificationManager.notify(7, notification);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notificationManager.cancel(7);
                }
            }, 10000);
        } catch (Exception e) {
            Log.e("fff","");
        }
    }

    public static void showLowPower30Notification(Context context) {
        try {
            Intent resultIntent = new Intent(context, BatterySaverActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final PendingIntent mPendingIntent = PendingIntent.getActivity(context, 1, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // This method uses the notification_optimize layout, even though it opens
            // BatterySaverActivity.
            final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.notification_optimize);
            if (BatteryUtil.randomInt(2) == 0) {
                rv.setTextViewText(R.id.tvNotiTitle, context.getString(R.string.low_power_30));
            } else {
                rv.setTextViewText(R.id.tvNotiTitle, context.getString(R.string.low_power_30));
            }
            if (BatteryUtil.randomInt(2) == 0) {
                rv.setTextViewText(R.id.tvNotiTitleDes, context.getString(R.string.low_battery_des));
            } else {
                rv.setTextViewText(R.id.tvNotiTitleDes, context.getString(R.string.low_battery_des));
            }
            // The button reads saving_now when randomInt(2) returns 0 and optimize otherwise; this
            // draw is independent of the two above it.
            if (BatteryUtil.randomInt(2) == 0) {
                rv.setTextViewText(R.id.btnAction, context.getString(R.string.saving_now));
            } else {
                rv.setTextViewText(R.id.btnAction, context.getString(R.string.optimize));
            }

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_battery_notification_low)
                            .setOngoing(true)
                            .setVibrate(new long[] {0L})
                            .setOnlyAlertOnce(true)
                            .setContentIntent(mPendingIntent)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCustomContentView(rv);

            if (BatteryUtil.supportsNotificationChannels()) {
                builder.setChannelId("notification_channel_id");
            }

            final Notification notification = builder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;

            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 4, removed after 10 seconds by the runnable below.
            notificationManager.notify(4, notification);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notificationManager.cancel(4);
                }
            }, 10000);
        } catch (Exception e) {
            Log.e("fff","");
        }
    }

    public static void showBoostNotification(Context context) {
        try {
            Intent resultIntent = new Intent(context, PhoneBoostActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.boost_notification);
            // The title and the description come from two separate draws, so any of the four title
            // and description pairs can appear.
            if (BatteryUtil.randomInt(2) == 0) {
                rv.setTextViewText(R.id.tvNotiTitle, context.getString(R.string.boost_title));
            } else {
                rv.setTextViewText(R.id.tvNotiTitle, context.getString(R.string.boost_title2));
            }

            if (BatteryUtil.randomInt(2) == 0) {
                rv.setTextViewText(R.id.tvNotiTitleDes, context.getString(R.string.boost_des));
            } else {
                rv.setTextViewText(R.id.tvNotiTitleDes, context.getString(R.string.boost_des_2));
            }

            rv.setTextViewText(R.id.btnAction, context.getString(R.string.boost_action));

            // Uses the launcher mipmap as the status bar icon instead of a battery drawable.
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setOngoing(true)
                            .setVibrate(new long[] {0L})
                            .setOnlyAlertOnce(true)
                            .setContentIntent(mPendingIntent)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCustomContentView(rv);

            if (BatteryUtil.supportsNotificationChannels()) {
                builder.setChannelId("notification_channel_id");
            }

            final Notification notification = builder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;

            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 2 with a 10 second lifetime.
            notificationManager.notify(2, notification);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notificationManager.cancel(2);
                }
            }, 10000);
        } catch (Exception e) {
            Log.e("fff","");
        }
    }

    public static void showCoolDownNotification(Context context) {
        try {
            Intent resultIntent = new Intent(context, PhoneCoolActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.notification_cool_down);
            if (BatteryUtil.randomInt(2) == 0) {
                // The battery temperature is read only on this branch. The title becomes
                // cool_down_title_2, a space, and the formatted reading, for example "… 25.0"
                // followed by the unit for a value of 250.
                rv.setTextViewText(R.id.tvNotiTitle, context.getString(R.string.cool_down_title_2)+" " +formatTemperature(context, BatteryUtil.getBatteryTemperature(context)));
            } else {
                rv.setTextViewText(R.id.tvNotiTitle, context.getString(R.string.cool_down_title));
            }

            rv.setTextViewText(R.id.tvNotiTitleDes, context.getString(R.string.cool_down_des));

            rv.setTextViewText(R.id.btnAction, context.getString(R.string.cool_down_button));

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_power)
                            .setOngoing(true)
                            .setVibrate(new long[] {0L})
                            .setOnlyAlertOnce(true)
                            .setContentIntent(mPendingIntent)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCustomContentView(rv);

            if (BatteryUtil.supportsNotificationChannels()) {
                builder.setChannelId("notification_channel_id");
            }

            final Notification notification = builder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;

            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 5, cancelled 10 seconds later.
            notificationManager.notify(5, notification);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notificationManager.cancel(5);
                }
            }, 10000);
        } catch (Exception e) {
            // Any failure in this method, including one from reading the temperature, ends here
            // and only an empty message is logged.
            Log.e("fff","");
        }
    }
}
