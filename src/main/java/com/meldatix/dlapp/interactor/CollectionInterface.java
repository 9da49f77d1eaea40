/*
 * Two selection callbacks: AllChex without arguments, and chex carrying an item id.
 */
package com.meldatix.dlapp.interactor;

public interface CollectionInterface {
    void AllChex();
    void chex(String id);
}
