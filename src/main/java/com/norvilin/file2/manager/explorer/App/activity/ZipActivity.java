/*
 * Gives FileTypeActivity the heading "Zip files" and a filter that accepts only names ending in
 * .zip, in any letter case.
 */
package com.norvilin.file2.manager.explorer.App.activity;

import com.norvilin.file2.manager.explorer.utils.StorageUtils;

import java.io.FileFilter;

/**
 * Every zip archive on storage.
 */
public class ZipActivity extends FileTypeActivity {

    @Override
    protected String getHeaderTitle() {
        return "Zip files";
    }

    @Override
    protected FileFilter getFileFilter() {
        return StorageUtils.extensionFilter("zip");
    }
}
