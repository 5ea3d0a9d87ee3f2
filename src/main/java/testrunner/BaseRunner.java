/*
 * Base for runners that describe their tests with a JUnit Description and run them on a
 * RunNotifier; testCount comes from that description.
 */
package testrunner;

import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;

public abstract class BaseRunner implements TestDescribable {

    public abstract void run(RunNotifier notifier);

    public int testCount() {
        return getDescription().testCount();
    }

    @Override
    public abstract Description getDescription();
}
