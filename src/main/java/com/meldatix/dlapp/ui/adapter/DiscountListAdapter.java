/*
 * Lists discounted goods in a RecyclerView, one card per entry of the list given to the
 * constructor. Each bind fills the title, cover, sold volume and a price derived from the item's
 * promotion. For type 1 the shop price is multiplied by the promotion's priceExpression and 抵用 is
 * appended. Type 2 treats the expression as a percentage, and when promType is also positive it
 * shows the original price struck through. Tapping the card opens goods detail with the item's id.
 */
package com.meldatix.dlapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.DiscountListEntity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.util.Util;

import java.util.List;

public class DiscountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<DiscountListEntity.DataBean.ListBean> dataSet;
    private String detial = "";

    public DiscountListAdapter(Context context, List<DiscountListEntity.DataBean.ListBean> dataSet) {
        this.context = context;
        this.dataSet = dataSet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(context)
                        .inflate(R.layout.item_discount, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads dataSet by position, and item.promotion must be non-null because both the
        // visibility check and the price branches read its type.
        final DiscountListEntity.DataBean.ListBean item = dataSet.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.itemSourceTitle.setText(item.name);
        // The old-price line is shown only when promType > 0 and the promotion is type 2. Its
        // text is set only in the promotion type 2 branch.
        if (item.promType>0 && item.promotion.type==2){
            viewHolder.discountOldPrice.setVisibility(View.VISIBLE);
        }else {
            viewHolder.discountOldPrice.setVisibility(View.GONE);
        }
        // Type 1 example: shopPrice 50 and priceExpression "0.2" give 50 × 0.2 = 10, shown as
        // "¥10.00抵用". A priceExpression that does not parse as a double makes parseDouble throw
        // NumberFormatException.
        if (item.promotion.type==1){
            viewHolder.itemSourcePrice.setText(String.format("¥%.2f",item.shopPrice*Double.parseDouble(item.promotion.priceExpression))+"抵用");
        }else if (item.promotion.type==2){
            // Type 2 example: shopPrice 200 and priceExpression "85" give 200 × 85 / 100 = 170,
            // shown as "¥170.00", with the old price "¥200.00".
            viewHolder.itemSourcePrice.setText(String.format("¥%.2f",(item.shopPrice*Double.parseDouble(item.promotion.priceExpression))/100));
            viewHolder.discountOldPrice.setText(String.format("¥%.2f",item.shopPrice));
            // Strike-through is added to the existing paint flags, and the flag stays on this
            // view's paint after recycling.
            viewHolder.discountOldPrice.getPaint().setFlags(viewHolder.discountOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }
        // Html.fromHtml turns the font tags into colored spans: a gray sold label, four
        // non-breaking spaces, then the gray volume number.
        viewHolder.itemSourceAbstract.setText(Html.fromHtml("<font color='#d8d8d8'>已售</font><font color='#cf1721'>&nbsp;&nbsp;&nbsp;&nbsp;</font><font color='#d8d8d8'>"+item.volume+"</font>"));
        viewHolder.itemSourceTitle.setText(item.name);
        Util.ImageshopingLoad(context, viewHolder.itemSourceImage, item.cover);
        // A fresh listener is set each bind so a recycled card opens the goods it now shows.
        viewHolder.goodsGard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives item.id as a string under the "goodsid" extra.
                context.startActivity(new Intent(context, GoodsDetailNewActivity.class).putExtra("goodsid", item.id + ""));
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_source_image)
        ImageView itemSourceImage;
        @BindView(R.id.item_source_price)
        TextView itemSourcePrice;
        @BindView(R.id.tv_di)
        TextView tvDi;
        @BindView(R.id.shopname)
        TextView shopname;
        @BindView(R.id.shopname1)
        TextView shopname1;
        @BindView(R.id.ll_shopname1)
        LinearLayout llShopname1;
        @BindView(R.id.item_source_title)
        TextView itemSourceTitle;
        @BindView(R.id.ll_luck)
        LinearLayout llLuck;
        @BindView(R.id.consume_integral)
        TextView consumeIntegral;
        @BindView(R.id.item_source_abstract)
        TextView itemSourceAbstract;
        @BindView(R.id.souce_goods_image)
        TextView souceGoodsImage;
        @BindView(R.id.goods_gard)
        CardView goodsGard;
        @BindView(R.id.item_source_chex)
        ImageView itemSourceChex;
        @BindView(R.id.discount_old_price)
        TextView discountOldPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
