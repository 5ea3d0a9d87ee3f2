/*
 * UI-thread step that sets a ProgressRunnable's label to its max in MB and fills the bar to max.
 */
package cn.wellevio.com.wxapk.activity;

class FinalProgressUpdate implements Runnable {final ProgressRunnable runnable;

    FinalProgressUpdate(ProgressRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.view.setText(runnable.max + "MB");
        runnable.bar.setProgress(runnable.max);
    }
}
