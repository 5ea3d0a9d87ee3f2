/*
 * Stores the app's settings and user data in one private SharedPreferences file named "wallPaper",
 * reached through a lazily created shared instance. Each setter opens an editor, writes one key,
 * and either commits it synchronously or applies it in the background; each getter reads the same
 * key with a fixed default. Category name maps are saved as JSON text through Gson and rebuilt
 * with a generic type token. The locale field lives only in memory and is not written to the file.
 */
package cn.wellevio.com.wxapk.others.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class SPUtil {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile SPUtil sSPUtil;
    public final SharedPreferences sp;
    /**
     * Starts as the device default each time an instance is built; setLocale changes only this
     * field, not the stored "locale" index.
     */
    public Locale mLocale = Locale.getDefault();

    /**
     * Android returns the same SharedPreferences object for a given name within a process, so
     * instances built separately read and write the same data.
     */
    public SPUtil(Context context) {
        this.sp = context.getSharedPreferences("wallPaper", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context opens the file; later calls return that instance and ignore their
     * argument. The second null check inside the lock stops two threads from each building one.
     */
    public static SPUtil getInstance(Context context) {
        if (sSPUtil == null) {
            synchronized (SPUtil.class) {
                if (sSPUtil == null) {
                    sSPUtil = new SPUtil(context);
                }
            }
        }
        return sSPUtil;
    }

    public Locale getLocale() {
        return this.mLocale;
    }

    public void setLocale(Locale locale) {
        this.mLocale = locale;
    }

    public int getLocaleIndex() {
        // Returns 0 when no index has been stored; this value is independent of mLocale.
        return this.sp.getInt("locale", 0);
    }

    public void setUserId(String value) {
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("user_id", value);
        // commit writes to disk before returning, but its success flag is not passed back to the
        // caller.
        editor.commit();
    }

    public String getUserId() {
        return this.sp.getString("user_id", "");
    }

    public void setVideoPath(String value) {
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("video_path", value);
        editor.commit();
    }

    public String getVideoPath() {
        return this.sp.getString("video_path", "");
    }

    public void setUserName(String value) {
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("user_name", value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        editor.apply();
    }

    public String getUserName() {
        return this.sp.getString("user_name", "");
    }

    public void setPassword(String value) {
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("password", value);
        editor.apply();
    }

    public String getPassword() {
        return this.sp.getString("password", "");
    }

    public String getSecret() {
        return this.sp.getString("secret", "");
    }

    public void setToken(String value) {
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("token", value);
        editor.apply();
    }

    public String getToken() {
        return this.sp.getString("token", "");
    }

    public void setSex(int value) {
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putInt("sex", value);
        editor.commit();
    }

    public int getSex() {
        // Returns 2 until setSex has stored a value.
        return this.sp.getInt("sex", 2);
    }


    public void setRoleAge(int value) {
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putInt("role_age", value);
        editor.commit();
    }

    public int getRoleAge() {
        // Returns 2 until setRoleAge has stored a value.
        return this.sp.getInt("role_age", 2);
    }


    public void setFirstInstall(boolean isFirstInstall){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putBoolean("is_first_install", isFirstInstall);
        editor.commit();
    }


    public boolean isFirstInstall(){
        // Defaults to true, so a fresh install reads as the first one until setFirstInstall(false)
        // is stored.
        return this.sp.getBoolean("is_first_install", true);
    }


    public void setCoolStart(boolean isFirstInstall){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putBoolean("is_cool_start", isFirstInstall);
        editor.apply();
    }


    public      boolean isCoolStart(){
        return this.sp.getBoolean("is_cool_start", false);
    }



    public void setShowAd(boolean isShowAd){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putBoolean("show_ad", isShowAd);
        editor.apply();
    }


    public boolean isShowAd(){
        // Defaults to true, so ads count as shown until setShowAd(false) is stored.
        return this.sp.getBoolean("show_ad", true);
    }


    public void setMemberShip(boolean isShowAd){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putBoolean("isMemberShip", isShowAd);
        editor.apply();
    }


    public boolean isMemberShip(){
        return this.sp.getBoolean("isMemberShip", false);
    }



    public void setNativeClickCount(int clickCount){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putInt("nativeclickcount", clickCount);
        editor.apply();
    }


    public int getNativeClickCount(){
        return this.sp.getInt("nativeclickcount", 0);
    }


    public void setExpireTime(String time){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("expireTime", time);
        editor.apply();
    }

    public  String getExpireTime(){
        // Returns this fixed past timestamp string until setExpireTime stores another one.
        return this.sp.getString("expireTime", "1990-01-01 15:51:55");
    }

    public void  setSystemTime(long time){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putLong("system_time",time);
        editor.apply();
    }
    public long getSystemTime(){
        // Returns 0 when no time has been stored.
        return this.sp.getLong("system_time",0);
    }

    public void  setMemberType(Integer memberType){
        SharedPreferences.Editor editor = this.sp.edit();
        // memberType is unboxed here, so passing null throws NullPointerException.
        editor.putInt("memberType",memberType);
        editor.apply();
    }
    public Integer getMemberType(){
        // Returns -1 when no type has been stored; the int is boxed on return.
        return this.sp.getInt("memberType",-1);
    }


    /**
     * All six map setters share this body and differ only in the key; each call builds a new Gson.
     */
    public void setSecondCategoryHdName(HashMap<Integer, String> map) {
        Gson gson = new Gson();
        // Gson writes the Integer keys as JSON strings, so a map {1="A"} is saved as {"1":"A"}.
        String strJson = gson.toJson(map);
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("secondCategoryHdName", strJson);
        editor.apply();
    }

    public void setFirstCategoryHdName(HashMap<Integer, String> map) {
        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("firstCategoryHdName", strJson);
        editor.apply();
    }

    public void setFirstCategoryName(HashMap<Integer, String> map) {
        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("firstCategoryName", strJson);
        editor.apply();
    }

    public void setSecondCategoryName(HashMap<Integer, String> map) {
        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("secondCategoryName", strJson);
        editor.apply();
    }

    public void setFirstCategoryLiveName(HashMap<Integer, String> map) {
        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("firstCategoryLiveName", strJson);
        editor.apply();
    }

    public void setSecondCategoryLiveName(HashMap<Integer, String> map) {
        Gson gson = new Gson();
        String strJson = gson.toJson(map);
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("secondCategoryLiveName", strJson);
        editor.apply();
    }

    public HashMap<Integer, String> getSecondCategoryHdName() {
        String strJson = this.sp.getString("secondCategoryHdName", "");
        // The anonymous TypeToken subclass captures HashMap<Integer, String> so Gson can turn the
        // string keys back into Integers; HashMap.class alone would lose the generic types.
        Type type = new TypeToken<HashMap<Integer, String>>() {
        }.getType();
        // Until a map is saved under this key there is no JSON to read and Gson returns null, so
        // callers must handle a null map.
        HashMap<Integer, String> map = new Gson().fromJson(strJson, type);
        return map;
    }

    public HashMap<Integer, String> getFirstCategoryHdName() {
        String strJson = this.sp.getString("firstCategoryHdName", "");
        Type type = new TypeToken<HashMap<Integer, String>>() {
        }.getType();
        HashMap<Integer, String> map = new Gson().fromJson(strJson, type);
        return map;
    }

    public HashMap<Integer, String> getFirstCategoryName() {
        String strJson = this.sp.getString("firstCategoryName", "");
        Type type = new TypeToken<HashMap<Integer, String>>() {
        }.getType();
        HashMap<Integer, String> map = new Gson().fromJson(strJson, type);
        return map;
    }

    public HashMap<Integer, String> getSecondCategoryName() {
        String strJson = this.sp.getString("secondCategoryName", "");
        Type type = new TypeToken<HashMap<Integer, String>>() {
        }.getType();
        HashMap<Integer, String> map = new Gson().fromJson(strJson, type);
        return map;
    }

    public HashMap<Integer, String> getFirstCategoryLiveName() {
        String strJson = this.sp.getString("firstCategoryLiveName", "");
        Type type = new TypeToken<HashMap<Integer, String>>() {
        }.getType();
        HashMap<Integer, String> map = new Gson().fromJson(strJson, type);
        return map;
    }

    public HashMap<Integer, String> getSecondCategoryLiveName() {
        String strJson = this.sp.getString("secondCategoryLiveName", "");
        Type type = new TypeToken<HashMap<Integer, String>>() {
        }.getType();
        HashMap<Integer, String> map = new Gson().fromJson(strJson, type);
        return map;
    }

    public void setFileOneUrl(String fileOneUrl){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("file_one_url", fileOneUrl);
        editor.apply();
    }

    public  String getFileOneUrl(){
        return this.sp.getString("file_one_url", "");
    }

    public void setFileTwoUrl(String fileTwoUrl){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("file_two_url", fileTwoUrl);
        editor.apply();
    }

    public  String getFileTwoUrl(){
        return this.sp.getString("file_two_url", "");
    }

    public void setFileThirdUrl(String fileThirdUrl){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("file_third_url", fileThirdUrl);
        editor.apply();
    }

    public String getFileThirdUrl(){
        return this.sp.getString("file_third_url", "");
    }


    public boolean isVoiceStatus(){
        return this.sp.getBoolean("voice_status", true);
    }
    public void setVoiceStatus(boolean isOpen){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putBoolean("voice_status", isOpen);
        editor.commit();
    }




    public  void setVoiceSize(int size){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putInt("voice_size", size);
        editor.commit();
    }

    public   int getVoiceSize(){
        // Defaults to 40 until setVoiceSize stores another value.
        return this.sp.getInt("voice_size",40);
    }






    public void setFirstRoleSet(boolean isSet){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putBoolean("is_first_role_set", isSet);
        editor.commit();
    }


    public void setTransformFactor1(float transform_factor_1){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putFloat("transform_factor_1", transform_factor_1);
        editor.apply();
    }

    public float getTransformFactor1(){
        // Each transform factor returns 0.0f until a value has been stored.
        return this.sp.getFloat("transform_factor_1",0.0f);
    }


    public void setTransformFactor2(float transform_factor_2){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putFloat("transform_factor_2", transform_factor_2);
        editor.apply();
    }

    public float getTransformFactor2(){
        return this.sp.getFloat("transform_factor_2",0.0f);
    }


    public void setTransformFactor3(float transform_factor_3){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putFloat("transform_factor_3", transform_factor_3);
        editor.apply();
    }

    public float getTransformFactor3(){
        return this.sp.getFloat("transform_factor_3",0.0f);
    }


    public void setNewAppIds(Set<String> appIds){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putStringSet("new_app_id", appIds);
        editor.commit();
    }

    public Set<String> getNewAppIds(){
        // Returns null rather than an empty set when nothing is stored; Android requires that the
        // returned set not be modified, so copy it before changing it.
        return this.sp.getStringSet("new_app_id", null);
    }



    public void setQqTreeUri(String qqTreeUri){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("AndroidDataGrantQQTreeUri", qqTreeUri);
        editor.apply();
    }


    public String getQqTreeUri(){
        return this.sp.getString("AndroidDataGrantQQTreeUri", "");
    }

    public void setWeixinTreeUri(String qqTreeUri){
        SharedPreferences.Editor editor = this.sp.edit();
        editor.putString("AndroidDataGrantWEIXINTreeUri", qqTreeUri);
        editor.apply();
    }


    public String getWeixinTreeUri(){
        return this.sp.getString("AndroidDataGrantWEIXINTreeUri", "");
    }
}
