/*
 * A ValueConfig whose first and second values are both fixed at 3.
 */
package androidutil;

import cn.wellevio.com.wxapk.utils.ValueConfig;

public class DefaultThreeConfig extends ValueConfig {

    @Override
    public int getFirstValue() {
        return 3;
    }

    @Override
    public int getSecondValue() {
        return 3;
    }
}
