/*
 * Empty class; it declares no fields or methods and holds no data.
 */
package com.meldatix.dlapp.entity;

public class ProviderGoodsInfoBean {
}
