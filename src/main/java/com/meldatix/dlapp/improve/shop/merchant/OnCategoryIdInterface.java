/*
 * Callback with two methods, each receiving one category string: id or name.
 */
package com.meldatix.dlapp.improve.shop.merchant;

public interface OnCategoryIdInterface {
    void getCategoryId(String categoryId );
    void getCategoryName(String categoryName );
}
