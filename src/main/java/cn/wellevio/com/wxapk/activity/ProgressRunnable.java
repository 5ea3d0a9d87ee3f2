/*
 * Fills a ProgressBar and its MB label from a background thread. In instant mode it posts a single
 * FinalProgressUpdate. Otherwise it posts a StepProgressUpdate for each value from 1 to max, each
 * through the activity's runOnUiThread.
 */
package cn.wellevio.com.wxapk.activity;

import android.widget.ProgressBar;
import android.widget.TextView;

class ProgressRunnable implements Runnable {final boolean instant;
    final TextView view;
    final int max;
    final ProgressBar bar;
    final HomeActivity activity;

    ProgressRunnable(HomeActivity activity, boolean instant, TextView view, int max, ProgressBar bar) {
        this.activity = activity;
        this.instant = instant;
        this.view = view;
        this.max = max;
        this.bar = bar;
    }

    @Override
    public void run() {
        if (instant) {
            activity.hostActivity.runOnUiThread(new FinalProgressUpdate(this));
        } else {
            int i = 0;
            // A max of 100 posts 100 updates over about 6.5 s. A max of zero or less posts
            // nothing.
            while (i < max) {
                i++;
                activity.hostActivity.runOnUiThread(new StepProgressUpdate(this, i));
                try {
                    Thread.sleep(65);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
