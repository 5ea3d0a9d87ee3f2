/*
 * Binds parallax wallpaper records to ViewPager pages, each built from three stacked ImageViews
 * whose URLs come from one comma-separated url field. instantiateItem reuses a pooled root view or
 * inflates a new one tagged with a ParallaxViewHolder. It loads the three layers with Glide, then
 * creates and starts one ParallaxViewHelper per layer and stores the helpers in the holder.
 * destroyItem stops those helpers through the holder, releases the preloaded URL and returns the
 * view to the pool, so starting and stopping are paired per page. Category labels open
 * WallpaperParallaxActivity with level and id extras.
 */
package cn.wellevio.wxapk.adapter.wallpaper;

import constant.IntentExtraKeys;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.wxapk.activity.wallpaper.WallpaperParallaxActivity;
import cn.wellevio.wxapk.bean.WallPaperParallaxData;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import parallax.ParallaxViewHelper;

import preload.ImagePreloader;

public class ThreeDAdapter extends PagerAdapter {
    private List<WallPaperParallaxData.WallPagerLiveRowsItemData> mImagesBeans;
    private Context mContext;
    /**
     * These three fields are overwritten on each bind and hold only the helpers of the page bound
     * last. Per-page references are kept in the holder, which destroyItem uses.
     */
    private ParallaxViewHelper parallelViewHelper1;
    private ParallaxViewHelper parallelViewHelper2;
    private ParallaxViewHelper parallelViewHelper3;
    /**
     * Holds the root views of destroyed pages, reused oldest first. Each pooled view still carries
     * its holder and its stopped helpers until the view is bound again.
     */
    private List<View> mViewPool = new ArrayList<>();
    private HashMap<Integer, String> mFirstCategoryName;
    private HashMap<Integer, String> mSecondCategoryName;


    /**
     * The list is kept by reference, so getCount follows later changes to its size.
     */
    public ThreeDAdapter(List<WallPaperParallaxData.WallPagerLiveRowsItemData> liveControllerDataBeanList, Context mContext, HashMap<Integer, String> mFirstCategoryName, HashMap<Integer, String> mSecondCategoryName) {
        this.mImagesBeans = liveControllerDataBeanList;
        this.mContext = mContext;
        this.mFirstCategoryName = mFirstCategoryName;
        this.mSecondCategoryName = mSecondCategoryName;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // 回收图片
        WallPaperParallaxData.WallPagerLiveRowsItemData wallPagerLiveRowsItemData = mImagesBeans.get(position);
        ImagePreloader.getInstance(container.getContext()).release(wallPagerLiveRowsItemData.getUrl());
        // Stopping through the holder targets this page's helpers, not the adapter fields, which
        // may already point at a page bound later.
        ParallaxViewHolder holder = (ParallaxViewHolder) view.getTag();
        holder.helper1.stop();
        holder.helper2.stop();
        holder.helper3.stop();
        mViewPool.add(view);
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages.
        return mImagesBeans == null ? 0 : mImagesBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are keyed by their root view, since instantiateItem returns the view itself.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();

        View rootView = null;
        if (mViewPool.size() > 0) {
            rootView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ParallaxViewHolder itemViewHolder;
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_live_controller, container, false);
            itemViewHolder = new ParallaxViewHolder(rootView);
        } else {
            // The cast relies on every pooled view having been inflated here, where the holder
            // constructor sets the tag.
            itemViewHolder = (ParallaxViewHolder) rootView.getTag();
        }

        WallPaperParallaxData.WallPagerLiveRowsItemData btn = mImagesBeans.get(position);
        // The whole comma-joined url is preloaded as one key, matching the release in destroyItem.
        ImagePreloader.getInstance(context).preload(btn.getUrl(), position);
        Log.e("getUrl", btn.getUrl());
        // Measures how long it takes to issue the three Glide requests and logs it as getUrl_2.
        long beginTime = System.currentTimeMillis();
        // 三层图片地址以逗号分隔
        String[] bgs = btn.getUrl().split(",");
        String bg1 = bgs[0];
        String bg2 = bgs[1];
        String bg3 = bgs[2];
        Glide.with(context).load(bg1).placeholder(android.R.color.transparent).into(itemViewHolder.layer1);
        Glide.with(context).load(bg2).placeholder(android.R.color.transparent).into(itemViewHolder.layer2);
        Glide.with(context).load(bg3).placeholder(android.R.color.transparent).into(itemViewHolder.layer3);
        long endTime = System.currentTimeMillis();
        Log.e("getUrl_2", "" + (endTime-beginTime));
        // New helpers are created on every bind, even for a reused view, so they replace the
        // helpers that destroyItem stopped. Each layer gets its own ratio: -0.05, -0.04 and -0.03
        // for layers 1, 2 and 3.
        parallelViewHelper1 = new ParallaxViewHelper(mContext,itemViewHolder.layer1);
        parallelViewHelper2= new ParallaxViewHelper(mContext,itemViewHolder.layer2);
        parallelViewHelper3= new ParallaxViewHelper(mContext,itemViewHolder.layer3);
        parallelViewHelper1.setOffsetRatio(-0.05f);
        parallelViewHelper2.setOffsetRatio(-0.04f);
        parallelViewHelper3.setOffsetRatio(-0.03f);
        parallelViewHelper1.start();
        parallelViewHelper2.start();
        parallelViewHelper3.start();
        // Storing the helpers in the holder lets destroyItem stop exactly this page's three
        // helpers later.
        itemViewHolder.helper1 = parallelViewHelper1;
        itemViewHolder.helper2 = parallelViewHelper2;
        itemViewHolder.helper3 = parallelViewHelper3;
        String  w = String.valueOf(btn.getFirstCategoryId());
        // The label is visible only when the name is non-empty. A click passes level 1, the
        // record's first category id, the name and source type 3.
        if (!w.isEmpty()) {
            String remark = btn.getFirstCategoryName();
            if (remark != null && !remark.isEmpty()) {
                itemViewHolder.firstTitle.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.firstTitle.setVisibility(View.GONE);
            }
            itemViewHolder.firstTitle.setText(remark);
            itemViewHolder.firstTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, WallpaperParallaxActivity.class);
                    intent.putExtra(IntentExtraKeys.KEY_CATEGORY_LEVEL, 1);
                    intent.putExtra(IntentExtraKeys.KEY_CATEGORY_ID, btn.getFirstCategoryId());
                    intent.putExtra(IntentExtraKeys.KEY_CATEGORY_NAME, remark);
                    intent.putExtra(IntentExtraKeys.KEY_SOURCE_TYPE, 3);
                    ActivityUtils.startActivity(intent);
                }
            });
        } else {
            itemViewHolder.firstTitle.setVisibility(View.GONE);
        }
        String i = btn.getSecondCategoryIds();
        String c = btn.getSecondCategoryNames();
        // Ids and names are parallel comma-separated lists. For example, ids "12,34" with names
        // "Sky,Sea" give two labels that open categories 12 and 34. Ids "12" with names "Sky,Sea"
        // show only "Sky". Ids "12,34" with names "Sky" hide both labels.
        if (i != null && c!= null) {
            String [] id= i.split(",");
            String [] name = c.split(",");
            if (id.length == 1){
                String remark2 = name[0];
                if (remark2  != null && !remark2.isEmpty()) {
                    itemViewHolder.secondTitle1.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.secondTitle1.setVisibility(View.GONE);
                }
                itemViewHolder.secondTitle2.setVisibility(View.GONE);
                itemViewHolder.secondTitle1.setText(remark2);
                itemViewHolder.secondTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, WallpaperParallaxActivity.class);
                        intent.putExtra(IntentExtraKeys.KEY_CATEGORY_LEVEL, 2);
                        // The id is parsed only on click, so a non-numeric entry throws then
                        // rather than during binding.
                        intent.putExtra(IntentExtraKeys.KEY_CATEGORY_ID, Integer.parseInt(id[0]));
                        intent.putExtra(IntentExtraKeys.KEY_CATEGORY_NAME, remark2);
                        intent.putExtra(IntentExtraKeys.KEY_SOURCE_TYPE, 3);
                        ActivityUtils.startActivity(intent);
                    }
                });
            }else if(id.length > 1 && name.length > 1) {
                String remark2 = name[0];
                itemViewHolder.secondTitle1.setVisibility(View.VISIBLE);
                itemViewHolder.secondTitle1.setText(remark2);
                itemViewHolder.secondTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, WallpaperParallaxActivity.class);
                        intent.putExtra(IntentExtraKeys.KEY_CATEGORY_LEVEL, 2);
                        intent.putExtra(IntentExtraKeys.KEY_CATEGORY_ID, Integer.parseInt(id[0]));
                        intent.putExtra(IntentExtraKeys.KEY_CATEGORY_NAME, remark2);
                        intent.putExtra(IntentExtraKeys.KEY_SOURCE_TYPE, 3);
                        ActivityUtils.startActivity(intent);
                    }
                });
                String remark3 = name[1];
                if (remark3  != null && !remark3.isEmpty()) {
                    itemViewHolder.secondTitle2.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.secondTitle2.setVisibility(View.GONE);
                }
                itemViewHolder.secondTitle2.setText(remark3);
                itemViewHolder.secondTitle2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, WallpaperParallaxActivity.class);
                        intent.putExtra(IntentExtraKeys.KEY_CATEGORY_LEVEL, 2);
                        intent.putExtra(IntentExtraKeys.KEY_CATEGORY_ID, Integer.parseInt(id[1]));
                        intent.putExtra(IntentExtraKeys.KEY_CATEGORY_NAME, remark3);
                        intent.putExtra(IntentExtraKeys.KEY_SOURCE_TYPE, 3);
                        ActivityUtils.startActivity(intent);
                    }
                });
            } else {
                itemViewHolder.secondTitle1.setVisibility(View.GONE);
                itemViewHolder.secondTitle2.setVisibility(View.GONE);
            }
        }else {
            itemViewHolder.secondTitle1.setVisibility(View.GONE);
            itemViewHolder.secondTitle2.setVisibility(View.GONE);
        }

        // Records which position this view is currently displaying; it is rewritten on every bind.
        itemViewHolder.position = position;
        container.addView(rootView);
        return rootView;
    }

    /**
     * Caches the three layers and labels, and sets itself as the root view's tag for reuse. The
     * helper fields stay null until the first bind assigns them, and destroyItem reads them to
     * stop the animation.
     */
    public static class ParallaxViewHolder {
        public int position;
        public TextView firstTitle;
        public TextView secondTitle1;
        public TextView secondTitle2;
        public ImageView layer1;
        public ImageView layer2;
        public ImageView layer3;
        public ParallaxViewHelper helper1;
        public ParallaxViewHelper helper2;
        public ParallaxViewHelper helper3;

        public ParallaxViewHolder(View rootView) {
            this.firstTitle  =  (TextView) rootView.findViewById(R.id.tv_first_title);
            this.secondTitle1 =  (TextView) rootView.findViewById(R.id.tv_second_title_1);
            this.secondTitle2  =  (TextView) rootView.findViewById(R.id.tv_second_title_2);
            this.layer1 = (ImageView) rootView.findViewById(R.id.lay1);
            this.layer2 = (ImageView) rootView.findViewById(R.id.lay2);
            this.layer3 = (ImageView) rootView.findViewById(R.id.lay3);
            FrameLayout container = rootView.findViewById(R.id.container);
            rootView.setTag(this);
        }
    }
}
