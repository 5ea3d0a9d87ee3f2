/*
 * Runnable for a worker thread that animates a label and a progress bar up to max, posting every
 * view change through runOnUiThread. With onUiThread true, a single FinalProgressUpdate jumps
 * straight to max; otherwise StepProgressUpdate posts the values 1..max about 65 ms apart.
 */
package cn.wellevio.wxapk.fragment;

import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressUpdater implements Runnable {
    public final Home11Fragment fragment;
    public final boolean onUiThread;
    public final TextView textView;
    public final int max;
    public final ProgressBar progressBar;

    public ProgressUpdater(Home11Fragment fragment, boolean onUiThread, TextView textView, int max, ProgressBar progressBar) {
        this.fragment = fragment;
        this.onUiThread = onUiThread;
        this.textView = textView;
        this.max = max;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        if (onUiThread) {
            fragment.fragmentActivity.runOnUiThread(new FinalProgressUpdate(this));
        } else {
            // Steps that arrive after the fragment is removed are still posted, but isAdded makes
            // each one do nothing.
            for (int i = 0; i < max; i++) {
                fragment.fragmentActivity.runOnUiThread(new StepProgressUpdate(this, i + 1));
                try {
                    Thread.sleep(65);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
