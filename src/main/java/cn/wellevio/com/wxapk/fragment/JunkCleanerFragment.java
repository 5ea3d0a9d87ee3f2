package cn.wellevio.com.wxapk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.wellevio.com.wxapk.R;
import cn.wellevio.com.wxapk.activity.TrashCleanResultActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.helper.BatteryUtil;
import util.SettingsManager;

/**
 * Junk cleaner page of HomeWrapperActivity: finds the app's cache files and its temporary files,
 * shows their count and size, deletes them on request and opens TrashCleanResultActivity with the
 * freed size.
 */
public class JunkCleanerFragment extends Fragment {
    /**
     * This is a snapshot taken in onCreateView; files created later are not deleted by the button.
     */
    private List<File> junkFiles = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_cleaner_task, container, false);
        ((TextView) view.findViewById(R.id.tvTaskTitle)).setText(R.string.junk_clean_nav);
        // The scan runs once, on the main thread, while the view is built, so its cost grows with
        // the number of files in the scanned folders.
        junkFiles = findJunk(requireContext());
        ((TextView) view.findViewById(R.id.tvTaskInfo)).setText(getString(R.string.phone_junk_found,
                junkFiles.size(), BatteryUtil.formatSize(sizeOf(junkFiles))));
        Button clean = view.findViewById(R.id.btnTaskAction);
        clean.setText(R.string.phone_clean);
        clean.setOnClickListener(v -> {
            SettingsManager.getInstance(requireContext()).setCleanedSize(deleteJunk(junkFiles));
            startActivity(new Intent(requireContext(), TrashCleanResultActivity.class));
            requireActivity().finish();
        });
        return view;
    }

    /** Every file in the cache folders, and the .tmp/.temp files in the files folders. */
    public static List<File> findJunk(Context context) {
        List<File> found = new ArrayList<>();
        collect(context.getCacheDir(), true, found);
        // Entries can be null for storage that is not mounted; collect treats a null folder as
        // empty.
        File[] externalCaches = context.getExternalCacheDirs();
        if (externalCaches != null) {
            for (File dir : externalCaches) {
                collect(dir, true, found);
            }
        }
        collect(context.getFilesDir(), false, found);
        // getExternalFilesDir returns null when external storage is unavailable, and collect then
        // returns at once.
        collect(context.getExternalFilesDir(null), false, found);
        return found;
    }

    private static void collect(File dir, boolean all, List<File> found) {
        // listFiles returns null for an unreadable folder or a path that is not a folder, and both
        // are skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Only files are collected, never folders, so the folder tree itself stays after
            // cleaning.
            if (child.isDirectory()) {
                collect(child, all, found);
            } else if (all || child.getName().toLowerCase().endsWith(".tmp") || child.getName().toLowerCase().endsWith(".temp")) {
                found.add(child);
            }
        }
    }

    public static long sizeOf(List<File> files) {
        long size = 0;
        for (File file : files) {
            // File.length returns 0 for a file that no longer exists, so files that vanished after
            // the scan add nothing.
            size += file.length();
        }
        return size;
    }

    /** Deletes the files and returns the bytes freed by those actually deleted. */
    public static long deleteJunk(List<File> files) {
        long freed = 0;
        for (File file : files) {
            // The length is read before delete, because afterwards it would be 0. Example: files
            // of 100 and 50 bytes, where the second cannot be deleted, give 100.
            long length = file.length();
            if (file.delete()) {
                freed += length;
            }
        }
        return freed;
    }
}
