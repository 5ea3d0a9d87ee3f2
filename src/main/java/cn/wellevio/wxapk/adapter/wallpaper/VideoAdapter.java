/*
 * Pages a list of wallpaper video items in a ViewPager and reuses item views between pages.
 * instantiateItem takes a view from mViewPool or inflates a new one. It binds the thumbnail,
 * category titles and remark row through the ViewHolder kept in the view's tag, queues a preload
 * of the item's video URL, and adds the view to the container. destroyItem reverses this: it
 * detaches the view, cancels that URL's preload and returns the view to the pool. Tapping a
 * category title opens WallpaperVideoActivity for that category, and in debug mode the remark
 * button passes the typed text to the registered OnItemClickListener.
 */
package cn.wellevio.wxapk.adapter.wallpaper;

import constant.IntentExtraKeys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import cn.wellevio.wxapk.activity.wallpaper.WallpaperVideoActivity;
import cn.wellevio.wxapk.bean.WallPaperData;
import cn.wellevio.wxapk.others.utils.widget.TikTokView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import preload.ImagePreloader;

public class VideoAdapter extends PagerAdapter {

    /**
     * Detached item views waiting for reuse. destroyItem fills it and instantiateItem drains it
     * from the front, so a view is inflated only when the pool is empty.
     */
    private List<View> mViewPool = new ArrayList<>();
    private List<WallPaperData.WallPagerRowsItemData> mVideoBeans;
    private Context mContext;
    private Boolean isDebug;
    private HashMap<Integer, String> mFirstCategoryName;
    private HashMap<Integer, String> mSecondCategoryName;
    private OnItemClickListener callback;

    /**
     * The item list is kept by reference, not copied. A null isDebug is stored as false.
     */
    public VideoAdapter(List<WallPaperData.WallPagerRowsItemData> mVideoBeans, Context context, Boolean isDebug, HashMap<Integer, String> mFirstCategoryName, HashMap<Integer, String> mSecondCategoryName) {
        this.mVideoBeans = mVideoBeans;
        this.mContext = context;
        this.mFirstCategoryName = mFirstCategoryName;
        this.mSecondCategoryName = mSecondCategoryName;
        this.isDebug = Boolean.TRUE.equals(isDebug);
    }

    /**
     * position is the page being removed. Its video URL is looked up again so the preload queued
     * in instantiateItem is cancelled before the view goes back to the pool.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        WallPaperData.WallPagerRowsItemData videoBean = mVideoBeans.get(position);
        ImagePreloader.getInstance(container.getContext()).removePreloadTask(videoBean.getVideoUrl());
        mViewPool.add(view);
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This matches because instantiateItem returns the item view itself as the page key.
        return view == object;
    }

    /**
     * Every branch below sets the visibility of the views it controls, because a pooled view still
     * carries the state of the item it last showed.
     */
    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        // The entry is removed before use, so the same view is never handed to two pages.
        View itemView = mViewPool.size() > 0 ? mViewPool.get(0) : null;
        if (null != itemView) {
            mViewPool.remove(0);
        }
        ViewHolder viewHolder;
        if (itemView == null) {
            // Inflated with attachToRoot false, because the view is added to the container
            // explicitly at the end of this method. The new ViewHolder tags itself onto the view.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_video_wallpaper, container, false);
            viewHolder = new ViewHolder(itemView);

        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }

        WallPaperData.WallPagerRowsItemData videoBean = mVideoBeans.get(position);
        // The transparent placeholder covers the previous item's thumbnail on a recycled view
        // while the new image loads.
        Glide.with(context).load(videoBean.getThumbUrl()).placeholder(android.R.color.transparent).into(viewHolder.thumb);
        // The preload is keyed by video URL and page position. destroyItem cancels it by the same
        // URL.
        ImagePreloader.getInstance(context).addPreloadTask(videoBean.getVideoUrl(), position);
        String str1 = String.valueOf(videoBean.getFirstCategoryId());
        if (!str1.isEmpty()) {
            // The first-category title is shown only for a non-null, non-empty name. Tapping it
            // opens category type 1 with the item's first category id, this name and source type
            // 3.
            String str2 = videoBean.getFirstCategoryName();
            if (str2 != null && !str2.isEmpty()) {
                viewHolder.firstTitle.setVisibility(View.VISIBLE);
            } else {
                viewHolder.firstTitle.setVisibility(View.GONE);
            }
            viewHolder.firstTitle.setText(str2);
            viewHolder.firstTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, WallpaperVideoActivity.class);
                    intent.putExtra(IntentExtraKeys.EXTRA_CATEGORY_TYPE, 1);
                    intent.putExtra(IntentExtraKeys.EXTRA_CATEGORY_ID, videoBean.getFirstCategoryId());
                    intent.putExtra(IntentExtraKeys.EXTRA_CATEGORY_NAME, str2);
                    intent.putExtra(IntentExtraKeys.EXTRA_SOURCE_TYPE, 3);
                    ActivityUtils.startActivity(intent);
                }
            });
        } else {
            viewHolder.firstTitle.setVisibility(View.GONE);
        }
        // Second categories arrive as parallel comma-separated id and name strings, where entry i
        // of one pairs with entry i of the other. For example, ids "12,34" and names "Sky,Sea"
        // show "Sky" opening id 12 and "Sea" opening id 34.
        String str3 = videoBean.getSecondCategoryIds();
        String str4 = videoBean.getSecondCategoryNames();
        if (str3 != null && str4 != null) {
            String[] str3S = str3.split(",");
            String[] str4S = str4.split(",");
            // With a single id only the first slot can show. Names "" split to [""], so ids "5"
            // with names "" hide the first slot as well.
            if (str3S.length == 1) {
                String str = str4S[0];
                if (str != null && !str.isEmpty()) {
                    viewHolder.secondTitle1.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.secondTitle1.setVisibility(View.GONE);
                }
                viewHolder.secondTitle2.setVisibility(View.GONE);
                viewHolder.secondTitle1.setText(str);
                viewHolder.secondTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, WallpaperVideoActivity.class);
                        intent.putExtra(IntentExtraKeys.EXTRA_CATEGORY_TYPE, 2);
                        // The id is parsed only when the title is tapped, so a non-numeric id
                        // throws NumberFormatException at click time rather than during binding.
                        intent.putExtra(IntentExtraKeys.EXTRA_CATEGORY_ID, Integer.parseInt(str3S[0]));
                        intent.putExtra(IntentExtraKeys.EXTRA_CATEGORY_NAME, str);
                        intent.putExtra(IntentExtraKeys.EXTRA_SOURCE_TYPE, 3);
                        ActivityUtils.startActivity(intent);
                    }
                });
            } else if (str3S.length > 1 && str4S.length > 1) {
                String str = str4S[0];
                viewHolder.secondTitle1.setVisibility(View.VISIBLE);
                viewHolder.secondTitle1.setText(str);
                viewHolder.secondTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, WallpaperVideoActivity.class);
                        intent.putExtra(IntentExtraKeys.EXTRA_CATEGORY_TYPE, 2);
                        intent.putExtra(IntentExtraKeys.EXTRA_CATEGORY_ID, Integer.parseInt(str3S[0]));
                        intent.putExtra(IntentExtraKeys.EXTRA_CATEGORY_NAME, str);
                        intent.putExtra(IntentExtraKeys.EXTRA_SOURCE_TYPE, 3);
                        ActivityUtils.startActivity(intent);
                    }
                });
                String str2 = str4S[1];
                if (str2 != null && !str2.isEmpty()) {
                    viewHolder.secondTitle2.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.secondTitle2.setVisibility(View.GONE);
                }
                viewHolder.secondTitle2.setText(str2);
                viewHolder.secondTitle2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, WallpaperVideoActivity.class);
                        intent.putExtra(IntentExtraKeys.EXTRA_CATEGORY_TYPE, 2);
                        intent.putExtra(IntentExtraKeys.EXTRA_CATEGORY_ID, Integer.parseInt(str3S[1]));
                        intent.putExtra(IntentExtraKeys.EXTRA_CATEGORY_NAME, str2);
                        intent.putExtra(IntentExtraKeys.EXTRA_SOURCE_TYPE, 3);
                        ActivityUtils.startActivity(intent);
                    }
                });

            } else {
                viewHolder.secondTitle1.setVisibility(View.GONE);
                viewHolder.secondTitle2.setVisibility(View.GONE);
            }
        } else {
            viewHolder.secondTitle1.setVisibility(View.GONE);
            viewHolder.secondTitle2.setVisibility(View.GONE);
        }

        // Debug mode fills the editor with the current remark and reports edits through callback.
        // The callback must be registered with setOnItemClick before the button is tapped.
        if (isDebug) {
            viewHolder.remarkInput.setText(videoBean.getRemark() == null ? "" : videoBean.getRemark());
            viewHolder.remarkLayout.setVisibility(View.VISIBLE);
            viewHolder.remarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this page was bound. The text is
                    // trimmed, so surrounding spaces never reach the listener.
                    callback.onItemClick(position, viewHolder.remarkInput.getText().toString().trim());
                }
            });
            // The label shows the remark followed by the id in parentheses. For example, remark
            // "blue" with id 42 gives "blue(42)".
            viewHolder.remarkText.setText(videoBean.getRemark() + "(" + videoBean.getId() + ")");
        } else {
            viewHolder.remarkText.setText(String.valueOf(videoBean.getId()));
        }
        viewHolder.position = position;
        // Added only after binding, and returned as the page key that isViewFromObject compares.
        container.addView(itemView);
        return itemView;
    }

    /**
     * Replaces any earlier listener. Only the debug remark button calls it.
     */
    public void setOnItemClick(OnItemClickListener callback) {
        this.callback = callback;
    }

    /**
     * Receives the page position and the trimmed remark text typed for that item.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String text);
    }


    /**
     * Caches the item layout's child views. The thumbnail and title views are looked up inside the
     * TikTokView, and the remark views on the whole item view.
     */
    public class ViewHolder {
        public TikTokView tiktokView;
        public ImageView thumb;
        public TextView firstTitle;
        public TextView secondTitle1;
        public TextView secondTitle2;
        public FrameLayout container;
        public LinearLayout remarkLayout;
        public Button remarkButton;
        public EditText remarkInput;
        public int position;
        public TextView remarkText;

        public ViewHolder(View itemView) {
            tiktokView = itemView.findViewById(R.id.tiktok_View);
            thumb = tiktokView.findViewById(R.id.iv_thumb);
            firstTitle = tiktokView.findViewById(R.id.tv_first_title);
            secondTitle1 = tiktokView.findViewById(R.id.tv_second_title_1);
            secondTitle2 = tiktokView.findViewById(R.id.tv_second_title_2);
            container = itemView.findViewById(R.id.container);
            remarkLayout = itemView.findViewById(R.id.ll_remark);
            remarkButton = itemView.findViewById(R.id.bt_remark);
            remarkInput = itemView.findViewById(R.id.et_remark);
            remarkText = itemView.findViewById(R.id.tv_remark);
            // Storing the holder as the tag is what lets instantiateItem recover it from a pooled
            // view.
            itemView.setTag(this);
        }
    }
}
