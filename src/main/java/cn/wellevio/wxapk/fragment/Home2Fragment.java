/*
 * Builds a tool catalogue of ten collapsible sections, each an AutoFlowLayout of Chips made by
 * splitting one comma-separated label string. Tapping a chip hands its label to the section's
 * ToolLauncher method, and long-pressing hands it to ToolLauncher.onToolLongClick. onCreateView
 * binds the views and fills the ten flows. It then restores each section's expanded or collapsed
 * state from the "sp" preferences through Visible, wires the header cards through Visible_bt, and
 * wires the tools cards that open ToolsActivity with a title and a label list. The "ym" preference
 * chooses which of two containers, layout1 or layout2, is shown; onResume asks for it in a dialog
 * while it is unset, and updateData reapplies it. Section state is read from and written to
 * preference keys "1" to "10" on each toggle rather than kept in fields.
 */
package cn.wellevio.wxapk.fragment;

import toolkit.ToolLauncher;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.ToolsActivity;
import cn.wellevio.wxapk.widget.AutoFlowLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.AnalyticsConfig;

import java.util.Arrays;

import flow.FlowAdapter;

/**
 * Nearly all fields are views bound in onCreateView, and every method except newInstance and
 * getChannelName dereferences them. None of those methods may run before onCreateView has assigned
 * its fields.
 */
public class Home2Fragment extends Fragment {
    /**
     * Header cards, one per section; clicking card N flips section N's stored state and shows or
     * hides flowN (see Visible_bt).
     */
    private MaterialCardView card1, card2, card3, card4, card5, card6, card7, card8, card9, card10;
    /**
     * Arrow icons whose rotation mirrors the section state: 90 degrees when the flow is shown, 0
     * when it is gone.
     */
    private ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9, img10;
    /**
     * sp keeps one boolean per section under keys "1" to "10", where true means shown and an
     * absent key reads as true. ym keeps the page style under key "ym": 1 selects layout1, 2
     * selects layout2, and 0 is what onResume reads before any choice.
     */
    private SharedPreferences sp, ym;
    /**
     * Chip containers for the ten sections, filled by AutoFlowLayout_1 to AutoFlowLayout_10 in
     * that order.
     */
    private AutoFlowLayout flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8, flow9, flow10;
    /**
     * Split on commas only, so each item becomes one chip and is also the exact name passed to
     * ToolLauncher. The same text is repeated literally in the tools1 extra in onCreateView, so
     * the two must be edited together.
     */
    public static final String mData1 = "刻度尺,指南针,水平仪,量角器,简易画板,LED手机字幕,时间屏幕,历史上的今天,每日60秒早报";
    /**
     * Five labels; the parentheses stay inside the first label because only commas split. Same
     * text as the tools8 extra in onCreateView.
     */
    public static final String mData2 = "应用管理(Apk提取),屏幕坏点检测,查看设备信息,桌面视频壁纸,系统字体大小调节";
    /**
     * Same text as the tools4 extra in onCreateView; taps on these chips go to
     * ToolLauncher.openImageTool.
     */
    public static final String mData3 = "二维码生成,图片水印,图片取色,九宫格切图,纯色图制作,隐藏图制作,图片文字化,图片像素化,图片压缩,图片转黑白,毛玻璃图片生成,LowPoly图片生成,图片转素描,GIF图片分解,壁纸大全,动态壁纸,视差壁纸,头像大全,视频转GIF,百度识图,AGC识图,以花识图,BgRemover,HTML转图片,压缩图像文件,转换JPG,万物皆可摸,视频转GIF②,pdf转图片,SVG波浪图生成,图片转ASCII字符,图片占位符,图片格式转换,图片转BASE64,图片EXIF信息查看,在线网页截图,二维码生成解析,图片加包浆,以图搜番,微博生成器,在线代码截图,ACG表情包制作,圆角图片生成,头像加圣诞帽,图片提取文字,头像加口罩,图片无损放大";
    /**
     * Same text as the tools3 extra in onCreateView.
     */
    public static final String mData4 = "王者荣耀最低战力地区查询,成语词典,阿里图标库搜索,IP查询地理位置,常用电话号码在线查询,世界各国首都查询表,GIF搜索,快递查询";
    /**
     * Four labels, same text as the tools6 extra in onCreateView.
     */
    public static final String mData5 = "图片取直链,视频提取音频,B站封面提取,网页图片提取";
    /**
     * Same text as the tools7 extra. One label appears twice, which yields two chips that pass the
     * identical name to ToolLauncher.
     */
    public static final String mData6 = "网页获源,Json格式化,格式转换神器,格式转换神器,表白网页制作,轻文档,XML转JSON,正则大全,JS代码压缩工具,JS代码格式化,CSS代码压缩工具,CSS代码格式化,XML代码压缩工具,XML代码格式化,HTML代码压缩工具,HTML代码格式化,HTML转JSX,正则表达式测试,JSON格式化效验工具,CSS气泡生成器,常用Linux命令,全能进制转换";
    /**
     * Same text as the tools5 extra in onCreateView.
     */
    public static final String mData7 = "拆字,摩斯电码,Base64加解密,RC4加解密,特殊文本生成,UTF-8转码,emoji表情大全,艺术字体制作,文本差异比较,彩色文字生成,怪异英文字生成,简体字繁体字互转,汉字转拼音,文本添加行号,在线文本比较,文本空行清楚,SHA哈希加密,AES加解密,DES加解密";
    /**
     * Same text as the tools2 extra in onCreateView.
     */
    public static final String mData8 = "温度单位转换,压力单位转换,重量单位换算,体积单位转换,速度单位转换,力单位转换,密度单位转换,时间单位转换,储存数据单位转换,实时汇率转换,功率单位转换,长度单位转换,面积单位转换,在线年龄计算器";
    /**
     * Same text as the tools10 extra; labels holding a slash or spaced dots stay whole because
     * only commas split.
     */
    public static final String mData9 = "亲戚称呼计算,进制转换,日期计算器,舔狗日记,支付宝到账音效,随机数生成,做决定/转盘,聆 · 音,临时邮箱";
    /**
     * Static and not final, so onCreateView reassigns it and the value is shared by every instance
     * of the fragment. No tools card opens this list.
     */
    public static String mData10 = "2048,见缝插针,一个都不能死,黑白棋,切积木,魔方,色彩敏感度测试,扑克牌配对,蔷薇花园,宝可梦杂交器,24点计算器,幸运数字计算,生命数字密码,虚拟魔方,挑战10秒,井字棋,MikuTag,贪吃蛇,人生重开模拟器,飘动的鳗鱼,无聊扑克,在线魔方,遥控小车,童年电视";

    /**
     * Scene root handed to TransitionManager in Visible_bt, so the ChangeBounds animation covers
     * the views inside it when a section opens or closes.
     */
    private ViewGroup root;
    /**
     * The two alternative page containers; the ym checks in onResume and updateData show one and
     * hide the other.
     */
    private SmartRefreshLayout layout1, layout2;


    /**
     * Creates the fragment with no arguments bundle; all view setup happens in onCreateView.
     */
    public static Home2Fragment newInstance() {
        Home2Fragment fragment = new Home2Fragment();
        return fragment;
    }

    //生成标签
    public void AutoFlowLayout_1() {
        // The adapter gets one list entry per label. getView indexes a fresh split of the same
        // string with its position, which lines up with that list because both come from one split
        // of mData1.
        flow1.setAdapter(new FlowAdapter(Arrays.asList(mData1.split(","))) {
            @Override
            public View getView(int position) {
                // Each call inflates a new item view from item_gn; nothing is reused between
                // positions.
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                // The chip id comes from the XPopup library's R class, so item_gn has to use that
                // id for this lookup to find the Chip.
                Chip chip = view.findViewById(com.lxj.xpopup.R.id.chip);
                // Example: position 2 splits to 刻度尺, 指南针, 水平仪 and shows 水平仪.
                chip.setText(mData1.split(",")[position]);
                // The lambdas capture position, so each chip later resolves its own label from the
                // same index.
                chip.setOnClickListener(v -> onChipClick(position, v));
                chip.setOnLongClickListener(v -> onChipLongClick(position, v));

                return view;
            }

            private void onChipClick(int position, View v) {
                // The chip's label itself is the tool name given to the launcher, so renaming a
                // label in mData1 changes which name is passed.
                ToolLauncher.openDailyTool(v.getContext(), mData1.split(",")[position]);
            }

            private boolean onChipLongClick(int position, View v) {
                // A long press passes the same label to the shared long-click handler instead of
                // the section's launcher.
                ToolLauncher.onToolLongClick(v.getContext(), mData1.split(",")[position]);
                // Returning true consumes the long press, so no click is delivered on release
                // and onChipClick does not run.
                return true;
            }
        });
    }

    /**
     * Same chip construction as AutoFlowLayout_1, over mData2; taps are routed to
     * ToolLauncher.openSystemTool.
     */
    public void AutoFlowLayout_2() {
        flow2.setAdapter(new FlowAdapter(Arrays.asList(mData2.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(com.lxj.xpopup.R.id.chip);
                // Example: position 4 is the fifth label, 系统字体大小调节.
                chip.setText(mData2.split(",")[position]);
                chip.setOnClickListener(v -> onChipClick(position, v));
                chip.setOnLongClickListener(v -> onChipLongClick(position, v));

                return view;
            }

            private void onChipClick(int position, View v) {
                ToolLauncher.openSystemTool(v.getContext(), mData2.split(",")[position]);
            }

            private boolean onChipLongClick(int position, View v) {
                ToolLauncher.onToolLongClick(v.getContext(), mData2.split(",")[position]);
                return true;
            }
        });
    }

    /**
     * Same chip construction over mData3, the longest list; taps go to ToolLauncher.openImageTool.
     */
    public void AutoFlowLayout_3() {
        flow3.setAdapter(new FlowAdapter(Arrays.asList(mData3.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(com.lxj.xpopup.R.id.chip);
                // Example: position 3 resolves to 九宫格切图, after 二维码生成, 图片水印 and 图片取色.
                chip.setText(mData3.split(",")[position]);
                chip.setOnClickListener(v -> onChipClick(position, v));
                chip.setOnLongClickListener(v -> onChipLongClick(position, v));
                return view;
            }

            private void onChipClick(int position, View v) {
                ToolLauncher.openImageTool(v.getContext(), mData3.split(",")[position]);
            }

            private boolean onChipLongClick(int position, View v) {
                ToolLauncher.onToolLongClick(v.getContext(), mData3.split(",")[position]);
                return true;
            }
        });
    }

    /**
     * Same chip construction over mData4; taps go to ToolLauncher.openQueryTool.
     */
    public void AutoFlowLayout_4() {
        flow4.setAdapter(new FlowAdapter(Arrays.asList(mData4.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(com.lxj.xpopup.R.id.chip);
                // Example: position 7, the last of eight labels, shows 快递查询.
                chip.setText(mData4.split(",")[position]);
                chip.setOnClickListener(v -> onChipClick(position, v));
                chip.setOnLongClickListener(v -> onChipLongClick(position, v));
                return view;
            }

            private void onChipClick(int position, View v) {
                ToolLauncher.openQueryTool(v.getContext(), mData4.split(",")[position]);
            }

            private boolean onChipLongClick(int position, View v) {
                ToolLauncher.onToolLongClick(v.getContext(), mData4.split(",")[position]);
                return true;
            }
        });

    }

    /**
     * Same chip construction over mData5; taps go to ToolLauncher.openExtractTool.
     */
    public void AutoFlowLayout_5() {
        flow5.setAdapter(new FlowAdapter(Arrays.asList(mData5.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(com.lxj.xpopup.R.id.chip);
                // Example: position 3, the last of four labels, shows 网页图片提取.
                chip.setText(mData5.split(",")[position]);
                chip.setOnClickListener(v -> onChipClick(position, v));
                chip.setOnLongClickListener(v -> onChipLongClick(position, v));

                return view;
            }

            private void onChipClick(int position, View v) {
                ToolLauncher.openExtractTool(v.getContext(), mData5.split(",")[position]);
            }

            private boolean onChipLongClick(int position, View v) {
                ToolLauncher.onToolLongClick(v.getContext(), mData5.split(",")[position]);
                return true;
            }
        });
    }

    /**
     * Same chip construction over mData6; taps go to ToolLauncher.openDevTool.
     */
    public void AutoFlowLayout_6() {
        flow6.setAdapter(new FlowAdapter(Arrays.asList(mData6.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(com.lxj.xpopup.R.id.chip);
                // Positions 2 and 3 both resolve to 格式转换神器, so those two chips behave identically.
                chip.setText(mData6.split(",")[position]);
                chip.setOnClickListener(v -> onChipClick(position, v));
                chip.setOnLongClickListener(v -> onChipLongClick(position, v));
                return view;
            }

            private void onChipClick(int position, View v) {
                ToolLauncher.openDevTool(v.getContext(), mData6.split(",")[position]);
            }

            private boolean onChipLongClick(int position, View v) {
                ToolLauncher.onToolLongClick(v.getContext(), mData6.split(",")[position]);
                return true;
            }
        });

    }

    /**
     * Same chip construction over mData7; taps go to ToolLauncher.openTextTool.
     */
    public void AutoFlowLayout_7() {
        flow7.setAdapter(new FlowAdapter(Arrays.asList(mData7.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(com.lxj.xpopup.R.id.chip);
                // Example: position 0 shows 拆字.
                chip.setText(mData7.split(",")[position]);
                chip.setOnClickListener(v -> onChipClick(position, v));
                chip.setOnLongClickListener(v -> onChipLongClick(position, v));
                return view;
            }

            private void onChipClick(int position, View v) {
                ToolLauncher.openTextTool(v.getContext(), mData7.split(",")[position]);
            }

            private boolean onChipLongClick(int position, View v) {
                ToolLauncher.onToolLongClick(v.getContext(), mData7.split(",")[position]);
                return true;
            }
        });

    }

    /**
     * Same chip construction over mData8; taps go to ToolLauncher.openCalcTool.
     */
    public void AutoFlowLayout_8() {
        flow8.setAdapter(new FlowAdapter(Arrays.asList(mData8.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(com.lxj.xpopup.R.id.chip);
                // Example: position 9 resolves to 实时汇率转换.
                chip.setText(mData8.split(",")[position]);
                chip.setOnClickListener(v -> onChipClick(position, v));
                chip.setOnLongClickListener(v -> onChipLongClick(position, v));
                return view;
            }

            private void onChipClick(int position, View v) {
                ToolLauncher.openCalcTool(v.getContext(), mData8.split(",")[position]);
            }

            private boolean onChipLongClick(int position, View v) {
                ToolLauncher.onToolLongClick(v.getContext(), mData8.split(",")[position]);
                return true;
            }
        });
    }

    /**
     * Same chip construction over mData9; taps go to ToolLauncher.openOtherTool.
     */
    public void AutoFlowLayout_9() {
        flow9.setAdapter(new FlowAdapter(Arrays.asList(mData9.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(com.lxj.xpopup.R.id.chip);
                // Example: position 7 shows 聆 · 音 with its spaces kept, since only commas split.
                chip.setText(mData9.split(",")[position]);
                chip.setOnClickListener(v -> onChipClick(position, v));
                chip.setOnLongClickListener(v -> onChipLongClick(position, v));
                return view;
            }

            private void onChipClick(int position, View v) {
                ToolLauncher.openOtherTool(v.getContext(), mData9.split(",")[position]);
            }

            private boolean onChipLongClick(int position, View v) {
                ToolLauncher.onToolLongClick(v.getContext(), mData9.split(",")[position]);
                return true;
            }
        });
    }

    /**
     * Same chip construction over mData10; taps go to ToolLauncher.openGameTool. onCreateView may
     * hide this whole section afterwards.
     */
    public void AutoFlowLayout_10() {
        flow10.setAdapter(new FlowAdapter(Arrays.asList(mData10.split(","))) {
            @Override
            public View getView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_gn, null);
                Chip chip = view.findViewById(com.lxj.xpopup.R.id.chip);
                // Example: position 0 shows 2048.
                chip.setText(mData10.split(",")[position]);
                chip.setOnClickListener(v -> onChipClick(position, v));
                chip.setOnLongClickListener(v -> onChipLongClick(position, v));
                return view;
            }

            private void onChipClick(int position, View v) {
                ToolLauncher.openGameTool(v.getContext(), mData10.split(",")[position]);
            }

            private boolean onChipLongClick(int position, View v) {
                ToolLauncher.onToolLongClick(v.getContext(), mData10.split(",")[position]);
                return true;
            }
        });
    }

    //标签预显隐藏
    public void Visible() {

        // An absent key reads as true, so a section starts shown on first launch. Writing the
        // value back stores it, so the key exists from then on.
        if (sp.getBoolean("1", true)) {
            flow1.setVisibility(View.VISIBLE);
            // An explicit 0-to-90 start and end makes the arrow land on the open angle whatever
            // rotation it had before.
            ObjectAnimator animator = ObjectAnimator.ofFloat(img1, "rotation", 0, 90);
            // Duration 0 makes the animator jump straight to its end value, so restoring state
            // shows no motion.
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("1", true).apply();
        } else {
            // Collapsed branch: the flow is removed from layout and the arrow is set to 0 degrees.
            flow1.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img1, "rotation", 90, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("1", false).apply();
        }
        // Section i always pairs key "i" with flow i and img i. These blocks and the listeners in
        // Visible_bt must use the same key for the same section.
        if (sp.getBoolean("2", true)) {
            flow2.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img2, "rotation", 0, 90);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("2", true).apply();
        } else {
            flow2.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img2, "rotation", 90, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("2", false).apply();
        }
        if (sp.getBoolean("3", true)) {
            flow3.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img3, "rotation", 0, 90);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("3", true).apply();
        } else {
            flow3.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img3, "rotation", 90, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("3", false).apply();
        }
        if (sp.getBoolean("4", true)) {
            flow4.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img4, "rotation", 0, 90);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("4", true).apply();
        } else {
            flow4.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img4, "rotation", 90, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("4", false).apply();
        }
        if (sp.getBoolean("5", true)) {
            flow5.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img5, "rotation", 0, 90);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("5", true).apply();
        } else {
            flow5.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img5, "rotation", 90, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("5", false).apply();
        }
        if (sp.getBoolean("6", true)) {
            flow6.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img6, "rotation", 0, 90);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("6", true).apply();
        } else {
            flow6.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img6, "rotation", 90, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("6", false).apply();
        }
        if (sp.getBoolean("7", true)) {
            flow7.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img7, "rotation", 0, 90);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("7", true).apply();
        } else {
            flow7.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img7, "rotation", 90, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("7", false).apply();
        }
        if (sp.getBoolean("8", true)) {
            flow8.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img8, "rotation", 0, 90);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("8", true).apply();
        } else {
            flow8.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img8, "rotation", 90, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("8", false).apply();
        }
        if (sp.getBoolean("9", true)) {
            flow9.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img9, "rotation", 0, 90);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("9", true).apply();
        } else {
            flow9.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img9, "rotation", 90, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("9", false).apply();
        }
        // Key "10" is restored here, but onCreateView runs later and hides flow10 on the oppo
        // channel regardless of this value.
        if (sp.getBoolean("10", true)) {
            flow10.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img10, "rotation", 0, 90);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("10", true).apply();
        } else {
            flow10.setVisibility(View.GONE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(img10, "rotation", 90, 0);
            animator.setDuration(0);
            animator.start();
            sp.edit().putBoolean("10", false).apply();
        }
    }

    //标签预显隐藏
    public void Visible_bt() {

        // Each click reads the stored state at that moment rather than a field, so the toggle acts
        // on the last value written by Visible or by the previous click.
        card1.setOnClickListener(v -> {
            if (sp.getBoolean("1", true)) {
                // Must run before the visibility change: it records the current bounds, and
                // ChangeBounds then animates the views under root from them to the layout after
                // the change. Calling it after setVisibility would make the jump instant.
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow1.setVisibility(View.GONE);
                // The fixed start of 90 relies on the arrow being at the open angle, which Visible
                // or the previous toggle left it at.
                ObjectAnimator animator = ObjectAnimator.ofFloat(img1, "rotation", 90, 0);
                animator.setDuration(400);
                animator.start();
                // apply writes to disk asynchronously, but the in-memory value changes at once, so
                // a quick second click already reads false and reopens the section.
                sp.edit().putBoolean("1", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow1.setVisibility(View.VISIBLE);
                // Opening branch: the arrow turns from 0 to 90 over 400 ms while the flow becomes
                // visible again.
                ObjectAnimator animator = ObjectAnimator.ofFloat(img1, "rotation", 0, 90);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("1", true).apply();
            }
        });

        // Cards 2 to 10 repeat the same toggle, each with its own key, flow and arrow.
        card2.setOnClickListener(v -> {
            if (sp.getBoolean("2", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow2.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img2, "rotation", 90, 0);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("2", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow2.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img2, "rotation", 0, 90);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("2", true).apply();
            }
        });
        card3.setOnClickListener(v -> {
            if (sp.getBoolean("3", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow3.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img3, "rotation", 90, 0);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("3", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow3.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img3, "rotation", 0, 90);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("3", true).apply();
            }
        });
        card4.setOnClickListener(v -> {
            if (sp.getBoolean("4", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow4.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img4, "rotation", 90, 0);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("4", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow4.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img4, "rotation", 0, 90);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("4", true).apply();
            }
        });
        card5.setOnClickListener(v -> {
            if (sp.getBoolean("5", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow5.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img5, "rotation", 90, 0);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("5", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow5.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img5, "rotation", 0, 90);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("5", true).apply();
            }
        });
        card6.setOnClickListener(v -> {
            if (sp.getBoolean("6", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow6.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img6, "rotation", 90, 0);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("6", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow6.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img6, "rotation", 0, 90);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("6", true).apply();
            }
        });
        card7.setOnClickListener(v -> {
            if (sp.getBoolean("7", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow7.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img7, "rotation", 90, 0);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("7", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow7.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img7, "rotation", 0, 90);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("7", true).apply();
            }
        });
        card8.setOnClickListener(v -> {
            if (sp.getBoolean("8", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow8.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img8, "rotation", 90, 0);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("8", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow8.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img8, "rotation", 0, 90);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("8", true).apply();
            }
        });
        card9.setOnClickListener(v -> {
            if (sp.getBoolean("9", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow9.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img9, "rotation", 90, 0);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("9", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow9.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img9, "rotation", 0, 90);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("9", true).apply();
            }
        });
        // card10 is hidden on the oppo channel later in onCreateView, so this listener cannot fire
        // there.
        card10.setOnClickListener(v -> {
            if (sp.getBoolean("10", true)) {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow10.setVisibility(View.GONE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img10, "rotation", 90, 0);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("10", false).apply();
            } else {
                TransitionManager.beginDelayedTransition(root, new ChangeBounds());
                flow10.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(img10, "rotation", 0, 90);
                animator.setDuration(400);
                animator.start();
                sp.edit().putBoolean("10", true).apply();
            }
        });
    }

    /**
     * Category cards that open ToolsActivity with one category's complete label list.
     */
    private MaterialCardView tools1, tools2, tools3, tools4, tools5, tools6, tools7, tools8, tools9, tools10;

    /**
     * Reads the distribution channel through the analytics library's AnalyticsConfig; onCreateView
     * compares the result with "oppo".
     */
    public String getChannelName(Context context) {
        return AnalyticsConfig.getChannel(context);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root1 = inflater.inflate(R.layout.fragment_home2, container, false);
        // Must be assigned before any card can be clicked, since Visible_bt passes it to
        // beginDelayedTransition.
        root = root1.findViewById(R.id.root);
        layout1 = root1.findViewById(R.id.layout1);
        layout2 = root1.findViewById(R.id.layout2);

        // Opened before Visible and Visible_bt, which read sp immediately and on each click; ym is
        // read later in onResume.
        sp = requireContext().getSharedPreferences("sp", Context.MODE_PRIVATE);
        ym = requireContext().getSharedPreferences("ym", Context.MODE_PRIVATE);

        // The flows are bound before the AutoFlowLayout_N calls and Visible, which call methods on
        // them.
        flow1 = root1.findViewById(R.id.flow1);
        flow2 = root1.findViewById(R.id.flow2);
        flow3 = root1.findViewById(R.id.flow3);
        flow4 = root1.findViewById(R.id.flow4);
        flow5 = root1.findViewById(R.id.flow5);
        flow6 = root1.findViewById(R.id.flow6);
        flow7 = root1.findViewById(R.id.flow7);
        flow8 = root1.findViewById(R.id.flow8);
        flow9 = root1.findViewById(R.id.flow9);
        flow10 = root1.findViewById(R.id.flow10);

        // Every section is filled even if it will start collapsed, so expanding later only changes
        // visibility.
        AutoFlowLayout_1();
        AutoFlowLayout_2();
        AutoFlowLayout_3();
        AutoFlowLayout_4();
        AutoFlowLayout_5();
        AutoFlowLayout_6();
        AutoFlowLayout_7();
        AutoFlowLayout_8();
        AutoFlowLayout_9();
        AutoFlowLayout_10();


        // The arrows are bound before Visible, which sets their rotation.
        img1 = root1.findViewById(R.id.img1);
        img2 = root1.findViewById(R.id.img2);
        img3 = root1.findViewById(R.id.img3);
        img4 = root1.findViewById(R.id.img4);
        img5 = root1.findViewById(R.id.img5);
        img6 = root1.findViewById(R.id.img6);
        img7 = root1.findViewById(R.id.img7);
        img8 = root1.findViewById(R.id.img8);
        img9 = root1.findViewById(R.id.img9);
        img10 = root1.findViewById(R.id.img10);

        // Restores the saved shown or hidden state of all ten sections without animation; it needs
        // sp, the flows and the arrows already assigned.
        Visible();
        // The cards are bound before Visible_bt attaches a listener to each of them.
        card1 = root1.findViewById(R.id.card1);
        card2 = root1.findViewById(R.id.card2);
        card3 = root1.findViewById(R.id.card3);
        card4 = root1.findViewById(R.id.card4);
        card5 = root1.findViewById(R.id.card5);
        card6 = root1.findViewById(R.id.card6);
        card7 = root1.findViewById(R.id.card7);
        card8 = root1.findViewById(R.id.card8);
        card9 = root1.findViewById(R.id.card9);
        card10 = root1.findViewById(R.id.card10);

        Visible_bt();
        tools1 = root1.findViewById(R.id.tools1);
        tools2 = root1.findViewById(R.id.tools2);
        tools3 = root1.findViewById(R.id.tools3);
        tools4 = root1.findViewById(R.id.tools4);
        tools5 = root1.findViewById(R.id.tools5);
        tools6 = root1.findViewById(R.id.tools6);
        tools7 = root1.findViewById(R.id.tools7);
        tools8 = root1.findViewById(R.id.tools8);
        tools10 = root1.findViewById(R.id.tools10);
        // Each tools card starts ToolsActivity with two string extras: 标题, the category title, and
        // 功能, the comma-separated label list copied from one mData constant.
        tools1.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "日常工具");
            intent.putExtra("功能", "刻度尺,指南针,水平仪,量角器,简易画板,LED手机字幕,时间屏幕,历史上的今天,每日60秒早报");
            // requireContext throws IllegalStateException if the click arrives after the fragment
            // has been detached.
            requireContext().startActivity(intent);
        });

        // This list matches mData8, not mData2; the tools card numbers do not follow the mData
        // numbering.
        tools2.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "计算工具");
            intent.putExtra("功能", "温度单位转换,压力单位转换,重量单位换算,体积单位转换,速度单位转换,力单位转换,密度单位转换,时间单位转换,储存数据单位转换,实时汇率转换,功率单位转换,长度单位转换,面积单位转换,在线年龄计算器");
            requireContext().startActivity(intent);
        });

        // The list here is the same text as mData4.
        tools3.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "查询工具");
            intent.putExtra("功能", "王者荣耀最低战力地区查询,成语词典,阿里图标库搜索,IP查询地理位置,常用电话号码在线查询,世界各国首都查询表,GIF搜索,快递查询");
            requireContext().startActivity(intent);
        });

        // The list here is the same text as mData3.
        tools4.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "图片工具");
            intent.putExtra("功能", "二维码生成,图片水印,图片取色,九宫格切图,纯色图制作,隐藏图制作,图片文字化,图片像素化,图片压缩,图片转黑白,毛玻璃图片生成,LowPoly图片生成,图片转素描,GIF图片分解,壁纸大全,动态壁纸,视差壁纸,头像大全,视频转GIF,百度识图,AGC识图,以花识图,BgRemover,HTML转图片,压缩图像文件,转换JPG,万物皆可摸,视频转GIF②,pdf转图片,SVG波浪图生成,图片转ASCII字符,图片占位符,图片格式转换,图片转BASE64,图片EXIF信息查看,在线网页截图,二维码生成解析,图片加包浆,以图搜番,微博生成器,在线代码截图,ACG表情包制作,圆角图片生成,头像加圣诞帽,图片提取文字,头像加口罩,图片无损放大");
            requireContext().startActivity(intent);
        });

        // The list here is the same text as mData7.
        tools5.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "文字工具");
            intent.putExtra("功能", "拆字,摩斯电码,Base64加解密,RC4加解密,特殊文本生成,UTF-8转码,emoji表情大全,艺术字体制作,文本差异比较,彩色文字生成,怪异英文字生成,简体字繁体字互转,汉字转拼音,文本添加行号,在线文本比较,文本空行清楚,SHA哈希加密,AES加解密,DES加解密");
            requireContext().startActivity(intent);
        });

        // The list here is the same text as mData5.
        tools6.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "提取工具");
            intent.putExtra("功能", "图片取直链,视频提取音频,B站封面提取,网页图片提取");
            requireContext().startActivity(intent);
        });

        // The list here is the same text as mData6, including its repeated label.
        tools7.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "开发工具");
            intent.putExtra("功能", "网页获源,Json格式化,格式转换神器,格式转换神器,表白网页制作,轻文档,XML转JSON,正则大全,JS代码压缩工具,JS代码格式化,CSS代码压缩工具,CSS代码格式化,XML代码压缩工具,XML代码格式化,HTML代码压缩工具,HTML代码格式化,HTML转JSX,正则表达式测试,JSON格式化效验工具,CSS气泡生成器,常用Linux命令,全能进制转换");
            requireContext().startActivity(intent);
        });

        // The list here is the same text as mData2.
        tools8.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "系统工具");
            intent.putExtra("功能", "应用管理(Apk提取),屏幕坏点检测,查看设备信息,桌面视频壁纸,系统字体大小调节");
            requireContext().startActivity(intent);
        });

        // The list here is the same text as mData9.
        tools10.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(requireContext(), ToolsActivity.class);
            intent.putExtra("标题", "其它工具");
            intent.putExtra("功能", "亲戚称呼计算,进制转换,日期计算器,舔狗日记,支付宝到账音效,随机数生成,做决定/转盘,聆 · 音,临时邮箱");
            requireContext().startActivity(intent);
        });
        // On the oppo channel, section 10's header and flow are hidden after Visible has run,
        // overriding any saved state for key "10". Because card10 is gone, its toggle cannot bring
        // flow10 back.
        if (getChannelName(requireActivity()).equals("oppo")) {
            card10.setVisibility(View.GONE);
            flow10.setVisibility(View.GONE);
            mData10 = "2048,见缝插针,一个都不能死,黑白棋,切积木,魔方,色彩敏感度测试,扑克牌配对,蔷薇花园,宝可梦杂交器,24点计算器,幸运数字计算,生命数字密码,虚拟魔方,挑战10秒,井字棋,MikuTag,贪吃蛇,人生重开模拟器,飘动的鳗鱼,无聊扑克,在线魔方,遥控小车,童年电视";
        } else {
            mData10 = "2048,见缝插针,一个都不能死,黑白棋,切积木,魔方,色彩敏感度测试,扑克牌配对,蔷薇花园,宝可梦杂交器,24点计算器,幸运数字计算,生命数字密码,虚拟魔方,挑战10秒,井字棋,MikuTag,贪吃蛇,人生重开模拟器,飘动的鳗鱼,无聊扑克,在线魔方,遥控小车,童年电视";
        }
        return root1;
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "xxx");
        // Any exception thrown inside is caught and dropped, so onResume returns and the
        // containers keep whatever visibility they already had.
        try {
            // A read of 0 means no page style has been chosen, so the chooser appears on each
            // resume until one of its four targets is tapped. Closing it without a choice leaves
            // the key unset.
            if (ym.getInt("ym", 0) == 0) {
                AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext()).create();
                dialog.setTitle("功能页样式");
                dialog.setMessage("功能页有两种展示方式，你可以自由选择你喜欢的方式");
                View view = View.inflate(requireContext(), R.layout.dialog_jmxz, null);
                dialog.setView(view);
                MaterialButton button1 = view.findViewById(R.id.button1);
                MaterialButton button2 = view.findViewById(R.id.button2);
                ImageView iv_liebiao = view.findViewById(R.id.iv_liebiao);
                ImageView imageView = view.findViewById(R.id.imageView);
                // iv_liebiao and button1 both choose style 2 (layout2); imageView and button2 both
                // choose style 1 (layout1).
                iv_liebiao.setOnClickListener(v -> {
                    dialog.dismiss();
                    // The choice is stored before the containers are swapped, so the checks below
                    // and updateData apply it on later calls.
                    ym.edit().putInt("ym", 2).apply();
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                });
                imageView.setOnClickListener(v -> {
                    dialog.dismiss();
                    ym.edit().putInt("ym", 1).apply();
                    layout2.setVisibility(View.GONE);
                    layout1.setVisibility(View.VISIBLE);
                });
                button1.setOnClickListener(v -> {
                    dialog.dismiss();
                    ym.edit().putInt("ym", 2).apply();
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                });
                button2.setOnClickListener(v -> {
                    dialog.dismiss();
                    ym.edit().putInt("ym", 1).apply();
                    layout2.setVisibility(View.GONE);
                    layout1.setVisibility(View.VISIBLE);
                });
                dialog.show();
                // The width is changed after show(), once the window exists with its default
                // params; setAttributes then overrides only the width.
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                // Integer division comes first: a 1080 px wide screen gives 1080 / 10 * 9 = 972
                // px, and 1085 px also gives 972 because the remainder is dropped.
                attributes.width =requireContext().getResources().getDisplayMetrics().widthPixels / 10 * 9;
                dialog.getWindow().setAttributes(attributes);
            }
            // These checks run even right after the dialog is shown. With the key absent, the
            // first default 1 matches, then the second default 2 matches too, so layout2 is left
            // visible; a stored 1 matches only the first check, and a stored 2 only the second.
            if (ym.getInt("ym", 1) == 1) {
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
            }
            if (ym.getInt("ym", 2) == 2) {
                layout2.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Reapplies the stored page style with the same two checks as onResume, with the same results
     * for an absent key, 1 and 2, but never shows the dialog. It reads ym and both layouts, so it
     * may only run after onCreateView.
     */
    public void updateData() {
        if (ym.getInt("ym", 1) == 1) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
        }
        if (ym.getInt("ym", 2) == 2) {
            layout2.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.GONE);
        }
    }


}
