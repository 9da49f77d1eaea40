package com.meldatix.dlapp.entity;

import com.meldatix.dlapp.network.model.supplier.ShopGoods;

/**
 * A goods card of the home feed and the category lists: the same goods item as in the shop lists.
 */
public class HomeGoodsListBean extends ShopGoods {
}
