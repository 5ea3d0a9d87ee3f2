/*
 * Supplies ViewPager pages for a list of wallpaper image items, one page view per item.
 * instantiateItem takes a page view from the pool that destroyItem fills, or inflates a new one.
 * It then loads the item's image with Glide, registers a preload task under the item URL and
 * position, and binds the first- and second-level category labels; destroyItem detaches the view,
 * removes that preload task and puts the view back in the pool. Each page view keeps its
 * ShowImageViewHolder as its tag, so a pooled view is rebound without looking up its children
 * again. Tapping a category label starts WallPaperImageActivity with the category level, type id,
 * header name and a tag value of 3, and in debug mode a remark editor hands edited text to the
 * registered OnItemClickListener.
 */
package cn.wellevio.com.wxapk.adapter.wallpaper;

import app.wallpaper.WallpaperConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.wallpaper.WallPaperImageActivity;
import cn.wellevio.com.wxapk.bean.WallPaperImageData;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.util.Log;

import preload.PreloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowImageAdapter extends PagerAdapter {

    private HashMap<Integer, String> mFirstCategoryName, mSecondCategoryName;
    /**
     * Page views detached by destroyItem and waiting to be rebound; instantiateItem takes from the
     * front of this list before it inflates anything new.
     */
    private List<View> mViewPool = new ArrayList<>();
    private Context mContext;
    /**
     * Chosen once in the constructor: when true every page shows the remark editor and the remark
     * followed by the detail id, otherwise only the detail id.
     */
    private boolean isDebug;
    /**
     * Receives remark edits from debug pages; it has to be set through setOnItemClick before a
     * remark button is tapped, because the click handler calls it directly.
     */
    private OnItemClickListener callback;

    public interface OnItemClickListener {
        /**
         * Receives the page position the button belongs to and the editor text trimmed at the
         * moment of the tap.
         */
        void onItemClick(int position, String remark);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.callback = listener;
    }

    /**
     * Positions given by ViewPager index this list directly in both instantiateItem and
     * destroyItem, so an item must still be at its position when its page is destroyed.
     */
    private List<WallPaperImageData.WallPagerHdRowsItemData> mImagesBeans;

    public ShowImageAdapter(List<WallPaperImageData.WallPagerHdRowsItemData> beans, Context context,
                            boolean isDebug,
                            HashMap<Integer, String> firstCategoryName,
                            HashMap<Integer, String> secondCategoryName) {
        // The list is kept by reference, so getCount reflects whatever the caller's list holds at
        // the time ViewPager asks.
        this.mImagesBeans = beans;
        this.mContext = context;
        this.mFirstCategoryName = firstCategoryName;
        this.mSecondCategoryName = secondCategoryName;
        this.isDebug = isDebug;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the page key, so identity comparison is
        // enough to match a view to its page.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The bean is looked up again by position so the preload task is removed under the same
        // URL it was added with.
        WallPaperImageData.WallPagerHdRowsItemData bean = mImagesBeans.get(position);
        PreloadManager.getInstance(container.getContext())
                .removePreloadTask(bean.getUrl());
        // keep the page view for reuse
        mViewPool.add(view);
    }

    @Override
    public int getCount() {
        // A null list is treated as an empty pager rather than failing.
        return mImagesBeans == null ? 0 : mImagesBeans.size();
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        final Context context = container.getContext();

        View view = null;
        ShowImageViewHolder holder = null;
        // Every pooled view was created by this method, so its tag is a ShowImageViewHolder and
        // its children are already cached.
        if (mViewPool.size() > 0) {
            view = mViewPool.get(0);
            mViewPool.remove(0);
        }
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_image_show, container, false);
            holder = new ShowImageViewHolder(view);
        } else {
            // The holder attached itself as the view's tag when it was constructed.
            holder = (ShowImageViewHolder) view.getTag();
        }

        WallPaperImageData.WallPagerHdRowsItemData item = mImagesBeans.get(position);
        // Registered under the URL and position; destroyItem removes the task using the same URL
        // when the page goes away.
        PreloadManager.getInstance(context)
                .addPreloadTask(item.getUrl(), position);

        Log.e("getUrl", item.getUrl());
        // The transparent placeholder is shown while the load runs, so a recycled view does not
        // keep displaying the previous item's image.
        RequestBuilder<Drawable> item1 = Glide.with(context).load(item.getUrl())
                .placeholder(android.R.color.transparent);

        item1.into(holder.thumb);

        String typeHdId = String.valueOf(item.getTypeHdId());
        // Any exception while binding the first-level label is caught and ignored, so the
        // second-level labels and remark fields are still bound.
        try {
            if (!typeHdId.isEmpty()) {
                boolean haveFirstCag = true;
                String firstTitle = item.getTypeHdName();
                if (firstTitle != null && !firstTitle.isEmpty()) {
                    haveFirstCag = true;
                } else {
                    haveFirstCag = false;
                }
                // The label is visible only when the item has a non-empty first-level name; its
                // text is set either way.
                if (haveFirstCag) {
                    holder.firstTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.firstTitle.setVisibility(View.GONE);
                }
                holder.firstTitle.setText(firstTitle);

                // Tapping opens the image list for the first-level category: level 1, the item's
                // type id, its name as header and tag 3.
                holder.firstTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();

                        intent.setClass(mContext, WallPaperImageActivity.class);

                        intent.putExtra(
                                WallpaperConfig.wallpaperTypeLevelKey,
                                1);

                        intent.putExtra(
                                WallpaperConfig.wallpaperTypeKey,
                                item.getTypeHdId()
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

            } else {
                holder.firstTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        // second-level categories come as parallel comma-separated id and name lists
        String secTypeHdId = item.getSecTypeHdId();
        String secondTypeHdName = item.getSecondTypeHdName();


        String secondTitle1 = null;
        String secondTitle2 = null;
        final String[] split1;
        final String[] split;
        // Both lists must be present; for example ids "7,9" with names "Cats,Dogs" show "Cats"
        // opening type 7 and "Dogs" opening type 9.
        if (secTypeHdId != null && secondTypeHdName != null) {
            split1 = secTypeHdId.split(",");
            split = secondTypeHdName.split(",");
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
                // The id string is parsed with Integer.parseInt when the label is tapped, not
                // while the page is being bound.
                holder.secondTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();

                        intent.setClass(mContext, WallPaperImageActivity.class);

                        intent.putExtra(
                                WallpaperConfig.wallpaperTypeLevelKey,
                                2);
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

                        intent.setClass(mContext, WallPaperImageActivity.class);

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

                        intent.setClass(mContext, WallPaperImageActivity.class);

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
        } else {
            // When either list is missing, both second-level labels are hidden.
            holder.secondTitle1.setVisibility(View.GONE);
            holder.secondTitle2.setVisibility(View.GONE);
        }

        // An effectively final copy, so the remark button's listener can capture the holder.
        ShowImageViewHolder finalHolder = holder;

        if (isDebug) {
            // A null remark becomes an empty string so the editor starts empty instead of
            // receiving null.
            String remark = item.getRemark() == null ? "" : item.getRemark();
            holder.remarkEdit.setText(remark);
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.remarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the editor when the button is tapped, so the listener gets whatever
                    // the user has typed since the page was bound.
                    callback.onItemClick(position, finalHolder.remarkEdit.getText().toString().trim());
                }
            });

            // For example remark "blurry" and detail id 42 display as "blurry(42)".
            holder.remarkText.setText(item.getRemark() + "(" + item.getDetailId() + ")");
        } else {
            // remarkLayout is not changed here, so outside debug mode it keeps whatever visibility
            // the layout gives it.
            holder.remarkText.setText(item.getDetailId() + "");
        }
        holder.position = position;
        // The view has to be added to the container before it is returned; the returned view is
        // the key that isViewFromObject compares.
        container.addView(view);
        return view;
    }

    /**
     * Caches the child views of item_image_show and stores itself as the root view's tag, which
     * instantiateItem reads back for pooled views.
     */
    public static class ShowImageViewHolder {
        public TextView firstTitle, secondTitle1, secondTitle2, remarkText;
        public Button remarkButton;
        public EditText remarkEdit;


        public ImageView thumb;
        public LinearLayout remarkLayout;
        public int position;

        public ShowImageViewHolder(View view) {
            this.firstTitle = view.findViewById(R.id.tv_first_title);
            this.secondTitle1 = view.findViewById(R.id.tv_second_title_1);
            this.secondTitle2 = view.findViewById(R.id.tv_second_title_2);

            this.thumb = view.findViewById(R.id.iv_thumb);
            FrameLayout container = (FrameLayout) view.findViewById(R.id.container);
            this.remarkLayout = view.findViewById(R.id.ll_remark);
            this.remarkButton = view.findViewById(R.id.bt_remark);
            this.remarkEdit = view.findViewById(R.id.et_remark);

            this.remarkText = view.findViewById(R.id.tv_remark);
            view.setTag(this);
        }
    }
}
