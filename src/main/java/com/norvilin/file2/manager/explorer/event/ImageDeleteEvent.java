package com.norvilin.file2.manager.explorer.event;

/**
 * Posted on RxBus to have a file removed from storage and the media store.
 */
public class ImageDeleteEvent {

    private final String deletePath;

    public ImageDeleteEvent(String deletePath) {
        this.deletePath = deletePath;
    }

    public String getDeletePath() {
        return deletePath;
    }
}
