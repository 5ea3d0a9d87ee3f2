/*
 * Tracks download progress, the saved file and its uri, or a failure message.
 */
package app.callback.media;

import java.io.File;

public interface FileDownloadTracker {
        void onLoadProgress(int progress);

        void downLoadSuccess(File file, String uri);

        void downLoadFailed(String msg);
    }
