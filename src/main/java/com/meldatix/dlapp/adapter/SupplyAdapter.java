/*
 * Binds goods entries into product cards in a RecyclerView, each showing the title, sales volume,
 * price, cover image and a points line. onBindViewHolder reads the entry at the position and fills
 * the holder's views. It then picks one of two layouts by the entry's type and routes a tap on the
 * card to the listener registered through setOnItemClickListener. onCreateViewHolder builds
 * holders that only look up child views. All per-item state is written again on every bind, so
 * recycled holders carry nothing over.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.SupplyListGoodsEntity;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.utils.StringUtils;

import java.util.ArrayList;

public class SupplyAdapter extends RecyclerView.Adapter<SupplyAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<SupplyListGoodsEntity.DataBean.GoodsListBean> list;
    private String shopname;

    public SupplyAdapter(Context context, ArrayList<SupplyListGoodsEntity.DataBean.GoodsListBean> list, String shopname) {
        this.context = context;
        this.list = list;
        this.shopname = shopname;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_source_goods, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The list is read by index with no bounds check; getItemCount keeps position below
        // list.size().
        final SupplyListGoodsEntity.DataBean.GoodsListBean productEntity = list.get(position);

        holder.luck_img.setVisibility(View.VISIBLE);
        holder.item_source_title.setText(productEntity.name);
        // Sales line: the '已售' (sold) label, a separator and productEntity.volume are joined as
        // colored HTML spans and rendered by Html.fromHtml.
        holder.item_source_abstract.setText(Html.fromHtml("<font color='#040404'>已售</font><font color='#cf1721'>&nbsp;&nbsp;|&nbsp;&nbsp;</font><font color='#b0b0b0'>" + productEntity.volume + "</font>"));
        holder.item_source_price.setText(Html.fromHtml("<font color='#cf1721'>¥&nbsp;</font><font color='#040404'>" + StringUtils.toDecimalString2(productEntity.shopPrice)+"</font>"));
        Util.ImageshopingLoad(context, holder.item_source_image, productEntity.cover);
        // The points line shows the deduction divided by 10 through DoubleUtils.div and then
        // formatted by StringUtils.toDecimalString2.
        holder.consume_integral.setText("抵用积分" + StringUtils.toDecimalString2(DoubleUtils.div(productEntity.deduction ,10,2)));

        // Both name views get the goods name; the type check below decides which of them shows.
        holder.shopname.setText(productEntity.name);
        holder.shopname1.setText(productEntity.name);

        // Every branch sets each of shopname, tv_di, ll_shopname1 and ll_luck, so a holder
        // recycled from an item of the other type is fully reset. Type 1 shows the shopname and
        // the ll_luck block with a plain ¥ price.
        if (productEntity.type == 1) {
            holder.shopname.setVisibility(View.VISIBLE);
            holder.tv_di.setVisibility(View.GONE);
            holder.ll_shopname1.setVisibility(View.GONE);
            holder.ll_luck.setVisibility(View.VISIBLE);
            holder.item_source_price.setText(Html.fromHtml("<font color='#cf1721'>¥&nbsp;</font><font color='#040404'>" + StringUtils.toDecimalString2(productEntity.shopPrice) + "</font>"));
        }else {
        holder.ll_shopname1.setVisibility(View.VISIBLE);
        holder.ll_luck.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the shopname view's space in the layout.
        holder.shopname.setVisibility(View.INVISIBLE);
            // Other types show the price as ¥ price plus the raw deduction. For shopPrice 12.5 and
            // deduction 30 this reads as the formatted 12.5 followed by '+30', and tv_di is shown.
            String content = "<font color='#cf1721'>¥&nbsp;</font><font color='#040404'>" + StringUtils.toDecimalString2(productEntity.shopPrice)
                    +"</font><font color='#cf1721'>+</font><font color='#040404'>"+productEntity.deduction+"</font>";
            // A deduction of zero or less drops the '+deduction' part and hides tv_di, leaving
            // only the ¥ price.
            if(productEntity.deduction>0) {
                holder.tv_di.setVisibility(View.VISIBLE);
            }else {
                holder.tv_di.setVisibility(View.GONE);
                content =  "<font color='#cf1721'>¥&nbsp;</font><font color='#040404'>" + StringUtils.toDecimalString2(productEntity.shopPrice) + "</font>";
            }
        holder.item_source_price.setText(Html.fromHtml(content));

        }

        // The tap reports the position captured at this bind. setOnItemClickListener must be
        // called before any card is tapped, because onClick calls mOnItemClickListener directly.
        holder.goods_gard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }
    @Override
    public long getItemId(int position) {
        // Ids follow the adapter position, so an id belongs to a slot, not to a goods entry.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before its data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the card's child views, which are looked up once per inflated item_source_goods
     * layout so that binding needs no findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView item_source_image;
        TextView souce_goods_image;
        TextView item_source_price;
        TextView item_source_title;
        TextView item_source_abstract;
        TextView consume_integral;
        CardView goods_gard;
        TextView shopname, shopname1;
        ImageView luck_img;
        LinearLayout ll_luck;
        LinearLayout ll_shopname1;
        TextView tv_di;

        public MyViewHolder(View view) {
            super(view);
            item_source_image = (ImageView) view.findViewById(R.id.item_source_image);
            souce_goods_image = (TextView) view.findViewById(R.id.souce_goods_image);
            item_source_price = (TextView) view.findViewById(R.id.item_source_price);
            shopname1 = (TextView) view.findViewById(R.id.shopname1);
            item_source_title = (TextView) view.findViewById(R.id.item_source_title);
            consume_integral = (TextView) view.findViewById(R.id.consume_integral);
            ll_luck = (LinearLayout) view.findViewById(R.id.ll_luck);
            ll_shopname1 =(LinearLayout) view.findViewById(R.id.ll_shopname1);
            tv_di =(TextView) view.findViewById(R.id.tv_di);
            shopname= (TextView) view.findViewById(R.id.shopname);
            luck_img= (ImageView) view.findViewById(R.id.luck_img);
            item_source_abstract = (TextView) view.findViewById(R.id.item_source_abstract);
            goods_gard = (CardView) view.findViewById(R.id.goods_gard);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

}
