/*
 * Implemented by anything that can describe itself as a JUnit Description.
 */
package testrunner;

import org.junit.runner.Description;

public interface TestDescribable {
    Description getDescription();
}
