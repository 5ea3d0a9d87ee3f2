package com.norvilin.file2.manager.explorer.utils;

import com.norvilin.file2.manager.explorer.model.PhotoData;

import java.util.ArrayList;

/**
 * Data handed between the file-manager screens.
 */
public class Constant {

    /** What DisplayImageActivity pages through; its extra "pos" indexes this list. */
    public static ArrayList<PhotoData> displayImageList = new ArrayList<>();
    /** What VideoPlayActivity plays; its extra "pos" indexes this list. */
    public static ArrayList<PhotoData> displayVideoList = new ArrayList<>();
    /** Every image on storage, newest first, as last loaded by ImageDataService; null before the first load. */
    public static ArrayList<PhotoData> imageList;
    /** True while ImageActivity is open: it loads the images itself, so ImageDataService need not be started. */
    public static boolean isOpenImage = false;
}
