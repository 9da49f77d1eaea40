/*
 * Binds goods items into compact cards that hold only the cover, price, old price and discount
 * label. Pricing follows the same promotion rules as ShopHomeNewItemThreeAdapter. Here, though,
 * the struck-through original price is written for every promoted item before the type check, and
 * the discount label is hidden unless the promotion is type 2. Clicking a card opens the goods
 * detail screen.
 */
package com.meldatix.dlapp.improve.shop.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ShopMainNewGoodsEntity;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.widget.OnMultiClickListener;

public class ShopHomeNewItemTwoAdapter extends BaseRecyclerAdapter<ShopMainNewGoodsEntity.DataBean.ItemsBean> {


    private RequestManager mImageLoader;

    public ShopHomeNewItemTwoAdapter(Context context) {
        super(context, NEITHER);
        // One Glide request manager tied to the given context serves all cover loads.
        mImageLoader = Glide.with(context);
    }




    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {

        return new HolderTwo(mInflater.inflate(R.layout.item_list_shop_goods_2,
                    parent, false));

    }


    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ShopMainNewGoodsEntity.DataBean.ItemsBean itemsBean, int position) {
        bindTwoHolder(holder, itemsBean, position);
    }


    private void bindTwoHolder(RecyclerView.ViewHolder holder, final ShopMainNewGoodsEntity.DataBean.ItemsBean itemsBean, int position) {
        HolderTwo vh = (HolderTwo) holder;

        // The second cover is preferred, and the main cover is used when it is null or empty.
        ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvGoodsIcon, TextUtils.isEmpty(itemsBean.getSecondCover())?itemsBean.getCover():itemsBean.getSecondCover());
        // This default text remains only for a promoted item whose promotion type is neither 1 nor
        // 2. Every other path replaces it below.
        vh.mTvGoodsPrice.setText(StringUtils.toMoneyText(itemsBean.getShopPrice()));

        if(itemsBean.getPromType()>0){
            ((HolderTwo) holder).mTvGoodsPriceOld.setVisibility(View.VISIBLE);
            // The original price is struck through for every promoted item, whatever its promotion
            // type.
            vh.mTvGoodsPriceOld.setText(String.format("¥%.2f",itemsBean.getShopPrice()));
            vh.mTvGoodsPriceOld.getPaint().setFlags(vh.mTvGoodsPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The label is hidden first, so only the type 2 branch can show it.
            vh.tvDiscount.setVisibility(View.GONE);
            int type=itemsBean.getPromotion().getType();
            if ( type==1 ) {//折扣
                // The expression is a multiplier. For example, a price of 50 with "0.9" shows
                // ¥45.00.
                vh.mTvGoodsPrice.setText(String.format("¥%.2f", itemsBean.getShopPrice()*Double.parseDouble(itemsBean.getPromotion().getPriceExpression())));
                vh.tvDiscount.setVisibility(View.GONE);
            } else if ( type==2 ) {//打折
                // The expression is a percentage. For example, a price of 50 with "90" gives 50 *
                // 90 / 100 = ¥45.00, and the label below reads 90 / 10 = "9.00折".
                vh.mTvGoodsPrice.setText(String.format("¥%.2f", itemsBean.getShopPrice()*Double.parseDouble(itemsBean.getPromotion().getPriceExpression())/100.00));
                vh.tvDiscount.setText(String.format("%.2f",Double.parseDouble(itemsBean.getPromotion().getPriceExpression())/10.00)+"折");
                vh.tvDiscount.setVisibility(View.VISIBLE);

                vh.mTvGoodsPriceOld.setText(String.format("¥%.2f",itemsBean.getShopPrice()));
                // Strike-through is added to the existing paint flags.
                vh.mTvGoodsPriceOld.getPaint().setFlags(vh.mTvGoodsPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else {
            // A non-promoted item shows the plain price, and both the old price and the discount
            // label are removed from the layout.
            vh.mTvGoodsPrice.setText(String.format("¥%.2f",itemsBean.getShopPrice()));
            ((HolderTwo) holder).mTvGoodsPriceOld.setVisibility(View.GONE);
            vh.tvDiscount.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The detail screen receives the goods id as a string, plus the main cover and the
                // name.
                mContext.startActivity(new Intent(mContext, GoodsDetailNewActivity.class).putExtra("goodsid", String.valueOf(itemsBean.getId()))
                        .putExtra("imageurl",itemsBean.getCover()).putExtra("shopname",itemsBean.getName()));
            }
        });
    }

    /**
     * Holds only the four views this card binds, each looked up once when item_list_shop_goods_2
     * is inflated.
     */
    private final static class HolderTwo extends RecyclerView.ViewHolder {

        ImageView mIvGoodsIcon;
        TextView tvDiscount;
        TextView mTvGoodsPrice;

        TextView mTvGoodsPriceOld;

        HolderTwo(View itemView) {
            super(itemView);
            mIvGoodsIcon = (ImageView)itemView.findViewById(R.id.iv_goods_icon);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
            mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            mTvGoodsPriceOld = (TextView) itemView.findViewById(R.id.tv_goods_price_old);

        }

    }

}
