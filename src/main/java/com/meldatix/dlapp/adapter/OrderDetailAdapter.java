/*
 * Lists the goods lines of an order: cover, name, spec, unit price with an optional deduction
 * suffix, and count. Rows use a ViewHolder kept in the view's tag, so child lookups happen only
 * when a row is first inflated.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.GoodsListBean;
import com.meldatix.dlapp.util.Util;

import java.util.List;
import java.util.Locale;

/**
 * 订单详情、退款页的商品行：封面、名称、规格、单价（有抵扣时加“+x抵”）和数量
 */
public class OrderDetailAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsListBean> list;
    /**
     * Protected so a subclass can use another layout. That layout must still contain the five ids
     * looked up in getView; otherwise the holder fields are null and binding fails.
     */
    protected int mItemLayout = R.layout.item_order_detail;

    public OrderDetailAdapter(Context context, List<GoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(mItemLayout, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_goods);
            holder.name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.spec = (TextView) convertView.findViewById(R.id.tv_goods_spec);
            holder.price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.count = (TextView) convertView.findViewById(R.id.tv_goods_count);
            // Storing the holder as the tag lets a recycled convertView get it back without new
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsListBean bean = list.get(position);
        Util.ImageshopingLoad(context, holder.image, bean.goodsCover);
        holder.name.setText(bean.goodsName);
        holder.spec.setText(bean.specKeyName);
        // Locale.CHINA fixes the decimal separator and two decimals are kept, so 12.5 becomes
        // "¥12.50".
        String price = String.format(Locale.CHINA, "¥%.2f", bean.goodsPrice);
        // A positive deduction is appended. For example, price 12.5 with deduction 3 shows
        // "¥12.50+3.00抵", while zero or a negative value shows the price alone.
        holder.price.setText(bean.deduction > 0 ? price + String.format(Locale.CHINA, "+%.2f抵", bean.deduction) : price);
        holder.count.setText("x" + bean.goodsCount);
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView name, spec, price, count;
    }
}
