/*
 * Deletes the plain files directly inside a directory, leaving subdirectories alone, or deletes
 * one file by path; delete results are ignored.
 */
package app.helper;

import android.util.Log;

import java.io.File;
import java.util.Objects;

public class FileUtils2 {
    public static void deleteFilesIn(File directory){
         if (directory != null && directory.exists() && directory.isDirectory()) {
            // listFiles returns null on an I/O error, which requireNonNull turns into a
            // NullPointerException.
            for (File item : Objects.requireNonNull(directory.listFiles())) {
                if (item.isFile()) {
                    item.delete();
                }
            }
         }
    }

    public static void deleteFile(String path){
        File file = new File(path);
        try {
            file.delete();
        }catch (Exception e){
            Log.e("file_error", e.getMessage());
        }
    }

}
