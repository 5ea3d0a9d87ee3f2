/*
 * Folder browser over one storage root. pathList is a stack of folder paths, and its last element
 * is the folder on screen. Opening a folder, tapping a header part, switching root and pressing
 * Back all change that stack and then call showFolder. showFolder lists the folder into
 * folderList, and filter copies the entries that match the search text into shownList, which the
 * adapter displays. Switching between grid and list rebuilds the adapter over the same shownList.
 */
package com.norvilin.file2.manager.explorer.App.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvilin.file2.manager.explorer.App.BaseActivity;
import com.norvilin.file2.manager.explorer.adapter.FavouriteHeaderListAdapter;
import com.norvilin.file2.manager.explorer.adapter.StorageAdapter;
import com.norvilin.file2.manager.explorer.databinding.ActivityStorageBinding;
import com.norvilin.file2.manager.explorer.model.InternalStorageFilesModel;
import com.norvilin.file2.manager.explorer.utils.StorageUtils;
import com.norvilin.file2.manager.explorer.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Browses a storage folder by folder. The extra "type" picks the root: "Download" (the Download
 * folder), "Internal" (internal storage) or "Sd card". The header row shows the path walked; a
 * tap on one of its parts goes back there.
 */
public class StorageActivity extends BaseActivity {

    private ActivityStorageBinding binding;
    /**
     * Stack of paths from the root to the current folder, also shown by the header adapter; it
     * holds at least the root from the end of onCreate on.
     */
    private final ArrayList<String> pathList = new ArrayList<>();
    /**
     * Every entry of the current folder; filter narrows it into shownList without listing the
     * folder again.
     */
    private final ArrayList<InternalStorageFilesModel> folderList = new ArrayList<>();
    /**
     * The adapter's list, so click positions index into it and not into folderList.
     */
    private final ArrayList<InternalStorageFilesModel> shownList = new ArrayList<>();
    private FavouriteHeaderListAdapter headerAdapter;
    private StorageAdapter adapter;
    /**
     * Flipped by the list/grid button; each flip calls setAdapter to rebuild the layout manager
     * and the adapter.
     */
    private boolean isGrid = false;
    private String sdCardPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStorageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sdCardPath = Utils.getExternalStoragePath(this, true);
        String type = getIntent().getStringExtra("type");
        File internal = Environment.getExternalStorageDirectory();
        // "Download" picks the Download folder; "Sd card" picks the SD path only if one was found;
        // any other value, including a missing extra or "Sd card" with no card, falls back to
        // internal storage.
        String root = "Download".equals(type) ? new File(internal, Environment.DIRECTORY_DOWNLOADS).getPath()
                : "Sd card".equals(type) && !sdCardPath.isEmpty() ? sdCardPath : internal.getPath();

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivMore.setVisibility(View.GONE);
        binding.loutSearchBar.setVisibility(View.GONE);
        // The internal/SD switch appears only when there is an SD card to switch to and the screen
        // was not opened on Download.
        binding.loutStorageOption.setVisibility("Download".equals(type) || sdCardPath.isEmpty() ? View.GONE : View.VISIBLE);
        binding.btnInternalStorage.setOnClickListener(v -> openRoot(internal.getPath()));
        binding.btnSdCard.setOnClickListener(v -> openRoot(sdCardPath));
        binding.ivListGrid.setOnClickListener(v -> {
            isGrid = !isGrid;
            setAdapter();
        });
        binding.ivSearch.setOnClickListener(v -> {
            binding.loutToolbar.setVisibility(View.GONE);
            binding.loutSearchBar.setVisibility(View.VISIBLE);
        });
        binding.ivBackSearch.setOnClickListener(v -> closeSearch());
        binding.ivClear.setOnClickListener(v -> binding.edtSearch.setText(""));
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });

        binding.rvHeader.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        headerAdapter = new FavouriteHeaderListAdapter(this, pathList);
        binding.rvHeader.setAdapter(headerAdapter);
        headerAdapter.setOnItemClickListener(new FavouriteHeaderListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Pops folders until the tapped part is the last one: with four paths and a tap on
                // position 1, two are removed and the second folder is shown.
                while (pathList.size() > position + 1) {
                    pathList.remove(pathList.size() - 1);
                }
                showFolder();
            }

            @Override
            public void onItemHeaderClick(int position, View view) {
                // Sends the header tap to position 0, which trims the stack back to the root.
                onItemClick(0, view);
            }

            @Override
            public void onItemHomeClick(int position, View view) {
                finish();
            }
        });
        // The root is pushed here and listed in onResume, which runs after onCreate, so pathList
        // is never empty when showFolder reads it.
        setAdapter();
        pathList.add(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relists the current folder on every return, so files changed while away, for example by
        // an app opened from here, are picked up.
        showFolder();
    }

    private void setAdapter() {
        // A new adapter needs its listeners again, so they are set here rather than in onCreate.
        binding.recyclerView.setLayoutManager(isGrid ? new GridLayoutManager(this, 3) : new LinearLayoutManager(this));
        adapter = new StorageAdapter(this, shownList, isGrid);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            InternalStorageFilesModel model = shownList.get(position);
            if (model.isDir()) {
                pathList.add(model.getFilePath());
                // Closing the search first clears the text, so the new folder is shown unfiltered
                // rather than narrowed by the old query.
                closeSearch();
                showFolder();
            } else {
                StorageUtils.openFile(this, new File(model.getFilePath()));
            }
        });
        adapter.setOnLongClickListener((position, v) -> {
            InternalStorageFilesModel model = shownList.get(position);
            // The returned state is stored in the model before the toast reads it back with
            // isFavorite.
            model.setFavorite(StorageUtils.toggleFavourite(this, model.getFilePath()));
            adapter.notifyDataSetChanged();
            Toast.makeText(this, model.isFavorite() ? "Added to favourites" : "Removed from favourites", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Switching root drops the whole stack, so Back from the new root leaves the screen.
     */
    private void openRoot(String root) {
        pathList.clear();
        pathList.add(root);
        showFolder();
    }

    /** Lists the folder at the end of pathList. */
    private void showFolder() {
        File dir = new File(pathList.get(pathList.size() - 1));
        folderList.clear();
        folderList.addAll(StorageUtils.toModels(StorageUtils.listFolder(dir), this));
        headerAdapter.notifyDataSetChanged();
        // Keeps the newest path part in view when the header row is wider than the screen.
        binding.rvHeader.scrollToPosition(pathList.size() - 1);
        binding.progressBar.setVisibility(View.GONE);
        // Reapplies the current search text to the new folder's entries.
        filter();
    }

    /** Shows the entries of the folder whose names contain the search text. */
    private void filter() {
        // An empty query matches every name, because every string contains "", so with no search
        // text shownList equals folderList.
        String query = binding.edtSearch.getText().toString().trim().toLowerCase(Locale.ROOT);
        binding.loutRight.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
        shownList.clear();
        for (InternalStorageFilesModel model : folderList) {
            if (model.getFileName().toLowerCase(Locale.ROOT).contains(query)) {
                shownList.add(model);
            }
        }
        adapter.notifyDataSetChanged();
        binding.llEmpty.setVisibility(shownList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void closeSearch() {
        binding.loutSearchBar.setVisibility(View.GONE);
        binding.loutToolbar.setVisibility(View.VISIBLE);
        // Setting the text fires the watcher, which runs filter with the now empty query.
        binding.edtSearch.setText("");
    }

    @Override
    public void onBackPressed() {
        // Back first closes the search bar, then pops one folder, and leaves only at the root.
        if (binding.loutSearchBar.getVisibility() == View.VISIBLE) {
            closeSearch();
        } else if (pathList.size() > 1) {
            pathList.remove(pathList.size() - 1);
            showFolder();
        } else {
            super.onBackPressed();
        }
    }
}
