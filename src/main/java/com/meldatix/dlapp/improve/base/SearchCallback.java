/*
 * Search results a screen receives: success, failure as a string resource or as text, and history
 * display changes.
 */
package com.meldatix.dlapp.improve.base;

/**
 * 搜索结果回调
 */
public interface SearchCallback {

    void onSearchSuccess();

    void onSearchFailure(int strId);

    void onSearchFailure(String str);

    void showHistoryView(boolean show);

    void showAddHistory(String keyword);
}
