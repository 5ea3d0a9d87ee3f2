package cn.wellevio.com.wxapk.utils;

/**
 * A pair of values; subclasses such as androidutil.DefaultThreeConfig fix them.
 */
public abstract class ValueConfig {

    public abstract int getFirstValue();

    public abstract int getSecondValue();
}
