/*
 * Receives a progress value as a single float.
 */
package imagecallback;

public interface ProgressCallback {
    void onProgress(float progress);
}
