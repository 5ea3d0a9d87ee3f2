/*
 * Forwards a click to onSingleClick only when more than intervalMillis have passed since the last
 * forwarded click, and dropped clicks never reset the timer.
 */
package app.view.click;

import android.view.View;

/**
 * 防止重复点击的处理类
 * 这个点击监听，必须实现一个 onSingleClick 的方法
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0L;
    public int intervalMillis = 1000;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Strictly greater: with the 1000 ms default, a click 1000 ms after the last one is
        // dropped and one at 1001 ms passes.
        if (currentTimeMillis - lastClickTime > intervalMillis) {
            lastClickTime = currentTimeMillis;
            onSingleClick(v);
        }
    }
}
