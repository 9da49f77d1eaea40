/*
 * Process-wide helper singleton, built when the class loads. It posts delayed work to the main
 * thread and wraps one private SharedPreferences file for strings, booleans and longs. It builds
 * one lenient Gson lazily, and both the category cache and the search history use it to store
 * lists as JSON strings in that file. The goods category tree stays in memory once it is set or
 * first read from the stored JSON, and lookup by id walks that tree depth first. The partner
 * config is fetched over the network and kept in a field, and an EventBus post tells listeners
 * when it arrives.
 */
package com.meldatix.dlapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.meldatix.dlapp.event.PartnerConfigEvent;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.improve.utils.gson.DoubleJsonDeserializer;
import com.meldatix.dlapp.improve.utils.gson.FloatJsonDeserializer;
import com.meldatix.dlapp.improve.utils.gson.IntegerJsonDeserializer;
import com.meldatix.dlapp.improve.utils.gson.StringJsonDeserializer;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.partner.PartnerConfig;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用级操作：主线程延时任务、本地键值存储、Gson、商品分类缓存、搜索历史、合伙人配置
 */
public final class AppOperator {

    private static final String PREF_NAME = "ldd_app_operator";
    private static final String KEY_SHOP_MENU = "shop_menu_cache";
    private static final AppOperator sInstance = new AppOperator();

    /**
     * Bound to the main looper, so runnables passed to runDelayed run on the UI thread whichever
     * thread posts them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Gson mGson;
    private List<ShopGoodsCategory> mCategoryList;
    private PartnerConfig mPartnerConfig;
    private BDLocation mBaiDuLocation;

    private AppOperator() {
    }

    public static AppOperator getInstance() {
        return sInstance;
    }

    /**
     * Fetched through the application instance on every call, so it works only after
     * LDDApplication.onCreate has set that instance.
     */
    private SharedPreferences getPreferences() {
        return LDDApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void runDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the in-memory value is visible to getString
        // right away.
        getPreferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * 容错的 Gson：数字与字符串字段解析失败时取默认值
     */
    public synchronized Gson getGson() {
        // Synchronized lazy creation, so concurrent first callers share one instance; each adapter
        // is registered for both the primitive and the boxed type because Gson looks them up
        // separately.
        if (mGson == null) {
            mGson = new GsonBuilder()
                    .registerTypeAdapter(int.class, new IntegerJsonDeserializer())
                    .registerTypeAdapter(Integer.class, new IntegerJsonDeserializer())
                    .registerTypeAdapter(double.class, new DoubleJsonDeserializer())
                    .registerTypeAdapter(Double.class, new DoubleJsonDeserializer())
                    .registerTypeAdapter(float.class, new FloatJsonDeserializer())
                    .registerTypeAdapter(Float.class, new FloatJsonDeserializer())
                    .registerTypeAdapter(String.class, new StringJsonDeserializer())
                    .create();
        }
        return mGson;
    }

    /*---------------------------- 商品分类 ----------------------------*/

    public void initShopGoodsCategory(List<ShopGoodsCategory> list) {
        // Replaces the in-memory list only; nothing is written to preferences, so
        // saveShopMenuToCache has to be called as well for the list to survive a restart.
        mCategoryList = list;
    }

    public void saveShopMenuToCache(List<ShopGoodsCategory> list) {
        putString(KEY_SHOP_MENU, getGson().toJson(list));
    }

    /**
     * 一级分类列表，内存中没有时从缓存读取
     */
    public List<ShopGoodsCategory> getCategoryList() {
        // Falls back to stored JSON only while the field is null; on first run the default "[]"
        // parses to an empty list. A null parse result, such as from stored "null", also becomes
        // an empty list, so this method never returns null.
        if (mCategoryList == null) {
            List<ShopGoodsCategory> list = getGson().fromJson(getString(KEY_SHOP_MENU, "[]"),
                    new TypeToken<List<ShopGoodsCategory>>() {
                    }.getType());
            mCategoryList = list == null ? new ArrayList<>() : list;
        }
        return mCategoryList;
    }

    /**
     * 在各级分类中查找指定 id 的分类
     */
    public ShopGoodsCategory getShopGoodsCategory(long id) {
        return findCategory(getCategoryList(), id);
    }

    /**
     * Depth first, with the parent checked before its children, and the first match wins. For
     * example, with top level [A(id 1, children [B(id 5)]), C(id 5)], looking up 5 returns B
     * because A's subtree is searched before C. A null children list ends that branch.
     */
    private ShopGoodsCategory findCategory(List<ShopGoodsCategory> list, long id) {
        if (list == null) return null;
        for (ShopGoodsCategory item : list) {
            if (item.getId() == id) return item;
            ShopGoodsCategory child = findCategory(item.getChildren(), id);
            if (child != null) return child;
        }
        return null;
    }

    /*---------------------------- 搜索历史 ----------------------------*/

    public List<String> getSearchHistory(String key) {
        // Each key is its own preferences entry, so separate search screens keep separate
        // histories; a missing entry reads as "[]" and yields an empty list.
        List<String> list = getGson().fromJson(getString(key, "[]"), new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public void saveSearchHistory(String key, List<String> history) {
        // A null history is stored as "[]" so the next read still parses to an empty list.
        putString(key, getGson().toJson(history == null ? new ArrayList<String>() : history));
    }

    public void clearSearchHistory(String key) {
        // After removal the next getSearchHistory falls back to "[]".
        getPreferences().edit().remove(key).apply();
    }

    /*---------------------------- 合伙人配置 ----------------------------*/

    public PartnerConfig getPartnerConfig() {
        // Null until loadPartnerConfig succeeds.
        return mPartnerConfig;
    }

    /**
     * 从服务器拉取合伙人配置，成功后发出 PartnerConfigEvent
     */
    public void loadPartnerConfig() {
        // Returns at once; the result arrives later in the callback.
        RestClients.getClient().getPartnerConfig().enqueue(new ApiResultCallback<PartnerConfig>() {
            @Override
            public void onSuccess(PartnerConfig data) {
                // A null result still overwrites any earlier config, but only a non-null one is
                // announced to subscribers.
                mPartnerConfig = data;
                if (data != null) EventBus.getDefault().post(new PartnerConfigEvent(data));
            }

            @Override
            public void onFailure(ApiException e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /*---------------------------- 定位 ----------------------------*/

    public void setBaiDuLocation(BDLocation location) {
        mBaiDuLocation = location;
    }
}
