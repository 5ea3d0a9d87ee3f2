/*
 * Binds a list of wallpaper records to ViewPager pages. Each page shows the image, up to one
 * first-level and two second-level category labels, and a remark/id line. instantiateItem takes a
 * recycled root view from mViewPool when one exists; otherwise it inflates one and builds an
 * ImageViewHolder that stores itself as the view's tag. It then loads the image with Glide and
 * registers its URL with ImagePreloader. destroyItem removes the page, releases that same URL from
 * ImagePreloader and returns the view to the pool, so preload and release are paired per position.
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
import cn.wellevio.wxapk.activity.wallpaper.WallPaperImageActivity;
import cn.wellevio.wxapk.bean.WallPaperImageData;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import preload.ImagePreloader;

/**
 * instantiateItem resets the category labels and remark text on each bind, because a pooled view
 * still carries the text, visibility and listeners of the page it last showed.
 */
public class ShowImageAdapter extends PagerAdapter {
    private List<WallPaperImageData.WallPagerHdRowsItemData> mImagesBeans;
    private Context mContext;
    private boolean isDebug;
    /**
     * Holds the root views of destroyed pages, which are reused oldest first. It grows by one on
     * each destroyItem and shrinks by one on each reuse, so its size never exceeds the number of
     * pages destroyed and not yet rebound.
     */
    private List<View> mViewPool = new ArrayList<>();
    private HashMap<Integer, String> mFirstCategoryName;
    private HashMap<Integer, String> mSecondCategoryName;
    /**
     * 点击提交回调
     */
    private ItemClickCallback callback;


    /**
     * Receives the page position and the trimmed remark text when the submit button is pressed; it
     * is only wired up when isDebug is true.
     */
    public interface ItemClickCallback {
        void onRemarkSubmit(int position, String content);
    }

    /**
     * Must be called before a remark is submitted in debug mode, because the button listener calls
     * the callback without a null check.
     */
    public void setOnItemClick(ItemClickCallback callback) {
        this.callback = callback;
    }


    /**
     * The list is kept by reference, so getCount follows later changes to its size. isDebug is
     * read at bind time to decide whether the remark editor is shown.
     */
    public ShowImageAdapter(List<WallPaperImageData.WallPagerHdRowsItemData> imagesBeans, Context mContext, boolean isDebug, HashMap<Integer, String> mFirstCategoryName, HashMap<Integer, String> mSecondCategoryName) {
        this.mImagesBeans = imagesBeans;
        this.mContext = mContext;
        this.mFirstCategoryName = mFirstCategoryName;
        this.mSecondCategoryName = mSecondCategoryName;
        this.isDebug = isDebug;
    }

    /**
     * The position indexes mImagesBeans, so the list must still hold an item at this position when
     * the pager destroys the page. The released URL is the one instantiateItem preloaded for that
     * position.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // 回收图片
        WallPaperImageData.WallPagerHdRowsItemData wallPagerHdRowsItemData = mImagesBeans.get(position);
        ImagePreloader.getInstance(container.getContext()).release(wallPagerHdRowsItemData.getUrl());
        mViewPool.add(view);
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages.
        return mImagesBeans == null ? 0 : mImagesBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are keyed by their root view, since instantiateItem returns the view itself as the
        // page object.
        return view == o;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        View rootView = null;
        // Reuses the oldest pooled view when one is available. The holder was attached to it as
        // the tag when it was first inflated.
        if (mViewPool.size() > 0) {
            rootView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ImageViewHolder itemViewHolder;
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_image_show, container, false);
            itemViewHolder = new ImageViewHolder(rootView);
        } else {
            // The cast relies on every pooled view having been created by this adapter, whose
            // holder constructor sets the tag.
            itemViewHolder = (ImageViewHolder) rootView.getTag();
        }
        WallPaperImageData.WallPagerHdRowsItemData btn = mImagesBeans.get(position);
        // Registers the URL together with its position; destroyItem later releases it by URL
        // alone.
        ImagePreloader.getInstance(context).preload(btn.getUrl(), position);
        Log.e("getUrl", btn.getUrl());
        // The transparent placeholder clears the image left by the previous page while the new one
        // loads.
        Glide.with(context).load(btn.getUrl()).placeholder(android.R.color.transparent).into(itemViewHolder.thumb);
        String  w = String.valueOf(btn.getFirstCategoryId());
        try {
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
                        intent.setClass(mContext, WallPaperImageActivity.class);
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
        }catch (Exception e){

        }

        String i = btn.getSecondCategoryIds();
        String c = btn.getSecondCategoryNames();
        // Second-level ids and names are parallel comma-separated lists. For example, ids "12,34"
        // with names "Sky,Sea" give two labels that open categories 12 and 34. Ids "12" with names
        // "Sky,Sea" show only "Sky". Ids "12,34" with names "Sky" hide both labels.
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
                        intent.setClass(mContext, WallPaperImageActivity.class);
                        intent.putExtra(IntentExtraKeys.KEY_CATEGORY_LEVEL, 2);
                        // The id is parsed only when the label is clicked, so a non-numeric entry
                        // throws at that moment rather than during binding.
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
                        intent.setClass(mContext, WallPaperImageActivity.class);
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
                        intent.setClass(mContext, WallPaperImageActivity.class);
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

        // In debug mode, the editor is pre-filled with the record's remark, and remarkText shows
        // "remark(id)", for example "blue(42)". A null remark prints as "null(42)". Otherwise
        // remarkText shows only the id, for example "42".
        if (isDebug) {
            // 设置备注及输入
            itemViewHolder.remarkInput.setText(btn.getRemark() == null ? "" : btn.getRemark());
            itemViewHolder.remarkLayout.setVisibility(View.VISIBLE);
            itemViewHolder.remarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the input at click time, so it submits what the user has typed, with
                    // surrounding whitespace trimmed.
                    callback.onRemarkSubmit(position, itemViewHolder.remarkInput.getText().toString().trim());
                }
            });
            itemViewHolder.remarkText.setText(btn.getRemark() + "(" + btn.getId() + ")");
        } else {
            itemViewHolder.remarkText.setText(String.valueOf(btn.getId()));
        }
        // Records which position this view is currently displaying; it is rewritten on every bind.
        itemViewHolder.position = position;
        container.addView(rootView);
        return rootView;
    }

    /**
     * Caches the page's child views. The constructor stores the holder as the root view's tag,
     * which instantiateItem reads back when it reuses a pooled view.
     */
    public static class ImageViewHolder {
        public int position;
        public TextView firstTitle;
        public TextView secondTitle1;
        public TextView secondTitle2;
        public EditText remarkInput;
        public TextView remarkText;
        public Button remarkButton;
        public LinearLayout remarkLayout;
        public ImageView thumb;
        public ImageViewHolder(View rootView) {
            this.firstTitle  =  (TextView) rootView.findViewById(R.id.tv_first_title);
            this.secondTitle1 =  (TextView) rootView.findViewById(R.id.tv_second_title_1);
            this.secondTitle2  =  (TextView) rootView.findViewById(R.id.tv_second_title_2);
            this.thumb = (ImageView) rootView.findViewById(R.id.iv_thumb);
            this.remarkLayout = (LinearLayout) rootView.findViewById(R.id.ll_remark);
            this.remarkButton = rootView.findViewById(R.id.bt_remark);
            this.remarkInput = rootView.findViewById(R.id.et_remark);
            this.remarkText = rootView.findViewById(R.id.tv_remark);
            FrameLayout container = rootView.findViewById(R.id.container);
            rootView.setTag(this);
        }
    }

}
