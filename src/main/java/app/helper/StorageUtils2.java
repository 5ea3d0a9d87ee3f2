/*
 * Returns the absolute path of the primary external storage directory.
 */
package app.helper;

import android.os.Environment;

public class StorageUtils2 {
    public static String getExternalPath(){
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
