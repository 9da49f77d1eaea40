/*
 * Maps one coupon record from JSON through Gson, pairing numeric values with server-supplied
 * display strings and a validity window kept as text.
 */
package com.meldatix.dlapp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 会员卡详情---我的优惠券
 *
 */

public class MyCouponsEntity {

    /**
     * id : 41373
     * title : JXM50121623555
     * couponId : 50121623
     * validStartTime : 20180903
     * validEndTime : 20191231
     * money : 50
     * moneyDesc : 50元
     * conditions : 121
     * conditionsDesc : 满121元可用
     * prompt : 恭喜领取50元优惠券
     * flag : true
     * description :
     * status : 1
     * couponType : CASH_COUPON
     * targetUrl :
     * tagImg :
     */

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("couponId")
    public int couponId;
    /**
     * Both validity bounds stay as raw strings, so any comparison or formatting must parse them
     * first; nothing here checks that the start comes before the end.
     */
    @SerializedName("validStartTime")
    public String validStartTime;
    @SerializedName("validEndTime")
    public String validEndTime;
    /**
     * Amounts are doubles so fractional values parse. moneyDesc and conditionsDesc arrive
     * separately and are not derived from them, so the number and its text can disagree.
     */
    @SerializedName("money")
    public double money;
    @SerializedName("moneyDesc")
    public String moneyDesc;
    @SerializedName("conditions")
    public double conditions;
    @SerializedName("conditionsDesc")
    public String conditionsDesc;
    @SerializedName("prompt")
    public String prompt;
    @SerializedName("flag")
    public boolean flag;
    @SerializedName("description")
    public String description;
    @SerializedName("status")
    public int status;
    @SerializedName("couponType")
    public String couponType;
    @SerializedName("targetUrl")
    public String targetUrl;
    @SerializedName("tagImg")
    public String tagImg;
}
