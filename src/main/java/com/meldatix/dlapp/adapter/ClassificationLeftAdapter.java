/*
 * Left-hand list of second-level categories with one selected row. The selected row gets red
 * #E8380D text, a visible indicator and a white background; the others get #333333 text, a hidden
 * indicator and a #F5F5F5 background. mSelected starts at 0, so the first row is selected until
 * changeSelected is called.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.GoodsCateMenuResult;

import java.util.List;

/**
 * 旧版分类页左侧二级分类列表，选中项白底红字
 */
public class ClassificationLeftAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodsCateMenuResult.DataBean> mList;
    private int mSelected;

    public ClassificationLeftAdapter(Context context, List<GoodsCateMenuResult.DataBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Redraws only when the position actually changes, so tapping the selected row again does
     * nothing.
     */
    public void changeSelected(int position) {
        if (position != mSelected) {
            mSelected = position;
            notifyDataSetChanged();
        }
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_cate_left, parent, false);
        }
        // Colour, indicator and background are set in both branches because a recycled row may
        // still carry the other state.
        boolean selected = position == mSelected;
        TextView tvName = (TextView) convertView.findViewById(R.id.shop_cate_left_name);
        tvName.setText(getItem(position).name);
        tvName.setTextColor(selected ? Color.parseColor("#E8380D") : Color.parseColor("#333333"));
        convertView.findViewById(R.id.shop_cate_left_indicator).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        convertView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F5F5F5"));
        return convertView;
    }
}
