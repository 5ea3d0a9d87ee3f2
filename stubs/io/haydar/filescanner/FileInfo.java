// Stand-in for io.haydar.filescanner.FileInfo of the FileScanner library (JitPack, not served by
// Maven Central): one file found by FileScanner, with the fields the list screens fill in and show.
package io.haydar.filescanner;

import android.graphics.drawable.Drawable;

public class FileInfo {
    private String filePath;
    private String name;
    private Drawable drawable;
    private String updateTime;
    private String size;
    /** Last modification, in seconds since the epoch. */
    private long lastModifyTime;
    /** Length in bytes. */
    private long fileSize;
    private int fileType;
    private int hide;
    private boolean checked;

    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Drawable getDrawable() { return drawable; }
    public void setDrawable(Drawable drawable) { this.drawable = drawable; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public long getLastModifyTime() { return lastModifyTime; }
    public void setLastModifyTime(long lastModifyTime) { this.lastModifyTime = lastModifyTime; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public int getHide() { return hide; }
    public void setHide(int hide) { this.hide = hide; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    @Override
    public String toString() {
        return "FileInfo{filePath='" + filePath + "', name='" + name + "', fileSize=" + fileSize
                + ", lastModifyTime=" + lastModifyTime + ", fileType=" + fileType + "}";
    }
}
