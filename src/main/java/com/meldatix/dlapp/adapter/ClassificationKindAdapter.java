/*
 * Grid adapter for the third-level categories on the right side of the classification page. Each
 * cell shows the category icon and name, and a tap opens ProductCateActivity. The id and name
 * become extras by being joined to an empty string, so a null name arrives as the text "null", and
 * the bean's type is passed as it is under "type".
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.GoodsCateMenuResult;
import com.meldatix.dlapp.ui.activity.home.ProductCateActivity;
import com.meldatix.dlapp.util.Util;

import java.util.List;

/**
 * 旧版分类页右侧三级分类格子，点击进入该分类的商品列表
 */
public class ClassificationKindAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodsCateMenuResult.DataBean> mList;

    public ClassificationKindAdapter(Context context, List<GoodsCateMenuResult.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public GoodsCateMenuResult.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classification_kind, parent, false);
        }
        // Final so the click listener can capture it.
        final GoodsCateMenuResult.DataBean bean = getItem(position);
        Util.ImageshopingLoad(mContext, (ImageView) convertView.findViewById(R.id.classification_kind_icon), bean.icon);
        ((TextView) convertView.findViewById(R.id.classification_kind_name)).setText(bean.name);
        // Rebound on every call, so a recycled cell opens the category it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ProductCateActivity.class)
                        .putExtra("key", "" + bean.id)
                        .putExtra("title", "" + bean.name)
                        .putExtra("type", bean.type));
            }
        });
        return convertView;
    }
}
