/*
 * Callbacks from a goods-info adapter to its host, each keyed by an int tag.
 */
package com.meldatix.dlapp.interactor;

import android.view.View;

public interface AddGoodsInfoAdapterInterface {
    void addImg(int tag, View v);


    void deleteType(int tag);


    void upType(int tag);
}
