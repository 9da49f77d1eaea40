/*
 * Click contract: OnClick receives a view id plus an OnClient whose four methods name the screens
 * it can switch to.
 */
package com.meldatix.dlapp.interactor;

public interface HomeInterator {
    interface OnClient {
        void homeFragment();

        void localFragment();

        void advertisementFragment();

        void myFragment();
    }
    void OnClick(int id, OnClient onClient);
}
