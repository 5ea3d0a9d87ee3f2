/*
 * Builds a tool-catalog screen that shows one of two alternative containers, layout1 or layout2,
 * chosen by an integer stored under "ym" in the "ym" preferences. onCreateView binds the views,
 * fills each flow layout with chips made from a comma-separated label string, and restores each
 * section's expanded state from the "sp" preferences before wiring the header clicks that toggle
 * it. onResume asks the user to pick a container when no choice is stored, then applies the stored
 * mode; updateData applies the mode without the dialog. Chip taps pass the label text to a
 * ToolRouter method chosen per section, and tools card taps start ToolsActivity with a title and a
 * whole label string. A click on the frame view leads to a store page through downNewApp, which
 * picks a market app by install channel and by which market packages are installed.
 */
package cn.wellevio.com.wxapk.fragment;

import router.ToolRouter;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.ToolsActivity;
import cn.wellevio.com.wxapk.bean.banner.BannerBean;
import cn.wellevio.com.wxapk.others.utils.SPUtil;
import cn.wellevio.com.wxapk.widget.AutoFlowLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.TagAdapter;

public class Home2Fragment extends Fragment {
    private static final String UPDATA_URL = "https://app.mi.com/details?id=com.wlljzd.relax";
    /**
     * Frame bound from R.id.ad_frame; it only gets a click handler when the display mode is 2 or
     * not yet stored.
     */
    private FrameLayout fragment;
    /**
     * Host activity cached in onAttach; downNewApp and the chip adapters use it as their Context.
     */
    private FragmentActivity fragmentActivity;
    /**
     * The two alternative containers; exactly one is set VISIBLE by onResume and updateData,
     * according to the stored "ym" mode.
     */
    private SmartRefreshLayout layout1, layout2;
    /**
     * The "sp" preferences, whose boolean keys "1" to "10" record whether each numbered section is
     * expanded; a missing key reads as true, so sections start expanded.
     */
    private SharedPreferences sharedPrefs;
    /**
     * Scene root handed to TransitionManager so that collapsing or expanding a section animates
     * the bounds of its siblings.
     */
    private ViewGroup root;
    /**
     * The "ym" preferences: key "ym" holds 1 or 2 once the user has chosen a container, and is
     * absent until then.
     */
    private SharedPreferences displayModePrefs;
    private List<BannerBean> bannerList;
    /**
     * Set true on every onCreateView and cleared by onResume the first time it runs in mode 2 for
     * a non-member, so that step happens once per view creation.
     */
    private Boolean isFirstEnter = false;
    /**
     * Read from SPUtil only when the mode is 2 or unset; otherwise it stays false.
     */
    private Boolean isMember = false;
    private ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9, img10;
    private MaterialCardView card1, card2, card3, card4, card5, card6, card7, card8, card9, card10;
    private MaterialCardView tools1, tools2, tools3, tools4, tools5, tools6, tools7, tools8, tools9, tools10;
    private AutoFlowLayout flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8, flow9, flow10;
    /**
     * Each mDataN string is split on commas twice over: once to build the chips of flowN, and
     * again at each getView to fetch the label for a position. The whole string is also sent
     * unchanged to ToolsActivity by one of the tools cards. Because String.split drops trailing
     * empty strings, a trailing comma adds no empty chip.
     */
    public static final String mData1 = "刻度尺,指南针,水平仪,量角器,简易画板,LED手机字幕,时间屏幕,每日60秒早报";
    public static final String mData2 = "应用管理(Apk提取),屏幕坏点检测,查看设备信息,桌面视频壁纸,系统字体大小调节";
    public static final String mData3 = "二维码生成,图片水印,图片取色,九宫格切图,纯色图制作,隐藏图制作,图片文字化,图片像素化,图片压缩,图片转黑白,毛玻璃图片生成,图片转素描图,GIF图片分解,视频转GIF,百度识图,图片去底色,HTML转图片,压缩图像文件,转换JPG,视频转GIF②,pdf转图片,图片占位符,图片格式转换,图片转BASE64,图片EXIF信息查看,在线网页截图,二维码生成解析,圆角图片生成";
    public static final String mData4 = "成语词典,阿里图标库搜索,IP查询地理位置,常用电话号码在线查询,快递查询";
    public static final String mData5 = "视频提取音频";
    public static final String mData6 = "Json格式化,格式转换神器,XML转JSON,正则大全,JS代码压缩工具,JS代码格式化,CSS代码压缩工具,CSS代码格式化,XML代码压缩工具,XML代码格式化,HTML代码压缩工具,HTML代码格式化,常用Linux命令,全能进制转换";
    public static final String mData7 = "摩斯电码,Base64加解密,RC4加解密,UTF-8转码,艺术字体制作,文本差异比较,彩色文字生成,简体字繁体字互转,汉字转拼音,文本添加行号,在线文本比较,文本空行清除,SHA哈希加密,AES加解密,DES加解密";
    public static final String mData8 = "温度单位转换,压力单位转换,重量单位换算,体积单位转换,速度单位转换,力单位转换,密度单位转换,时间单位转换,储存数据单位转换,实时汇率转换,功率单位转换,长度单位转换,面积单位转换,在线年龄计算器";
    public static final String mData9 = "帮小忙,亲戚称呼计算,进制转换,日期计算器,支付宝到账音效,随机数生成,做决定/转盘,聆 · 音";
    /**
     * Not final: onCreateView reassigns it from the install channel, and because it is static the
     * new value is seen by every instance of this fragment.
     */
    public static  String mData10="2048,\u89c1\u7f1d\u63d2\u9488,\u4e00\u4e2a\u90fd\u4e0d\u80fd\u6b7b,\u9ed1\u767d\u68cb,\u5207\u79ef\u6728,\u9b54\u65b9,\u8272\u5f69\u654f\u611f\u5ea6\u6d4b\u8bd5,\u6251\u514b\u724c\u914d\u5bf9,\u5b9d\u53ef\u68a6\u6742\u4ea4\u5668,24\u70b9\u8ba1\u7b97\u5668,\u5e78\u8fd0\u6570\u5b57\u8ba1\u7b97,\u751f\u547d\u6570\u5b57\u5bc6\u7801,\u865a\u62df\u9b54\u65b9,\u6311\u621810\u79d2,\u4e95\u5b57\u68cb,MikuTag,\u8d2a\u5403\u86c7,\u4eba\u751f\u91cd\u5f00\u6a21\u62df\u5668,\u98d8\u52a8\u7684\u9cd7\u9c7c,\u65e0\u804a\u6251\u514b,\u5728\u7ebf\u9b54\u65b9,\u9065\u63a7\u5c0f\u8f66,\u7ae5\u5e74\u7535\u89c6";

    /**
     * Takes no arguments, so the fragment is built the same way when the system recreates it.
     */
    public static Home2Fragment newInstance() {
        return new Home2Fragment();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cast from the attaching Context; a host that is not a FragmentActivity makes this throw
        // ClassCastException.
        fragmentActivity= (FragmentActivity) context;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The local root is the inflated layout; the field root is a child view group found inside
        // it and used for transitions.
        View root = inflater.inflate(R.layout.fragment_home2, container, false);
        this.root = root.findViewById(R.id.root);
        layout1 = root.findViewById(R.id.layout1);
        layout2 = root.findViewById(R.id.layout2);
        // Both preference files are opened before any view setup, because Visible and the "ym"
        // check below read them straight away.
        sharedPrefs = requireContext().getSharedPreferences("sp", Context.MODE_PRIVATE);
        displayModePrefs = requireContext().getSharedPreferences("ym", Context.MODE_PRIVATE);
        // Marks a fresh view so the first onResume in mode 2 can take its one-time branch.
        isFirstEnter = true;

        fragment = root.findViewById(R.id.ad_frame);
        Log.e("onCreateView", "xxx");
        // The default 2 makes a missing key count as mode 2, so on a first launch the membership
        // lookup and the frame click handler are set up.
        if (displayModePrefs.getInt("ym", 2) == 2) {
            isMember = SPUtil.getInstance(fragmentActivity).isMemberShip();
            if (isMember) {
                // The frame is hidden in both outcomes of the membership check; its click handler
                // is still attached.
                fragment.setVisibility(View.GONE);
            } else {
                fragment.setVisibility(View.GONE);
            }
            // Clicks go to downNewApp, which chooses a market app to open.
            fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downNewApp();
                }

            });
        }
        // All ten flow layouts must be bound before the AutoFlowLayout_N calls and Visible, which
        // read these fields.
        flow1 = root.findViewById(R.id.flow1);
        flow2 = root.findViewById(R.id.flow2);
        flow3 = root.findViewById(R.id.flow3);
        flow4 = root.findViewById(R.id.flow4);
        flow5 = root.findViewById(R.id.flow5);
        flow6 = root.findViewById(R.id.flow6);
        flow7 = root.findViewById(R.id.flow7);
        flow8 = root.findViewById(R.id.flow8);
        flow9 = root.findViewById(R.id.flow9);
        flow10 = root.findViewById(R.id.flow10);
        flow10.setVisibility(View.GONE);
        // Sections one to nine get adapters here; flow10 is left without one at this point.
        AutoFlowLayout_1();
        AutoFlowLayout_2();
        AutoFlowLayout_3();
        AutoFlowLayout_4();
        AutoFlowLayout_5();
        AutoFlowLayout_6();
        AutoFlowLayout_7();
        AutoFlowLayout_8();
        AutoFlowLayout_9();
        // The arrow images must be bound before Visible, which rotates them to match each
        // section's stored state.
        img1 = root.findViewById(R.id.img1);
        img2 = root.findViewById(R.id.img2);
        img3 = root.findViewById(R.id.img3);
        img4 = root.findViewById(R.id.img4);
        img5 = root.findViewById(R.id.img5);
        img6 = root.findViewById(R.id.img6);
        img7 = root.findViewById(R.id.img7);
        img8 = root.findViewById(R.id.img8);
        img9 = root.findViewById(R.id.img9);
        img10 = root.findViewById(R.id.img10);
        img10.setVisibility(View.GONE);
        // Restores expanded or collapsed state per section from "sp"; this can set flow10 VISIBLE
        // again if key "10" is true.
        Visible();
        // Cards are bound before Visible_bt, which attaches the toggle listeners to them.
        card1 = root.findViewById(R.id.card1);
        card2 = root.findViewById(R.id.card2);
        card3 = root.findViewById(R.id.card3);
        card4 = root.findViewById(R.id.card4);
        card5 = root.findViewById(R.id.card5);
        card6 = root.findViewById(R.id.card6);
        card7 = root.findViewById(R.id.card7);
        card8 = root.findViewById(R.id.card8);
        card9 = root.findViewById(R.id.card9);
        card10 = root.findViewById(R.id.card10);
        card10.setVisibility(View.GONE);
        Visible_bt();
        // tools9 is not looked up here, so only the bound cards get listeners below.
        tools1 = root.findViewById(R.id.tools1);
        tools2 = root.findViewById(R.id.tools2);
        tools3 = root.findViewById(R.id.tools3);
        tools4 = root.findViewById(R.id.tools4);
        tools5 = root.findViewById(R.id.tools5);
        tools6 = root.findViewById(R.id.tools6);
        tools7 = root.findViewById(R.id.tools7);
        tools8 = root.findViewById(R.id.tools8);
        tools10 = root.findViewById(R.id.tools10);
        tools10.setVisibility(View.GONE);
        // Each tools card starts ToolsActivity with a title extra and a label-list extra. The card
        // number does not follow the mData index: tools2 sends mData8, tools3 sends mData4, tools4
        // sends mData3, tools5 sends mData7, tools6 sends mData5, tools7 sends mData6, tools8
        // sends mData2 and tools10 sends mData9.
        tools1.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "日常工具");
            intent.putExtra("功能", mData1);
            requireContext().startActivity(intent);
        });
        tools2.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "计算工具");
            intent.putExtra("功能", mData8);
            requireContext().startActivity(intent);
        });
        tools3.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "查询工具");
            // Concatenating with the empty string yields the same text as mData4 itself, so the
            // extra carries the full comma-separated list.
            intent.putExtra("功能", ""+mData4);
            requireContext().startActivity(intent);
        });
        tools4.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "图片工具");
            intent.putExtra("功能", ""+mData3);
            requireContext().startActivity(intent);
        });
        tools5.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "文字工具");
            intent.putExtra("功能", ""+mData7);
            requireContext().startActivity(intent);
        });
        tools6.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "提取工具");
            intent.putExtra("功能", ""+mData5);
            requireContext().startActivity(intent);
        });
        tools7.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "开发工具");
            intent.putExtra("功能", ""+mData6);
            requireContext().startActivity(intent);
        });
        tools8.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "系统工具");
            intent.putExtra("功能", ""+mData2);
            requireContext().startActivity(intent);
        });
        tools10.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "其它工具");
            intent.putExtra("功能", ""+mData9);
            requireContext().startActivity(intent);
        });
        // The channel comes from the analytics SDK's configuration for this build. This branch
        // hides the tenth section again, since Visible may have shown flow10.
        if(getChannelName(requireActivity()).equals("huawei")){
            card10.setVisibility(View.GONE);
            flow10.setVisibility(View.GONE);
        }
        // The channel decides which label string mData10 gets, and for this channel the tenth card
        // and flow are hidden as well.
        if(getChannelName(requireActivity()).equals("oppo")){
            mData10="2048,\u89c1\u7f1d\u63d2\u9488,\u4e00\u4e2a\u90fd\u4e0d\u80fd\u6b7b,\u9ed1\u767d\u68cb,\u5207\u79ef\u6728,\u9b54\u65b9,\u8272\u5f69\u654f\u611f\u5ea6\u6d4b\u8bd5,\u6251\u514b\u724c\u914d\u5bf9,\u8537\u8587\u82b1\u56ed,\u5b9d\u53ef\u68a6\u6742\u4ea4\u5668,24\u70b9\u8ba1\u7b97\u5668,\u5e78\u8fd0\u6570\u5b57\u8ba1\u7b97,\u751f\u547d\u6570\u5b57\u5bc6\u7801,\u865a\u62df\u9b54\u65b9,\u6311\u621810\u79d2,\u4e95\u5b57\u68cb,MikuTag,\u8d2a\u5403\u86c7,\u4eba\u751f\u91cd\u5f00\u6a21\u62df\u5668,\u98d8\u52a8\u7684\u9cd7\u9c7c,\u65e0\u804a\u6251\u514b,\u5728\u7ebf\u9b54\u65b9,\u9065\u63a7\u5c0f\u8f66,\u7ae5\u5e74\u7535\u89c6";
            card10.setVisibility(View.GONE);
            flow10.setVisibility(View.GONE);
        }else{
            // Other channels get the same label string as the branch above, but card10 and flow10
            // keep whatever visibility the earlier steps left.
            mData10="2048,\u89c1\u7f1d\u63d2\u9488,\u4e00\u4e2a\u90fd\u4e0d\u80fd\u6b7b,\u9ed1\u767d\u68cb,\u5207\u79ef\u6728,\u9b54\u65b9,\u8272\u5f69\u654f\u611f\u5ea6\u6d4b\u8bd5,\u6251\u514b\u724c\u914d\u5bf9,\u8537\u8587\u82b1\u56ed,\u5b9d\u53ef\u68a6\u6742\u4ea4\u5668,24\u70b9\u8ba1\u7b97\u5668,\u5e78\u8fd0\u6570\u5b57\u8ba1\u7b97,\u751f\u547d\u6570\u5b57\u5bc6\u7801,\u865a\u62df\u9b54\u65b9,\u6311\u621810\u79d2,\u4e95\u5b57\u68cb,MikuTag,\u8d2a\u5403\u86c7,\u4eba\u751f\u91cd\u5f00\u6a21\u62df\u5668,\u98d8\u52a8\u7684\u9cd7\u9c7c,\u65e0\u804a\u6251\u514b,\u5728\u7ebf\u9b54\u65b9,\u9065\u63a7\u5c0f\u8f66,\u7ae5\u5e74\u7535\u89c6";

       }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Any exception raised while building the dialog or switching layouts is caught and
        // ignored, so onResume always completes and the layouts stay as they were at that point.
        try {
            // The default 0 only matches when no mode has been stored, so the chooser dialog shows
            // until the user picks one.
            if (displayModePrefs.getInt("ym", 0) == 0) {
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireContext());
                AlertDialog alertDialog = materialAlertDialogBuilder.create();
                alertDialog.setTitle("功能页样式");
                alertDialog.setMessage("功能页有两种展示方式，你可以自由选择你喜欢的方式");
                // The dialog body comes from dialog_jmxz, which offers two images and two buttons;
                // the image iv_liebiao and button1 choose mode 2, the image imageView and button2
                // choose mode 1.
                View view = View.inflate(requireContext(), R.layout.dialog_jmxz, null);
                alertDialog.setView(view);
                MaterialButton materialButton1 = view.findViewById(R.id.button1);
                MaterialButton materialButton2 = view.findViewById(R.id.button2);
                ImageView iv1 = view.findViewById(R.id.iv_liebiao);
                ImageView iv2 = view.findViewById(R.id.imageView);
                // Each choice dismisses the dialog, stores the mode with apply() so the write does
                // not block the UI thread, and swaps the containers at once rather than waiting
                // for the next onResume.
                iv1.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    displayModePrefs.edit().putInt("ym", 2).apply();
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                });
                iv2.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    displayModePrefs.edit().putInt("ym", 1).apply();
                    layout2.setVisibility(View.GONE);
                    layout1.setVisibility(View.VISIBLE);

                });
                materialButton1.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    displayModePrefs.edit().putInt("ym", 2).apply();
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                });
                materialButton2.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    displayModePrefs.edit().putInt("ym", 1).apply();
                    layout2.setVisibility(View.GONE);
                    layout1.setVisibility(View.VISIBLE);
                });
                // The dialog is shown before its window attributes are read, so the width change
                // below applies to a window that already exists.
                alertDialog.show();
                WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
                int screenWidth = requireContext().getResources().getDisplayMetrics().widthPixels;
                // Integer division runs first, so the width is rounded down to a multiple of nine:
                // with a 1080-pixel screen it is 108 * 9 = 972, and with 1085 pixels it is also
                // 972.
                attributes.width = screenWidth / 10 * 9;
                alertDialog.getWindow().setAttributes(attributes);
            }
            // With no stored mode, this check reads the default 1 and passes, then the next check
            // reads the default 2 and also passes, so layout2 ends up visible while the dialog is
            // open.
            if (displayModePrefs.getInt("ym", 1) == 1) {
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
            }
            if (displayModePrefs.getInt("ym", 2) == 2) {
                layout2.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.GONE);
                // Runs only for non-members on the first resume after a view is created; clearing
                // isFirstEnter keeps later resumes from repeating it.
                if (!isMember) {
                    if (isFirstEnter) {
                        isFirstEnter = false;
                        Log.e("resume", "load");

                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Opens the store page of a fixed package through the first market app found in a per-channel
     * order of preference. Each channel branch returns as soon as it finds an installed market. If
     * none of the five market packages is installed, the branch's last step launches anyway and
     * control falls through to the shared chain at the end, which checks the same five packages,
     * finds none, and launches nothing more. A channel that matches no branch goes straight to the
     * shared chain, where finding no market means nothing is opened.
     */
    private void downNewApp() {
        // getChannelName is called again for each branch; each call returns the channel from the
        // analytics configuration.
        if (getChannelName(fragmentActivity).equals("xiaomi")) {
            if (isAvilible(fragmentActivity, "com.huawei.appmarket")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.huawei.appmarket");
                Log.e("goToMarket11", UPDATA_URL);
                return;
            } else if (isAvilible(fragmentActivity, "com.xiaomi.market")) {
                // This market is reached through the web store page rather than launchAppDetail,
                // so the system picks whatever app handles that page.
                goToMarket(fragmentActivity, UPDATA_URL);
                Log.e("goToMarket15", UPDATA_URL);
                return;
            } else if (isAvilible(fragmentActivity, "com.heytap.market")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.heytap.market");
                Log.e("goToMarket12", UPDATA_URL);
                return;
            } else if (isAvilible(fragmentActivity, "com.bbk.appstore")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.bbk.appstore");
                Log.e("goToMarket13", UPDATA_URL);
                return;
            } else if (isAvilible(fragmentActivity, "com.vivo.appstore")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.vivo.appstore");
                Log.e("goToMarket14", UPDATA_URL);
                return;
            } else {
                // Reached only when none of the five market packages is installed; goToMarket
                // catches ActivityNotFoundException, so with no handler nothing happens.
                goToMarket(fragmentActivity, UPDATA_URL);
            }
        }
        if (getChannelName(fragmentActivity).equals("oppo")) {
            if (isAvilible(fragmentActivity, "com.heytap.market")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.heytap.market");
                return;
            } else if (isAvilible(fragmentActivity, "com.bbk.appstore")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.bbk.appstore");
                return;
            } else if (isAvilible(fragmentActivity, "com.vivo.appstore")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.vivo.appstore");
                return;
            } else if (isAvilible(fragmentActivity, "com.huawei.appmarket")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.huawei.appmarket");
                return;
            } else if (isAvilible(fragmentActivity, "com.xiaomi.market")) {
                goToMarket(fragmentActivity, UPDATA_URL);
                return;
            } else {
                // Fallback when no market is installed: the intent is pinned to a package that is
                // not present, and launchAppDetail catches the resulting exception.
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.heytap.market");
            }
        }
        if (getChannelName(fragmentActivity).equals("vivo")) {
            if (isAvilible(fragmentActivity, "com.bbk.appstore")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.bbk.appstore");
                return;
            } else if (isAvilible(fragmentActivity, "com.vivo.appstore")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.vivo.appstore");
                return;
            } else if (isAvilible(fragmentActivity, "com.heytap.market")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.heytap.market");
                return;
            } else if (isAvilible(fragmentActivity, "com.huawei.appmarket")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.huawei.appmarket");
                return;
            } else if (isAvilible(fragmentActivity, "com.xiaomi.market")) {
                goToMarket(fragmentActivity, UPDATA_URL);
                return;
            } else {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.heytap.market");
            }
        }
        if (getChannelName(fragmentActivity).equals("huawei")) {
            if (isAvilible(fragmentActivity, "com.huawei.appmarket")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.huawei.appmarket");
                return;
            } else if (isAvilible(fragmentActivity, "com.bbk.appstore")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.bbk.appstore");
                return;
            } else if (isAvilible(fragmentActivity, "com.vivo.appstore")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.vivo.appstore");
                return;
            } else if (isAvilible(fragmentActivity, "com.heytap.market")) {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.heytap.market");
                return;
            } else if (isAvilible(fragmentActivity, "com.xiaomi.market")) {
                goToMarket(fragmentActivity, UPDATA_URL);
                return;
            } else {
                launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.huawei.appmarket");
            }
        }
        // Shared chain for channels that none of the branches above handled; it has no final else,
        // so with no market installed the click does nothing.
        if (isAvilible(fragmentActivity, "com.huawei.appmarket")) {
            launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.huawei.appmarket");
        } else if (isAvilible(fragmentActivity, "com.heytap.market")) {
            launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.heytap.market");
        } else if (isAvilible(fragmentActivity, "com.bbk.appstore")) {
            launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.bbk.appstore");
        } else if (isAvilible(fragmentActivity, "com.vivo.appstore")) {
            launchAppDetail(fragmentActivity, "com.wlljzd.relax", "com.vivo.appstore");
        } else if (isAvilible(fragmentActivity, "com.xiaomi.market")) {
            goToMarket(fragmentActivity, UPDATA_URL);
            Log.e("goToMarket2", UPDATA_URL);
        }
    }

    /**
     * Returns the channel string from the analytics SDK's configuration; every channel comparison
     * in this class goes through here.
     */
    public String getChannelName(Context ctx) {
        return AnalyticsConfig.getChannel(ctx);
    }

    /**
     * Reports whether a package with exactly this name is installed. It asks PackageManager for
     * every installed package, copies each package name into a list and tests that list with
     * contains, so the cost grows with the number of installed apps on every call.
     */
    public static boolean isAvilible(Context context, String pakageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            // The flags value 0 requests only basic PackageInfo, which is enough because only
            // packageName is read.
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        //判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(pakageName);
    }

    /**
     * Fires ACTION_VIEW for the given URL and lets the system choose the handler. When no activity
     * can handle it, the exception is printed and the call returns with nothing opened.
     */
    public static void goToMarket(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no app resolves the intent; only
        // that exception is caught here.
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void launchAppDetail(Context context, String packageName, String marketPkg) {
        try {
            // An empty or null package name returns before any intent is built.
            if (TextUtils.isEmpty(packageName))
                return;
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // FLAG_ACTIVITY_NEW_TASK lets the intent start from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the stored mode to the two containers without showing the chooser dialog, so callers
     * can refresh the page after the mode changes elsewhere.
     */
    public void updateData() {
        // When the key is absent, both checks pass through their defaults, 1 and then 2, and
        // layout2 ends up visible.
        if (displayModePrefs.getInt("ym", 1) == 1) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
        }
        if (displayModePrefs.getInt("ym", 2) == 2) {
            layout2.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
        }
    }

    /**
     * Fills flow1 with one chip per label of mData1 and wires each chip to
     * ToolRouter.openDailyTool. Each AutoFlowLayout_N method below follows the same pattern with
     * its own label string and ToolRouter method.
     */
    public void AutoFlowLayout_1() {
        // The adapter's list sets how many items exist, while getView re-splits mData1 to read the
        // label, so both come from the same string and the positions line up.
        flow1.setAdapter(new TagAdapter(Arrays.asList(mData1.split(","))) {
            @Override
            public View getView(int position) {
                // Inflating with a null parent means LayoutInflater does not apply the layout_*
                // attributes of item_gn's root.
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(R.id.chip);
                ImageView imageView = view.findViewById(R.id.image);
                // The label at this position is compared with a string resource, and the extra
                // image is shown only for that one label.
                String name = mData1.split(",")[position];
                if (name.equals(fragmentActivity.getResources().getString(R.string.抖音秒杀优惠券))) {
                    imageView.setVisibility(View.VISIBLE);
                }
                chip.setText(mData1.split(",")[position]);
                // The router receives the visible label text rather than an index, so a label in
                // mData1 and the router's expected name have to match.
                chip.setOnClickListener(v -> {
                    ToolRouter.openDailyTool(v.getContext(), mData1.split(",")[position]);
                });
                return view;
            }
        });
    }

    /**
     * Builds flow2's chips from mData2 and sends taps to ToolRouter.openSystemTool with the tapped
     * label.
     */
    public void AutoFlowLayout_2() {
        flow2.setAdapter(new TagAdapter(Arrays.asList(mData2.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(R.id.chip);

                chip.setText(mData2.split(",")[position]);
                chip.setOnClickListener(v -> {
                    ToolRouter.openSystemTool(v.getContext(), mData2.split(",")[position]);
                });
                return view;
            }
        });
    }

    /**
     * Builds flow3's chips from mData3 and sends taps to ToolRouter.openImageTool; this section
     * has the longest list.
     */
    public void AutoFlowLayout_3() {
        flow3.setAdapter(new TagAdapter(Arrays.asList(mData3.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(R.id.chip);
                chip.setText(mData3.split(",")[position]);
                chip.setOnClickListener(v -> {
                    ToolRouter.openImageTool(v.getContext(), mData3.split(",")[position]);
                });
                return view;
            }
        });
    }

    /**
     * Builds flow4's chips from mData4 and sends taps to ToolRouter.openQueryTool.
     */
    public void AutoFlowLayout_4() {
        flow4.setAdapter(new TagAdapter(Arrays.asList(mData4.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(R.id.chip);
                chip.setText(mData4.split(",")[position]);
                chip.setOnClickListener(v -> {
                    ToolRouter.openQueryTool(v.getContext(), mData4.split(",")[position]);
                });
                return view;
            }
        });
    }

    /**
     * mData5 holds a single label with no comma, so split yields one element and flow5 gets
     * exactly one chip routed to openExtractTool.
     */
    public void AutoFlowLayout_5() {
        flow5.setAdapter(new TagAdapter(Arrays.asList(mData5.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(R.id.chip);
                chip.setText(mData5.split(",")[position]);
                chip.setOnClickListener(v -> {
                    ToolRouter.openExtractTool(v.getContext(), mData5.split(",")[position]);
                });
                return view;
            }
        });
    }

    /**
     * Builds flow6's chips from mData6 and sends taps to ToolRouter.openDevTool.
     */
    public void AutoFlowLayout_6() {
        flow6.setAdapter(new TagAdapter(Arrays.asList(mData6.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(R.id.chip);
                chip.setText(mData6.split(",")[position]);
                chip.setOnClickListener(v -> {

                    ToolRouter.openDevTool(v.getContext(), mData6.split(",")[position]);
                });
                return view;
            }
        });
    }

    /**
     * Builds flow7's chips from mData7 and sends taps to ToolRouter.openTextTool.
     */
    public void AutoFlowLayout_7() {
        flow7.setAdapter(new TagAdapter(Arrays.asList(mData7.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(R.id.chip);
                chip.setText(mData7.split(",")[position]);
                chip.setOnClickListener(v -> {
                    ToolRouter.openTextTool(v.getContext(), mData7.split(",")[position]);
                });
                return view;
            }
        });
    }

    /**
     * Builds flow8's chips from mData8 and sends taps to ToolRouter.openUnitTool.
     */
    public void AutoFlowLayout_8() {
        flow8.setAdapter(new TagAdapter(Arrays.asList(mData8.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(R.id.chip);
                chip.setText(mData8.split(",")[position]);
                chip.setOnClickListener(v -> {
                    ToolRouter.openUnitTool(v.getContext(), mData8.split(",")[position]);
                });
                return view;
            }
        });
    }

    /**
     * Builds flow9's chips from mData9 and sends taps to ToolRouter.openOtherTool.
     */
    public void AutoFlowLayout_9() {
        flow9.setAdapter(new TagAdapter(Arrays.asList(mData9.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(R.id.chip);
                chip.setText(mData9.split(",")[position]);
                chip.setOnClickListener(v -> {
                    ToolRouter.openOtherTool(v.getContext(), mData9.split(",")[position]);
                });
                return view;
            }
        });
    }
    /**
     * Builds flow10's chips from the current value of the static mData10 and sends taps to
     * ToolRouter.openGameTool; the item count is fixed from the string as it is when this method
     * runs.
     */
    public void AutoFlowLayout_10() {
        flow10.setAdapter(new TagAdapter(Arrays.asList(mData10.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(R.id.chip);
                chip.setText(mData10.split(",")[position]);
                chip.setOnClickListener(v -> {
                    ToolRouter.openGameTool(v.getContext(), mData10.split(",")[position]);
                });
                return view;
            }
        });
    }
    /**
     * Restores each of the ten sections from its "sp" key: true shows the flow and turns the arrow
     * to 90 degrees, false hides it and turns the arrow back to 0. Writing the same value back
     * stores the default true on a first run, so Visible_bt later reads an explicit value.
     */
    public void Visible() {
        // A missing key counts as expanded, so every section starts open.
        if (sharedPrefs.getBoolean("1", true)) {
            flow1.setVisibility(View.VISIBLE);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(img1, "rotation", 0, 90.0f);
            // A zero duration makes the arrow jump straight to its end angle, so the restored
            // state appears without visible motion.
            animator1.setDuration(0);
            animator1.start();
            sharedPrefs.edit().putBoolean("1", true).apply();
        } else {
            flow1.setVisibility(View.GONE);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(img1, "rotation", 90.0f, 0);
            animator1.setDuration(0);
            animator1.start();
            sharedPrefs.edit().putBoolean("1", false).apply();
        }
        if (sharedPrefs.getBoolean("2", true)) {
            flow2.setVisibility(View.VISIBLE);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(img2, "rotation", 0, 90.0f);
            animator2.setDuration(0);
            animator2.start();
            sharedPrefs.edit().putBoolean("2", true).apply();
        } else {
            flow2.setVisibility(View.GONE);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(img2, "rotation", 90.0f, 0);
            animator2.setDuration(0);
            animator2.start();
            sharedPrefs.edit().putBoolean("2", false).apply();
        }
        if (sharedPrefs.getBoolean("3", true)) {
            flow3.setVisibility(View.VISIBLE);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(img3, "rotation", 0, 90.0f);
            animator3.setDuration(0);
            animator3.start();
            sharedPrefs.edit().putBoolean("3", true).apply();
        } else {
            flow3.setVisibility(View.GONE);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(img3, "rotation", 90.0f, 0);
            animator3.setDuration(0);
            animator3.start();
            sharedPrefs.edit().putBoolean("3", false).apply();
        }
        if (sharedPrefs.getBoolean("4", true)) {
            flow4.setVisibility(View.VISIBLE);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(img4, "rotation", 0, 90.0f);
            animator4.setDuration(0);
            animator4.start();
            sharedPrefs.edit().putBoolean("4", true).apply();
        } else {
            flow4.setVisibility(View.GONE);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(img4, "rotation", 90.0f, 0);
            animator4.setDuration(0);
            animator4.start();
            sharedPrefs.edit().putBoolean("4", false).apply();
        }
        if (sharedPrefs.getBoolean("5", true)) {
            flow5.setVisibility(View.VISIBLE);
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(img5, "rotation", 0, 90.0f);
            animator5.setDuration(0);
            animator5.start();
            sharedPrefs.edit().putBoolean("5", true).apply();
        } else {
            flow5.setVisibility(View.GONE);
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(img5, "rotation", 90.0f, 0);
            animator5.setDuration(0);
            animator5.start();
            sharedPrefs.edit().putBoolean("5", false).apply();
        }
        if (sharedPrefs.getBoolean("6", true)) {
            flow6.setVisibility(View.VISIBLE);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(img6, "rotation", 0, 90.0f);
            animator6.setDuration(0);
            animator6.start();
            sharedPrefs.edit().putBoolean("6", true).apply();
        } else {
            flow6.setVisibility(View.GONE);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(img6, "rotation", 90.0f, 0);
            animator6.setDuration(0);
            animator6.start();
            sharedPrefs.edit().putBoolean("6", false).apply();
        }
        if (sharedPrefs.getBoolean("7", true)) {
            flow7.setVisibility(View.VISIBLE);
            ObjectAnimator animator7 = ObjectAnimator.ofFloat(img7, "rotation", 0, 90.0f);
            animator7.setDuration(0);
            animator7.start();
            sharedPrefs.edit().putBoolean("7", true).apply();
        } else {
            flow7.setVisibility(View.GONE);
            ObjectAnimator animator7 = ObjectAnimator.ofFloat(img7, "rotation", 90.0f, 0);
            animator7.setDuration(0);
            animator7.start();
            sharedPrefs.edit().putBoolean("7", false).apply();
        }
        if (sharedPrefs.getBoolean("8", true)) {
            flow8.setVisibility(View.VISIBLE);
            ObjectAnimator animator8 = ObjectAnimator.ofFloat(img8, "rotation", 0, 90.0f);
            animator8.setDuration(0);
            animator8.start();
            sharedPrefs.edit().putBoolean("8", true).apply();
        } else {
            flow8.setVisibility(View.GONE);
            ObjectAnimator animator8 = ObjectAnimator.ofFloat(img8, "rotation", 90.0f, 0);
            animator8.setDuration(0);
            animator8.start();
            sharedPrefs.edit().putBoolean("8", false).apply();
        }
        if (sharedPrefs.getBoolean("9", true)) {
            flow9.setVisibility(View.VISIBLE);
            ObjectAnimator animator9 = ObjectAnimator.ofFloat(img9, "rotation", 0, 90.0f);
            animator9.setDuration(0);
            animator9.start();
            sharedPrefs.edit().putBoolean("9", true).apply();
        } else {
            flow9.setVisibility(View.GONE);
            ObjectAnimator animator9 = ObjectAnimator.ofFloat(img9, "rotation", 90.0f, 0);
            animator9.setDuration(0);
            animator9.start();
            sharedPrefs.edit().putBoolean("9", false).apply();
        }
        // The tenth section is restored like the others, so a true key shows flow10 even if it was
        // hidden just before.
        if (sharedPrefs.getBoolean("10", true)) {
            flow10.setVisibility(View.VISIBLE);
            ObjectAnimator animator10 = ObjectAnimator.ofFloat(img10, "rotation", 0, 90.0f);
            animator10.setDuration(0);
            animator10.start();
            sharedPrefs.edit().putBoolean("10", true).apply();
        } else {
            flow10.setVisibility(View.GONE);
            ObjectAnimator animator10 = ObjectAnimator.ofFloat(img10, "rotation", 90.0f, 0);
            animator10.setDuration(0);
            animator10.start();
            sharedPrefs.edit().putBoolean("10", false).apply();
        }
    }

    /**
     * Attaches a toggle to each of the ten section headers. Each click reads the section's "sp"
     * key, flips the flow's visibility inside a ChangeBounds transition on root, rotates the arrow
     * over 400 ms and stores the new state, so the key and the visible state stay in step with
     * what Visible restores on the next view creation.
     */
    public void Visible_bt() {
        // A stored or default true means the section is open, so a click collapses it; otherwise
        // it expands it.
        card1.setOnClickListener(view -> {
            if (sharedPrefs.getBoolean("1", true)) {
                // beginDelayedTransition has to run before the visibility change so that the
                // change in layout bounds it captures is animated.
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow1.setVisibility(View.GONE);
                // Rotating from 90 back to 0 degrees matches the collapsed angle that Visible sets
                // for a false key.
                ObjectAnimator animator = ObjectAnimator.ofFloat(img1, "rotation", 90.0f, 0);
                animator.setDuration(400);
                animator.start();
                // The state is saved with apply(), so a later click reads the new value from the
                // in-memory preferences even before the disk write finishes.
                sharedPrefs.edit().putBoolean("1", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow1.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img1, "rotation", 0, 90.0f);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("1", true).apply();
            }
        });
        card2.setOnClickListener(view -> {
            if (sharedPrefs.getBoolean("2", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow2.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img2, "rotation", 90.0f, 0);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("2", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow2.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img2, "rotation", 0, 90.0f);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("2", true).apply();
            }
        });
        card3.setOnClickListener(view -> {
            if (sharedPrefs.getBoolean("3", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow3.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img3, "rotation", 90.0f, 0);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("3", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow3.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img3, "rotation", 0, 90.0f);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("3", true).apply();
            }
        });
        card4.setOnClickListener(view -> {
            if (sharedPrefs.getBoolean("4", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow4.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img4, "rotation", 90.0f, 0);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("4", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow4.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img4, "rotation", 0, 90.0f);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("4", true).apply();
            }
        });
        card5.setOnClickListener(view -> {
            if (sharedPrefs.getBoolean("5", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow5.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img5, "rotation", 90.0f, 0);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("5", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow5.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img5, "rotation", 0, 90.0f);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("5", true).apply();
            }
        });
        card6.setOnClickListener(view -> {
            if (sharedPrefs.getBoolean("6", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow6.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img6, "rotation", 90.0f, 0);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("6", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow6.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img6, "rotation", 0, 90.0f);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("6", true).apply();
            }
        });
        card7.setOnClickListener(view -> {
            if (sharedPrefs.getBoolean("7", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow7.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img7, "rotation", 90.0f, 0);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("7", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow7.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img7, "rotation", 0, 90.0f);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("7", true).apply();
            }
        });
        card8.setOnClickListener(view -> {
            if (sharedPrefs.getBoolean("8", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow8.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img8, "rotation", 90.0f, 0);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("8", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow8.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img8, "rotation", 0, 90.0f);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("8", true).apply();
            }
        });
        card9.setOnClickListener(view -> {
            if (sharedPrefs.getBoolean("9", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow9.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img9, "rotation", 90.0f, 0);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("9", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow9.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img9, "rotation", 0, 90.0f);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("9", true).apply();
            }
        });
        // The tenth header toggles flow10 the same way, even when onCreateView has hidden card10
        // for the current channel.
        card10.setOnClickListener(view -> {
            if (sharedPrefs.getBoolean("10", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow10.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img10, "rotation", 90.0f, 0);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("10", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow10.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img10, "rotation", 0, 90.0f);
                animator.setDuration(400);
                animator.start();
                sharedPrefs.edit().putBoolean("10", true).apply();
            }
        });
    }
}
