/*
 * One callback, refreshData, that tells an implementer to reload its data.
 */
package com.meldatix.dlapp.ui.activity.order;

public interface RefreshDataInterface {

    void refreshData();
}
