/*
 * Pages through the shared list Constant.displayImageList in a ViewPager, one Glide-loaded file
 * per page. showCurrent() keeps the header title and the favourite button in step with the current
 * page. Favouriting, sharing and deleting all act on the item at the pager's current index.
 * Deleting removes the entry from the shared list, posts a DisplayDeleteEvent on RxBus, and then
 * either finishes when nothing is left or rebuilds the pages.
 */
package com.norvilin.file2.manager.explorer.App.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.norvilin.file2.manager.explorer.App.BaseActivity;
import com.norvilin.file2.manager.explorer.databinding.ActivityDisplayImageBinding;
import com.norvilin.file2.manager.explorer.databinding.ItemFullScreenImageBinding;
import com.norvilin.file2.manager.explorer.event.DisplayDeleteEvent;
import com.norvilin.file2.manager.explorer.model.PhotoData;
import com.norvilin.file2.manager.explorer.utils.Constant;
import com.norvilin.file2.manager.explorer.utils.RxBus;
import com.norvilin.file2.manager.explorer.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages full screen through Constant.displayImageList, starting at the extra "pos". The image
 * shown can be added to or removed from the favourites, shared or deleted.
 */
public class DisplayImageActivity extends BaseActivity {

    private ActivityDisplayImageBinding binding;
    private ArrayList<PhotoData> imageList;
    private ImagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDisplayImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // imageList is the same object as Constant.displayImageList, not a copy, so removals made
        // here are seen by every other user of that list.
        imageList = Constant.displayImageList;
        // With no images there is nothing to show, so the screen closes at once. The return keeps
        // the rest of setup from indexing into an empty list.
        if (imageList == null || imageList.isEmpty()) {
            finish();
            return;
        }
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivMore.setVisibility(View.GONE);
        binding.loutEdit.setVisibility(View.GONE);
        pagerAdapter = new ImagePagerAdapter();
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrent();
            }
        });
        // The starting position is capped at the last index, so pos 7 with 5 images opens the
        // fifth. Passing false jumps there without animation. showCurrent runs right after, so the
        // header is filled even when no page selection is reported.
        binding.viewPager.setCurrentItem(Math.min(getIntent().getIntExtra("pos", 0), imageList.size() - 1), false);
        showCurrent();
        binding.loutFav.setOnClickListener(v -> {
            PhotoData data = imageList.get(binding.viewPager.getCurrentItem());
            // toggleFavourite's result becomes the item's favourite flag, and showCurrent then
            // refreshes the icon and label.
            data.setFavorite(StorageUtils.toggleFavourite(this, data.getFilePath()));
            showCurrent();
        });
        binding.loutShare.setOnClickListener(v -> {
            File file = new File(imageList.get(binding.viewPager.getCurrentItem()).getFilePath());
            // The file is shared as a content URI from the app's FileProvider, whose authority is
            // the package name plus ".provider". The read-permission flag lets the receiving app
            // open it.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share"));
        });
        binding.loutDelete.setOnClickListener(v -> deleteCurrent());
    }

    private void showCurrent() {
        // Reads the item at the pager's current index. It is called on page change, after a
        // favourite toggle and after a deletion.
        PhotoData data = imageList.get(binding.viewPager.getCurrentItem());
        binding.txtHeaderTitle.setText(data.getFileName());
        binding.ivFavourite.setSelected(data.isFavorite());
        binding.txtFavourite.setText(data.isFavorite() ? "Unfavourite" : "Favourite");
    }

    /** Deletes the image shown and tells the other screens through DisplayDeleteEvent. */
    private void deleteCurrent() {
        int position = binding.viewPager.getCurrentItem();
        File file = new File(imageList.get(position).getFilePath());
        // If deletion fails, nothing else changes: the list, the pages and the other screens stay
        // as they were.
        if (!StorageUtils.deleteFile(file, this)) {
            return;
        }
        // Removes by index from the shared list, so the same index then refers to the image that
        // followed the deleted one.
        imageList.remove(position);
        ArrayList<String> deleteList = new ArrayList<>();
        deleteList.add(file.getPath());
        // The event carries the deleted path in a one-element list so that other screens can drop
        // it.
        RxBus.getInstance().post(new DisplayDeleteEvent(deleteList));
        if (imageList.isEmpty()) {
            finish();
            return;
        }
        // Because getItemPosition always returns POSITION_NONE, this destroys and re-creates every
        // page instead of leaving one that still shows the deleted image.
        pagerAdapter.notifyDataSetChanged();
        showCurrent();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ItemFullScreenImageBinding item = ItemFullScreenImageBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            // Each page loads its file through Glide, tied to this activity's lifecycle.
            Glide.with(DisplayImageActivity.this).load(new File(imageList.get(position).getFilePath())).into(item.ivDisplay);
            container.addView(item.getRoot());
            // The root view is both added to the container and returned as the page key.
            // isViewFromObject's identity check and destroyItem's cast depend on this.
            return item.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting POSITION_NONE for every object makes notifyDataSetChanged drop and
            // re-instantiate all pages, which keeps the pages in line with the list after a
            // removal.
            return POSITION_NONE;
        }
    }
}
