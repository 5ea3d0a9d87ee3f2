/*
 * Runs a BaseRunner, given directly or taken from a TestRequest, against one shared RunNotifier
 * and returns a JUnit Result for that run.
 */
package testrunner;

import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;

public class TestRunnerCore {
    public final RunNotifier notifier = new RunNotifier();

    public static org.junit.runner.OooO00o newRequest() {
        return new org.junit.runner.OooO00o();
    }

    public void addListener(RunListener listener) {
        notifier.OooO0Oo(listener);
    }
    public void removeListener(RunListener listener) {
        notifier.OooOOO0(listener);
    }

    public Result runRequest(TestRequest request) {
        return runRunner(request.getRunner());
    }

    public Result runRunner(BaseRunner runner) {
        Result res = new Result();
        // The Result's listener goes to the notifier before the run and is passed to
        // removeListener in finally even if the runner throws, so listeners added through
        // addListener persist across runs.
        RunListener listener = res.createListener();
        notifier.OooO0OO(listener);

        try {
            notifier.OooOO0O(runner.getDescription());
            runner.run(notifier);
            // Skipped if run throws; the exception then propagates after the listener is removed.
            notifier.fireTestRunFinished(res);
        } finally {
            removeListener(listener);
        }

        return res;
    }
}
