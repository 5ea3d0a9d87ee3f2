// Stand-in for io.haydar.filescanner.FileScanner of the FileScanner library (JitPack, not served
// by Maven Central): walks a folder tree on a worker thread and collects the files whose names end
// with the chosen extension. One shared instance; each start() scans the folder set by setType and
// adds what it finds to the results that getAllFiles() returns until clear().
package io.haydar.filescanner;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileScanner {
    private static FileScanner instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "FileScanner");
        thread.setDaemon(true);
        return thread;
    });
    private final ArrayList<FileInfo> files = new ArrayList<>();
    private String type = "";
    private String path;
    private volatile boolean stopped;

    public interface ScannerListener {
        void onScanBegin();

        void onScanEnd();

        /** A folder is being read; totalCount files matched so far. */
        void onScanning(String directoryPath, int totalCount);

        /** fileInfo matched; totalCount files matched so far. */
        void onScanningFiles(FileInfo fileInfo, int totalCount);
    }

    public static synchronized FileScanner getInstance(Context context) {
        if (instance == null) {
            instance = new FileScanner();
        }
        return instance;
    }

    /** Allows scans again after stop(). */
    public void startScan() {
        stopped = false;
    }

    /** Makes a running walk end early; later scans return at once until startScan(). */
    public void stop() {
        stopped = true;
    }

    public synchronized void clear() {
        files.clear();
    }

    /** type is the name ending to match (".apk", ".1"), path the folder to walk. */
    public FileScanner setType(String type, String path) {
        this.type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        this.path = path;
        return this;
    }

    public synchronized ArrayList<FileInfo> getAllFiles() {
        return new ArrayList<>(files);
    }

    public void start(final ScannerListener listener) {
        final String scanType = type;
        final String scanPath = path;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                listener.onScanBegin();
                if (scanPath != null) {
                    walk(new File(scanPath), scanType, listener);
                }
                listener.onScanEnd();
            }
        });
    }

    private void walk(File dir, String scanType, ScannerListener listener) {
        File[] children = dir.listFiles();
        if (children == null || stopped) {
            return;
        }
        listener.onScanning(dir.getAbsolutePath(), size());
        for (File child : children) {
            if (stopped) {
                return;
            }
            if (child.isDirectory()) {
                walk(child, scanType, listener);
            } else if (child.getName().toLowerCase(Locale.ROOT).endsWith(scanType)) {
                FileInfo info = new FileInfo();
                info.setFilePath(child.getAbsolutePath());
                info.setName(child.getName());
                info.setFileSize(child.length());
                info.setLastModifyTime(child.lastModified() / 1000L);
                int count;
                synchronized (this) {
                    files.add(info);
                    count = files.size();
                }
                listener.onScanningFiles(info, count);
            }
        }
    }

    private synchronized int size() {
        return files.size();
    }
}
