/*
 * Callbacks a dialog uses to ask its host to add an entry.
 */
package com.meldatix.dlapp.interactor;

public interface AddGoodsInfoDialogInterface {
    void addTypeOne();

    void addTypeTwo();
}
