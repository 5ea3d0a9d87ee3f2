/*
 * Shows images from storage in a three-column grid. onCreate shows the list cached in
 * Constant.imageList, if there is one, and onResume then reloads through ImageDataService on an io
 * thread. Both paths go through showImages, which replaces imageList in place and sets the spinner
 * and empty-state views. A tap passes a copy of the grid's list and the tapped index to
 * DisplayImageActivity.
 */
package com.norvilin.file2.manager.explorer.App.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.norvilin.file2.manager.explorer.App.BaseActivity;
import com.norvilin.file2.manager.explorer.adapter.ImageAdapter;
import com.norvilin.file2.manager.explorer.databinding.ActivityImageBinding;
import com.norvilin.file2.manager.explorer.model.PhotoData;
import com.norvilin.file2.manager.explorer.service.ImageDataService;
import com.norvilin.file2.manager.explorer.utils.Constant;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every image on storage as a grid, newest first. Shows the images ImageDataService last loaded
 * at once, then reloads them; a tap opens the image in DisplayImageActivity.
 */
public class ImageActivity extends BaseActivity {

    private ActivityImageBinding binding;
    private final ArrayList<PhotoData> imageList = new ArrayList<>();
    private ImageAdapter adapter;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Set here and cleared in onDestroy, so the flag is true for the whole life of this
        // screen.
        Constant.isOpenImage = true;
        binding.txtHeaderTitle.setText("Images");
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivMore.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageAdapter(this, imageList, false);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // A copy, so a reload that refills imageList later does not change the list the viewer
            // indexes with "pos".
            Constant.displayImageList = new ArrayList<>(imageList);
            startActivity(new Intent(this, DisplayImageActivity.class).putExtra("pos", position));
        });
        // Cached images appear at once; the fresh load started in onResume replaces them when it
        // finishes.
        if (Constant.imageList != null) {
            showImages(Constant.imageList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With cached images already shown, the spinner stays hidden during the reload.
        if (imageList.isEmpty()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // Cancels an earlier load so that a slower, older result cannot overwrite a newer one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // On error the spinner is hidden and any cached or earlier images stay on screen.
        subscription = Observable.fromCallable(() -> ImageDataService.loadImages(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showImages, e -> binding.progressBar.setVisibility(View.GONE));
    }

    /**
     * Used by both the cached path and the load result; the adapter holds imageList, so the list
     * is refilled rather than reassigned.
     */
    private void showImages(ArrayList<PhotoData> list) {
        imageList.clear();
        imageList.addAll(list);
        adapter.notifyDataSetChanged();
        binding.progressBar.setVisibility(View.GONE);
        binding.llEmpty.setVisibility(imageList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(imageList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        Constant.isOpenImage = false;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
