/*
 * Finds the file's MIME type from the text after its last dot, wraps the file in a content Uri
 * from the FileProvider with the given authority, grants read access and starts ACTION_VIEW; when
 * no app can handle it, the exception message is shown as a toast.
 */
package opener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

import app.helper.ToastUtils;

/**
 * Opens a local file in the app the system picks for its type, handing it over through the app's
 * FileProvider.
 */
public class FileOpener {

    public static void openFile(Activity activity, String path, String authority) {
        File file = new File(path);
        String name = file.getName();
        // For example, "Report.PDF" gives "pdf" and "a.tar.gz" gives "gz"; a name with no dot
        // gives an empty extension.
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Uri uri = FileProvider.getUriForFile(activity, authority, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // An unknown extension maps to null, which falls back to the wildcard type so that any
        // viewer may offer itself.
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, e.getMessage());
        }
    }
}
