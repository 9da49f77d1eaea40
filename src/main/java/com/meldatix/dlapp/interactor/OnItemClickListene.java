/*
 * List callbacks: a click with its view and position, and a delete by position.
 */
package com.meldatix.dlapp.interactor;

import android.view.View;

public interface OnItemClickListene {
    void onItemClick(View view, int position);
    void onDeleteClick(int position);
}
