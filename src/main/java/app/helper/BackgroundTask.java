/*
 * Runs doInBackground on a new thread, then posts onPostExecute to the activity's UI thread; each
 * execute call starts another thread.
 */
package app.helper;

import android.app.Activity;

abstract public class BackgroundTask {
    public final Activity activity;
    public abstract void onPostExecute();
    public abstract void doInBackground();

    public BackgroundTask(Activity activity) {
        this.activity = activity;
    }

    private void runInBackground() {
        doInBackground();
        activity.runOnUiThread(this::onPostExecute);
    }

    public void execute(){
        start2();
    }
    public final void start2(){
        new Thread(this::runInBackground).start();
    }
}
