/*
 * Shows the image URLs attached to one review as grid cells. Each cell's root view is itself the
 * image view, filled through Util.ImageshopingLoad.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.util.Util;

import java.util.List;

/**
 * 一条商品评价附带的图片格子
 */
public class SourceCommentDetialImgAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public SourceCommentDetialImgAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated layout's root must be an ImageView, because getView casts convertView
            // directly to one.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_source_comment_img, parent, false);
        }
        // Every bind reloads this position's URL into the view, replacing whatever image a
        // recycled cell showed.
        Util.ImageshopingLoad(mContext, (ImageView) convertView, getItem(position));
        return convertView;
    }
}
