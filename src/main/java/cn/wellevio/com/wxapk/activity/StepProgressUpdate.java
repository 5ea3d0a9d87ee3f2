/*
 * UI-thread step posted by ProgressRunnable. It sets the label to step plus "MB" and moves the bar
 * to step.
 */
package cn.wellevio.com.wxapk.activity;

class StepProgressUpdate implements Runnable {
    final ProgressRunnable runnable;
    final int step;

    StepProgressUpdate(ProgressRunnable runnable, int step) {
        this.runnable = runnable;
        this.step = step;
    }

    @Override
    public void run() {
        runnable.view.setText(step + "MB");
        runnable.bar.setProgress(step);
    }
}
