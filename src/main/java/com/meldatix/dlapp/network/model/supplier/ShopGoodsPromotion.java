package com.meldatix.dlapp.network.model.supplier;

/**
 * 首页限时折扣中的促销商品
 */
public class ShopGoodsPromotion extends ShopGoods {
}
