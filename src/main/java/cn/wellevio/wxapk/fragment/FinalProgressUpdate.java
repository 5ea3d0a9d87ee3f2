/*
 * Posted to the UI thread to show the updater's max as "<max>MB" and fill the progress bar to it,
 * but only while the fragment is still added.
 */
package cn.wellevio.wxapk.fragment;

public class FinalProgressUpdate implements Runnable {
    public final ProgressUpdater updater;

    public FinalProgressUpdate(ProgressUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        if (updater.fragment.isAdded()) {
            updater.textView.setText(updater.max + "MB");
            updater.progressBar.setProgress(updater.max);
        }
    }
}
