/*
 * Shows the end of a junk clean: a rotating graphic, then a tick, the cleaned size and shortcuts
 * to other tools. When the rotation ends, the rocket is hidden, the tick is shown and its own
 * animation starts. When that animation ends, LoadResultAnimationListener calls loadResult, which
 * fills the circular bar, hides the scanning area and finishes the activity. SettingsManager's
 * result-showing flag is set true in onCreate and false in onDestroy, so it spans the life of this
 * screen.
 */
package cn.wellevio.com.wxapk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.view.HoloCircularProgressBar;

import com.norvilin.file2.manager.explorer.App.BaseActivity;

import util.SettingsManager;
import app.helper.BatteryUtil;

public class TrashCleanResultActivity extends BaseActivity implements View.OnClickListener {

	public FrameLayout parentAds;
	public TextView tvResult;
	public TextView tvCleaned;

	public Activity activity;
	public RelativeLayout rlScan;
	public Context context;
	public ImageView ivRocket;
	public Animation ivDoneAnim;
	public ImageView ivTick;
	public HoloCircularProgressBar mHoloCircularProgressBarCleanDone;

	private void animate() {

		Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_result);
		findViewById(R.id.img_rotate_result).startAnimation(rotateAnimation);
		// ivTick, tvResult and ivDoneAnim are assigned in onCreate after animate() is called. The
		// end callback reads them only once the rotation finishes, after onCreate has returned.
		rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Light status and navigation bar flags switch the system bar icons to dark while
				// the result is shown.
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
			}

			@SuppressLint("WrongConstant")
			@Override
			public void onAnimationEnd(Animation animation) {
				ivRocket.setVisibility(View.INVISIBLE);
				ivTick.setVisibility(View.VISIBLE);
				tvResult.setText(getString(R.string.done));
				ivTick.startAnimation(ivDoneAnim);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				Log.e("fff", "");
			}
		});
	}

	public class LoadResultAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationRepeat(Animation animation) {
			Log.e("fff", "");
		}

		@Override
		public void onAnimationStart(Animation animation) {
			Log.e("fff", "");
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			loadResult(mHoloCircularProgressBarCleanDone, 1);
		}
	}

	/**
	 * A progress of 1 fills the bar. The zoom animation starts on rlScan just before it is hidden,
	 * and finish() follows at once, so the screen closes right after the tick animation ends.
	 */
	public void loadResult(HoloCircularProgressBar holoCircularProgressBar, float progress) {
		holoCircularProgressBar.setProgress(progress);

		rlScan.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom_in));
		rlScan.setVisibility(View.GONE);
		parentAds.setAlpha(0.0f);
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View view) {
		// Each shortcut opens its tool and finishes this screen, so the result does not stay
		// beneath it in the back stack; any other id is ignored.
		switch (view.getId()) {
			case R.id.lrBoost:
				startActivity(new Intent(TrashCleanResultActivity.this, PhoneBoostActivity.class));
				finish();
				return;
			case R.id.lrCool:
				startActivity(new Intent(TrashCleanResultActivity.this, PhoneCoolActivity.class));
				finish();
				return;
			case R.id.lrHistory:
				startActivity(new Intent(TrashCleanResultActivity.this, ChargeHistoryActivity.class));
				finish();
				return;
			case R.id.lrManager:
				startActivity(new Intent(TrashCleanResultActivity.this, AppManagerActivity.class));
				finish();
				return;
			default:
				return;
		}
	}


	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		BatteryUtil.initActivity(this);
		this.context = this;
		this.activity = this;
		setContentView(R.layout.activity_trash_clean_result);
		findViewById(R.id.ivBackPress).setOnClickListener(v -> onBackPressed());
		findViewById(R.id.lrBoost).setOnClickListener(this);
		findViewById(R.id.lrCool).setOnClickListener(this);
		findViewById(R.id.lrHistory).setOnClickListener(this);
		findViewById(R.id.lrManager).setOnClickListener(this);
		((TextView) findViewById(R.id.tvToolbarTitle)).setText(getString(R.string.junk_clean_nav));
		SettingsManager.getInstance(this).setResultShowing(true);
		rlScan = findViewById(R.id.rlScanning);
		parentAds = findViewById(R.id.fmResult);
		tvResult = findViewById(R.id.tvOptimize);
		tvCleaned = findViewById(R.id.tv_optimized_info);
		AnimationUtils.loadAnimation(this, R.anim.delay_anim);
		ivRocket = findViewById(R.id.clean_done_iv_rocket);
		mHoloCircularProgressBarCleanDone = findViewById(R.id.ivDoneHoloCirular);
		animate();
		ivTick = findViewById(R.id.clean_done_iv_tick);

		ivDoneAnim = AnimationUtils.loadAnimation(this, R.anim.ic_done_anim);
		// Attached here so that the tick animation, started from the rotation's end callback,
		// leads on to loadResult.
		ivDoneAnim.setAnimationListener(new LoadResultAnimationListener());

		// Inserts the cleaned size stored in SettingsManager, formatted by BatteryUtil, into the
		// cleaned string.
		tvCleaned.setText(String.format(getString(R.string.cleaned), BatteryUtil.formatSize(SettingsManager.getInstance(this).getCleanedSize())));
	}


	@Override
	public void onDestroy() {
		// Cleared before super.onDestroy, so the flag is false once this screen is gone, whether
		// it closed by back, by a shortcut or by loadResult.
		SettingsManager.getInstance(this).setResultShowing(false);
		super.onDestroy();
	}

}
