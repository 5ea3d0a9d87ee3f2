/*
 * Supplies ViewPager pages for parallax wallpaper items, where each item's URL field carries three
 * layer image URLs separated by commas. instantiateItem reuses a pooled page view or inflates one,
 * loads the three layers with Glide into three image views, and gives each layer its own
 * ParallaxController with sensitivities -0.05, -0.04 and -0.03 before starting it. The controllers
 * are stored on the page's ThreeDViewHolder, so destroyItem can stop their tilt sensors when it
 * detaches the page, removes its preload task and returns the view to the pool. First- and
 * second-level category labels are bound from the item, and tapping one starts
 * WallpaperParallaxActivity with the category level, type id, header name and tag value 3.
 */
package cn.wellevio.com.wxapk.adapter.wallpaper;

import app.wallpaper.WallpaperConfig;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.wallpaper.WallpaperParallaxActivity;
import cn.wellevio.com.wxapk.bean.WallPaperParallaxData;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import preload.PreloadManager;

import parallax.ParallaxController;

public class ThreeDAdapter extends PagerAdapter {

    /**
     * Hold the controllers made by the latest instantiateItem call and are replaced on every bind;
     * the per-page controllers that destroyItem stops are the ones kept on each holder.
     */
    private ParallaxController parallelViewHelper1;
    private ParallaxController parallelViewHelper2;
    private ParallaxController parallelViewHelper3;

    private HashMap<Integer, String> mFirstCategoryName, mSecondCategoryName;
    /**
     * Page views detached by destroyItem; instantiateItem takes from the front of this list before
     * inflating a new layout.
     */
    private List<View> mViewPool = new ArrayList<>();
    private Context mContext;

    /**
     * Each item's URL must hold at least three comma-separated entries, and positions from
     * ViewPager index this list directly.
     */
    private List<WallPaperParallaxData.WallPagerLiveRowsItemData> mImagesBeans;

    public ThreeDAdapter(List<WallPaperParallaxData.WallPagerLiveRowsItemData> beans,
                         Context context,
                         HashMap<Integer, String> firstCategoryName,
                         HashMap<Integer, String> secondCategoryName) {
        // The list is kept by reference, so getCount reflects the caller's list at the time
        // ViewPager asks.
        this.mImagesBeans = beans;
        this.mContext = context;
        this.mFirstCategoryName = firstCategoryName;
        this.mSecondCategoryName = secondCategoryName;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison matches
        // a view to its page.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // Looked up again by position so the preload task is removed under the same URL string it
        // was added with.
        WallPaperParallaxData.WallPagerLiveRowsItemData bean = mImagesBeans.get(position);
        PreloadManager.getInstance(container.getContext())
                .removePreloadTask(bean.getUrl());
        // The holder's helpers were set when the page was bound, so stopping their tilt sensors
        // here stops the three controllers belonging to this page before it is pooled.
        ThreeDViewHolder holder = (ThreeDViewHolder) view.getTag();
        holder.helper1.tiltSensor.stop();
        holder.helper2.tiltSensor.stop();
        holder.helper3.tiltSensor.stop();
        // keep the page view for reuse
        mViewPool.add(view);
    }

    @Override
    public int getCount() {
        // A null list is treated as an empty pager.
        return mImagesBeans == null ? 0 : mImagesBeans.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Builds or recycles the page for the position, binds the three layers, controllers and
        // labels, attaches the view and returns it as the page key.
        final Context context = container.getContext();

        View view = null;
        ThreeDViewHolder holder = null;
        // Every pooled view was created by this method, so its tag is a ThreeDViewHolder.
        if (mViewPool.size() > 0) {
            view = mViewPool.get(0);
            mViewPool.remove(0);
        }
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_live_controller, container, false);
            holder = new ThreeDViewHolder(view);
        } else {
            holder = (ThreeDViewHolder) view.getTag();
        }

        WallPaperParallaxData.WallPagerLiveRowsItemData item = mImagesBeans.get(position);
        // The whole comma-separated URL string is the preload key, matching what destroyItem
        // removes.
        PreloadManager.getInstance(context)
                .addPreloadTask(item.getUrl(), position);

        Log.e("getUrl", item.getUrl());
        // Elapsed milliseconds for starting the three Glide requests are logged under "getUrl_2";
        // Glide loads asynchronously, so this covers request setup rather than the downloads.
        long t1 = System.currentTimeMillis();
        // the url field holds the three layer image urls, comma-separated
        String[] urls = item.getUrl().split(",");
        // For example "a.png,b.png,c.png" sends a.png to image1, b.png to image2 and c.png to
        // image3; entries past the third are ignored.
        String url1 = urls[0];
        String url2 = urls[1];
        String url3 = urls[2];

        // The transparent placeholder covers each layer while loading, so a recycled page does not
        // keep showing the previous item's layers.
        RequestBuilder<Drawable> item1 = Glide.with(context).load(url1)
                .placeholder(android.R.color.transparent);
        item1.into(holder.image1);


        RequestBuilder<Drawable> item2 = Glide.with(context).load(url2)
                .placeholder(android.R.color.transparent);
        item2.into(holder.image2);
        RequestBuilder<Drawable> item3 = Glide.with(context).load(url3)
                .placeholder(android.R.color.transparent);
        item3.into(holder.image3);

        long t2 = System.currentTimeMillis();
        Log.e("getUrl_2",""+(t2-t1));

        // each layer moves by a different amount to give the parallax depth
        parallelViewHelper1 = new ParallaxController(mContext, holder.image1);
        // New controllers are created on every bind, including for a recycled view whose earlier
        // controllers destroyItem has already stopped.
        parallelViewHelper2 = new ParallaxController(mContext, holder.image2);
        parallelViewHelper3 = new ParallaxController(mContext, holder.image3);

        parallelViewHelper1.setSensitivity(-0.05f);

        parallelViewHelper2.setSensitivity(-0.04f);

        parallelViewHelper3.setSensitivity(-0.03f);

        // Each controller is started only after its sensitivity has been set.
        parallelViewHelper1.onResume();
        parallelViewHelper2.onResume();
        parallelViewHelper3.onResume();
        // Kept on the holder so destroyItem can reach this page's controllers after the adapter
        // fields have been overwritten by later binds.
        holder.helper1 = parallelViewHelper1;
        holder.helper2 = parallelViewHelper2;
        holder.helper3 = parallelViewHelper3;

        String typeLiveId = String.valueOf(item.getTypeLiveId());
        if (!typeLiveId.isEmpty()){
            boolean haveFirstCag = true;
            String firstTitle = item.getTypeLiveName();
            if( firstTitle != null && !firstTitle.isEmpty()) {
                haveFirstCag = true;
            }else {
                haveFirstCag = false;
            }
            // The label is visible only when the item has a non-empty first-level name; its text
            // is set either way.
            if(haveFirstCag) {
                holder.firstTitle.setVisibility(View.VISIBLE);
            }else {
                holder.firstTitle.setVisibility(View.GONE);
            }
            holder.firstTitle.setText(firstTitle);

            // Tapping opens the parallax list for the first-level category: level 1, the item's
            // type id, its name as header and tag 3.
            holder.firstTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();

                    intent.setClass(mContext, WallpaperParallaxActivity.class);

                    intent.putExtra(
                            WallpaperConfig.wallpaperTypeLevelKey,
                            1);

                    intent.putExtra(
                            WallpaperConfig.wallpaperTypeKey,
                            item.getTypeLiveId()
                    );

                    intent.putExtra(
                            WallpaperConfig.headerNameKey,
                            firstTitle
                    );

                    intent.putExtra(
                            WallpaperConfig.tagKey,
                            3
                    );

                    ActivityUtils.startActivity(intent);
                }
            });

        }else {
            holder.firstTitle.setVisibility(View.GONE);
        }

        // second-level categories come as parallel comma-separated id and name lists
        String secTypeLiveId = item.getSecTypeLiveId();
        String secondTypeLiveName = item.getSecondTypeLiveName();

        final String[] split1;
        final String[] split;
        String secondTitle1 = null;
        String secondTitle2 = null;
        // Both lists must be present; for example ids "3,5" with names "Sky,Sea" show "Sky"
        // opening type 3 and "Sea" opening type 5.
        if (secTypeLiveId != null && secondTypeLiveName != null ) {
            split1 = secTypeLiveId.split(",");
            split = secondTypeLiveName.split(",");
            // A single id uses only the first name, hides the second label, and hides the first
            // one too when that name is empty.
            if (split1.length == 1) {
                secondTitle1 = split[0];
                boolean haveCag = true;

                if (secondTitle1 == null || secondTitle1.isEmpty())
                    haveCag = false;
                if (haveCag) {
                    holder.secondTitle1.setVisibility(View.VISIBLE);
                } else {
                    holder.secondTitle1.setVisibility(View.GONE);
                }
                holder.secondTitle2.setVisibility(View.GONE);

                holder.secondTitle1.setText(secondTitle1);

                final String finalSecondTitle = secondTitle1;
                holder.secondTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();

                        intent.setClass(mContext, WallpaperParallaxActivity.class);

                        intent.putExtra(
                                WallpaperConfig.wallpaperTypeLevelKey,
                                2);
                        // The id string is parsed with Integer.parseInt when the label is tapped,
                        // not while the page is being bound.
                        intent.putExtra(
                                WallpaperConfig.wallpaperTypeKey,
                                Integer.parseInt(split1[0]));
                        intent.putExtra(
                                WallpaperConfig.headerNameKey,
                                finalSecondTitle);

                        intent.putExtra(
                                WallpaperConfig.tagKey,
                                3
                        );
                        ActivityUtils.startActivity(intent);
                    }
                });

            } else if (split1.length > 1 && split.length > 1) {

                // Two or more ids and names: only the first two pairs are shown and any further
                // entries are ignored.
                secondTitle1 = split[0];
                holder.secondTitle1.setVisibility(View.VISIBLE);
                holder.secondTitle1.setText(secondTitle1);

                final String finalSecondTitle1 = secondTitle1;
                holder.secondTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();

                        intent.setClass(mContext, WallpaperParallaxActivity.class);

                        intent.putExtra(
                                WallpaperConfig.wallpaperTypeLevelKey,
                                2);
                        intent.putExtra(
                                WallpaperConfig.wallpaperTypeKey,
                                Integer.parseInt(split1[0]));
                        intent.putExtra(
                                WallpaperConfig.headerNameKey,
                                finalSecondTitle1);

                        intent.putExtra(
                                WallpaperConfig.tagKey,
                                3
                        );
                        ActivityUtils.startActivity(intent);
                    }
                });

                // The second pair gets the same empty-name check as the single-id case, and its
                // tap passes the second id.
                secondTitle2 = split[1];
                boolean haveCag = true;

                if (secondTitle2 == null || secondTitle2.isEmpty())
                    haveCag = false;
                if (haveCag) {
                    holder.secondTitle2.setVisibility(View.VISIBLE);
                } else {
                    holder.secondTitle2.setVisibility(View.GONE);
                }
                holder.secondTitle2.setText(secondTitle2);

                final String finalSecondTitle2 = secondTitle2;
                holder.secondTitle2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();

                        intent.setClass(mContext, WallpaperParallaxActivity.class);

                        intent.putExtra(
                                WallpaperConfig.wallpaperTypeLevelKey,
                                2);
                        intent.putExtra(
                                WallpaperConfig.wallpaperTypeKey,
                                Integer.parseInt(split1[1]));
                        intent.putExtra(
                                WallpaperConfig.headerNameKey,
                                finalSecondTitle2);

                        intent.putExtra(
                                WallpaperConfig.tagKey,
                                3
                        );

                        ActivityUtils.startActivity(intent);
                    }
                });
            } else {
                // Shapes that match neither case, such as several ids with one name, hide both
                // second-level labels.
                holder.secondTitle1.setVisibility(View.GONE);
                holder.secondTitle2.setVisibility(View.GONE);
            }
        }else {
            // When either list is missing, both second-level labels are hidden.
            holder.secondTitle1.setVisibility(View.GONE);
            holder.secondTitle2.setVisibility(View.GONE);
        }

        holder.position = position;

        // The view has to be added to the container before it is returned; the returned view is
        // the key that isViewFromObject compares.
        container.addView(view);
        return view;
    }

    /**
     * Caches the title and layer views of layout_live_controller and sets itself as the root
     * view's tag; the helper fields are filled by instantiateItem, not by this constructor, and
     * destroyItem reads them.
     */
    public static class ThreeDViewHolder {
        public TextView firstTitle;
        public TextView secondTitle1;
        public TextView secondTitle2;

        public ImageView image1;
        public ImageView image2;
        public ImageView image3;
        public ParallaxController helper1;
        public ParallaxController helper2;
        public ParallaxController helper3;
        public int position;

        public ThreeDViewHolder(View view) {
            this.firstTitle = view.findViewById(R.id.tv_first_title);
            this.secondTitle1 = view.findViewById(R.id.tv_second_title_1);
            this.secondTitle2 = view.findViewById(R.id.tv_second_title_2);
            this.image1 = view.findViewById(R.id.lay1);
            this.image2 = view.findViewById(R.id.lay2);
            this.image3 = view.findViewById(R.id.lay3);

            FrameLayout container = (FrameLayout) view.findViewById(R.id.container);

            view.setTag(this);
        }
    }
}
