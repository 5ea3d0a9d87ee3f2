/*
 * Walks the gesture password through its life cycle. From SecretSettingActivity it opens
 * WebSiteGesturePwdActivity, then PatternLockerActivity, where a pattern is set by two matching
 * draws. PatternCheckingActivity then turns the pattern off again when given the right one. Each
 * activity is built separately, so results are handed back by hand with receiveResult. draw
 * simulates one finger stroke over the 3 x 3 grid, msg reads the status line, and icon reports
 * which drawable the switch shows, which is how the switch state is checked.
 */
package cn.wellevio.com.wxapk.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.wellevio.com.wxapk.R;

/** J31: set a gesture password, check it, and turn it off again. */
@RunWith(RobolectricTestRunner.class)
public class GesturePasswordTest {

    /** Draws the cells (0 to 8, row by row) on the 3 x 3 grid with one finger, then waits for it to clear. */
    private static void draw(View grid, int... cells) {
        // A view that has not been laid out has width 0, so it gets a 300 x 300 box, making each
        // cell 100 px.
        if (grid.getWidth() == 0) {
            grid.layout(0, 0, 300, 300);
        }
        // The grid is taken as a square of side min(width, height) centred in the view; at 300 x
        // 300, cell is 100 and left and top are 0.
        float cell = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        float left = (grid.getWidth() - cell * 3) / 2f, top = (grid.getHeight() - cell * 3) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Cell n sits at column n % 3 and row n / 3. For cell 5 that is column 2, row 1, so
            // with 100 px cells the touch lands at the cell centre (250, 150).
            float x = left + (cells[i] % 3 + 0.5f) * cell, y = top + (cells[i] / 3 + 0.5f) * cell;
            // Every event shares downTime t, so the events form one gesture, while event times t +
            // i keep them in order.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == cells.length - 1) {
                // An UP at the last point ends the stroke.
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static String msg(Activity activity) {
        return ((TextView) activity.findViewById(R.id.textMsg)).getText().toString();
    }

    private static int icon(Activity activity) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, which tells
        // open_image from close_image.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_gesture_switch)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void patternIsSetThenCheckedAndAWrongOneIsRefused() {
        SecretSettingActivity secret = Robolectric.buildActivity(SecretSettingActivity.class).setup().get();
        secret.findViewById(R.id.ll_website_secret_setting).performClick();
        Intent open = shadowOf(secret).getNextStartedActivity();
        WebSiteGesturePwdActivity website = Robolectric.buildActivity(WebSiteGesturePwdActivity.class, open).setup().get();
        assertEquals(R.drawable.close_image, icon(website));

        website.findViewById(R.id.iv_gesture_switch).performClick();
        Intent setIntent = shadowOf(website).getNextStartedActivity();
        PatternLockerActivity locker = Robolectric.buildActivity(PatternLockerActivity.class, setIntent).setup().get();
        View grid = locker.findViewById(R.id.pattern_lock_view);
        // Three cells are too few; the locker asks for at least four and stays on its first step.
        draw(grid, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", msg(locker));
        // Two seconds of looper time let the steps the locker posts after a draw run before the
        // next draw.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        draw(grid, 0, 1, 2, 5);
        assertEquals("请再次绘制解锁图案", msg(locker));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(locker.isFinishing());
        // The second draw repeats the first; the match saves the pattern as comma-separated cell
        // indices, here 0,1,2,5.
        draw(grid, 0, 1, 2, 5);
        assertEquals("设置成功", msg(locker));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(locker.isFinishing());
        assertEquals("0,1,2,5", SecretManager.getInstance(locker).getGesturePassword());
        // The website screen updates its switch only once it receives the locker's result.
        shadowOf(website).receiveResult(setIntent, shadowOf(locker).getResultCode(), null);
        assertEquals(R.drawable.open_image, icon(website));

        website.findViewById(R.id.iv_gesture_switch).performClick();
        Intent checkIntent = shadowOf(website).getNextStartedActivity();
        assertEquals(PatternCheckingActivity.class.getName(), checkIntent.getComponent().getClassName());
        PatternCheckingActivity checking = Robolectric.buildActivity(PatternCheckingActivity.class, checkIntent).setup().get();
        View checkGrid = checking.findViewById(R.id.patternLockerView);
        // A wrong pattern shows the remaining-tries message with 4 tries left and leaves the
        // result at RESULT_CANCELED.
        draw(checkGrid, 0, 3, 6, 7);
        assertEquals("图案错误，还可以再试4次", msg(checking));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(checking.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(checking).getResultCode());
        draw(checkGrid, 0, 1, 2, 5);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(checking.isFinishing());
        // Passing the checker's result intent back turns the gesture off: the stored password
        // becomes empty and the icon returns to close_image.
        shadowOf(website).receiveResult(checkIntent, shadowOf(checking).getResultCode(), shadowOf(checking).getResultIntent());
        assertEquals("", SecretManager.getInstance(checking).getGesturePassword());
        assertEquals(R.drawable.close_image, icon(website));
    }
}
