/*
 * Holds the signed-in account state in a lazily created singleton. init loads the stored
 * UserDetail and OauthToken from SharedPreferences into memory and opens an ACache. The other
 * methods read or replace those in-memory copies and mirror each change back to storage. Login
 * state rests only on whether a token is held, not on the user detail. refreshUserDetail fetches
 * the profile, saves it to preferences and ACache, then posts a RefreshUserInfoEvent through
 * EventBus. init must run before the storage and cache methods, since checkInit only logs when it
 * was skipped.
 */
package com.meldatix.dlapp.improve.account;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.event.RefreshUserInfoEvent;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.improve.utils.SharedPreferencesHelper;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.ApiResult;
import com.meldatix.dlapp.network.model.OauthToken;
import com.meldatix.dlapp.network.model.user.UserDetail;
import com.meldatix.dlapp.network.model.user.UserInfo;
import com.meldatix.dlapp.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户相关帮助类
 */

public class AccountHelper {

    private final String TAG = AccountHelper.this.getClass().getSimpleName();
    private Application mApplication;
    private UserDetail mUserDetail;
    private OauthToken mOauthToken;
    private ACache mACache;

    private AccountHelper() {
    }

    /**
     * Holder-class idiom: INSTANCE is built on the first getInstance call, and JVM class
     * initialization creates it exactly once even with concurrent callers.
     */
    private static class AccountHelperHolder {
        private static final AccountHelper INSTANCE = new AccountHelper();
    }

    public static AccountHelper getInstance() {
        return AccountHelperHolder.INSTANCE;
    }

    /**
     * Reloads both copies from SharedPreferences, so calling it again resets memory to the stored
     * state.
     */
    public void init(@NonNull Application application) {
        this.mApplication = application;
        mACache = ACache.get(application);
        mUserDetail = SharedPreferencesHelper.loadFormSource(application, UserDetail.class);
        mOauthToken = SharedPreferencesHelper.loadFormSource(application, OauthToken.class);
    }

    public Gson getGson() {
        return AppOperator.getInstance().getGson();
    }

    /**
     * 是否已登录
     *
     * @return true 已登录
     */
    public boolean isLogin() {
        // Only token presence counts, so this can be true while mUserDetail is still null, e.g.
        // after updateOauthToken and before refreshUserDetail succeeds.
        return mOauthToken != null;
    }

    /**
     * 是否未登录
     *
     * @return true 未登录
     */
    public boolean isNotLogin() {
        return !isLogin();
    }

    /**
     * 获取用户详情信息
     *
     * @return 用户详情相关
     */
    public synchronized UserDetail getUserDetail() {
        checkInit();
        return mUserDetail;
    }

    /**
     * Parses a raw ApiResult JSON body and returns its data only when the result reports success,
     * otherwise null. With isSave, a success overwrites the cached user, while an empty body or a
     * null or unsuccessful result wipes it. Without isSave the cache is untouched.
     */
    public synchronized UserDetail getUserDetail(String responseBody, boolean isSave) {
        UserDetail userDetail = null;
        if (TextUtils.isEmpty(responseBody)) {
            if (isSave) {
                clearUserCache();
            }
        } else {
            // The anonymous TypeToken subclass keeps the generic ApiResult<UserDetail> type, so
            // Gson can build the nested data object.
            ApiResult<UserDetail> result = getGson().fromJson(responseBody,
                    new TypeToken<ApiResult<UserDetail>>() {
                    }.getType());
            if (result != null && result.isSuccess()) {
                if (isSave) {
                    updateUserCache(result.getData());
                }
                userDetail = result.getData();
            } else if (isSave) {
                clearUserCache();
            }
        }
        return userDetail;
    }


    /**
     * Falls back to an empty string when the detail or its real-name part is absent, and replaces
     * any value StringUtils counts as empty with "".
     */
    public synchronized String getRealName() {
        String pass = "";
        if (mUserDetail != null) {
            if (mUserDetail.getRealName() != null) {
                pass = mUserDetail.getRealName().getName();
            }
        }
        if (StringUtils.isEmpty(pass)) {
            pass = "";
        }
        return pass;
    }

    /**
     * 获取用户个人信息
     *
     * @return 个人信息
     */
    public synchronized UserInfo getUserInfo() {
        UserDetail userDetail = getUserDetail();
        return userDetail == null ? null : userDetail.getUserInfo();
    }

    /**
     * 更新用户基本信息缓存
     *
     * @param user User
     * @return 是否缓存成功
     */
    public boolean updateUserCache(UserDetail user) {
        // A null user is ignored and returns false, keeping the old cache. Otherwise memory is
        // updated first, so it changes even when the preference write reports failure.
        boolean isSuccess = false;
        if (user != null) {
            mUserDetail = user;
            isSuccess = SharedPreferencesHelper.save(mApplication, mUserDetail);
        }
        return isSuccess;
    }


    /**
     * 清除用户个人缓存
     */
    public void clearUserCache() {
        // Leaves the token alone, so isLogin is unaffected.
        mUserDetail = null;
        SharedPreferencesHelper.remove(mApplication, UserDetail.class);
    }

    /**
     * 清除用户个人缓存，删除tooken
     */
    public void clearUserAndTokenCache() {
        // The token goes first, so isLogin turns false before the user data is removed.
        mOauthToken = null;
        SharedPreferencesHelper.remove(mApplication, OauthToken.class);
        clearUserCache();
    }

    /**
     * 获取认证信息
     *
     * @return 认证信息
     */
    private OauthToken getOauthToken() {
        checkInit();
        return mOauthToken;
    }

    public synchronized String getAccessToken() {
        String token = "";
        OauthToken oauthToken = getOauthToken();
        if (oauthToken != null && !TextUtils.isEmpty(oauthToken.getAccessToken())) {
            // The "Bearer " prefix fits an Authorization header. With no token or an empty access
            // token the result is "" rather than null.
            token = "Bearer " + oauthToken.getAccessToken();
        }
        return token;
    }

    /**
     * Returned without any prefix, unlike the access token.
     */
    public synchronized String getRefreshToken() {
        String token = "";
        OauthToken oauthToken = getOauthToken();
        if (oauthToken != null && !TextUtils.isEmpty(oauthToken.getRefreshToken())) {
            token = oauthToken.getRefreshToken();
        }
        return token;
    }

    /**
     * 认证信息缓存
     *
     * @param oauthToken OauthToken
     * @return 是否保存成功
     */
    public boolean updateOauthToken(OauthToken oauthToken) {
        // Same rule as updateUserCache: null is ignored, and memory changes before the save result
        // is known.
        boolean result = false;
        if (oauthToken != null) {
            mOauthToken = oauthToken;
            result = SharedPreferencesHelper.save(mApplication, mOauthToken);
        }
        return result;
    }

    /**
     * 退出账户
     *
     * @param view View
     */
    public void logout(final View view, final Runnable runnable) {
        // Clears state at once, then checks every 200 ms until the stored UserDetail is gone or
        // has no positive user id. Only then is runnable run on the view's thread, and it keeps
        // waiting while the stored detail still has a positive id.
        clearUserAndTokenCache();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Drops any other pending post of this same runnable, so at most one check stays
                // queued.
                view.removeCallbacks(this);
                UserDetail userDetail = SharedPreferencesHelper.load(mApplication, UserDetail.class);
                if (userDetail == null || userDetail.getUserInfo() == null || userDetail.getUserInfo().getId() <= 0) {
                    runnable.run();
                } else {
                    view.postDelayed(this, 200);
                }
            }
        }, 200);
    }

    private void checkInit() {
        if (mApplication == null) {
            Log.d(TAG, "AccountHelper instances is null, you need call init() method.");
        }
    }

    public void refreshUserDetail() {
        // Asynchronous call. Only a successful preference save leads to the ACache write and the
        // event. A failed save posts nothing, while an API failure posts an event with a null
        // detail.
        RestClients.getClient().getUserDetail().enqueue(new ApiResultCallback<UserDetail>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(UserDetail data) {
                if (updateUserCache(data)) {
                    // 保存到AC缓存
                    updateUserToAcache(data);
                    EventBus.getDefault().post(new RefreshUserInfoEvent(data));

                }
            }

            @Override
            public void onFailure(ApiException e) {
                EventBus.getDefault().post(new RefreshUserInfoEvent(null));
            }
        });
    }


    /**
     * update 更新到AC缓存
     *
     * @param data 用户详情
     */
    private void updateUserToAcache(UserDetail data) {
        // Rewraps the detail in an ApiResult with code 0 and a message, matching the shape
        // getUserDetail(String, boolean) parses. Details without user info are not stored.
        if (data != null && data.getUserInfo() != null) {
            ApiResult<UserDetail> result = new ApiResult<>();
            result.setCode(0);
            result.setMessage("成功");
            result.setData(data);
            setAcache("userinfor", getGson().toJson(result));
        }
    }

    public String getAcache(String key) {
        // Needs init to have run first, since mACache is only set there.
        return mACache.getAsString(key);

    }

    public void setAcache(String key, String valuse) {
        mACache.put(key, valuse);
    }

}
