/*
 * Observes download progress, the finished file and uri, or a failure message.
 */
package app.callback.media;

import java.io.File;

public interface FileDownloadObserver {
    void onLoadProgress(int oldProgress);

    void downLoadSuccess(File file, String uri);

    void downLoadFailed(String msg);
}
