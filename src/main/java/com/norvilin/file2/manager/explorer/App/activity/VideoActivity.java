/*
 * Shows videos from storage in a three-column grid. Each onResume scans external storage on an io
 * thread with a video MIME filter, builds a PhotoData for every match with its favourite state,
 * and replaces videoList on the main thread. A tap passes a copy of the grid's list and the tapped
 * index to VideoPlayActivity. A scan still running is cancelled by the next resume or by
 * onDestroy.
 */
package com.norvilin.file2.manager.explorer.App.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.norvilin.file2.manager.explorer.App.BaseActivity;
import com.norvilin.file2.manager.explorer.adapter.ImageAdapter;
import com.norvilin.file2.manager.explorer.databinding.ActivityVideoNewBinding;
import com.norvilin.file2.manager.explorer.model.PhotoData;
import com.norvilin.file2.manager.explorer.utils.Constant;
import com.norvilin.file2.manager.explorer.utils.PreferencesManager;
import com.norvilin.file2.manager.explorer.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every video on storage as a grid, newest first; a tap plays it in VideoPlayActivity.
 */
public class VideoActivity extends BaseActivity {

    private ActivityVideoNewBinding binding;
    /**
     * The adapter holds this list, so it is refilled in place after each scan.
     */
    private final ArrayList<PhotoData> videoList = new ArrayList<>();
    private ImageAdapter adapter;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.txtHeaderTitle.setText("Videos");
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivMore.setVisibility(View.GONE);
        // This screen has no selection mode, so the selection bar stays hidden.
        binding.loutSelected.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The same adapter as the image grid; the third argument is true here and false on the
        // image screen.
        adapter = new ImageAdapter(this, videoList, true);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // A copy, so a rescan that refills videoList does not change the list the player
            // indexes with "pos".
            Constant.displayVideoList = new ArrayList<>(videoList);
            startActivity(new Intent(this, VideoPlayActivity.class).putExtra("pos", position));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner shows only for the first load; later resumes keep the old grid visible while
        // rescanning.
        if (videoList.isEmpty()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Older scans are cancelled before this one starts; on error only the spinner is hidden
        // and the grid keeps its rows.
        subscription = Observable.fromCallable(this::loadVideos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    videoList.clear();
                    videoList.addAll(list);
                    adapter.notifyDataSetChanged();
                    binding.progressBar.setVisibility(View.GONE);
                    binding.llEmpty.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
                    binding.recyclerView.setVisibility(videoList.isEmpty() ? View.GONE : View.VISIBLE);
                }, e -> binding.progressBar.setVisibility(View.GONE));
    }

    /**
     * Runs on the io thread; the favourites are read once and shared by every file, rather than
     * read again per video.
     */
    private ArrayList<PhotoData> loadVideos() {
        ArrayList<String> favouriteList = PreferencesManager.getFavouriteList(this);
        ArrayList<PhotoData> list = new ArrayList<>();
        for (File f : StorageUtils.findFiles(Environment.getExternalStorageDirectory(), StorageUtils.mimeFilter("video/"))) {
            list.add(StorageUtils.toPhotoData(f, favouriteList));
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
