/*
 * Carries the file as it was before the rename and as it is after, so subscribers can replace
 * their old entry.
 */
package com.norvilin.file2.manager.explorer.event;

import java.io.File;

/**
 * Posted on RxBus after a file was renamed.
 */
public class RenameEvent {

    private final File oldFile;
    private final File newFile;

    public RenameEvent(File oldFile, File newFile) {
        this.oldFile = oldFile;
        this.newFile = newFile;
    }

    public File getOldFile() {
        return oldFile;
    }

    public File getNewFile() {
        return newFile;
    }
}
