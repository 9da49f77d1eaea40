/*
 * Wraps an item view as a RecyclerView holder with no fields or lookups of its own.
 */
package com.meldatix.dlapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyHolder extends RecyclerView.ViewHolder {
    public MyHolder(View itemView) {
        super(itemView);

    }
}
