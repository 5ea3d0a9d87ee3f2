/*
 * Keeps a navigation stack in pathList: its first entry is the label "Favourites" and later
 * entries are folder paths. The header adapter shows that stack, and showList reloads fileList
 * from its top. At the root the list holds the stored favourite paths that still exist; deeper
 * down it holds the contents of the folder on top of the stack. Tapping a folder pushes it, header
 * taps and back pop, and a long press toggles a favourite and reloads.
 */
package com.norvilin.file2.manager.explorer.App.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvilin.file2.manager.explorer.App.BaseActivity;
import com.norvilin.file2.manager.explorer.adapter.FavouriteHeaderListAdapter;
import com.norvilin.file2.manager.explorer.adapter.StorageAdapter;
import com.norvilin.file2.manager.explorer.databinding.ActivityFavouriteBinding;
import com.norvilin.file2.manager.explorer.model.InternalStorageFilesModel;
import com.norvilin.file2.manager.explorer.utils.PreferencesManager;
import com.norvilin.file2.manager.explorer.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The favourite files and folders that still exist. A favourite folder can be browsed; the
 * header row shows the path walked from "Favourites". A long press removes or adds a favourite.
 */
public class FavouriteActivity extends BaseActivity {

    private static final String FAVOURITES = "Favourites";

    private ActivityFavouriteBinding binding;
    /**
     * The same list is handed to the header adapter, which is why showList notifies that adapter
     * after every push or pop. Its first entry is FAVOURITES, and this class only trims the list
     * down to one entry, never to zero.
     */
    private final ArrayList<String> pathList = new ArrayList<>();
    private final ArrayList<InternalStorageFilesModel> fileList = new ArrayList<>();
    private FavouriteHeaderListAdapter headerAdapter;
    private StorageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavouriteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivMore.setVisibility(View.GONE);
        pathList.add(FAVOURITES);
        binding.rvHeader.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        headerAdapter = new FavouriteHeaderListAdapter(this, pathList);
        binding.rvHeader.setAdapter(headerAdapter);
        headerAdapter.setOnItemClickListener(new FavouriteHeaderListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Trims the stack so that the tapped header entry is on top. Tapping entry 1 of a
                // four-entry stack drops the last two, leaving "Favourites" and the first folder.
                while (pathList.size() > position + 1) {
                    pathList.remove(pathList.size() - 1);
                }
                showList();
            }

            @Override
            public void onItemHeaderClick(int position, View view) {
                // The header's own item jumps back to the root by trimming the stack to entry 0.
                onItemClick(0, view);
            }

            @Override
            public void onItemHomeClick(int position, View view) {
                finish();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StorageAdapter(this, fileList, false);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            InternalStorageFilesModel model = fileList.get(position);
            if (model.isDir()) {
                // Entering a folder pushes its path, so the header gains one entry and back
                // returns one level.
                pathList.add(model.getFilePath());
                showList();
            } else {
                StorageUtils.openFile(this, new File(model.getFilePath()));
            }
        });
        adapter.setOnLongClickListener((position, v) -> {
            InternalStorageFilesModel model = fileList.get(position);
            // A long press toggles whether the path is a favourite. At the root, an item that is
            // removed drops out of the list when it reloads.
            boolean favourite = StorageUtils.toggleFavourite(this, model.getFilePath());
            Toast.makeText(this, favourite ? "Added to favourites" : "Removed from favourites", Toast.LENGTH_SHORT).show();
            showList();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up favourites or files that changed while another screen
        // was in front.
        showList();
    }

    /** At the top the favourites, inside a favourite folder its contents. */
    private void showList() {
        ArrayList<File> files = new ArrayList<>();
        // A stack of size 1 holds only the root label, so the favourites themselves are listed.
        // Stored paths whose files no longer exist are skipped here but are not removed from the
        // stored list.
        if (pathList.size() == 1) {
            for (String path : PreferencesManager.getFavouriteList(this)) {
                File f = new File(path);
                if (f.exists()) {
                    files.add(f);
                }
            }
        } else {
            files = StorageUtils.listFolder(new File(pathList.get(pathList.size() - 1)));
        }
        fileList.clear();
        fileList.addAll(StorageUtils.toModels(files, this));
        adapter.notifyDataSetChanged();
        headerAdapter.notifyDataSetChanged();
        binding.progressBar.setVisibility(View.GONE);
        // The empty view and the list are shown in turn, never both at once.
        binding.llEmpty.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(fileList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back pops one folder level while inside a folder, and leaves the screen only at the
        // root. The header's back arrow also goes through this method.
        if (pathList.size() > 1) {
            pathList.remove(pathList.size() - 1);
            showList();
        } else {
            super.onBackPressed();
        }
    }
}
