/*
 * Renders the user-centre screen of a MainActivity2 host: it inflates its layout once, wires every
 * row to a single click dispatcher, and reads login state, the launch-page choice, the page style
 * and the background colour from SharedPreferences and SPUtil. Taps open other activities, a
 * page-style dialog or a star-rating dialog. The style dialog writes an int under "ym" and then
 * fires OnDataChangeListener so the host can react. The header, showing the avatar and user name,
 * is redrawn from SPUtil on every resume and after the other-settings screen returns OK.
 */
package cn.wellevio.wxapk.fragment;

import constants.IntentExtraKeys;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.BjszActivity;
import cn.wellevio.wxapk.MainActivity2;
import cn.wellevio.wxapk.activity.common.MyFeedBackActivity;
import cn.wellevio.wxapk.activity.login.OneKeyLoginActivity;
import cn.wellevio.wxapk.activity.wallpaper.LikeCollectActivity;
import cn.wellevio.wxapk.activity.wallpaper.settings.OtherSettingActivity;
import cn.wellevio.wxapk.activity.wallpaper.settings.SettingByWallpaperActivity;
import cn.wellevio.wxapk.others.utils.SPUtil;
import cn.wellevio.wxapk.others.view.RatingStar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashSet;
import java.util.Set;

import rating.FeedbackHelper;
import rating.RatingDialog;

/**
 * One onClick serves every row registered in initData and branches on the view id, so a new row
 * needs both a setOnClickListener call and a case there.
 */
public class MyCenterFragment extends Fragment implements View.OnClickListener {

    private LinearLayout ll_like;
    private View mView;
    private FragmentActivity fragmentActivity;
    private MainActivity2 mMainActivity;
    private LinearLayout llWallPaperSetting, llOtherSetting, llRating, llFeedback, llBg, llStyle;
    private ImageView ivProfile;
    private TextView tvUserName, tvNewAppCount;
    /**
     * Last star index reported by RatingStar. It is not reset between dialog showings, so the
     * positive button acts on the latest pick, or on 0 if no star was touched. Only the value 4
     * goes to the store; every other value goes to feedback.
     */
    private int ratingClickPosition = 0;
    /**
     * Package pinned on the rating intent so it resolves only to that store app; rateNow falls
     * back to any handler when it does not.
     */
    private String googlePlay = "com.android.vending";
    /**
     * Replaced in initView with the set SPUtil returns for getNewAppIds.
     */
    private Set<String> mNewAppID = new HashSet<>();
    private Set<String> nowAppId = new HashSet<>();
    private Set<String> result = new HashSet<>();
    /**
     * Spinner labels whose index is what gets stored under "启动页", so reordering them changes the
     * meaning of ints already saved.
     */
    private String[] starArray = new String[]{"首页", "功能", "收藏",};
    /**
     * userID and token are cached copies from SPUtil. The user counts as logged in only when both
     * are non-empty, and the profile click reads these copies.
     */
    private String userID;
    private String token;
    private AppCompatSpinner spinner;
    private SharedPreferences launchPagePrefs;
    private RelativeLayout reTop;
    private SharedPreferences bgColorPrefs;
    private LinearLayout llContent;
    /**
     * Set by the host through setOnDataChangeListener; while null, a style choice is only
     * persisted.
     */
    private OnDataChangeListener onDataChangeListener;
    private SharedPreferences stylePrefs;

    /**
     * Must run after initView, because every view it touches is looked up there and would
     * otherwise be null.
     */
    private void initData() {
        ll_like.setOnClickListener(this);

        llWallPaperSetting.setOnClickListener(this);
        llRating.setOnClickListener(this);
        llOtherSetting.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        ivProfile.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        llBg.setOnClickListener(this);
        llStyle.setOnClickListener(this);

        Log.e("clickTime2", System.currentTimeMillis() + "");
    }

    /**
     * The spinner starts at the stored index, or 0 when none is saved. Each selection is written
     * back with apply(), so the next launch can read it.
     */
    private void initSpinner(View view) {
        ArrayAdapter<String> adapterSelect = new ArrayAdapter<>(fragmentActivity, R.layout.custom_spinner_dropdown_item, starArray);
        adapterSelect.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
        spinner.setPrompt("请选择默认启动页");
        spinner.setAdapter(adapterSelect);
        spinner.setSelection(launchPagePrefs.getInt("启动页", 0));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                launchPagePrefs.edit().putInt("启动页", position).apply();
                spinner.setSelection(launchPagePrefs.getInt("启动页", 0));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The cast below requires the host activity to be MainActivity2; any other host throws
     * ClassCastException. Three separate preference files are opened here: the launch page, the
     * background colour and "ym".
     */
    private void initView(View view) {
        mMainActivity = ((MainActivity2) fragmentActivity);
        llBg = view.findViewById(R.id.ll_bg);
        llStyle = view.findViewById(R.id.ll_style);
        launchPagePrefs = fragmentActivity.getSharedPreferences("启动页", Context.MODE_PRIVATE);
        bgColorPrefs = mMainActivity.getSharedPreferences("背景色", Context.MODE_PRIVATE);
        stylePrefs = fragmentActivity.getSharedPreferences("ym", Context.MODE_PRIVATE);
        ll_like = view.findViewById(R.id.ll_like);
        spinner = view.findViewById(R.id.spinner);
        reTop = view.findViewById(R.id.re_top);
        llContent = view.findViewById(R.id.ll_content);
        llWallPaperSetting = view.findViewById(R.id.ll_wall_paper_setting);
        llRating = view.findViewById(R.id.ll_rating);
        llOtherSetting = view.findViewById(R.id.ll_other_setting);
        llFeedback = view.findViewById(R.id.ll_feedback);
        mNewAppID = SPUtil.getInstance(fragmentActivity).getNewAppIds();
        //头像
        ivProfile = view.findViewById(R.id.iv_profile);
        tvUserName = view.findViewById(R.id.tv_user_name);
        userID = SPUtil.getInstance(requireActivity()).getUserId();
        token = SPUtil.getInstance(requireActivity()).getToken();
        // Either value being empty means logged out; for example, a saved token with an empty
        // userID still shows the grey avatar and "未登陆".
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)) {
            ivProfile.setImageResource(R.drawable.unselect_profile_gray_image);
            tvUserName.setText("未登陆"
            );
        } else {
                // getSex() of 0 selects the man avatar; any other value, including unexpected
                // ones, selects the women avatar.
                if (SPUtil.getInstance(requireActivity()).getSex() == 0) {
                    ivProfile.setImageResource(R.drawable.man_avatar);
                }else {
                    ivProfile.setImageResource(R.drawable.women_avatar);
                }
                String userName = SPUtil.getInstance(requireActivity()).getUserName();
                tvUserName.setText(userName);

        }

    }


    /**
     * Only RESULT_OK changes anything, and each request code has its own branch. Android delivers
     * the result before onResume, which then redraws the header again from SPUtil.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("LOG_TAG", "id-------");
        if (requestCode == IntentExtraKeys.REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                String user_name = SPUtil.getInstance(requireActivity()).getUserName();
                tvUserName.setText(user_name);
                ivProfile.setImageResource(R.mipmap.ic_launcher_round);
            }
        }
        if (requestCode == IntentExtraKeys.REQUEST_OTHER_SETTING) {
            if (resultCode == Activity.RESULT_OK) {
                // Credentials are re-read rather than taken from the cached fields, so whatever
                // the settings screen saved is reflected here.
                userID = SPUtil.getInstance(requireActivity()).getUserId();
                token = SPUtil.getInstance(requireActivity()).getToken();
                    if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)) {
                        ivProfile.setImageResource(R.drawable.unselect_profile_gray_image);
                        tvUserName.setText("未登陆"
                        );
                    } else {
                        if (SPUtil.getInstance(requireActivity()).getSex() == 0) {
                            ivProfile.setImageResource(R.drawable.man_avatar);
                        }else {
                            ivProfile.setImageResource(R.drawable.women_avatar);
                        }
                        String userName = SPUtil.getInstance(requireActivity()).getUserName();
                        tvUserName.setText(userName);
                    }
            }
        }

    }


    /**
     * The context is kept as the FragmentActivity used for intents, preferences and dialogs;
     * onAttach precedes onCreateView, so initView can rely on it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fragmentActivity = (FragmentActivity) context;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_like:
                Intent intent3 = new Intent();
                intent3.setClass(fragmentActivity, LikeCollectActivity.class);
                startActivity(intent3);
                break;
            // The dialog offers the same two choices twice: iv_liebiao and button1 store 2, while
            // imageView and button2 store 1. Each one dismisses the dialog, persists the value,
            // and only then notifies the listener, so the listener reads the new value.
            case R.id.ll_style:
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragmentActivity);
                AlertDialog dialog = builder.create();
                dialog.setTitle("功能页样式");
                dialog.setMessage("功能页有两种展示方式，你可以自由选择你喜欢的方式");
                View view1 = View.inflate(fragmentActivity, R.layout.dialog_jmxz, null);
                dialog.setView(view1);
                MaterialButton button2 = view1.findViewById(R.id.button1);
                MaterialButton button3 = view1.findViewById(R.id.button2);
                ImageView iv_liebiao = view1.findViewById(R.id.iv_liebiao);
                ImageView imageView = view1.findViewById(R.id.imageView);

                iv_liebiao.setOnClickListener(dialog1 -> {
                    dialog.dismiss();
                    stylePrefs.edit().putInt("ym", 2).apply();
                    if (onDataChangeListener != null) {
                        onDataChangeListener.onDataChanged();
                    }
                });
                imageView.setOnClickListener(dialog1 -> {
                    dialog.dismiss();
                    stylePrefs.edit().putInt("ym", 1).apply();
                    if (onDataChangeListener != null) {
                        onDataChangeListener.onDataChanged();
                    }
                });



                button2.setOnClickListener(dialog1 -> {

                    dialog.dismiss();
                    stylePrefs.edit().putInt("ym", 2).apply();
                    if (onDataChangeListener != null) {
                        onDataChangeListener.onDataChanged();
                    }
                });
                button3.setOnClickListener(dialog1 -> {
                    dialog.dismiss();
                    stylePrefs.edit().putInt("ym", 1).apply();
                    if (onDataChangeListener != null) {
                        onDataChangeListener.onDataChanged();
                    }
                });
                dialog.show();

                // Window attributes are adjusted after show(). Integer division runs before the
                // multiply, so a 1085 px wide screen gives 1085/10 = 108, and 108*9 = 972 px.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                DisplayMetrics dm = getResources().getDisplayMetrics();

                params.width = dm.widthPixels / 10 * 9;
                dialog.getWindow().setAttributes(params);
                break;
            case R.id.ll_bg:
                startActivity(new Intent(fragmentActivity, BjszActivity.class));
                break;
            case R.id.ll_wall_paper_setting:
                //壁纸设置
                Intent swallPaperSetting = new Intent();
                swallPaperSetting.setClass(fragmentActivity, SettingByWallpaperActivity.class);
                startActivity(swallPaperSetting);
                break;

            case R.id.ll_other_setting:
                //其他设置
                Intent intent2 = new Intent();
                intent2.setClass(fragmentActivity, OtherSettingActivity.class);
                // Started for a result so onActivityResult can refresh the header when the
                // settings screen returns OK.
                startActivityForResult(intent2, IntentExtraKeys.REQUEST_OTHER_SETTING);
                break;
            case R.id.iv_profile:
            case R.id.tv_user_name:
                //未登录时进入登录页
                if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)) {
                    Intent intent1 = new Intent();
                    intent1.setClass(requireActivity(), OneKeyLoginActivity.class);
                    startActivityForResult(intent1, IntentExtraKeys.REQUEST_LOGIN);

                }
                break;
            case R.id.ll_rating:
                // The dialog is built lazily and reused across taps, but its message, buttons and
                // star listener are set again on every showing. The cancel button nulls the field,
                // so the next tap builds a fresh dialog.
                if (ratingAlertDialog == null) {
                    ratingAlertDialog = RatingDialog.create(getActivity());
                }
                ratingAlertDialog.setMessage(getResources().getString(R.string.rating_msg))
                        .setPositiveButton(getResources().getString(R.string.to_rate), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The choice follows the most recent star pick: 4 opens the store
                                // link from R.string.shareurl, and anything else sends feedback
                                // with R.string.fangkui.
                                if (ratingClickPosition == 4) {
                                    rateNow(fragmentActivity, fragmentActivity.getString(R.string.shareurl));
                                } else {
                                    // 在这里启动意见反馈功能
                                    FeedbackHelper.sendFeedback(fragmentActivity, getString(R.string.fangkui));
                                }
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ratingAlertDialog = null;
                            }
                        })
                        .setOnStarSelectedListener(new RatingStar.OnStarSelectedListener() {
                            @Override
                            public void onStarSelected(int position) {
                                // Picking star 4 opens the store at once, without waiting for the
                                // positive button.
                                ratingClickPosition = position;
                                if (position == 4) {
                                    rateNow(fragmentActivity, fragmentActivity.getString(R.string.shareurl));
                                }
                            }
                        })
                        .show();

                break;
            case R.id.ll_feedback:
                //意见反馈
                Intent intent4 = new Intent();
                intent4.setClass(fragmentActivity, MyFeedBackActivity.class);
                startActivity(intent4);

                break;
            default:
                break;
        }
    }


    private RatingDialog ratingAlertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations. A second call detaches it from its
        // old parent and returns it unchanged, so the three init methods run once per fragment
        // instance and the listeners they set stay attached.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_my_center, container, false);
            initView(mView);
            initSpinner(mView);
            initData();
        }
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("diag", "mycnter");

        // The dialog is dismissed but the field keeps the reference, so a later rating tap reuses
        // that same instance.
        if (ratingAlertDialog != null) {
            RatingDialog.dismissDialog(ratingAlertDialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored colour must be a string Color.parseColor accepts, such as "#RRGGBB";
        // "#5187F4" is used when nothing is saved. Both header and content get the same colour.
        reTop.setBackgroundColor(Color.parseColor(bgColorPrefs.getString("背景色", "#5187F4")));
        llContent.setBackgroundColor(Color.parseColor(bgColorPrefs.getString("背景色", "#5187F4")));
        // Re-read on every resume so login or logout done on other screens shows when the user
        // comes back.
        userID = SPUtil.getInstance(requireActivity()).getUserId();
        token = SPUtil.getInstance(requireActivity()).getToken();
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)) {
            ivProfile.setImageResource(R.drawable.unselect_profile_gray_image);
            tvUserName.setText("未登陆"
            );
        } else {
            if (SPUtil.getInstance(requireActivity()).getSex() == 0) {
                ivProfile.setImageResource(R.drawable.man_avatar);
            }else {
                ivProfile.setImageResource(R.drawable.women_avatar);
            }
            String userName = SPUtil.getInstance(requireActivity()).getUserName();
            tvUserName.setText(userName);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any visible rating dialog when the fragment stops, keeping the instance for
        // reuse.
        if (ratingAlertDialog != null) {
            RatingDialog.dismissDialog(ratingAlertDialog);
        }
    }

    /**
     * Tries the pinned store app first, then any app that can view the URL. If neither resolves,
     * or the start throws ActivityNotFoundException, the call returns without any visible effect.
     */
    public void rateNow(Context context, String app_link_url) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse(app_link_url));
            rateIntent.setPackage(googlePlay);
            // 检查是否有应用商店应用可以打开应用详情
            if (rateIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(rateIntent);
            } else {
                // 没有应用商店时，尝试用其他应用（如浏览器）打开链接
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(app_link_url));
                if (webIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(webIntent);
                }
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Fired after a page-style choice has been saved under "ym".
     */
    public interface OnDataChangeListener {
        void onDataChanged();
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.onDataChangeListener = listener;
    }
}
