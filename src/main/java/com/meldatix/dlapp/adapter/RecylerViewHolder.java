/*
 * Generic RecyclerView holder that finds child views by id on first request and caches them per
 * holder in a SparseArray. Its helpers set text, text color, image and visibility through that
 * cache, and text always goes through Html.fromHtml.
 */
package com.meldatix.dlapp.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.util.Util;

/**
 * RecyclerViewAdapter 的通用 ViewHolder：按 id 缓存子 View，文字按 HTML 显示（列表用 font 标签着色）
 */
public class RecylerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecylerViewHolder(View itemView) {
        super(itemView);
    }

    public View getRootView() {
        return itemView;
    }

    /**
     * Unchecked cast: the type the caller expects must match the actual view, or a
     * ClassCastException appears at the call site.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public void setText(int viewId, String text) {
        // Null text becomes an empty string. Any other text is parsed as HTML, so literal "<" or
        // "&" characters must be escaped by the caller.
        getTextView(viewId).setText(text == null ? "" : Html.fromHtml(text));
    }

    public void setTextColor(int viewId, int colorRes) {
        // colorRes is a color resource id resolved against the item view's context, not a raw ARGB
        // value.
        getTextView(viewId).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    public void setImage(int viewId, String url) {
        Util.ImageshopingLoad(itemView.getContext(), (ImageView) getView(viewId), url);
    }

    public void setImageVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }
}
