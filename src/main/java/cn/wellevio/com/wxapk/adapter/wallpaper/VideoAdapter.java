/*
 * Binds a list of wallpaper video entries to ViewPager pages, with one inflated item view per
 * page. instantiateItem takes a page view from a small reuse pool or inflates a new one. It then
 * loads the cover image with Glide, registers a preload task for the entry's URL, and fills in the
 * category tags and the remark area. destroyItem detaches the view, cancels that URL's preload
 * task and returns the view to the pool. Tapping a category tag opens WallpaperVideoActivity for
 * that category. In debug mode the remark button hands the edited text to the listener set through
 * setOnItemClick.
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
import cn.wellevio.com.wxapk.activity.wallpaper.WallpaperVideoActivity;
import cn.wellevio.com.wxapk.bean.WallPaperData;
import cn.wellevio.com.wxapk.others.utils.widget.TikTokView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import preload.PreloadManager;

public class VideoAdapter extends PagerAdapter {

    private List<WallPaperData.WallPagerRowsItemData> mVideoBeans;
    /**
     * Views detached in destroyItem wait here until instantiateItem takes them again from index 0;
     * each one carries its ViewHolder as its tag.
     */
    private List<View> mViewPool = new ArrayList<>();
    private Context mContext;
    private Boolean isDebug;
    /**
     * Set through setOnItemClick; the debug remark button calls it without a null check, so it
     * must be set before that button can be pressed in debug mode.
     */
    private VideoAdapter.ItemClickListener callback;
    private HashMap<Integer, String> mFirstCategoryName;
    private HashMap<Integer, String> mSecondCategoryName;

    public interface ItemClickListener {
        void onItemClick(int position, String e);
    }

    public VideoAdapter(List<WallPaperData.WallPagerRowsItemData> list, Context context, Boolean isDebug, HashMap<Integer, String> firstCategoryName, HashMap<Integer, String> secondCategoryName) {
        mVideoBeans = list;
        mContext = context;
        mFirstCategoryName = firstCategoryName;
        mSecondCategoryName = secondCategoryName;
        // Boolean.TRUE.equals turns a null argument into false, so the later if (isDebug) never
        // unboxes null.
        this.isDebug = Boolean.TRUE.equals(isDebug);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // The position must still index the same entry in mVideoBeans, so that the task removed is
        // the one added for this page in instantiateItem.
        WallPaperData.WallPagerRowsItemData videoBean = mVideoBeans.get(position);
        //界面结束的时候，现将预加载管理的控制器销毁
        PreloadManager.getInstance(container.getContext()).removePreloadTask(videoBean.getUrl());
        // The view is kept rather than discarded so that a later instantiateItem can rebind it
        // instead of inflating a new layout.
        mViewPool.add(itemView);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero pages.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Context context = container.getContext();
        View view;
        if (mViewPool.size() > 0) {
            view = mViewPool.get(0);
            mViewPool.remove(0);
        } else {
            view = null;
        }
        ViewHolder viewHolder;
        // A pooled view already has its ViewHolder stored as its tag by the ViewHolder
        // constructor, so only a new inflation builds one.
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_video_wallpaper, container, false);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final WallPaperData.WallPagerRowsItemData data = mVideoBeans.get(position);
        // The transparent placeholder replaces a recycled view's previous cover while the new one
        // loads, and Glide cancels any earlier request bound to the same ImageView.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(data.getImageCover())
                .placeholder(android.R.color.transparent);
        requestBuilder.into(viewHolder.thumb);

        //边下边播:开始播放之前，先拿到预加载管理控制器执行preload方法
        PreloadManager.getInstance(context).addPreloadTask(data.getUrl(), position);


        if (!(String.valueOf(data.getTypeId()).isEmpty())) {

            final String typeName = data.getTypeName();

            // The tag is hidden when the type name is null or empty; tapping it opens
            // WallpaperVideoActivity at type level 1 with the type id and name.
            if (typeName == null || typeName.isEmpty()) {
                viewHolder.firstTitle.setVisibility(View.GONE);
            } else {
                viewHolder.firstTitle.setVisibility(View.VISIBLE);
            }
            viewHolder.firstTitle.setText(typeName);

            viewHolder.firstTitle.setOnClickListener(view1 -> {
                        Intent intent = new Intent();
                        intent.setClass(mContext, WallpaperVideoActivity.class);
                        intent.putExtra(WallpaperConfig.wallpaperTypeLevelKey, 1);
                        intent.putExtra(WallpaperConfig.wallpaperTypeKey, data.getTypeId());
                        intent.putExtra(WallpaperConfig.headerNameKey, typeName);
                        intent.putExtra(WallpaperConfig.tagKey, 3);
                        ActivityUtils.startActivity(intent);
                    }
            );

        } else {
            viewHolder.firstTitle.setVisibility(View.GONE);
        }


        // Secondary ids and names are parallel comma-separated lists. For ids "12,34" and names
        // "Cats,Dogs" both tags show, and tapping the second opens level 2 for id 34 titled
        // "Dogs"; entries past the second are ignored. Each branch below sets the visibility of
        // both views because a recycled page may still show tags from its earlier entry.
        String secondaryTagIds = data.getSecTypeId();
        String secondaryTagNames = data.getSecondTypeName();
        if (secondaryTagIds != null && secondaryTagNames != null) {
            final String[] idArr = secondaryTagIds.split(",");
            final String[] nameArr = secondaryTagNames.split(",");

            // The id is parsed only when the tag is tapped, so ids must be decimal integers or the
            // click throws NumberFormatException.
            if (idArr.length == 1) {
                final String title = nameArr[0];
                if (title == null || title.isEmpty()) {
                    viewHolder.secondTitle1.setVisibility(View.GONE);
                } else {
                    viewHolder.secondTitle1.setVisibility(View.VISIBLE);
                }

                viewHolder.secondTitle2.setVisibility(View.GONE);
                viewHolder.secondTitle1.setText(title);

                viewHolder.secondTitle1.setOnClickListener(view12 -> {
                            Intent intent = new Intent();
                            intent.setClass(mContext, WallpaperVideoActivity.class);
                            intent.putExtra(WallpaperConfig.wallpaperTypeLevelKey, 2);
                            intent.putExtra(WallpaperConfig.wallpaperTypeKey, Integer.parseInt(idArr[0]));
                            intent.putExtra(WallpaperConfig.headerNameKey, title);
                            intent.putExtra(WallpaperConfig.tagKey, 3);
                            ActivityUtils.startActivity(intent);
                        }
                );
            } else if (idArr.length > 1 && nameArr.length > 1) {
                final String title = nameArr[0];
                viewHolder.secondTitle1.setVisibility(View.VISIBLE);
                viewHolder.secondTitle1.setText(title);
                viewHolder.secondTitle1.setOnClickListener(view13 -> {
                            Intent intent = new Intent();
                            intent.setClass(mContext, WallpaperVideoActivity.class);
                            intent.putExtra(WallpaperConfig.wallpaperTypeLevelKey, 2);
                            intent.putExtra(WallpaperConfig.wallpaperTypeKey, Integer.parseInt(idArr[0]));
                            intent.putExtra(WallpaperConfig.headerNameKey, title);
                            intent.putExtra(WallpaperConfig.tagKey, 3);
                            ActivityUtils.startActivity(intent);
                        }
                );

                final String title2 = nameArr[1];
                if (title2 == null || title2.isEmpty()) {
                    viewHolder.secondTitle2.setVisibility(View.GONE);
                } else {
                    viewHolder.secondTitle2.setVisibility(View.VISIBLE);
                }
                viewHolder.secondTitle2.setText(title2);

                viewHolder.secondTitle2.setOnClickListener(view14 -> {
                            Intent intent = new Intent();
                            intent.setClass(mContext, WallpaperVideoActivity.class);
                            intent.putExtra(WallpaperConfig.wallpaperTypeLevelKey, 2);
                            intent.putExtra(WallpaperConfig.wallpaperTypeKey, Integer.parseInt(idArr[1]));
                            intent.putExtra(WallpaperConfig.headerNameKey, title2);
                            intent.putExtra(WallpaperConfig.tagKey, 3);
                            ActivityUtils.startActivity(intent);
                        }
                );
            } else {
                viewHolder.secondTitle1.setVisibility(View.GONE);
                viewHolder.secondTitle2.setVisibility(View.GONE);
            }

        } else {
            viewHolder.secondTitle1.setVisibility(View.GONE);
            viewHolder.secondTitle2.setVisibility(View.GONE);
        }


        // In debug mode the remark editor is shown prefilled, with a null remark shown as an empty
        // string. The button passes this page's bound position and the trimmed edited text to the
        // callback.
        if (isDebug) {
            String remark = data.getRemark() == null ? "" : data.getRemark();
            viewHolder.remarkEdit.setText(remark);
            viewHolder.remarkLayout.setVisibility(View.VISIBLE);
            final ViewHolder holder = viewHolder;
            viewHolder.remarkButton.setOnClickListener(v -> callback.onItemClick(position, holder.remarkEdit.getText().toString().trim()));
            // For remark "blue" and detail id 7 the label reads "blue(7)"; outside debug mode it
            // reads just "7".
            viewHolder.remarkText.setText(data.getRemark() + "(" + data.getDetailId() + ")");
        } else {
            viewHolder.remarkText.setText(data.getDetailId() + "");
        }
        viewHolder.position = position;
        container.addView(view);
        // The returned view is the page key; isViewFromObject matches it by identity.
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public void setOnItemClick(VideoAdapter.ItemClickListener callback) {
        this.callback = callback;
    }

    /**
     * Caches the item view's children: the titles and thumbnail are looked up under the
     * TikTokView, and the remark widgets and container under the root view. The holder stores
     * itself as the root's tag so a view reused from the pool gets it back.
     */
    public class ViewHolder {
        public TikTokView tiktokView;
        public FrameLayout container;
        public ImageView thumb;
        public TextView firstTitle;
        public TextView secondTitle1;
        public TextView secondTitle2;
        public int position;

        public LinearLayout remarkLayout;
        public Button remarkButton;
        public EditText remarkEdit;
        public TextView remarkText;


        public ViewHolder(View view) {
            tiktokView = view.findViewById(R.id.tiktok_View);
            firstTitle = tiktokView.findViewById(R.id.tv_first_title);
            secondTitle1 = tiktokView.findViewById(R.id.tv_second_title_1);
            secondTitle2 = tiktokView.findViewById(R.id.tv_second_title_2);
            thumb = tiktokView.findViewById(R.id.iv_thumb);
            container = view.findViewById(R.id.container);

            remarkLayout = view.findViewById(R.id.ll_remark);
            remarkButton = view.findViewById(R.id.bt_remark);
            remarkEdit = view.findViewById(R.id.et_remark);
            remarkText = view.findViewById(R.id.tv_remark);
            view.setTag(this);
        }
    }
}
