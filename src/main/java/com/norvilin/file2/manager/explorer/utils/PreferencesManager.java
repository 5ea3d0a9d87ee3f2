/*
 * Stores the favourite paths as a single JSON array string in a private preferences file, read and
 * written whole with Gson. Callers change the list they got and save it back.
 */
package com.norvilin.file2.manager.explorer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The file manager's stored settings: the favourite paths.
 */
public class PreferencesManager {

    private static final String PREF_NAME = "file_manager";
    private static final String KEY_FAVOURITE_LIST = "favourite_list";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The favourite paths in the order they were added; empty when none are stored. */
    public static ArrayList<String> getFavouriteList(Context context) {
        String json = getPreferences(context).getString(KEY_FAVOURITE_LIST, null);
        // A missing key and a stored JSON null both give an empty list, so callers never get null.
        ArrayList<String> list = json == null ? null : new Gson().<ArrayList<String>>fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    public static void setFavouriteList(Context context, ArrayList<String> list) {
        // apply writes to disk in the background, but the next read from this process sees the new
        // value at once.
        getPreferences(context).edit().putString(KEY_FAVOURITE_LIST, new Gson().toJson(list)).apply();
    }
}
