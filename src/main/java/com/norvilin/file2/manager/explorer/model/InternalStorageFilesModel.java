/*
 * A mutable bean filled by StorageUtils.toModel and read by the adapters; its fields stay null or
 * false until set.
 */
package com.norvilin.file2.manager.explorer.model;

/**
 * One row of a file list: a file or folder with its mime type and list state.
 */
public class InternalStorageFilesModel {

    private String fileName;
    private String filePath;
    /**
     * Null for folders and for files of unknown type; the adapters treat null as not media and
     * show empty type text.
     */
    private String mineType;
    private boolean isDir;
    /**
     * isCheckboxVisible and isSelected are selection state kept only in memory; the adapters read
     * them to show the check box and whether it is ticked.
     */
    private boolean isCheckboxVisible;
    private boolean isSelected;
    /**
     * Taken from the stored favourite paths when the model is built. Setting it here alone does
     * not change what is stored.
     */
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

    public String getMineType() {
        return mineType;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }

    public boolean isDir() {
        return isDir;
    }

    public void setDir(boolean dir) {
        isDir = dir;
    }

    public boolean isCheckboxVisible() {
        return isCheckboxVisible;
    }

    public void setCheckboxVisible(boolean checkboxVisible) {
        isCheckboxVisible = checkboxVisible;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
