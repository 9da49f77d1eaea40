/*
 * Shared constants for preference keys, intent extra names, activity request codes and login-type
 * values.
 */
package com.meldatix.dlapp.utils;

public class Const {

    public static final String NEW="new";
    //Preference Key
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    /**
     * These uppercase keys differ from SharedPreferenceUtil's lowercase "access_token" and
     * "refresh_token", so in the same file they would name separate entries.
     */
    public static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    public static final String ID="ID";
    public static final String OAUTH="";
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String FIRST_USE = "FIRST_USE";

    /*******************************Activity请求码说明**********************************/
    public static final int CODE_REGISTER = 1; //注册
    /**
     * Request codes must stay distinct so that a result can be matched to the request that started
     * it.
     */
    public static final int CODE_LOGIN = 2; //登录
    public static final int CODE_PAY = 3; //充值
    public static final int CODE_CHANGE = 4; //修改地址

    //登录类型说明
    public static final int PWD_FORGET = 0; //忘记密码
    /**
     * Forget-password is 0 and remember-password is 1, so these two values can be told apart.
     */
    public static final int PWD_REMEMBER = 0x1; //记住密码

    //Extra传参
    public static final String TYPE = "TYPE";
    /**
     * TYPE and RESULT are extra keys, so sender and receiver must use these same strings.
     */
    public static final String RESULT = "RESULT";
    public static final String PAGE_NO="PAGE_NO";


}
