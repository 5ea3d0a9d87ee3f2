package preload;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Preloads the first PRELOAD_LENGTH bytes of each page's media while the pager is idle, so that
 * the pages next to the shown one start quickly. Tasks are keyed by url and carry the page
 * position. While the user drags, tasks behind the scroll direction are cancelled; when the pager
 * settles, the tasks ahead of it start again. The cache folder is removed by ResourceReleaser.
 */
public class PreloadManager {
    public static final int PRELOAD_LENGTH = 512 * 1024;
    private static PreloadManager instance;

    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Integer> tasks = new LinkedHashMap<>();
    private final Map<String, Future<?>> running = new LinkedHashMap<>();
    private boolean started = true;

    private PreloadManager(Context context) {
        cacheDir = cacheDir(context);
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "preload");
    }

    public synchronized void addPreloadTask(String url, int position) {
        tasks.put(url, position);
        if (started) {
            run(url);
        }
    }

    public synchronized void removePreloadTask(String url) {
        tasks.remove(url);
        cancel(url);
    }

    /** Stops the tasks the user is scrolling away from. */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        started = false;
        for (Map.Entry<String, Integer> task : tasks.entrySet()) {
            if (isReverseScroll ? task.getValue() >= position : task.getValue() <= position) {
                cancel(task.getKey());
            }
        }
    }

    /** Starts the tasks ahead of the shown page in the scroll direction. */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        started = true;
        for (Map.Entry<String, Integer> task : tasks.entrySet()) {
            if (isReverseScroll ? task.getValue() < position : task.getValue() > position) {
                run(task.getKey());
            }
        }
    }

    public boolean isPreloaded(String url) {
        return cacheFile(url).exists();
    }

    /** The url to play; the player reads the media from the network. */
    public String getCacheUrl(String url) {
        return url;
    }

    public synchronized void release() {
        for (String url : running.keySet().toArray(new String[0])) {
            cancel(url);
        }
        tasks.clear();
    }

    private File cacheFile(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()));
    }

    private void cancel(String url) {
        Future<?> future = running.remove(url);
        if (future != null) {
            future.cancel(true);
        }
    }

    private void run(final String url) {
        if (running.containsKey(url) || isPreloaded(url)) {
            return;
        }
        final Future<?>[] self = new Future<?>[1];
        running.put(url, self[0] = executor.submit(() -> {
            File part = new File(cacheDir, Integer.toHexString(url.hashCode()) + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    return;
                }
                cacheDir.mkdirs();
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    int total = 0;
                    while (total < PRELOAD_LENGTH && !Thread.currentThread().isInterrupted()
                            && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        total += read;
                    }
                }
                if (!Thread.currentThread().isInterrupted()) {
                    part.renameTo(cacheFile(url));
                }
            } catch (Exception e) {
                part.delete();
            } finally {
                synchronized (PreloadManager.this) {
                    if (running.get(url) == self[0]) {
                        running.remove(url);
                    }
                }
            }
        }));
    }
}
