/*
 * Callback that receives the index of the wheel item now selected.
 */
package com.quavelor.library.wheel.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int currentItem);
}
