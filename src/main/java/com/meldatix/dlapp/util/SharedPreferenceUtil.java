/*
 * Static wrappers over one private SharedPreferences file named "dlcx" store strings, numbers,
 * credentials, tokens, a first-install marker and a Gson-serialized search history. Writes through
 * saveString and clean commit synchronously, while the put overloads use apply, which writes to
 * disk in the background. Float and double values are stored as strings, so getFloat parses them
 * back from text.
 */
package com.meldatix.dlapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldatix.dlapp.LDDApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SharedPreferenceUtil<T> {
    /**
     * The file is opened during class initialization, so LDDApplication.getInstance() must already
     * return the application before any member here is touched.
     */
    private static SharedPreferences sharedPreferences = LDDApplication.getInstance().getSharedPreferences("dlcx", Context.MODE_PRIVATE);
    private static final String DLCX = "dlcx";
    private static final String ACCESS_TOKEN="access_token";
    public static final String FIRST_INSTALL="first_install";
    public static final String PAW="paw";
    public static final String MOBILE="mobile";
    public static final String REFRESH_TOKEN="refresh_token";
    public static final String SEARCH_KEY="search";

    public static void saveString(String ket,String value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ket, value);
        editor.commit();
    }

    public static void clean() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 清除所有鉴权信息，保持首次启动标示
     */
    public static void cleanExceptIsFirst() {
        // The marker is read before clear() because otherwise it would be erased and later read
        // back through its default of true.
        boolean isFirst = isFirstInstall();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.putBoolean(FIRST_INSTALL, isFirst);
        editor.commit();
    }

    public static String getString(String key, String value) {
        return sharedPreferences.getString(key, value);
    }

    public static boolean getBoolean(String key, boolean value) {
        return sharedPreferences.getBoolean(key, value);
    }

    public static int getInt(String key, int value) {
        return sharedPreferences.getInt(key, value);
    }

    public static long getLong(String key, long value) {
        return sharedPreferences.getLong(key, value);
    }

    public static float getFloat(String key, float value) {
        // put(String, float) stores the value as a String.
        return Float.parseFloat(sharedPreferences.getString(key, String.valueOf(value)));
    }

    public static void put(String key, String value) {
        // A null key or value is ignored silently, and nothing is stored or removed.
        if (key == null || value == null)
            return;
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static void put(String key, double value) {
        // For example, 2.5 is stored as the text "2.5", which getFloat later parses.
        put(key, String.valueOf(value));
    }

    public static void put(String key, float value) {
        put(key, String.valueOf(value));
    }

    public static void put(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public static void putFirstInstall(){
        put(FIRST_INSTALL,false);
    }

    /**
     * A missing key counts as a first install until putFirstInstall writes false.
     */
    public static boolean    isFirstInstall(){
        return getBoolean(FIRST_INSTALL,true);
    }

    public  static  void saveAccessToken(String access_token){
        // A null or empty token is replaced by the fixed Basic credential string, the same value
        // getAccessToken returns when nothing is stored.
        saveString(ACCESS_TOKEN,access_token==null||access_token.isEmpty()?"Basic CLIENT_CREDENTIALS_PLACEHOLDER":access_token);
    }

    public static void saveMobile(String mobile){
        saveString(MOBILE,mobile);
    }

    public  static  String getMobile(){
        return sharedPreferences.getString(MOBILE,null);
    }

    public static void savePassWord(String password){
        saveString(PAW,password);
    }
    public  static String getPassWord(){
        return sharedPreferences.getString(PAW,null);
    }

    public  static  String getAccessToken(){
        String access_token=sharedPreferences.getString(ACCESS_TOKEN,"Basic CLIENT_CREDENTIALS_PLACEHOLDER");
        return  access_token ;
    }

    public static String getrefreshToken() {
       return  getString(REFRESH_TOKEN);
    }

    public  static void saveRefreshToken(String refresh_token){
      saveString(REFRESH_TOKEN,refresh_token);
    }

    public static boolean hasAccessToken(){
        // A real token is recognised only by being longer than the fixed Basic string, so a stored
        // or default placeholder yields false.
        return getAccessToken().length()>"Basic CLIENT_CREDENTIALS_PLACEHOLDER".length();
    }

    /**
     * 保存搜索历史信息
     */
    public  void saveSearchResult(ArrayList<T> datalist) {
        // A null list is ignored, and any other list replaces the whole previously saved JSON.
        if (datalist!=null){
            Gson gson =new Gson();
            String strJson = gson.toJson(datalist);
            saveString(SEARCH_KEY,strJson);
        }
    }


    /**
     * 获取搜索历史信息
     */
    public <T> ArrayList<T> getSearchResult() {
        SharedPreferences sharedPreferences=this.sharedPreferences;
        ArrayList<T> datalist=new ArrayList<>();
        String strJson = getString(SEARCH_KEY);
        // Without saved history, the method returns an empty list rather than null.
        if (strJson==null){
            return  datalist;
        }
        Gson gson =new Gson();

        datalist=gson.fromJson(strJson,new TypeToken<ArrayList<T>>(){}.getType());
        return datalist;
    }


}
