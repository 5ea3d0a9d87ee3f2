/*
 * Butter Knife view binding for MainActivity2. The constructor looks up each of 23 views in the
 * given source view by resource id and stores it, cast to its declared type, in the activity field
 * of the same name. It has to run after the activity's layout is set, because every lookup is
 * required.
 */
package cn.wellevio.com.wxapk;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.wellevio.com.wxapk.widget.NoScrollViewPager;

import com.google.android.material.card.MaterialCardView;

public class MainActivity2_ViewBinding implements Unbinder {

    /**
     * Each findRequiredViewAsType call throws an IllegalStateException carrying the quoted field
     * description when the id is absent from source or the view has another type. A layout change
     * that drops or retypes a view therefore fails here at once.
     */
    @UiThread
    public MainActivity2_ViewBinding(MainActivity2 target, View source) {
        // Text views and image views are bound in matching order: tvHome with ivHome, tvLike with
        // ivLike, and so on.
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", AppCompatTextView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", AppCompatTextView.class);
        target.tvGongNeng = Utils.findRequiredViewAsType(source, R.id.tvGongNeng, "field 'tvGongNeng'", AppCompatTextView.class);
        target.tvMyCenter = Utils.findRequiredViewAsType(source, R.id.tvMyCenter, "field 'tvMyCenter'", AppCompatTextView.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", AppCompatImageView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", AppCompatImageView.class);
        target.ivGongNeng = Utils.findRequiredViewAsType(source, R.id.ivGongNeng, "field 'ivGongNeng'", AppCompatImageView.class);
        target.ivMyCenter = Utils.findRequiredViewAsType(source, R.id.ivMyCenter, "field 'ivMyCenter'", AppCompatImageView.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", AppCompatImageView.class);
        target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", AppCompatImageView.class);
        target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", MaterialCardView.class);
        target.card2 = Utils.findRequiredViewAsType(source, R.id.card2, "field 'card2'", MaterialCardView.class);
        target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'", MaterialCardView.class);
        target.card4 = Utils.findRequiredViewAsType(source, R.id.card4, "field 'card4'", MaterialCardView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", MaterialCardView.class);
        // This field is typed as NoScrollViewPager, so the layout must declare that class and not
        // a plain ViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayoutCompat.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayoutCompat.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
        target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageView.class);
        // Here the resource id re_new_app differs from the field name reNewApp, so renaming either
        // side means editing this line.
        target.reNewApp = Utils.findRequiredViewAsType(source, R.id.re_new_app, "field 'reNewApp'", RelativeLayout.class);
        target.rvRecent = Utils.findRequiredViewAsType(source, R.id.rv_recent, "field 'rvRecent'", RecyclerView.class);
        // This is the last binding. If any earlier lookup throws, the constructor stops and the
        // fields after it keep their default null.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
