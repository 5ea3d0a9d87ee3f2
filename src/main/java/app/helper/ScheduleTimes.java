package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class ScheduleTimes {

    /**
     * Stores a battery reading in hourly slots keyed by day of month and hour. Minutes 4 to 56
     * count toward the coming hour. Minutes 0 to 3 and 57 to 59 count as on the hour.
     */
    public static void recordBatteryTime(Context context, int batteryLevel) {

        // Get the current time
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        int currentMinute = calendar.get(Calendar.MINUTE);

        // Check if the time is not on the hour
        if (currentMinute > 3 && currentMinute < 57) {
            // Add one hour to the current time
            calendar.add(Calendar.HOUR_OF_DAY,1);
            // Get the day and hour
            int day = calendar.get(Calendar.DATE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // The "now" slot is overwritten on every call, so it always holds the latest reading.
            saveNowValue(context, day, hour, batteryLevel); // save the value for the coming hour
            SharedPreferences preferences = context.getSharedPreferences("history_info-1962412679", Context.MODE_PRIVATE);

            // calendar2 was never shifted, so this is two hours before the current time. Example:
            // at 10:30 the level goes to hour 11 and the "now" entry for hour 8 is removed.
            calendar2.add(Calendar.HOUR_OF_DAY,-2);
            int day2 = calendar2.get(Calendar.DATE);
            int hour2 = calendar2.get(Calendar.HOUR_OF_DAY);
            removeHistory(context,keyForNowTime(day2, hour2));  // remove the older "now" entry
        } else {

            // From minute 57 the reading rounds up, so 9:58 is stored as hour 10.
            if (currentMinute >= 57) calendar.add(Calendar.HOUR_OF_DAY,1);
            // Get the day and hour
            int day = calendar.get(Calendar.DATE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            saveNowValue(context, day, hour, batteryLevel);
            SharedPreferences preferences = context.getSharedPreferences("history_info-1962412679", Context.MODE_PRIVATE);

            // Only the first reading in the window fills the hourly slot. Later calls leave it
            // unchanged.
            if(!preferences.contains(keyForTime(day, hour))) saveTimeValue(context, day, hour, batteryLevel); // we save only one value for each hour
        }
    }

    /**
     * Keys use day of month, so the same day and hour in another month map to the same key.
     */
    public static String keyForTime(int day, int hour){
        return "bat_time_"+day+"_"+hour;
    }

    public static String keyForNowTime(int day, int hour){
        return "bat_time_now_"+day+"_"+hour;
    }

    public static void saveNowValue(Context context, int day, int hour, int batteryLevel) {
        // Save the battery level to the history
        SharedPreferences preferences = context.getSharedPreferences("history_info-1962412679", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("bat_time_now_"+day+"_"+hour, batteryLevel);
        editor.apply();
    }


    public static void saveTimeValue(Context context, int day, int hour, int batteryLevel) {
        // Save the battery level to the history
        SharedPreferences preferences = context.getSharedPreferences("history_info-1962412679", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("bat_time_"+day+"_"+hour, batteryLevel);
        editor.apply();
    }

    public static void removeHistory(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("history_info-1962412679", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key).apply();

    }

    /**
     * Returns -1 when the key is absent.
     */
    public static int readHistory(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("history_info-1962412679", Context.MODE_PRIVATE);
        return preferences.getInt(key, -1);
    }
}
