package com.norvilin.file2.manager.explorer.event;

import java.io.File;
import java.util.ArrayList;

/**
 * Posted on RxBus when files were copied, moved or extracted: the new files, and the paths that
 * no longer exist.
 */
public class CopyMoveEvent {

    private final ArrayList<File> copyMoveList;
    private final ArrayList<String> deleteList;

    public CopyMoveEvent(ArrayList<File> copyMoveList, ArrayList<String> deleteList) {
        this.copyMoveList = copyMoveList;
        this.deleteList = deleteList;
    }

    public ArrayList<File> getCopyMoveList() {
        return copyMoveList;
    }

    public ArrayList<String> getDeleteList() {
        return deleteList;
    }
}
