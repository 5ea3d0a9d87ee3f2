/*
 * Lists the files on external storage that pass a subclass's filter, under a subclass's title.
 * onCreate builds the list screen and wires tap and long-press to fileList positions. Each
 * onResume rescans storage on an io thread and swaps the result into fileList on the main thread.
 * A long press flips a file's favourite state and redraws the list. Any running scan is cancelled
 * when a new one starts or the screen is destroyed.
 */
package com.norvilin.file2.manager.explorer.App.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvilin.file2.manager.explorer.App.BaseActivity;
import com.norvilin.file2.manager.explorer.adapter.StorageAdapter;
import com.norvilin.file2.manager.explorer.databinding.ActivityImageBinding;
import com.norvilin.file2.manager.explorer.model.InternalStorageFilesModel;
import com.norvilin.file2.manager.explorer.utils.StorageUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A list of every file of one type on storage, newest first (activity_image's list screen).
 * A tap opens the file, a long press adds it to or removes it from the favourites.
 */
public abstract class FileTypeActivity extends BaseActivity {

    protected ActivityImageBinding binding;
    /**
     * The adapter holds this list, so it is cleared and refilled in place rather than replaced;
     * click positions index straight into it.
     */
    protected final ArrayList<InternalStorageFilesModel> fileList = new ArrayList<>();
    protected StorageAdapter adapter;
    /**
     * The scan in flight, kept so a newer scan or onDestroy can cancel it.
     */
    private Subscription subscription;

    protected abstract String getHeaderTitle();

    /**
     * Called once per scan, inside the io-thread callable, so subclasses should return a filter
     * that is usable off the main thread.
     */
    protected abstract FileFilter getFileFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.txtHeaderTitle.setText(getHeaderTitle());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivMore.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StorageAdapter(this, fileList, false);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> StorageUtils.openFile(this, new File(fileList.get(position).getFilePath())));
        adapter.setOnLongClickListener((position, v) -> toggleFavourite(fileList.get(position)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFiles();
    }

    private void loadFiles() {
        // The spinner shows only when nothing is listed yet; on later resumes the old rows stay
        // visible while the rescan runs.
        if (fileList.isEmpty()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // Cancels an earlier scan so that only the newest result reaches fileList.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // On error only the spinner is hidden, so the previous rows and empty-state views stay as
        // they were.
        subscription = Observable.fromCallable(() -> StorageUtils.toModels(StorageUtils.findFiles(Environment.getExternalStorageDirectory(), getFileFilter()), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    fileList.clear();
                    fileList.addAll(list);
                    adapter.notifyDataSetChanged();
                    binding.progressBar.setVisibility(View.GONE);
                    binding.llEmpty.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
                    binding.recyclerView.setVisibility(fileList.isEmpty() ? View.GONE : View.VISIBLE);
                }, e -> binding.progressBar.setVisibility(View.GONE));
    }

    /**
     * StorageUtils.toggleFavourite returns the new state, which is written into this row's model
     * so the redraw shows it without a rescan.
     */
    protected void toggleFavourite(InternalStorageFilesModel model) {
        boolean favourite = StorageUtils.toggleFavourite(this, model.getFilePath());
        model.setFavorite(favourite);
        adapter.notifyDataSetChanged();
        Toast.makeText(this, favourite ? "Added to favourites" : "Removed from favourites", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
