/*
 * Runs onPrepare on a newly started thread, then posts onComplete to the activity's UI thread, so
 * blocking work belongs in the first and view updates in the second.
 */
package androidutil;

import android.app.Activity;

public abstract class BackgroundTask {
    public final Activity activity;

    public BackgroundTask(Activity activity) {
        this.activity = activity;
    }

    public void execute() {
        startThread();
    }

    private void executeInBackground() {
        onPrepare();
        activity.runOnUiThread(this::onComplete);
    }

    public final void startThread() {
        new Thread(this::executeInBackground).start();
    }

    public abstract void onPrepare();
    public abstract void onComplete();
}
