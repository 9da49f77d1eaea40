/*
 * Holds a callback interface: showdialog takes no arguments, and getRed takes an int.
 */
package com.meldatix.dlapp.ui.activity.advertising;

public class AdvertisingInterface {
    public interface OnGetadpterListener{
        void showdialog();
        void getRed(int i);
    }
}
