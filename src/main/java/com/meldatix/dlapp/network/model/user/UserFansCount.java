/*
 * Fan counts split by source and read by Gson: a total plus dfans, dsupplierFans and
 * dlocalShopFans, each exposed through a getter and setter.
 */
package com.meldatix.dlapp.network.model.user;

import com.google.gson.annotations.SerializedName;

public class UserFansCount {
    /**
     * 总的
     */
    @SerializedName("totalFans")
    private int totalFans;
    /**
     * A missing key reads as 0 for every count.
     */
    @SerializedName("dfans")
    private int dfans;
    /**
     * 供应商
     */
    @SerializedName("dsupplierFans")
    private int dsupplierFans;
    /**
     * 本地店铺
     */
    @SerializedName("dlocalShopFans")
    private int dlocalShopFans;

    /**
     * Returned as sent; nothing here checks that totalFans equals the sum of the other three
     * counts, so callers should not assume it does.
     */
    public int getTotalFans() {
        return totalFans;
    }

    public void setTotalFans(int totalFans) {
        this.totalFans = totalFans;
    }

    public int getDfans() {
        return dfans;
    }

    public void setDfans(int dfans) {
        this.dfans = dfans;
    }

    public int getDsupplierFans() {
        return dsupplierFans;
    }

    public void setDsupplierFans(int dsupplierFans) {
        this.dsupplierFans = dsupplierFans;
    }

    public int getDlocalShopFans() {
        return dlocalShopFans;
    }

    public void setDlocalShopFans(int dlocalShopFans) {
        this.dlocalShopFans = dlocalShopFans;
    }
}
