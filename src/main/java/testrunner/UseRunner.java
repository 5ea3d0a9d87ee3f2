/*
 * Runtime-visible annotation naming the BaseRunner subclass to use for a type; through @Inherited,
 * subclasses of an annotated class carry it too.
 */
package testrunner;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UseRunner {
    Class<? extends BaseRunner> value();
}
