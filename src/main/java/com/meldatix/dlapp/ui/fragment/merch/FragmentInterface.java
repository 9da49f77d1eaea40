/*
 * Declares the listener that the host activity of MerchOneFragment and MerchImageFragment must
 * implement; through it they push shop fields, image URLs, the next page index and the submit
 * request.
 */
package com.meldatix.dlapp.ui.fragment.merch;

public class FragmentInterface {
    public interface OnGetUrlListener{
        void getShopName(String url);
        void getMobile(String url);
        void getContent(String url);
        void getUrl(String url);
        void getBusiness(String url);
        void getCover(String url);
        void setcurrentItem(int curritem);
        void setMerchDate();
        void getAddress(String address, String areaString);
        void getAreaId(int addressId);
        void setCategoryId(int categoryId);
    }
}
