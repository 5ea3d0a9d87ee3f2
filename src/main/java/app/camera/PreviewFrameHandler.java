/*
 * Hands camera preview frames to a registered Handler: setHandler stores the target and message
 * code, and onPreviewFrame packs the frame bytes with the configured camera resolution into that
 * message, sends it, then clears the target, so each setHandler call yields at most one delivered
 * frame.
 */
package app.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Receives camera preview frames and forwards them to the registered handler.
 */
public final class PreviewFrameHandler implements Camera.PreviewCallback {

  public static final String TAG =
      PreviewFrameHandler.class.getSimpleName();

  public final CameraConfigManager configManager;
  public final boolean supportsPreviewCallbacks;
  public Handler callbackHandler;
  public int callbackMessage;

  public PreviewFrameHandler(CameraConfigManager configManager,
                               boolean supportsPreviewCallbacks) {
    this.configManager = configManager;
    this.supportsPreviewCallbacks = supportsPreviewCallbacks;
  }

  public void setHandler(Handler handler, int message) {
    callbackHandler = handler;
    callbackMessage = message;
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    Point cameraResolution = configManager.getCameraResolution();
    if (!supportsPreviewCallbacks) {
      // Unregister the callback so that only one frame is delivered.
      camera.setPreviewCallback(null);
    }
    // Reads the field once so the null check and the send use the same reference.
    Handler thePreviewHandler = callbackHandler;
    if (thePreviewHandler != null) {
      // arg1 and arg2 carry the resolution's x and y, and obj is the raw frame buffer.
      Message message = thePreviewHandler.obtainMessage(callbackMessage, cameraResolution.x,
          cameraResolution.y, data);
      message.sendToTarget();
      callbackHandler = null;
    } else {
      Log.d(TAG, "Got preview callback, but no handler for it");
    }
  }

}
