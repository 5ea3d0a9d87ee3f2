package app.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

  public static final int sdkVersion;
  static {
    int sdkInt;
    try {
      // Build.VERSION.SDK is a string. An unparsable value is treated as a very new platform.
      sdkInt = Integer.parseInt(Build.VERSION.SDK);
    } catch (NumberFormatException nfe) {
      // Just to be safe
      sdkInt = 10000;
    }
    sdkVersion = sdkInt;
  }

  public static CameraManager instance;
  
  public final CameraConfigManager configManager;
  public Camera camera;
  public final FocusManager focusManager;
  public final PreviewFrameHandler previewCallback;
  public boolean initialized;
  public boolean previewing;
  public final boolean supportsPreviewCallbacks;

  public static void init(Context context) {
    if (instance == null) {
      instance = new CameraManager(context);
    }
  }

  public static CameraManager getInstance() {
    return instance;
  }

  public CameraManager(Context context) {
    this.configManager = new CameraConfigManager(context);
    // True for API levels above 3 (Cupcake).
    supportsPreviewCallbacks =
        Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.CUPCAKE;
    previewCallback = new PreviewFrameHandler(configManager, supportsPreviewCallbacks);
    focusManager = new FocusManager();
  }

  /**
   * Opens the camera driver and initializes the hardware parameters.
   * @throws IOException Indicates the camera driver failed to open.
   */
  public void openCamera(SurfaceHolder holder) throws IOException {
    // Does nothing while a camera is already open, so a different holder passed on a repeat call
    // is ignored.
    if (camera == null) {
      camera = Camera.open();
      if (camera == null) {
        throw new IOException();
      }
      camera.setPreviewDisplay(holder);
      // Settings are read from the camera only on the first open. Later opens only reapply them.
      if (!initialized) {
        initialized = true;
        configManager.initFromCamera(this.camera);
      }
      configManager.applySettings(camera);
      CameraLifecycle.onOpened();
      startPreview();
    }
  }

  /**
   * Closes the camera driver if still in use.
   */
  public void closeCamera() {
    if (camera != null) {
      CameraLifecycle.onClosing();
      camera.release();
      camera = null;
    }
  }

  /**
   * Asks the camera hardware to begin drawing preview frames to the screen.
   */
  public void startPreview() {
    if (camera != null && !previewing) {
      camera.startPreview();
      previewing = true;
    }
  }

  /**
   * Tells the camera to stop drawing preview frames.
   */
  public void stopPreview() {
    if (camera != null && previewing) {
      if (!supportsPreviewCallbacks) {
        camera.setPreviewCallback(null);
      }
      camera.stopPreview();
      // With both handlers cleared, any frame or focus result that arrives after stopping has no
      // target.
      previewCallback.setHandler(null, 0);
      focusManager.setHandler(null, 0);
      previewing = false;
    }
  }
}
