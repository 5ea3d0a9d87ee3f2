/*
 * Shows one kind of document found anywhere under external storage; the kind is an index into
 * TITLES and EXTENSIONS passed in the arguments. Each time the fragment resumes, it scans storage
 * on an IO thread and refills the list in place, because the adapter holds the same list object. A
 * tap opens the file by its type, and a long press toggles its stored favourite state. Only one
 * scan subscription is kept at a time, and it is cancelled when the view is destroyed.
 */
package com.norvilin.file2.manager.explorer.App.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvilin.file2.manager.explorer.adapter.StorageAdapter;
import com.norvilin.file2.manager.explorer.databinding.FragmentDocumentBinding;
import com.norvilin.file2.manager.explorer.model.InternalStorageFilesModel;
import com.norvilin.file2.manager.explorer.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One tab of DocumentActivity: the documents of one kind on storage, newest first. A tap opens
 * one, a long press adds it to or removes it from the favourites.
 */
public class FragmentDocument extends Fragment {

    /**
     * TITLES and EXTENSIONS are parallel, and the type argument indexes both: entry 2 is "Word"
     * with doc and docx. A new tab needs a row in each array.
     */
    public static final String[] TITLES = {"All", "PDF", "Word", "Excel", "PPT", "Text"};
    private static final String[][] EXTENSIONS = {
            {"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt"},
            {"pdf"}, {"doc", "docx"}, {"xls", "xlsx"}, {"ppt", "pptx"}, {"txt"}};
    private static final String ARG_TYPE = "type";

    private FragmentDocumentBinding binding;
    /**
     * This list is final and shared with the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private final ArrayList<InternalStorageFilesModel> fileList = new ArrayList<>();
    private StorageAdapter adapter;
    private Subscription subscription;

    public static FragmentDocument newInstance(int type) {
        FragmentDocument fragment = new FragmentDocument();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDocumentBinding.inflate(inflater, container, false);
        binding.loutBottom.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // false selects the list row layout instead of the grid.
        adapter = new StorageAdapter(getContext(), fileList, false);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> StorageUtils.openFile(requireActivity(), new File(fileList.get(position).getFilePath())));
        adapter.setOnLongClickListener((position, v) -> {
            InternalStorageFilesModel model = fileList.get(position);
            // toggleFavourite returns the state after the toggle, so the row's marker matches what
            // was stored.
            model.setFavorite(StorageUtils.toggleFavourite(requireContext(), model.getFilePath()));
            adapter.notifyDataSetChanged();
            Toast.makeText(getContext(), model.isFavorite() ? "Added to favourites" : "Removed from favourites", Toast.LENGTH_SHORT).show();
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner shows only on the first load; later resumes refresh over the old rows.
        if (fileList.isEmpty()) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // Cancels a scan still running from an earlier resume, so two results cannot both fill the
        // list.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        String[] extensions = EXTENSIONS[requireArguments().getInt(ARG_TYPE)];
        // The application context is captured so the background callable does not hold on to the
        // activity.
        Context context = requireContext().getApplicationContext();
        // Scanning and model building run on an IO thread and results arrive on the main thread.
        // On an error, only the spinner is hidden and the earlier rows stay.
        subscription = Observable.fromCallable(() -> StorageUtils.toModels(StorageUtils.findFiles(Environment.getExternalStorageDirectory(),
                        StorageUtils.extensionFilter(extensions)), context))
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

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
