/*
 * Runs a two-step profile choice: picking a sex stores it and swaps the two sex options for two
 * age options, then an age is picked. With a "Tag" extra of 1 the screen acts as a picker: skip is
 * hidden, and the chosen age and sex go back to the caller as an activity result. Otherwise,
 * picking an age or skipping clears the first-role flag and opens MainActivity2. It goes there
 * directly when a stored user id and token exist, or else after generating a user name and storing
 * a password taken from the WallpaperConfig.keysKey extra.
 */
package cn.wellevio.com.wxapk.activity.common;

import app.wallpaper.WallpaperConfig;

import app.common.PromptDialogListener;

import app.presenter.EmptyPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.wellevio.com.wxapk.MainActivity2;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.base.BaseActivity;
import cn.wellevio.com.wxapk.others.utils.SPUtil;

import util.AccountUtil;

public class RoleActivity extends BaseActivity<Object ,EmptyPresenter> implements PromptDialogListener, View.OnClickListener{

    private Context mContext;
    /**
     * These hold credentials read from SPUtil in initView; the click paths test userID and token
     * to choose between direct navigation and the generate-account path.
     */
    private String username = "";
    private String password = "";
    private String userID = "";
    private String token = "";
    /**
     * Tag is -1 when the extra is absent, and only the value 1 changes behaviour.
     */
    private int Tag = -1;

    private LinearLayout llBoy;
    private LinearLayout llGirl;
    private LinearLayout llBigAge;
    private LinearLayout llSmallAge;
    private TextView tvPageShow;

    private TextView tvContent1;
    private TextView tvContent2;
    private TextView tvJumpOver;

    /**
     * Stays 2 until a sex option is tapped, then holds 0 for boy or 1 for girl; picker mode sends
     * it back as the "sex" extra.
     */
    private int sex = 2;

    private String stringKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role);
        initView();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

        tvJumpOver.setOnClickListener(this);
        llGirl.setOnClickListener(this);
        llBoy.setOnClickListener(this);
        llSmallAge.setOnClickListener(this);
        llBigAge.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mContext = this;

        tvJumpOver = findViewById(R.id.tv_jump_over);
        tvContent1 = findViewById(R.id.tv_content1);
        tvContent2 = findViewById(R.id.tv_content2);
        llGirl = findViewById(R.id.ll_girl);
        llBoy = findViewById(R.id.ll_boy);

        llSmallAge = findViewById(R.id.ll_small_age);
        llBigAge = findViewById(R.id.ll_big_age);
        tvPageShow = findViewById(R.id.tv_page_show);


        username = SPUtil.getInstance(mContext).getUserName();
        password = SPUtil.getInstance(mContext).getPassword();
        userID = SPUtil.getInstance(this).getUserId();
        token = SPUtil.getInstance(mContext).getToken();

        Intent intent = getIntent();
        Tag = intent.getIntExtra("Tag", -1);
        // getStringExtra returns null when the extra is missing, and the later split would then
        // throw a NullPointerException.
        stringKey = intent.getStringExtra(WallpaperConfig.keysKey);

        // In picker mode there is no skip, so the screen returns a result only through an age
        // option.
        if (Tag == 1) {
            tvJumpOver.setVisibility(View.GONE);
        }

    }

    public void showMessage(int messageResId) {

    }

    /**
     * Writes the token and user id to SPUtil, opens MainActivity2, and finishes this screen so
     * that back does not return here.
     */
    public void navigeToMainAct(String token, String userID) {
        SPUtil.getInstance(mContext).setToken(token);
        SPUtil.getInstance(mContext).setUserId(userID);
        startActivity(new Intent(this, MainActivity2.class));
        finish();
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_jump_over:
                // The flag is cleared before the login check. With a stored user id and token,
                // skip opens the main screen directly.
                SPUtil.getInstance(mContext).setFirstRoleSet(false);
                if (!TextUtils.isEmpty(userID) && !TextUtils.isEmpty(token)) {
                    navigeToMainAct(token, userID);
                    return;
                }
                // Without stored credentials a user name is generated; it stays in the field and
                // is not written to SPUtil here, unlike the password.
                if (isDebug()) {
                    username = AccountUtil.generateUserName(mContext);
                } else {
                    username = AccountUtil.generateUserName(mContext);
                }
                // the password is the third ':'-separated field of the passed key
                password = stringKey.split(":")[2];
                // The split needs at least three fields: "a:b:c" yields "c", while "a:b" throws
                // ArrayIndexOutOfBoundsException, outside the try below.
                SPUtil.getInstance(mContext).setPassword(password);


                // Only the activity start is guarded; if it throws, the stack trace is printed and
                // this screen stays open.
                try {
                    startActivity(new Intent(this, MainActivity2.class));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case R.id.ll_girl:
                // Girl stores 1 and boy stores 0 in SPUtil at once, before any age is picked.
                SPUtil.getInstance(mContext).setSex(1);
                llGirl.setVisibility(View.GONE);
                llBoy.setVisibility(View.GONE);
                llBigAge.setVisibility(View.VISIBLE);
                llSmallAge.setVisibility(View.VISIBLE);
                // Both sex branches hide the sex options, show the age options and set the page
                // indicator to the second of two steps.
                tvPageShow.setText("2/2");
                sex = 1;
                break;
            case R.id.ll_boy:
                SPUtil.getInstance(mContext).setSex(0);
                llBoy.setVisibility(View.GONE);
                llGirl.setVisibility(View.GONE);
                llSmallAge.setVisibility(View.VISIBLE);
                llBigAge.setVisibility(View.VISIBLE);
                tvPageShow.setText("2/2");
                sex = 0;
                break;
            case R.id.ll_small_age:
                // In picker mode the age (0 here) is saved to SPUtil and returned with the current
                // sex as "age" and "sex" extras under RESULT_OK, and the account checks below are
                // skipped.
                if (Tag == 1) {
                    SPUtil.getInstance(mContext).setRoleAge(0);
                    intent = new Intent();
                    intent.putExtra("age", 0);
                    intent.putExtra("sex", sex);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // This is the same generate-account path as skip, taken when either the user id or
                // the token is empty.
                if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)) {
                    if (isDebug()) {
                        username = AccountUtil.generateUserName(mContext);
                    } else {
                        username = AccountUtil.generateUserName(mContext);
                    }
                    password = stringKey.split(":")[2];
                    SPUtil.getInstance(mContext).setPassword(password);


                    try {
                        startActivity(new Intent(this, MainActivity2.class));
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    navigeToMainAct(token, userID);
                }
                // These writes still run after navigation, because finish() only schedules the
                // close; here the flag is cleared after the credential check, while skip clears it
                // before.
                SPUtil.getInstance(mContext).setFirstRoleSet(false);
                SPUtil.getInstance(mContext).setRoleAge(0);
                break;
            case R.id.ll_big_age:
                // Mirrors the small-age branch with age 1 in place of 0, both in the returned
                // extra and in SPUtil.
                if (Tag == 1) {
                    SPUtil.getInstance(mContext).setRoleAge(1);
                    intent = new Intent();
                    intent.putExtra("age", 1);
                    intent.putExtra("sex", sex);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)) {
                    if (isDebug()) {

                        username = AccountUtil.generateUserName(mContext);
                    } else {

                        username = AccountUtil.generateUserName(mContext);
                    }
                    password = stringKey.split(":")[2];
                    SPUtil.getInstance(mContext).setPassword(password);
                    try {
                        startActivity(new Intent(this, MainActivity2.class));
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    navigeToMainAct(token, userID);
                }
                SPUtil.getInstance(mContext).setFirstRoleSet(false);
                SPUtil.getInstance(mContext).setRoleAge(1);
                break;
        }
    }
}
