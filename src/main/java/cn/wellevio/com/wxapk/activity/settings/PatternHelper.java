package cn.wellevio.com.wxapk.activity.settings;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * Rules of the gesture password. Setting: a pattern of at least four cells is drawn, then drawn
 * again the same way, and is then stored through SecretManager. Checking: the pattern must equal
 * the stored one; after five wrong tries the check ends. getMessage tells the user where they are.
 */
public class PatternHelper {
    public static final int MIN_CELLS = 4;
    public static final int MAX_TRIES = 5;

    private String firstPattern;
    private String message;
    private boolean isOk;
    private boolean isFinish;
    private int wrongTimes;

    public void savePattern(Context context, List<Integer> hitIndexList) {
        isOk = false;
        if (hitIndexList == null || hitIndexList.size() < MIN_CELLS) {
            firstPattern = null;
            message = "至少连接" + MIN_CELLS + "个点，请重新绘制";
            return;
        }
        String pattern = TextUtils.join(",", hitIndexList);
        if (firstPattern == null) {
            firstPattern = pattern;
            message = "请再次绘制解锁图案";
            isOk = true;
            return;
        }
        if (firstPattern.equals(pattern)) {
            SecretManager.getInstance(context).setGesturePassword(pattern);
            message = "设置成功";
            isOk = true;
            isFinish = true;
        } else {
            firstPattern = null;
            message = "与上次绘制不一致，请重新绘制";
        }
    }

    public void verifyPattern(Context context, List<Integer> hitIndexList) {
        String stored = SecretManager.getInstance(context).getGesturePassword();
        isOk = hitIndexList != null && !stored.isEmpty() && stored.equals(TextUtils.join(",", hitIndexList));
        if (isOk) {
            message = "图案正确";
            isFinish = true;
            return;
        }
        wrongTimes++;
        if (wrongTimes >= MAX_TRIES) {
            message = "错误次数过多，请稍后再试";
            isFinish = true;
        } else {
            message = "图案错误，还可以再试" + (MAX_TRIES - wrongTimes) + "次";
        }
    }

    public boolean isPatternCorrect() {
        return isOk;
    }

    public boolean isFinished() {
        return isFinish;
    }

    public String getMessage() {
        return message;
    }
}
