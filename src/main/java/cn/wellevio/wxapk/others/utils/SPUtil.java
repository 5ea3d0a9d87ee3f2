/*
 * Process-wide store for app settings, backed by a private SharedPreferences file named
 * "wallPaper". Each value has a getter that supplies a fixed default when the key is absent, and a
 * setter that writes the same key. Maps from Integer to String are stored as Gson JSON strings and
 * parsed back through a TypeToken. Some setters use commit, which writes synchronously and blocks
 * the caller, and others use apply, which returns at once. The locale is held only in memory.
 */
package cn.wellevio.wxapk.others.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class SPUtil {


    public final SharedPreferences preferences;
    /**
     * Volatile so the double-checked locking in getInstance never returns a partly constructed
     * instance.
     */
    public static volatile SPUtil instance;
    /**
     * Starts as the device default and is never saved to the preferences file.
     */
    public Locale locale = Locale.getDefault();

    /**
     * The context passed on the first call opens the file, and later contexts are ignored. Only
     * the preferences object is kept, not the context.
     */
    public static SPUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SPUtil.class) {
                if (instance == null) {
                    instance = new SPUtil(context);
                }
            }
        }

        return instance;
    }

    /**
     * Public, so direct construction bypasses the singleton, but any such object still reads and
     * writes the same file.
     */
    public SPUtil(Context context) {
        preferences = context.getSharedPreferences("wallPaper", Context.MODE_PRIVATE);
    }

    /**
     * A TypeToken captures HashMap<Integer, String>, because a raw HashMap class would lose the
     * Integer key type and Gson could not convert the JSON object's string keys. A new Gson is
     * built on each call.
     */
    public HashMap<Integer, String> getFirstCategoryLiveNames() {
        String names = preferences.getString("firstCategoryLiveName", "");
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<Integer, String>>() {
        }.getType();
        HashMap<Integer, String> result = gson.fromJson(names, type);
        return result;
    }

    /**
     * Defaults to 2 when no age has been saved; setRoleAge writes the same key with commit.
     */
    public int getRoleAge() {
        return preferences.getInt("role_age", 2);
    }

    public String getQqTreeUri() {
        return preferences.getString("AndroidDataGrantQQTreeUri", "");
    }

    public String getWeixinTreeUri() {
        return preferences.getString("AndroidDataGrantWEIXINTreeUri", "");
    }

    public String getFileOneUrl() {
        return preferences.getString("file_one_url", "");
    }


    public String getFileTwoUrl() {
        return preferences.getString("file_two_url", "");
    }

    public String getFileThirdUrl() {
        return preferences.getString("file_third_url", "");
    }


    /**
     * Same JSON decoding as getFirstCategoryLiveNames, under the "firstCategoryName" key written
     * by setFirstCategoryNames.
     */
    public HashMap<Integer, String> getFirstCategoryNames() {
        String names = preferences.getString("firstCategoryName", "");
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<Integer, String>>() {
        }.getType();
        HashMap<Integer, String> result = gson.fromJson(names, type);
        return result;
    }


    public HashMap<Integer, String> getFirstCategoryHdNames() {
        String names = preferences.getString("firstCategoryHdName", "");
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<Integer, String>>() {
        }.getType();
        HashMap<Integer, String> result = gson.fromJson(names, type);
        return result;
    }

    public boolean isVoiceStatus() {
        return preferences.getBoolean("voice_status", true);
    }

    public boolean isCoolStart() {
        return preferences.getBoolean("is_cool_start", false);
    }

    /**
     * Unlike the other getters, the default here is null, so callers must check for it.
     */
    public Set<String> getNewAppIds() {
        return preferences.getStringSet("new_app_id", null);
    }

    public boolean isFirstInstall() {
        return preferences.getBoolean("is_first_install", true);
    }

    /**
     * Counter read together with setNativeClickCount; it starts at 0.
     */
    public int getNativeClickCount() {
        return preferences.getInt("nativeclickcount", 0);
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    /**
     * Reads the JSON written by setSecondCategoryNames and decodes it the same way as the
     * first-category maps.
     */
    public HashMap<Integer, String> getSecondCategoryNames() {
        String names = preferences.getString("secondCategoryName", "");
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<Integer, String>>() {}.getType();
        HashMap<Integer, String> result = gson.fromJson(names, type);
        return result;
    }

    public HashMap<Integer, String> getSecondCategoryLiveNames() {
        String names = preferences.getString("secondCategoryLiveName", "");
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<Integer, String>>() {}.getType();
        HashMap<Integer, String> result = gson.fromJson(names, type);

        return result;
    }

    public HashMap<Integer, String> getSecondCategoryHdNames() {
        String names = preferences.getString("secondCategoryHdName", "");
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<Integer, String>>() {}.getType();
        HashMap<Integer, String> result = gson.fromJson(names, type);
        return result;
    }

    public String getSecret() {
        return preferences.getString("secret", "");
    }

    public String getToken() {
        return preferences.getString("token", "");
    }




    public int getSex() {
        return preferences.getInt("sex", 2);
    }

    /**
     * A stored index that is separate from getLocale; nothing here keeps the two in step.
     */
    public int getLocaleIndex() {
        return preferences.getInt("locale",0);
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Defaults to 0 when the value was never saved.
     */
    public long getSystemTime() {
        return preferences.getLong("system_time", 0L);
    }

    /**
     * All three transform factors default to 0.0f and are saved with apply.
     */
    public float getTransformFactor3() {
        return preferences.getFloat("transform_factor_3", 0.0f);
    }


    public float getTransformFactor1() {
        return preferences.getFloat("transform_factor_1", 0.0f);
    }

    public float getTransformFactor2() {
        return preferences.getFloat("transform_factor_2", 0.0f);
    }

    public String getUserName() {
        return preferences.getString("user_name", "");
    }


    public String getUserId() {
        return preferences.getString("user_id", "");
    }

    public String getVideoPath() {
        return preferences.getString("video_path", "");
    }

    /**
     * Defaults to 40 until setVoiceSize stores a value.
     */
    public int getVoiceSize() {
        return preferences.getInt("voice_size", 40);
    }


    /**
     * Serialises the map to JSON under the key that getSecondCategoryHdNames reads back.
     */
    public void setSecondCategoryHdNames(HashMap<Integer, String> secondCategoryHdNames) {
        Gson gson = new Gson();
        String json = gson.toJson(secondCategoryHdNames);
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("secondCategoryHdName", json);
        edit.apply();
    }

    /**
     * apply queues the disk write and returns at once; the in-memory value is visible to the
     * getters straight away.
     */
    public void setFileThirdUrl(String url) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("file_third_url", url);
        edit.apply();
    }



    /**
     * commit writes synchronously on the calling thread, unlike the apply-based setters.
     */
    public void setRoleAge(int age) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt("role_age", age);
        edit.commit();
    }

    public void setFileOneUrl(String url) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("file_one_url", url);
        edit.apply();
    }

    public void setFileTwoUrl(String url) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("file_two_url", url);
        edit.apply();
    }





    /**
     * Stored under "firstCategoryHdName" for getFirstCategoryHdNames to decode.
     */
    public void setFirstCategoryHdNames(HashMap<Integer, String> firstCategoryHdNames) {
        Gson gson = new Gson();
        String json = gson.toJson(firstCategoryHdNames);
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("firstCategoryHdName", json);
        edit.apply();
    }

    public void setFirstCategoryNames(HashMap<Integer, String> firstCategoryNames) {
        Gson gson = new Gson();
        String json = gson.toJson(firstCategoryNames);
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("firstCategoryName", json);
        edit.apply();
    }

    public void setFirstCategoryLiveNames(HashMap<Integer, String> firstCategoryLiveNames) {
        Gson gson = new Gson();
        String json = gson.toJson(firstCategoryLiveNames);
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("firstCategoryLiveName", json);
        edit.apply();
    }


    /**
     * Saved with commit, so the write blocks until it reaches disk.
     */
    public void setFirstRoleSet(boolean isFirst) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean("is_first_role_set", isFirst);
        edit.commit();
    }

    /**
     * Overwrites the stored count; any increment has to be done by the caller, using
     * getNativeClickCount.
     */
    public void setNativeClickCount(int count) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt("nativeclickcount", count);
        edit.apply();
    }

    public void setSystemTime(long systemTime) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong("system_time", systemTime);
        edit.apply();
    }

    /**
     * The JSON shape must match the TypeToken type used by getSecondCategoryNames.
     */
    public void setSecondCategoryNames(HashMap<Integer, String> secondCategoryNames) {
        Gson gson = new Gson();
        String json = gson.toJson(secondCategoryNames);
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("secondCategoryName", json);
        edit.apply();
    }

    public void setSecondCategoryLiveNames(HashMap<Integer, String> secondCategoryLiveNames) {
        Gson gson = new Gson();
        String json = gson.toJson(secondCategoryLiveNames);
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("secondCategoryLiveName", json);
        edit.apply();
    }



    /**
     * Saved with commit; getSex falls back to 2 when nothing is stored.
     */
    public void setSex(int sex) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt("sex", sex);
        edit.commit();
    }



    public void setToken(String token) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("token", token);
        edit.apply();
    }


    public void setTransformFactor3(float f) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putFloat("transform_factor_3", f);
        edit.apply();
    }

    public void setTransformFactor2(float f) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putFloat("transform_factor_2", f);
        edit.apply();
    }

    /**
     * Synchronous commit, while setUserName and setToken use apply.
     */
    public void setUserId(String userId) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("user_id", userId);
        edit.commit();
    }

    public void setUserName(String userName) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("user_name", userName);
        edit.apply();
    }


    public void setVideoPath(String videoPath) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("video_path", videoPath);
        edit.commit();
    }

    /**
     * Stores a tree URI string under its own key; the value is kept as given, with no parsing.
     */
    public void setQqTreeUri(String grantQQ) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("AndroidDataGrantQQTreeUri", grantQQ);
        edit.apply();
    }


    public void setWeixinTreeUri(String grantQQ) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("AndroidDataGrantWEIXINTreeUri", grantQQ);
        edit.apply();
    }


    public void setCoolStart(boolean isDelete) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean("is_cool_start", isDelete);
        edit.apply();
    }

    /**
     * commit, so the flag reaches disk before the call returns; getter default is true.
     */
    public void setFirstInstall(boolean isFistInstall) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean("is_first_install", isFistInstall);
        edit.commit();
    }

    public void setPassword(String password) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("password", password);
        edit.apply();
    }

    public void setVoiceSize(int size) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt("voice_size", size);
        edit.commit();
    }

    /**
     * Memory only: the value is gone when the process ends and does not change the stored locale
     * index.
     */
    public void setLocale(Locale language) {
        this.locale = language;
    }

    /**
     * Synchronous commit; isVoiceStatus defaults to true.
     */
    public void setVoiceStatus(boolean b) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean("voice_status", b);
        edit.commit();
    }


    /**
     * Written with apply under the key that getTransformFactor1 reads.
     */
    public void setTransformFactor1(float f) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putFloat("transform_factor_1", f);
        edit.apply();
    }


}
