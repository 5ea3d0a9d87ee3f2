/*
 * Scans storage recursively or one folder deep and turns the files found into list models or photo
 * items marked against the stored favourites. It also opens a file by its mime type. Filters from
 * mimeFilter and extensionFilter go to findFiles, whose results toModels or toPhotoData convert.
 * Favourites are read from PreferencesManager on each call, so a toggle shows on the next
 * conversion. openFile passes data to the viewer screens through Constant's static lists before
 * starting them.
 */
package com.norvilin.file2.manager.explorer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.norvilin.file2.manager.explorer.App.activity.DisplayImageActivity;
import com.norvilin.file2.manager.explorer.App.activity.OpenZipFileActivity;
import com.norvilin.file2.manager.explorer.App.activity.VideoPlayActivity;
import com.norvilin.file2.manager.explorer.model.InternalStorageFilesModel;
import com.norvilin.file2.manager.explorer.model.PhotoData;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Reading, deleting and opening files on storage.
 */
public class StorageUtils {

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteFile(File file, Context context) {
        // Children go first because File.delete removes only empty folders. listFiles is null for
        // a plain file, so the recursion stops there. Failed child deletes are ignored; the result
        // says only whether the top entry was removed.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child, context);
            }
        }
        return file.delete();
    }

    /**
     * Every file under root that the filter accepts, newest first. Hidden files and folders and
     * the Android folder of external storage are left out.
     */
    public static ArrayList<File> findFiles(File root, FileFilter filter) {
        ArrayList<File> found = new ArrayList<>();
        collect(root, filter, found);
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a gives a descending order, so a file changed later sorts
                // earlier.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return found;
    }

    private static void collect(File dir, FileFilter filter, ArrayList<File> found) {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable folder, which is skipped without ending the
        // scan.
        if (files == null) {
            return;
        }
        // File.equals compares paths, so only the Android folder directly under the external
        // storage root is skipped.
        File androidDir = new File(Environment.getExternalStorageDirectory(), "Android");
        for (File f : files) {
            // A leading dot marks a hidden name; skipping a hidden folder also skips everything
            // inside it.
            if (f.getName().startsWith(".") || f.equals(androidDir)) {
                continue;
            }
            // Folders are never passed to the filter; only plain files can be collected.
            if (f.isDirectory()) {
                collect(f, filter, found);
            } else if (filter.accept(f)) {
                found.add(f);
            }
        }
    }

    /** Accepts the files whose mime type starts with one of the prefixes, e.g. "image/". */
    public static FileFilter mimeFilter(final String... prefixes) {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                // Each prefix is matched against the start of the type, so "image/" accepts
                // "image/png". A file with no known type is rejected.
                String mineType = Utils.getMimeTypeFromFilePath(file.getPath());
                if (mineType != null) {
                    for (String prefix : prefixes) {
                        if (mineType.startsWith(prefix)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        };
    }

    /** Accepts the files with one of the extensions, e.g. "pdf". */
    public static FileFilter extensionFilter(final String... extensions) {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                // Names are lowercased so "Report.PDF" matches "pdf". The dot is added here, so
                // extensions are given without it.
                String name = file.getName().toLowerCase(Locale.ROOT);
                for (String extension : extensions) {
                    if (name.endsWith("." + extension)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /** The contents of a folder, folders first, each group by name. */
    public static ArrayList<File> listFolder(File dir) {
        ArrayList<File> list = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Hidden entries are left out, but unlike findFiles there is no recursion and the
                // Android folder is kept.
                if (!f.getName().startsWith(".")) {
                    list.add(f);
                }
            }
        }
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Folders sort before files, and within each group names compare ignoring case, so
                // "b" comes after "A".
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        return list;
    }

    /**
     * A path counts as a favourite only if it exactly matches a stored path.
     */
    public static InternalStorageFilesModel toModel(File f, ArrayList<String> favouriteList) {
        InternalStorageFilesModel model = new InternalStorageFilesModel();
        model.setFileName(f.getName());
        model.setFilePath(f.getPath());
        model.setDir(f.isDirectory());
        model.setMineType(f.isDirectory() ? null : Utils.getMimeTypeFromFilePath(f.getPath()));
        model.setFavorite(favouriteList.contains(f.getPath()));
        return model;
    }

    public static ArrayList<InternalStorageFilesModel> toModels(ArrayList<File> files, Context context) {
        // Favourites are loaded once for the whole batch rather than once per file.
        ArrayList<String> favouriteList = PreferencesManager.getFavouriteList(context);
        ArrayList<InternalStorageFilesModel> list = new ArrayList<>();
        for (File f : files) {
            list.add(toModel(f, favouriteList));
        }
        return list;
    }

    /** Adds the path to the favourites, or removes it if it is one; true when it is one now. */
    public static boolean toggleFavourite(Context context, String path) {
        ArrayList<String> favouriteList = PreferencesManager.getFavouriteList(context);
        // remove returns true when the path was present, which makes favourite false; an absent
        // path is added at the end. Each call reads and rewrites the whole stored list.
        boolean favourite = !favouriteList.remove(path);
        if (favourite) {
            favouriteList.add(path);
        }
        PreferencesManager.setFavouriteList(context, favouriteList);
        return favourite;
    }

    public static PhotoData toPhotoData(File f, ArrayList<String> favouriteList) {
        PhotoData photoData = new PhotoData();
        photoData.setFileName(f.getName());
        photoData.setFilePath(f.getPath());
        photoData.setFavorite(favouriteList.contains(f.getPath()));
        return photoData;
    }

    /**
     * Opens a file by its type, as MainActivity2.openFile does: images and videos in this
     * module's viewer and player, APKs in the installer, zips in OpenZipFileActivity, anything
     * else in an app the user picks.
     */
    public static void openFile(Activity activity, File f) {
        String mineType = Utils.getMimeTypeFromFilePath(f.getPath());
        ArrayList<String> favouriteList = PreferencesManager.getFavouriteList(activity);
        if (mineType != null && mineType.startsWith("image/")) {
            // A fresh one-item list is assigned before the viewer starts, so pos 0 points at this
            // file.
            Constant.displayImageList = new ArrayList<>();
            Constant.displayImageList.add(toPhotoData(f, favouriteList));
            activity.startActivity(new Intent(activity, DisplayImageActivity.class).putExtra("pos", 0));
        } else if (mineType != null && mineType.startsWith("video/")) {
            Constant.displayVideoList = new ArrayList<>();
            Constant.displayVideoList.add(toPhotoData(f, favouriteList));
            activity.startActivity(new Intent(activity, VideoPlayActivity.class).putExtra("pos", 0));
        } else if ("application/zip".equalsIgnoreCase(mineType)) {
            Intent intent = new Intent(activity, OpenZipFileActivity.class);
            intent.putExtra("ZipName", f.getName());
            intent.putExtra("ZipPath", f.getPath());
            activity.startActivity(intent);
        } else {
            // Other files are shared through this app's FileProvider, whose authority is the
            // package name plus ".provider", with temporary read permission for the receiving app.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", f);
            boolean apk = "application/vnd.android.package-archive".equalsIgnoreCase(mineType);
            // APKs go straight to the installer; other types go through a chooser titled "Open
            // with".
            Intent intent = new Intent(apk ? Intent.ACTION_INSTALL_PACKAGE : Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mineType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(apk ? intent : Intent.createChooser(intent, "Open with"));
            } catch (Exception ignored) {
            }
        }
    }
}
