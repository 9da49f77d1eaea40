/*
 * Grid adapter for one page of home shortcut entries, built on BaseRecyclerAdapter with NEITHER
 * passed to its constructor. Each item_list_rv cell shows the entry name and an icon loaded by
 * Glide. The name colour comes from one fontColor string given at construction, so every cell on
 * the page shares it.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.HomeBean;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;

/**
 * 首页快捷入口（图标 + 名称）一页的网格适配器，名称颜色取模板的 fontColor
 */
public class ListRvAdapter extends BaseRecyclerAdapter<HomeBean.TemplateShortcutBean.ItemListBeanX> {
    private String mFontColor;

    public ListRvAdapter(Context context, String fontColor) {
        super(context, NEITHER);
        mFontColor = fontColor;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new Holder(mInflater.inflate(R.layout.item_list_rv, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, HomeBean.TemplateShortcutBean.ItemListBeanX item, int position) {
        Holder vh = (Holder) holder;
        vh.mTvName.setText(item.getName());
        // An empty or null fontColor keeps the layout's text colour. Any other value must be a
        // form Color.parseColor accepts, such as "#333333", or the call throws
        // IllegalArgumentException during binding.
        if (!TextUtils.isEmpty(mFontColor)) {
            vh.mTvName.setTextColor(Color.parseColor(mFontColor));
        }
        Glide.with(mContext).load(item.getImageUrl()).into(vh.mIvIcon);
    }

    /**
     * Caches the icon and name views once per holder.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;

        Holder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.list_rv_icon);
            mTvName = (TextView) itemView.findViewById(R.id.list_rv_name);
        }
    }
}
