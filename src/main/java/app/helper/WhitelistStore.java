/*
 * Keeps a list of strings in the private "MyPreferences" file as one Gson JSON array under the key
 * "whitelist". add and remove each load the whole list, change it and save it back. load returns
 * null until the key has been written, which add treats as an empty list and remove treats as
 * nothing to do.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhitelistStore {


    //save list to shared preferences
    public void save(Context context, List<String> list) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String jsonString = new Gson().toJson(list);
        editor.putString("whitelist", jsonString);
        editor.apply();
    }

    //load list from shared preferences
    public ArrayList<String> load(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("whitelist")) {
            return new ArrayList<>(Arrays.asList(new Gson().fromJson(sharedPreferences.getString("whitelist", null), String[].class)));
        } else {
            return null;
        }
    }

    //entfernen einer Zeile mit gleichem String
    public void remove(Context context, String item2remove) {
        ArrayList<String> list = load(context);
        if (list != null) {
            // ArrayList.remove(Object) deletes only the first equal entry, so any duplicates added
            // by add remain.
            list.remove(item2remove);
            save(context, list);
        }
    }

    //eine Zeile hinzufügen
    public void add(Context context, String item) {
        ArrayList<String> list = load(context);
        if (list == null) list = new ArrayList<>();
        list.add(item);
        save(context, list);
    }


}
