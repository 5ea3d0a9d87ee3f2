/*
 * Runs a file-name search over external storage as the user types. Every text change calls search,
 * which cancels the previous scan and either clears the results, when the text is empty, or starts
 * a new scan on an io thread. The scan keeps files whose lowercased name contains the lowercased
 * text, and the results replace resultList on the main thread. A tap opens the chosen result.
 */
package com.norvilin.file2.manager.explorer.App.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvilin.file2.manager.explorer.App.BaseActivity;
import com.norvilin.file2.manager.explorer.adapter.StorageAdapter;
import com.norvilin.file2.manager.explorer.databinding.ActivitySearchNewBinding;
import com.norvilin.file2.manager.explorer.model.InternalStorageFilesModel;
import com.norvilin.file2.manager.explorer.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Finds the files on storage whose names contain the text typed, newest first; a tap opens one.
 */
public class MySearchActivity extends BaseActivity {

    private ActivitySearchNewBinding binding;
    private final ArrayList<InternalStorageFilesModel> resultList = new ArrayList<>();
    private StorageAdapter adapter;
    /**
     * The running scan; replaced on every keystroke and cancelled in onDestroy.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBackSearch.setOnClickListener(v -> finish());
        binding.ivClear.setOnClickListener(v -> binding.edtSearch.setText(""));
        binding.loutRight.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.llEmpty.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StorageAdapter(this, resultList, false);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> StorageUtils.openFile(this, new File(resultList.get(position).getFilePath())));
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding spaces are dropped, so "  report " searches for "report" and text of
                // only spaces counts as empty.
                search(s.toString().trim());
            }
        });
    }

    private void search(String text) {
        // Cancels the previous scan first, so a slow scan for an older prefix cannot overwrite the
        // newer results.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        binding.loutRight.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        // Empty text clears the results without scanning, and it hides the empty-state view, so a
        // blank box does not read as "no matches".
        if (text.isEmpty()) {
            resultList.clear();
            adapter.notifyDataSetChanged();
            binding.progressBar.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.GONE);
            return;
        }
        // Both sides are lowercased with Locale.ROOT, so matching ignores case and does not vary
        // with the device locale; "PDF" finds "report.pdf".
        final String query = text.toLowerCase(Locale.ROOT);
        binding.progressBar.setVisibility(View.VISIBLE);
        // Walks the whole of external storage for each query; on error only the spinner is hidden
        // and the previous results stay.
        subscription = Observable.fromCallable(() -> StorageUtils.toModels(StorageUtils.findFiles(Environment.getExternalStorageDirectory(),
                        f -> f.getName().toLowerCase(Locale.ROOT).contains(query)), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    resultList.clear();
                    resultList.addAll(list);
                    adapter.notifyDataSetChanged();
                    binding.progressBar.setVisibility(View.GONE);
                    // Only the empty-state view is toggled here; the recycler stays visible and
                    // simply has no rows.
                    binding.llEmpty.setVisibility(resultList.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> binding.progressBar.setVisibility(View.GONE));
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
