/*
 * Declares a nested listener whose callbacks receive province, city and area strings, an area id,
 * and a UI signal.
 */
package com.meldatix.dlapp.ui.fragment.merch;

public class CityDialogInterface {
    public interface OnGetUrlListener{
        void getProvince(String url);
        void getCity(String url);
        void getArea(String url);
        void getAreaId(int areaid);
        void getUI();
    }
}
