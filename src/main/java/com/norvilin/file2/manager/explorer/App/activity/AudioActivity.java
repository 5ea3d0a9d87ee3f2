/*
 * Supplies the two hooks FileTypeActivity asks for: a header title and a filter that matches MIME
 * types starting with "audio/".
 */
package com.norvilin.file2.manager.explorer.App.activity;

import com.norvilin.file2.manager.explorer.utils.StorageUtils;

import java.io.FileFilter;

/**
 * Every audio file on storage.
 */
public class AudioActivity extends FileTypeActivity {

    @Override
    protected String getHeaderTitle() {
        return "Audio files";
    }

    @Override
    protected FileFilter getFileFilter() {
        return StorageUtils.mimeFilter("audio/");
    }
}
