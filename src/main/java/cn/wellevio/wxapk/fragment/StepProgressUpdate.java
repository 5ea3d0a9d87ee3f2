/*
 * Posted to the UI thread for one counting step: it shows "<step>MB" and sets the bar to step, and
 * does nothing once the fragment is no longer added.
 */
package cn.wellevio.wxapk.fragment;

public class StepProgressUpdate implements Runnable {
    public final ProgressUpdater updater;
    public final int step;

    public StepProgressUpdate(ProgressUpdater updater, int step) {
        this.updater = updater;
        this.step = step;
    }

    @Override
    public void run() {
        if (updater.fragment.isAdded()) {
            updater.textView.setText(step + "MB");
            updater.progressBar.setProgress(step);
        }
    }
}
