/*
 * Measures and clears an app's internal cache and files directories, plus the external cache when
 * storage is mounted. getFolderSize walks each tree recursively to sum file lengths, and
 * formatFileSize turns the byte total into a two-decimal string with a unit. Clearing either
 * deletes only a directory's direct children or removes a whole tree depth-first, including the
 * directory itself.
 */
package cn.wellevio.com.wxapk.others.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    public static String getTotalCacheSize(Context context) throws Exception {
        // A null or unlistable directory adds 0, because getFolderSize swallows the exception from
        // listing it.
        long cacheSize = getFolderSize(context.getCacheDir()) + getFolderSize(context.getFilesDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatFileSize(cacheSize);
    }

    /**
     * 清理/data/data/com.xxx.xxx/files下的内容
     *
     * @param context 上下文
     */
    public static void clearFilesDir(Context context) {
        deleteFilesInDir(context.getFilesDir());
    }



    /**
     * 清理/data/data/com.xxx.xxx/cache下的内容
     *
     * @param context 上下文
     */
    public static void clearCacheDir(Context context) {
        deleteFilesInDir(context.getCacheDir());
    }

    /**
     * 清理所以数据
     *
     * @param context 上下文
     */
    public static void clearAllCache(Context context) {
        // Whole trees go first; the later calls then remove any top-level files left behind, and
        // they return at once for directories that no longer exist.
        deleteDir(context.getCacheDir());
        deleteDir(context.getFilesDir());
        clearFilesDir(context);
        clearFilesAndCacheDirs(context);
        clearCacheDir(context);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 清理/data/data/com.xxx.xxx/cache和
     * /data/data/com.xxx.xxx/files下的内容
     *
     * @param context 上下文
     */
    public static void clearFilesAndCacheDirs(Context context) {
        deleteFilesInDir(context.getFilesDir());
        deleteFilesInDir(context.getCacheDir());
    }


    /**
     * Deletes direct children only: non-empty subdirectories stay because File.delete fails on
     * them, and no result is reported.
     */
    public static void deleteFilesInDir(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        for (File file : files) {
            file.delete();
        }
    }



    /**
     * Works depth-first, emptying each subdirectory before deleting it; the first failure returns
     * false and leaves the remaining siblings in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // 递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }



    /**
     * Any exception, such as listing a null path, is printed and swallowed, so the result is the
     * total reached so far.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * Divides by 1024 until the value falls under the next unit, then rounds half-up (mode 4) to
     * two decimals: 1536 bytes gives 1.5, returned as "1.50KB". Under 1024 the raw double is kept,
     * so 512 gives "512.0B".
     */
    public static String formatFileSize(double length) {
        double kb = length / 1024;
        if (kb < 1) {
            return length + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            BigDecimal big = new BigDecimal(Double.toString(kb));
            big = big.setScale(2, 4);
            return big.toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal big = new BigDecimal(Double.toString(mb));
            big = big.setScale(2, 4);
            return big.toPlainString() + "M";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal big = new BigDecimal(Double.toString(gb));
            big = big.setScale(2, 4);
            return big.toPlainString() + "GB";
        }
        BigDecimal big = new BigDecimal(tb);
        big = big.setScale(2, 4);
        return big.toPlainString() + "TB";
    }

    // 返回以GB为单位的缓存大小
    public static double getTotalCacheSizeMb(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir()) + getFolderSize(context.getFilesDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }

        // The first division is on a long and drops any sub-KB remainder: 3,221,225,472 bytes
        // gives 3,145,728, then 3.0.
        return cacheSize / 1024 / 1024.0 / 1024.0;
    }
}
