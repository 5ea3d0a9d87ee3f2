package applist;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.List;

/**
 * Reads the installed apps off the main thread. The callback runs on that worker thread, so the
 * caller moves to the main thread itself.
 */
public class AppLoader {

    public interface AppLoadCallback {
        void onAppsLoaded(List<ApplicationInfo> list);
    }

    public void load(final Context context, final AppLoadCallback callback) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onAppsLoaded(appContext.getPackageManager().getInstalledApplications(0));
            }
        }).start();
    }
}
