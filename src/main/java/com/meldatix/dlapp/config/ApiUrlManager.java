/*
 * Builds every server and H5 page address from one root: the ldd.api.url system property, or the
 * loopback default when it is unset. The root is normalised to end in a slash. H5 pages sit under
 * h5/ and app endpoints under api/v1/app/.
 */
package com.meldatix.dlapp.config;

/**
 * 服务器地址管理。接口地址取自系统属性 ldd.api.url，默认本机回环地址；其它页面地址都由它拼出
 */
public interface ApiUrlManager {

    String API_URL_PROPERTY = "ldd.api.url";
    String DEFAULT_API_URL = "http://127.0.0.1:8080/";

    /**
     * 接口根地址，以 / 结尾
     */
    static String baseApiUrl() {
        String url = System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * H5 页面根地址
     */
    static String baseH5Url() {
        return baseApiUrl() + "h5/";
    }

    /**
     * 邀请注册的分享地址
     */
    static String getShareUrl(String mobile) {
        return baseH5Url() + "share?mobile=" + mobile;
    }

    /**
     * 广告红包页面，isShare 为 true 时是分享出去的页面
     */
    static String getAdRedUrl(String adRedId, boolean isShare) {
        // isShare true gives share=1; false gives share=0.
        return baseH5Url() + "adRed?id=" + adRedId + "&share=" + (isShare ? 1 : 0);
    }

    /**
     * 商品分享地址
     */
    static String getShareGoodsUrl(String goodsId, String mobile) {
        return baseH5Url() + "goods?id=" + goodsId + "&mobile=" + mobile;
    }

    /**
     * 游戏页面，token 不带 Bearer 前缀
     */
    static String getGameUrl(String token) {
        return baseH5Url() + "game?token=" + token;
    }

    /**
     * 商家版 APP 下载信息
     */
    static String getMallDownloadUrl() {
        return baseApiUrl() + "api/v1/app/mall/download";
    }

    /**
     * APP 版本更新信息
     */
    static String getAppUpdateUrl() {
        return baseApiUrl() + "api/v1/app/version";
    }
}
