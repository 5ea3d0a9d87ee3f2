// Stand-in for the image picker library named as selector.ImageSelector (not served by Maven
// Central): opens the system's image picker for the request code. The options are kept but the
// system picker has no camera entry and returns content URIs, not the library's "select_result"
// path list.
package selector;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {
    private boolean showCamera;
    private boolean multiSelect;
    private boolean keepOriginal;

    public static ImageSelector create() {
        return new ImageSelector();
    }

    public ImageSelector showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImageSelector multiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public ImageSelector keepOriginal(boolean keepOriginal) {
        this.keepOriginal = keepOriginal;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect);
        activity.startActivityForResult(intent, requestCode);
    }
}
