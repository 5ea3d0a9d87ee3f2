package com.norvilin.file2.manager.explorer.event;

import java.util.ArrayList;

/**
 * Posted on RxBus after files were deleted: their paths.
 */
public class DisplayDeleteEvent {

    private final ArrayList<String> deleteList;

    public DisplayDeleteEvent(ArrayList<String> deleteList) {
        this.deleteList = deleteList;
    }

    public ArrayList<String> getDeleteList() {
        return deleteList;
    }
}
