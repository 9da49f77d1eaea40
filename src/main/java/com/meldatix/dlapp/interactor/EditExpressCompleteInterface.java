/*
 * Callback delivering an express number, an int type and an order number.
 */
package com.meldatix.dlapp.interactor;

public interface EditExpressCompleteInterface {
    void editComplete(String expressNum, int type, String orderNum);
}
