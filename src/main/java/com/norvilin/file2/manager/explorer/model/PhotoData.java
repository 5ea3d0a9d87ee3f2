package com.norvilin.file2.manager.explorer.model;

/**
 * An image or video shown by the image grid, the full-screen viewer and the video player.
 */
public class PhotoData {

    private String fileName;
    private String filePath;
    private boolean isFavorite;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
