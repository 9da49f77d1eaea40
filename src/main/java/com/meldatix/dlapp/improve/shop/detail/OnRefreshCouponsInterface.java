/*
 * Callback a host implements so other code can ask it to reload coupon information.
 */
package com.meldatix.dlapp.improve.shop.detail;

/**
 * 功能描述：刷新领券信息
 **/

public interface OnRefreshCouponsInterface {
    void refreshCoupons();
}
