/*
 * Reports download progress, the finished file with its uri, or a failure message.
 */
package app.callback.media;

import java.io.File;

public interface FileDownloadListener {
        void onLoadProgress(int progress);

        void downLoadSuccess(File file, String uri);

        void downLoadFailed(String msg);
    }
