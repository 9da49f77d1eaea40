/*
 * Read-only Gson model of one goods list entry, apart from the public icon field. It carries
 * price, deduction, sales, type codes, promotion details and a footprint id. ShopGoodsPromotion
 * extends it unchanged, so promoted goods parse the same way.
 */
package com.meldatix.dlapp.network.model.supplier;

import com.meldatix.dlapp.entity.IconPromotionBean;
import com.meldatix.dlapp.entity.PromotionBean;
import com.google.gson.annotations.SerializedName;

/**
 * 商品列表项。promType 大于 0 时 promotion 为促销信息，type 为 1 是抽奖商品
 */
public class ShopGoods {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("cover")
    private String cover;
    @SerializedName("secondCover")
    private String secondCover;
    /**
     * Prices are doubles taken as sent, so arithmetic on them can show binary rounding errors.
     */
    @SerializedName("shopPrice")
    private double shopPrice;
    /** 可抵用金额 */
    @SerializedName("deduction")
    private double deduction;
    /** 销量 */
    @SerializedName("volume")
    private int volume;
    @SerializedName("type")
    private int type;
    /**
     * Check this before calling getPromotion. The promotion object is meaningful only when
     * promType is above 0, and Gson leaves it null when the JSON omits it.
     */
    @SerializedName("promType")
    private int promType;
    @SerializedName("promotion")
    private PromotionBean promotion;
    /**
     * False when the JSON omits the flag.
     */
    @SerializedName("needRealName")
    private boolean needRealName;
    /** 足迹记录 id */
    @SerializedName("visitId")
    private int visitId;
    /** 角标图标 */
    @SerializedName("iconPromotionBean")
    public IconPromotionBean iconPromotionBean;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getSecondCover() {
        return secondCover;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    public double getDeduction() {
        return deduction;
    }

    public int getVolume() {
        return volume;
    }

    public int getType() {
        return type;
    }

    public int getPromType() {
        return promType;
    }

    public PromotionBean getPromotion() {
        return promotion;
    }

    public boolean isNeedRealName() {
        return needRealName;
    }

    /**
     * Reads 0 when the JSON has no visitId, since Gson leaves the int at its default.
     */
    public int getVisitId() {
        return visitId;
    }
}
