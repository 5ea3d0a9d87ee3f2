/*
 * Shows the user-centre tab of MainActivity2 and sends its taps to other screens. onCreateView
 * inflates the layout once, initView binds the views and reads login and membership data through
 * SPUtil, initSpinner ties the start-page picker to SharedPreferences, and initData makes this
 * fragment the click listener for the rows. onClick starts other activities, some of them for a
 * result, and onActivityResult turns those results into avatar, name and VIP label updates;
 * onResume redraws the same header from stored values every time the tab comes back. The style
 * dialog writes a preference and then notifies the DataChangeListener, and the rating dialog
 * copies a random review and can send the user to an installed app store through rateNow.
 */
package cn.wellevio.com.wxapk.fragment;

import app.wallpaper.WallpaperConfig;

import app.remote.ApiClient;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.wellevio.com.wxapk.BjszActivity;
import cn.wellevio.com.wxapk.MainActivity2;
import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.OtherNewAppActivity;
import cn.wellevio.com.wxapk.activity.common.MyFeedBackActivity;
import cn.wellevio.com.wxapk.activity.login.OneKeyLoginActivity;
import cn.wellevio.com.wxapk.activity.wallpaper.LikeCollectActivity;
import cn.wellevio.com.wxapk.activity.wallpaper.settings.OtherSettingActivity;
import cn.wellevio.com.wxapk.activity.wallpaper.settings.SettingByWallpaperActivity;
import cn.wellevio.com.wxapk.bean.BaseBean;
import cn.wellevio.com.wxapk.bean.MemberShipBean;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.others.view.RatingStar;
import cn.wellevio.com.wxapk.wxapi.WXPayEntryActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nirvana.prd.sms.auth.Tokens;
import com.umeng.analytics.AnalyticsConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import app.helper.ToastUtils;
import ui.RatingDialog;

import app.net.SmsCallback;

/**
 * One onClick switch, keyed on view id, handles every row because the fragment itself is the
 * View.OnClickListener passed to each row in initData.
 */
public class MyCenterFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onAttach and used by almost every method, so those methods depend on the
     * fragment being attached; before onAttach it is null.
     */
    private FragmentActivity fragmentActivity;

    private LinearLayout llBg;

    private LinearLayout llRating;
    private LinearLayout llOtherSetting;
    private ImageView ivProfile;
    private TextView tvUserName;
    private RelativeLayout reTop;


    private LinearLayout llWallPaperSetting;
    private LinearLayout llVipBg;
    private LinearLayout ll_like;
    private AppCompatSpinner spinner;
    private LinearLayout llFeedback;
    private String googlePlay = "com.android.vending";
    /**
     * Replaced in initView with the set stored by SPUtil.
     */
    private Set<String> mNewAppID = new HashSet<>();
    private Set<String> nowAppId = new HashSet<>();
    private Set<String> result = new HashSet<>();


    /**
     * The spinner position stored under the key "启动页" indexes this array: 0 is the home page, 1
     * the features page, 2 the favourites page, in the order the spinner lists them.
     */
    private String[] starArray = {"首页", "功能", "收藏"};
    /**
     * Each of the three preference files opened in initView uses its own file name as the key it
     * reads and writes ("启动页", "背景色", "ym").
     */
    private SharedPreferences startPagePrefs;
    private SharedPreferences backgroundPrefs;
    private TextView tvNewAppCount;
    private LinearLayout llContent;
    private TextView tvVip;
    private String userID;
    /**
     * Together with userID, decides the logged-in state: the user counts as logged in only when
     * both are non-empty. Both are refreshed in initView, onResume and on a requestCode105 result,
     * and onClick reads them to decide whether to open the login screen.
     */
    private String token;

    private LinearLayout llStyle;
    private SharedPreferences stylePrefs;
    /**
     * Stays null until setOnDataChangeListener is called, which is why every style-dialog handler
     * checks it before calling onDataChanged.
     */
    private DataChangeListener onDataChangeListener;
    /**
     * Kept between taps so the rating row reuses one dialog; only the cancel button sets it back
     * to null, which makes the next tap create a new one.
     */
    private RatingDialog ratingAlertDialog;

    /**
     * Uses the channel string from getChannelName to choose an ordered list of store packages,
     * checks each with isAvilible, and opens the app's detail page in the first one that is
     * installed, through launchAppDetail or, for one store, through goToMarket with a URL built
     * from a string resource plus the package name.
     */
    public void rateNow() {

        // In each channel block the first installed store leads to a return. When none is
        // installed, that block's final else opens a preferred store without checking, and
        // execution then goes on to the blocks below.
        if (getChannelName(fragmentActivity).equals("xiaomi")) {
            if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.huawei.appmarket")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.huawei.appmarket");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.xiaomi.market")) {
                goToMarket(fragmentActivity, fragmentActivity.getResources().getString(R.string.xiaomiUrl) + fragmentActivity.getPackageName());
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.heytap.market")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.heytap.market");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.bbk.appstore")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.bbk.appstore");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.vivo.appstore")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.vivo.appstore");
                return;
            } else {
                goToMarket(fragmentActivity, fragmentActivity.getResources().getString(R.string.xiaomiUrl) + fragmentActivity.getPackageName());
            }
        }
        if (getChannelName(fragmentActivity).equals("oppo")) {
            if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.heytap.market")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.heytap.market");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.bbk.appstore")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.bbk.appstore");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.vivo.appstore")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.vivo.appstore");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.huawei.appmarket")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.huawei.appmarket");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.xiaomi.market")) {
                goToMarket(fragmentActivity, fragmentActivity.getResources().getString(R.string.xiaomiUrl) + fragmentActivity.getPackageName());
                return;
            } else {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.heytap.market");
            }
        }
        if (getChannelName(fragmentActivity).equals("vivo")) {
            if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.bbk.appstore")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.bbk.appstore");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.vivo.appstore")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.vivo.appstore");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.heytap.market")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.heytap.market");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.huawei.appmarket")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.huawei.appmarket");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.xiaomi.market")) {
                goToMarket(fragmentActivity, fragmentActivity.getResources().getString(R.string.xiaomiUrl) + fragmentActivity.getPackageName());
                return;
            } else {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.heytap.market");
            }
        }
        if (getChannelName(fragmentActivity).equals("huawei")) {
            if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.huawei.appmarket")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.huawei.appmarket");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.bbk.appstore")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.bbk.appstore");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.vivo.appstore")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.vivo.appstore");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.heytap.market")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.heytap.market");
                return;
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.xiaomi.market")) {
                goToMarket(fragmentActivity, fragmentActivity.getResources().getString(R.string.xiaomiUrl) + fragmentActivity.getPackageName());
                return;
            } else {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.huawei.appmarket");
            }
        }
        {
            // This last block runs whenever no earlier branch returned: for channels not named
            // above and for named channels whose final else was reached. It tries its own store
            // order and does nothing when none of those packages is installed.
            if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.huawei.appmarket")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.huawei.appmarket");
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.heytap.market")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.heytap.market");
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.bbk.appstore")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.bbk.appstore");
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.vivo.appstore")) {
                OtherNewAppActivity.launchAppDetail(fragmentActivity, fragmentActivity.getPackageName(), "com.vivo.appstore");
            } else if (OtherNewAppActivity.isAvilible(fragmentActivity, "com.xiaomi.market")) {
                goToMarket(fragmentActivity, fragmentActivity.getResources().getString(R.string.xiaomiUrl) + fragmentActivity.getPackageName());
            }

        }

    }


    /**
     * Wraps the URL in an ACTION_VIEW intent. If no activity can handle it, startActivity throws
     * ActivityNotFoundException, which is caught and logged here so the tap does not crash the
     * app.
     */
    public static void goToMarket(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

        }
    }


    /**
     * The root view is kept across onDestroyView and onCreateView, so the views bound in initView
     * stay valid and the init methods run only on the first inflation.
     */
    private View mView;

    /**
     * Read once in initView; onResume and onActivityResult read the membership flag from SPUtil
     * again instead of using this field.
     */
    private Boolean isMember = false;
    private MainActivity2 mMainActivity;

    /**
     * Last star position reported by the RatingStar listener. It is never reset, so a value from
     * an earlier opening of the dialog still counts when the confirm button is pressed later.
     */
    private int ratingClickPosition = 0;

    /**
     * Runs on every tap of the rating row, before the dialog appears, so the clipboard is
     * overwritten with a random review whether or not the user goes on to rate. "label" is only
     * the clip's description.
     */
    private void cobyRateToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) fragmentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", getRandomRate());
        clipboard.setPrimaryClip(clip);
    }

    /**
     * nextInt(size) returns a value from 0 to size - 1, so with three reviews the index is 0, 1 or
     * 2. With an empty list the bound is 0 and nextInt throws IllegalArgumentException.
     */
    public static String getRandomRate() {
        int index = ThreadLocalRandom.current().nextInt(WallpaperConfig.reviews.size());
        return WallpaperConfig.reviews.get(index);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view that already has a parent cannot be added to another container (Android throws
        // IllegalStateException), so the cached view is first removed from the container it was
        // last attached to.
        if (mView != null) {
            // 如果 View 已经存在，则直接复用它
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // 如果 View 不存在，则创建新的 View
            mView = inflater.inflate(R.layout.fragment_my_center, container, false);
            // The order matters: initView assigns startPagePrefs, which initSpinner reads, and it
            // binds the rows that initData then gives listeners.
            initView(mView);
            initSpinner(mView);
            initData();
        }
        return mView;
    }

    private void initSpinner(View view) {
        // The closed spinner uses the app's custom item layout and the open list uses the platform
        // dropdown layout, both filled from starArray.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(fragmentActivity, R.layout.custom_spinner_dropdown_item, starArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinnerView = view.findViewById(R.id.spinner);
        spinnerView.setPrompt("请选择默认启动页");
        spinnerView.setAdapter(adapter);
        // Restores the saved start page. When nothing is stored yet the default 0 selects the home
        // page.
        spinnerView.setSelection(startPagePrefs.getInt("启动页", 0));
        spinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saves the chosen index under the same key that initSpinner reads. apply()
                // updates the in-memory value at once and writes to disk in the background.
                startPagePrefs.edit().putInt("启动页", position).apply();
                // Sets the selection to the value just saved, which equals the position the user
                // picked.
                spinnerView.setSelection(startPagePrefs.getInt("启动页", 0));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initData() {
        // A row shows a reaction only if it is registered here and also has a case in onClick;
        // adding only one of the two leaves the row inert.
        ll_like.setOnClickListener(this);
        llWallPaperSetting.setOnClickListener(this);
        llRating.setOnClickListener(this);
        llOtherSetting.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        ivProfile.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        llBg.setOnClickListener(this);
        llVipBg.setOnClickListener(this);
        llStyle.setOnClickListener(this);
        Log.e("clickTime2", System.currentTimeMillis() + "");
    }

    private void initView(View view) {
        // Casts the host to MainActivity2, so hosting this fragment in any other activity throws
        // ClassCastException on the first onCreateView.
        mMainActivity = (MainActivity2) fragmentActivity;
        isMember = SPUtil.getInstance(fragmentActivity).isMemberShip();

        llBg = view.findViewById(R.id.ll_bg);
        llVipBg = view.findViewById(R.id.ll_vip_bg);
        llStyle = view.findViewById(R.id.ll_style);
        startPagePrefs = fragmentActivity.getSharedPreferences("启动页", Context.MODE_PRIVATE);
        // backgroundPrefs and the other two preference files are private to the app; onResume
        // reads the "背景色" value from backgroundPrefs on every resume.
        backgroundPrefs = mMainActivity.getSharedPreferences("背景色", Context.MODE_PRIVATE);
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

        ivProfile = view.findViewById(R.id.iv_profile);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvVip = view.findViewById(R.id.tv_vip);

        // requireActivity throws IllegalStateException if the fragment is not attached, unlike the
        // fragmentActivity field, which would simply be null.
        userID = SPUtil.getInstance(requireActivity()).getUserId();
        token = SPUtil.getInstance(requireActivity()).getToken();
        // If either the user id or the token is empty, the header shows the logged-out state: gray
        // avatar, the "未登陆" name and the generic VIP prompt from resources.
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)) {
            //请先登录
            ivProfile.setImageResource(R.drawable.unselect_profile_gray_image);
            tvUserName.setText("未登陆");
            tvVip.setText(fragmentActivity.getResources().getString(R.string.vip_text));
        } else {
            //登陆了
            int sex = SPUtil.getInstance(requireActivity()).getSex();
            // The stored sex value picks the avatar: 0 selects the male image, and any other value
            // selects the female image.
            if (sex == 0) {
                //男性
                ivProfile.setImageResource(R.drawable.man_avatar);
            } else {
                //女性
                ivProfile.setImageResource(R.drawable.women_avatar);
            }
            String name = SPUtil.getInstance(requireActivity()).getUserName();
            tvUserName.setText(name);
            if (isMember) {
                // Wording used here: type 3 gets the permanent label, and any other member type
                // gets the expiry label. onResume runs after the first onCreateView and replaces
                // this text with its own mapping, which also distinguishes types 1 and 2.
                if (SPUtil.getInstance(fragmentActivity).getMemberType() == 3) {
                    tvVip.setText("vip永久会员");
                } else {
                    tvVip.setText("vip会员，到期时间 " + SPUtil.getInstance(fragmentActivity).getExpireTime());
                }
            } else {
                Integer memberShipType = SPUtil.getInstance(fragmentActivity).getMemberType();
                // equals(1) compares the boxed Integer by value, so it works whether or not SPUtil
                // returns a cached Integer instance.
                if (memberShipType.equals(1) || memberShipType.equals(2)) {
                    tvVip.setText("会员已到期,到期时间" + SPUtil.getInstance(fragmentActivity).getExpireTime());
                } else {
                    tvVip.setText(fragmentActivity.getResources().getString(R.string.vip_text));
                }
            }
        }

    }

    public String getChannelName(Context ctx) {
        // The returned channel string is compared with equals in rateNow, and only exact
        // lower-case matches pick a channel-specific store order.
        return AnalyticsConfig.getChannel(ctx);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The three checks below are separate ifs keyed on the request code. The app writes its
        // values to SPUtil, so each branch reads them fresh rather than reading the result intent.
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("LOG_TAG", "id" + "-------");
        // Login result. The avatar is set to the launcher icon here, but onResume runs after
        // onActivityResult and replaces it with the sex-based avatar.
        if (requestCode == WallpaperConfig.requestCode102 && resultCode == Activity.RESULT_OK) {
            String name = SPUtil.getInstance(requireActivity()).getUserName();
            tvUserName.setText(name);
            ivProfile.setImageResource(R.mipmap.ic_launcher_round);
            boolean memberShip = SPUtil.getInstance(fragmentActivity).isMemberShip();
            Integer memberShipType = SPUtil.getInstance(fragmentActivity).getMemberType();
            String expireTime = SPUtil.getInstance(fragmentActivity).getExpireTime();
            // Mapping for a member: type 3 gives the lifetime label, types 1 or 2 give the label
            // with the expiry time, and any other type gives the plain VIP label. For example,
            // type 2 with expiry X shows "vip会员,到期时间 X".
            if (memberShip) {
                if (memberShipType == 3) {
                    tvVip.setText("vip终身会员");
                    return;
                } else if (memberShipType == 1 || memberShipType == 2) {
                    tvVip.setText("vip会员,到期时间 " + expireTime);
                    return;
                } else {
                    tvVip.setText("vip会员");

                }
            } else {
                if (memberShipType.equals(1) || memberShipType.equals(2)) {
                    tvVip.setText("会员已到期,到期时间" + expireTime);
                } else {
                    tvVip.setText(fragmentActivity.getResources().getString(R.string.vip_text));
                }
            }
        }

        // Result from the other-settings screen. If the credentials are now empty, the membership
        // flag is also cleared in SPUtil, so later reads of isMemberShip report a non-member.
        if (requestCode == WallpaperConfig.requestCode105 && resultCode == Activity.RESULT_OK) {
            userID = SPUtil.getInstance(requireActivity()).getUserId();
            token = SPUtil.getInstance(requireActivity()).getToken();
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)) {
                //请先登录
                ivProfile.setImageResource(R.drawable.unselect_profile_gray_image);
                tvUserName.setText("未登陆");
                SPUtil.getInstance(fragmentActivity).setMemberShip(false);
                tvVip.setText(fragmentActivity.getResources().getString(R.string.vip_text));
            } else {
                //登陆了
                int sex = SPUtil.getInstance(requireActivity()).getSex();
                if (sex == 0) {
                    //男性
                    ivProfile.setImageResource(R.drawable.man_avatar);
                } else {
                    //女性
                    ivProfile.setImageResource(R.drawable.women_avatar);
                }
                String name = SPUtil.getInstance(requireActivity()).getUserName();
                tvUserName.setText(name);

            }


        }
        // Results from the pay screen started for requestCode106. RESULT_OK rebuilds the label
        // from stored values; the early returns only end the method, since no check comes after
        // this block.
        if (requestCode == WallpaperConfig.requestCode106) {
            if (resultCode == Activity.RESULT_OK) {

                boolean memberShip = SPUtil.getInstance(fragmentActivity).isMemberShip();
                Integer memberShipType = SPUtil.getInstance(fragmentActivity).getMemberType();
                String expireTime = SPUtil.getInstance(fragmentActivity).getExpireTime();
                if (memberShip) {
                    if (memberShipType == 3) {
                        tvVip.setText("vip终身会员");
                        return;
                    } else if (memberShipType == 1 || memberShipType == 2) {
                        tvVip.setText("vip会员,到期时间 " + expireTime);
                        return;
                    } else {
                        tvVip.setText("vip会员");

                    }
                } else {
                    if (memberShipType.equals(1) || memberShipType.equals(2)) {
                        tvVip.setText("会员已到期,到期时间" + expireTime);
                        return;
                    } else {
                        tvVip.setText(fragmentActivity.getResources().getString(R.string.vip_text));
                    }
                }


            }
            // When the result code equals WallpaperConfig.requestCode107, the membership status is
            // fetched from the server through ApiClient instead of being read from local storage.
            if (resultCode == WallpaperConfig.requestCode107) {
                ApiClient.queryMemberShipInfo(fragmentActivity, new SmsCallback<BaseBean<MemberShipBean>>() {
                    @Override
                    public Tokens onSuccess(BaseBean<MemberShipBean> result) {

                        // For a member, the flag, type and expiry are saved to SPUtil (expiry
                        // converted with String.valueOf) and the label is rebuilt with the same
                        // mapping used elsewhere, e.g. type 3 shows "vip终身会员".
                        if (result.getData().getIsMember()) {
                            SPUtil.getInstance(fragmentActivity).setMemberShip(true);
                            SPUtil.getInstance(fragmentActivity).setMemberType(result.getData().getMembershipType());
                            SPUtil.getInstance(fragmentActivity).setExpireTime(String.valueOf(result.getData().getExpiryDate()));
                            boolean isMember = result.getData().getIsMember();
                            int membershipType = result.getData().getMembershipType();
                            Log.e("getMediationShipApi", "是否会员" + isMember + "类型" + membershipType);
                            String message;
                            if (isMember) {
                                switch (membershipType) {
                                    case 1:
                                    case 2:
                                        //时间
                                        message = "vip会员,到期时间 " + result.getData().getExpiryDate();
                                        break;

                                    case 3:
                                        message = "vip终身会员";
                                        break;
                                    default:
                                        message = "vip会员";
                                        break;
                                }
                            } else {
                                switch (membershipType) {
                                    case 1:
                                    case 2:
                                        //时间
                                        message = "会员已到期,到期时间" + result.getData().getExpiryDate();
                                        break;
                                    default:
                                        message = fragmentActivity.getResources().getString(R.string.vip_text);
                                        break;
                                }
                            }
                            tvVip.setText(message);
                            //跟新vip和时间
                        } else {
                            // For a non-member, only the stored flag is cleared; the label keeps
                            // its text until the next onResume redraws it.
                            Log.e("getMediationShipApi", "非会员");
                            SPUtil.getInstance(fragmentActivity).setMemberShip(false);

                        }
                        return null;
                    }

                    @Override
                    public void onMessageFailure(String exception) {
                        Log.e("getMediationShipApi", exception);
                    }

                    @Override
                    public void onBeanFailure(BaseBean result) {
                        Log.e("getMediationShipApi", result.getMessage());
                    }
                });
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the host as a FragmentActivity; a host that is not one throws ClassCastException
        // here.
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_feedback:
                Intent myFeedBackActivityItent = new Intent();
                myFeedBackActivityItent.setClass(fragmentActivity, MyFeedBackActivity.class);
                startActivity(myFeedBackActivityItent);
                break;
            case R.id.ll_wall_paper_setting:


                Intent intentBgs = new Intent();
                intentBgs.setClass(fragmentActivity, SettingByWallpaperActivity.class);
                startActivity(intentBgs);
                break;

            case R.id.ll_like:


                Intent intentLike = new Intent();
                intentLike.setClass(fragmentActivity, LikeCollectActivity.class);
                startActivity(intentLike);
                break;
            case R.id.ll_other_setting:


                Intent intentOther = new Intent();
                intentOther.setClass(fragmentActivity, OtherSettingActivity.class);
                // Started for a result so that onActivityResult can react to a login or logout
                // done on that screen.
                startActivityForResult(intentOther, WallpaperConfig.requestCode105);
                break;
            case R.id.tv_user_name:
                // Only a logged-out user is sent to login. For a logged-in user, tapping the name
                // or the avatar does nothing.
                if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)) {
                    //未登陆
                    Intent intent102 = new Intent();
                    intent102.setClass(requireActivity(), OneKeyLoginActivity.class);

                    startActivityForResult(intent102, WallpaperConfig.requestCode102);

                }
                break;
            case R.id.iv_profile:
                if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)) {
                    //未登陆
                    Intent intent102 = new Intent();
                    intent102.setClass(requireActivity(), OneKeyLoginActivity.class);

                    startActivityForResult(intent102, WallpaperConfig.requestCode102);

                }
                break;
            case R.id.ll_vip_bg:
                Intent intentPay = new Intent();
                intentPay.setClass(fragmentActivity, WXPayEntryActivity.class);

                // Started with requestCode106, whose result is handled in onActivityResult, either
                // from stored values or through a server query.
                startActivityForResult(intentPay, WallpaperConfig.requestCode106);
                break;
            case R.id.ll_bg:
                Intent intentBg = new Intent();
                intentBg.setClass(fragmentActivity, BjszActivity.class);

                startActivity(intentBg);
                break;

            case R.id.ll_style:
                //功能页样式设置
// 创建对话框
                AlertDialog jmSettingDialogBuild = new MaterialAlertDialogBuilder(fragmentActivity).create();

// 设置对话框标题和消息
                jmSettingDialogBuild.setTitle("功能页样式");
                // The dialog is built with create() first and then given a title, a message and a
                // custom view, because the buttons inside dialogView need handlers that can
                // dismiss this dialog.
                jmSettingDialogBuild.setMessage("功能页有两种展示方式，你可以自由选择你喜欢的方式");

// 填充自定义布局并设置为对话框视图
                View dialogView = View.inflate(fragmentActivity, R.layout.dialog_jmxz, null);
                jmSettingDialogBuild.setView(dialogView);

                MaterialButton button1 = dialogView.findViewById(R.id.button1);
                MaterialButton button2 = dialogView.findViewById(R.id.button2);
                ImageView ivLb = dialogView.findViewById(R.id.iv_liebiao);
                ImageView imageView = dialogView.findViewById(R.id.imageView);


                // Two controls write 2 to "ym" (ivLb and button1), and the other two (imageView
                // and button2) write 1. Each one dismisses the dialog, writes the value, then
                // notifies the listener; because apply() updates memory at once, a listener that
                // reads stylePrefs sees the new value.
                ivLb.setOnClickListener(v1 -> {
                    jmSettingDialogBuild.dismiss();

                    stylePrefs.edit().putInt("ym", 2).apply();

                    if (onDataChangeListener != null) {
                        onDataChangeListener.onDataChanged();
                    }
                });
                imageView.setOnClickListener(v1 -> {
                    jmSettingDialogBuild.dismiss();

                    stylePrefs.edit().putInt("ym", 1).apply();

                    if (onDataChangeListener != null) {
                        onDataChangeListener.onDataChanged();
                    }
                });
                button1.setOnClickListener(v1 -> {
                    jmSettingDialogBuild.dismiss();

                    stylePrefs.edit().putInt("ym", 2).apply();
                    if (onDataChangeListener != null) {
                        onDataChangeListener.onDataChanged();
                    }
                });
                button2.setOnClickListener(v1 -> {
                    jmSettingDialogBuild.dismiss();

                    stylePrefs.edit().putInt("ym", 1).apply();
                    if (onDataChangeListener != null) {
                        onDataChangeListener.onDataChanged();
                    }
                });

                // 显示对话框
                jmSettingDialogBuild.show();
                // The window width is set after show(). It is computed as widthPixels / 10 * 9 in
                // integer arithmetic, so 1080 gives 108 * 9 = 972 and 1079 gives 107 * 9 = 963.
                WindowManager.LayoutParams lp = jmSettingDialogBuild.getWindow().getAttributes();
                lp.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
                jmSettingDialogBuild.getWindow().setAttributes(lp);
                break;
            case R.id.ll_rating:

                // The clipboard is filled before the dialog is shown, on every tap of this row.
                cobyRateToClipboard();

                // A dialog kept from an earlier tap is reused, and the chain below sets its
                // message, buttons and rating listener again on each opening.
                if (ratingAlertDialog == null) {
                    ratingAlertDialog = RatingDialog.create(getActivity());
                }
                ratingAlertDialog.setMessage(getResources().getString(R.string.rating_msg))
                        .setConfirmButton(getResources().getString(R.string.to_rate), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm opens a store only when the last star position was 4;
                                // any other position, including the untouched default 0, shows the
                                // R.string.fangkui toast instead.
                                if (ratingClickPosition == 4) {
                                    rateNow();
                                } else {
                                    ToastUtils.show(fragmentActivity,
                                            getString(R.string.fangkui));
                                }
                            }
                        }).setCancelButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only drops the reference, so the next tap on the rating row builds a new
                        // dialog through RatingDialog.create.
                        ratingAlertDialog = null;
                    }
                }).setOnRatingListener(new RatingStar.OnRatingListener() {
                    @Override
                    public void onRating(int position) {
                        // Position 4 calls rateNow immediately, without waiting for the confirm
                        // button; other positions are only remembered for confirm.
                        ratingClickPosition = position;
                        if (position == 4) {
                            rateNow();
                        }
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("diag", "mycnter");
        // The dialog is dismissed here, while mView is kept for reuse when the view is recreated.
        RatingDialog.dismissDialog(ratingAlertDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Color.parseColor throws IllegalArgumentException for a malformed stored value; when
        // nothing is stored, "#5187F4" is used for both the top bar and the content area.
        reTop.setBackgroundColor(Color.parseColor(backgroundPrefs.getString("背景色", "#5187F4")));
        llContent.setBackgroundColor(Color.parseColor(backgroundPrefs.getString("背景色", "#5187F4")));



        // Credentials are read again on every resume, so a login or logout made on another screen
        // shows up when this tab becomes visible.
        userID = SPUtil.getInstance(requireActivity()).getUserId();
        token = SPUtil.getInstance(requireActivity()).getToken();
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(token)) {
            //请先登录
            ivProfile.setImageResource(R.drawable.unselect_profile_gray_image);
            tvUserName.setText("未登陆");
            tvVip.setText(fragmentActivity.getResources().getString(R.string.vip_text));

        } else {
            //登陆了
            int sex = SPUtil.getInstance(requireActivity()).getSex();
            if (sex == 0) {
                //男性
                ivProfile.setImageResource(R.drawable.man_avatar);
            } else {
                //女性
                ivProfile.setImageResource(R.drawable.women_avatar);
            }
            String name = SPUtil.getInstance(requireActivity()).getUserName();
            tvUserName.setText(name);
            boolean memberShip = SPUtil.getInstance(fragmentActivity).isMemberShip();

            Integer memberShipType = SPUtil.getInstance(fragmentActivity).getMemberType();
            String expireTime = SPUtil.getInstance(fragmentActivity).getExpireTime();
            // Same label mapping as onActivityResult, without the early returns. For example, a
            // non-member with type 1 and expiry X shows "会员已到期,到期时间X", and type 0 shows the
            // R.string.vip_text prompt.
            if (memberShip) {
                if (memberShipType == 3) {
                    tvVip.setText("vip终身会员");
                } else if (memberShipType == 1 || memberShipType == 2) {
                    tvVip.setText("vip会员,到期时间 " + expireTime);
                } else {
                    tvVip.setText("vip会员");

                }
            } else {
                if (memberShipType.equals(1) || memberShipType.equals(2)) {
                    tvVip.setText("会员已到期,到期时间" + expireTime);
                } else {
                    tvVip.setText(fragmentActivity.getResources().getString(R.string.vip_text));
                }
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses a showing rating dialog when the fragment stops. The field is not cleared
        // here, so the same dialog object is reused on the next tap.
        if (ratingAlertDialog != null) {
            RatingDialog.dismissDialog(ratingAlertDialog);
        }
    }

    public void setOnDataChangeListener(DataChangeListener listener) {
        // Replaces any earlier listener; passing null turns off the style-change notification.
        this.onDataChangeListener = listener;
    }

    /**
     * Called after the style dialog has written the new "ym" value, with no arguments; the
     * receiver reads the value from the preferences itself.
     */
    public interface DataChangeListener {
        void onDataChanged();
    }
}
