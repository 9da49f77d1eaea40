package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * One page of local-life shops.
 */
public class LocalShopList {
    public List<LocalShopEntity> localShops;
}
