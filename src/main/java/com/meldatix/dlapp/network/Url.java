/*
 * Relative API endpoint paths, each built on the shared URLHEAD prefix. Only URLHEAD is final; the
 * others are mutable static strings, computed when the class initialises.
 */
package com.meldatix.dlapp.network;

public class Url {

    /**
     * Changing this prefix moves every path below, since each is concatenated from it at class
     * initialisation.
     */
    public static final String URLHEAD = "api/v1/";
    public static String SEND_CODE = URLHEAD + "sms/sendCode";
    public static String SEND_VERIFY = URLHEAD + "sms/verify";//验证验证码
    public static String REGISTER = URLHEAD + "user/register";
    public static String LOGIN = URLHEAD + "auth/login";
    public static String ADD_ADDRESS = URLHEAD + "user/address/add";
    public static String ADD_ADDRESSLIST = URLHEAD + "user/address/list";
    /**
     * Paths ending in a slash are prefixes: a further path segment is concatenated directly after
     * the slash.
     */
    public static String ADD_ADDRESS_DEFAULT = URLHEAD + "user/address/default/";
    public static String ADD_ADDRESS_UPDATE = URLHEAD + "user/address/update/";
    public static String ADD_ADDRESS_DELETE = URLHEAD + "user/address/delete/";
    public static String RED_LIST = URLHEAD + "red/list";
    public static String RED_OPEN = URLHEAD + "red/open/";
    public static String FINDBYMOBILE = URLHEAD + "user/findByMobile";
    public static String ORDERCANCEL = URLHEAD + "shop/mgorder/cancel/";
    public static String ORDERCONFIRM = URLHEAD + "shop/mgorder/confirmGoods/";
    public static String GOODS_LIST = URLHEAD + "shop/goods/list";
    public static String GOODSCATE_LIST = URLHEAD + "shop/goodsCate/list";
    public static String GOODS_RECOMMEND = URLHEAD + "shop/goods/recommend";
    public static String SUPPLIER_RECOMMEND = URLHEAD + "shop/supplier/recommend";
    public static String GOODSCATE_MENU = URLHEAD + "shop/category/list";
    public static String SAVEADRED = URLHEAD + "red/adRed/page/save";
    public static String LOCALORDER = URLHEAD + "local/goodOrder/billing";//创建当地订单
}
