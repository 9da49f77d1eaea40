/*
 * Application subclass that publishes itself as a static instance in onCreate. It then installs
 * the Android log adapter, stores a random UUID under "uuid" only when none is saved yet, and
 * initialises the account helper. sInstance stays null until onCreate runs, so getInstance and
 * getContext return null before then.
 */
package com.meldatix.dlapp;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.UUID;

/**
 * 应用入口：保存全局实例，生成设备标识 uuid（RestClients 放进请求头），初始化日志与账户缓存
 */
public class LDDApplication extends Application {

    private static LDDApplication sInstance;

    public static LDDApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        if (TextUtils.isEmpty(SharedPreferenceUtil.getString("uuid"))) {
            SharedPreferenceUtil.put("uuid", UUID.randomUUID().toString());
        }
        AccountHelper.getInstance().init(this);
    }
}
