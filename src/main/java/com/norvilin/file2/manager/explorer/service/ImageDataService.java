package com.norvilin.file2.manager.explorer.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.norvilin.file2.manager.explorer.model.PhotoData;
import com.norvilin.file2.manager.explorer.utils.Constant;
import com.norvilin.file2.manager.explorer.utils.PreferencesManager;
import com.norvilin.file2.manager.explorer.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Loads every image on storage into Constant.imageList in the background, then stops. Started
 * once storage access is granted and again whenever images were deleted, renamed or copied.
 */
public class ImageDataService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Observable.fromCallable(() -> loadImages(this))
                .subscribeOn(Schedulers.io())
                .subscribe(list -> stopSelf(startId), e -> stopSelf(startId));
        return START_NOT_STICKY;
    }

    /** Reads the images, newest first, and keeps them in Constant.imageList. */
    public static ArrayList<PhotoData> loadImages(Context context) {
        ArrayList<String> favouriteList = PreferencesManager.getFavouriteList(context);
        ArrayList<PhotoData> list = new ArrayList<>();
        for (File f : StorageUtils.findFiles(Environment.getExternalStorageDirectory(), StorageUtils.mimeFilter("image/"))) {
            list.add(StorageUtils.toPhotoData(f, favouriteList));
        }
        Constant.imageList = list;
        return list;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
