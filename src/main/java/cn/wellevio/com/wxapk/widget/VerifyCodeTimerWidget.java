/*
 * Shows a send-verification-code button's countdown: after bindController, the bound
 * CountdownController calls onTimeUpdater with the remaining time and onTimerEnding when finished,
 * and the text moves from the initial prompt to a timed and then plain resend label.
 */
package cn.wellevio.com.wxapk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import countdown.CountdownController;

//验证码发送按钮倒计时控件
public class VerifyCodeTimerWidget extends AppCompatTextView implements CountdownController.CountdownListener {


    private CountdownController mController;

    /**
     * Registers this view as the controller's only listener target; unBindController undoes this.
     */
    public void bindController(CountdownController mController) {
        this.mController = mController;
        mController.setListener(this);
    }

    public VerifyCodeTimerWidget(Context context) {
        super(context);
        setText("获取验证码");
    }

    public VerifyCodeTimerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("获取验证码");
    }

    public VerifyCodeTimerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("获取验证码");
    }


    @Override
    public void onTimeUpdater(long time) {
        // The value is shown exactly as passed, e.g. time 60 reads 重新发送 60s.
        setText("重新发送 " + time + "s");
    }

    @Override
    public void onTimerEnding() {
        setText("重新发送");
        setClickable(true);
    }

    /**
     * Requires a prior bindController call, because it dereferences the stored controller before
     * clearing it.
     */
    public void unBindController() {
        mController.setListener(null);
        mController = null;
    }


}
