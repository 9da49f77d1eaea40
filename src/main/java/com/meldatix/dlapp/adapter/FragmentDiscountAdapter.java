/*
 * Fills a grid of discounted goods, each cell showing the cover, the discount as a number with the
 * 折 suffix, and the goods name, normally followed by a trailing "more" cell. Tapping a goods cell
 * opens GoodsDetailNewActivity for that goods, and tapping the "more" cell opens
 * DiscountListActivity. Cells are recycled through a ButterKnife-bound ViewHolder stored as the
 * view's tag.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.DiscountListEntity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.ui.activity.discount.DiscountListActivity;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.DoubleUtils;

import java.util.List;

public class FragmentDiscountAdapter extends BaseAdapter {
    private Context context;
    private List<DiscountListEntity.DataBean.ListBean> list;

    public FragmentDiscountAdapter(Context context, List<DiscountListEntity.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A list of exactly six shows four cells, positions 0 to 3, so no position reaches
        // list.size() and no "more" cell appears. Any other size shows every goods plus one: five
        // goods give six cells, and the sixth is "more".
        return list.size() == 6 ? 4 : list.size() + 1;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discount_list, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // The position just past the last goods is the "more" cell. It gets a fixed image, hides
        // the discount badge and blanks the name.
        if (position == list.size()) {
            viewholder.discountTab.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_mian_discount_more));
            viewholder.discountLl.setVisibility(View.GONE);
            viewholder.discountName.setText("");
        } else {
            Util.ImageshopingLoad(context, viewholder.discountTab, list.get(position).cover);
            // priceExpression must parse as a double, or Double.parseDouble throws. The value is
            // divided by 10, so 85 shows as 8.5 before the suffix.
            viewholder.discountTv.setText(DoubleUtils.div(Double.parseDouble(list.get(position).promotion.priceExpression),10.0, 1) + "折");
            viewholder.discountName.setText(list.get(position).name);
        }

        viewholder.discountItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == list.size()) {
                    context.startActivity(new Intent(context, DiscountListActivity.class));
                } else {
                    // The goods id travels as a string under the "goodsid" extra.
                    context.startActivity(new Intent(context, GoodsDetailNewActivity.class).putExtra("goodsid", list.get(position).id + ""));
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.discount_tab)
        ImageView discountTab;
        @BindView(R.id.discount_tv)
        TextView discountTv;
        @BindView(R.id.discount_ll)
        LinearLayout discountLl;
        @BindView(R.id.goods_gard)
        CardView goodsGard;
        @BindView(R.id.discount_name)
        TextView discountName;
        @BindView(R.id.discount_item_ll)
        LinearLayout discountItemLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
