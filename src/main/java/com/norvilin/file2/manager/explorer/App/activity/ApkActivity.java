/*
 * Supplies the two hooks FileTypeActivity asks for: a header title and a filter that matches the
 * "apk" file extension.
 */
package com.norvilin.file2.manager.explorer.App.activity;

import com.norvilin.file2.manager.explorer.utils.StorageUtils;

import java.io.FileFilter;

/**
 * Every APK file on storage.
 */
public class ApkActivity extends FileTypeActivity {

    @Override
    protected String getHeaderTitle() {
        return "APK files";
    }

    @Override
    protected FileFilter getFileFilter() {
        return StorageUtils.extensionFilter("apk");
    }
}
