/*
 * Shows first-level categories in a list. The one row whose index equals mSelected gets red text,
 * a white background and a visible indicator bar, while other rows get dark text on light grey.
 * The host calls changeSelected with a tapped index, and all rows are redrawn only when that index
 * changed.
 */
package com.meldatix.dlapp.improve.shop.cate;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页左侧一级分类列表，选中项白底红字并显示左侧竖条
 */
public class ShopCateLeftAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopGoodsCategory> mItems;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int mSelected = 0;

    public ShopCateLeftAdapter(Context context, List<ShopGoodsCategory> items) {
        mContext = context;
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        mItems = items == null ? new ArrayList<ShopGoodsCategory>() : items;
    }

    public void changeSelected(int position) {
        if (position != mSelected) {
            mSelected = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ShopGoodsCategory getItem(int position) {
        // Out-of-range positions give null rather than an exception; getView calls getName on the
        // result, so it relies on the list view passing only positions below getCount.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_cate_left, parent, false);
            holder = new ViewHolder(convertView);
            // The holder rides on the row's tag so a recycled row skips the two findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        boolean selected = position == mSelected;
        holder.mTvName.setText(getItem(position).getName());
        holder.mTvName.setTextColor(selected ? Color.parseColor("#E8380D") : Color.parseColor("#333333"));
        holder.mIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        convertView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F5F5F5"));
        return convertView;
    }

    static class ViewHolder {
        View mIndicator;
        TextView mTvName;

        ViewHolder(View view) {
            mIndicator = view.findViewById(R.id.shop_cate_left_indicator);
            mTvName = (TextView) view.findViewById(R.id.shop_cate_left_name);
        }
    }
}
