/*
 * Binds goods items into cards that show the cover, an optional promotion badge, the name, the
 * sales and a price that depends on the item's promotion. For a promoted item, promotion type 1
 * multiplies the shop price by the price expression. Type 2 treats the expression as a percentage
 * and also shows a 折 discount label. Both types show the original price struck through. Clicking a
 * card opens the goods detail screen with the item's id, main cover and name.
 */
package com.meldatix.dlapp.improve.shop.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ShopHomeNewItemThreeAdapter extends BaseRecyclerAdapter<ShopMainNewGoodsEntity.DataBean.ItemsBean> {


    private RequestManager mImageLoader;

    public ShopHomeNewItemThreeAdapter(Context context) {
        super(context, NEITHER);
        // One Glide request manager tied to the given context loads both the covers and the
        // badges.
        mImageLoader = Glide.with(context);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {

        return new HolderThree(mInflater.inflate(R.layout.item_list_shop_goods_3,
                    parent, false));

    }


    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ShopMainNewGoodsEntity.DataBean.ItemsBean itemsBean, int position) {
        bindTwoHolder(holder, itemsBean, position);
    }


    private void bindTwoHolder(RecyclerView.ViewHolder holder, final ShopMainNewGoodsEntity.DataBean.ItemsBean itemsBean, int position) {
        ShopHomeNewItemThreeAdapter.HolderThree vh = (ShopHomeNewItemThreeAdapter.HolderThree) holder;

        // The second cover is preferred, and the main cover is used when it is null or empty.
        ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvGoodsIcon, TextUtils.isEmpty(itemsBean.getSecondCover())?itemsBean.getCover():itemsBean.getSecondCover());
        if(itemsBean.iconPromotionBean!=null){
            ViewGroup.LayoutParams params=vh.mIvGoodsIconLabel.getLayoutParams();
            // The badge is drawn at twice the width and height given in the promotion data.
            params.width=itemsBean.iconPromotionBean.iconWidth*2;
            params.height=itemsBean.iconPromotionBean.iconHeight*2;
            // Codes 0 to 3 set the container's gravity to left, right, bottom-left or
            // bottom-right. Other codes keep whatever gravity the recycled holder had.
            switch (itemsBean.iconPromotionBean.iconAlign){
                case 0:
                    vh.llView.setGravity(Gravity.LEFT);
                    break;
                case 1:
                    vh.llView.setGravity(Gravity.RIGHT);
                    break;
                case 2:
                    vh.llView.setGravity(Gravity.BOTTOM|Gravity.LEFT);
                    break;
                case 3:
                    vh.llView.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
                    break;
            }
            vh.mIvGoodsIconLabel.setLayoutParams(params);
            vh.mIvGoodsIconLabel.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvGoodsIconLabel, itemsBean.iconPromotionBean.iconUrl);
        }else {
            // INVISIBLE keeps the badge's space, unlike the GONE used by ShopHomeNewItemAdapter.
            vh.mIvGoodsIconLabel.setVisibility(View.INVISIBLE);
        }

        vh.mTvGoodsName.setText(itemsBean.getName());
        vh.mTvGoodsSales.setText(StringUtils.toSalesText(itemsBean.getVolume(), false));
        // Every branch below that knows the price type overwrites this text with a "¥%.2f" string.
        // It stays only for a promoted item whose promotion type is neither 1 nor 2.
        vh.mTvGoodsPrice.setText(StringUtils.toMoneyText(itemsBean.getShopPrice()));

        // getPromotion() is read only inside this branch, that is, only for items with a positive
        // promotion type.
        if(itemsBean.getPromType()>0){
            // The old-price view is made visible for any promoted item. Its text is set only for
            // types 1 and 2.
            vh.mTvGoodsPriceOld.setVisibility(View.VISIBLE);
            int type=itemsBean.getPromotion().getType();
            if ( type==1 ) {//折扣
                // The expression is used as a multiplier. For example, a price of 100 with "0.8"
                // shows ¥80.00. A non-numeric expression makes parseDouble throw here.
                vh.mTvGoodsPrice.setText(String.format("¥%.2f", itemsBean.getShopPrice()*Double.parseDouble(itemsBean.getPromotion().getPriceExpression())));
                // Type 1 hides the discount label but keeps its space.
                vh.tvDiscount.setVisibility(View.INVISIBLE);
                vh.mTvGoodsPriceOld.setText(String.format("¥%.2f",itemsBean.getShopPrice()));
                // The strike-through bit is added with OR, so the paint's other flags are kept.
                vh.mTvGoodsPriceOld.getPaint().setFlags(vh.mTvGoodsPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if ( type==2 ) {//打折
                // The expression is read as a percentage. For example, a price of 100 with "80"
                // gives 100 * 80 / 100 = ¥80.00.
                vh.mTvGoodsPrice.setText(String.format("¥%.2f", itemsBean.getShopPrice()*Double.parseDouble(itemsBean.getPromotion().getPriceExpression())/100.00));
                // The same expression divided by ten gives the label, so "80" shows "8.00折".
                vh.tvDiscount.setText(String.format("%.2f",Double.parseDouble(itemsBean.getPromotion().getPriceExpression())/10.00)+"折");
                vh.tvDiscount.setVisibility(View.VISIBLE);

                vh.mTvGoodsPriceOld.setText(String.format("¥%.2f",itemsBean.getShopPrice()));
                // Strike-through is added to the existing paint flags. The old price text is set
                // for types 1 and 2.
                vh.mTvGoodsPriceOld.getPaint().setFlags(vh.mTvGoodsPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else {
            // A non-promoted item shows the plain price to two decimals. The old price is removed
            // from the layout and the discount label is hidden.
            vh.mTvGoodsPrice.setText(String.format("¥%.2f",itemsBean.getShopPrice()));
            vh.mTvGoodsPriceOld.setVisibility(View.GONE);
            vh.tvDiscount.setVisibility(View.INVISIBLE);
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
     * Holds the card's child views, each looked up once when item_list_shop_goods_3 is inflated.
     */
    private final static class HolderThree extends RecyclerView.ViewHolder {

        ImageView mIvGoodsIcon;
        ImageView mIvGoodsIconLabel;
        TextView mTvGoodsPrice;
        TextView mTvGoodsName;
        TextView mTvGoodsSales;
        TextView mTvGoodsPriceOld;
        LinearLayout llView;
        TextView mTvBuy;
        TextView tvDiscount;

        HolderThree(View itemView) {
            super(itemView);
            llView=(LinearLayout)itemView.findViewById(R.id.ll_view);
            mIvGoodsIcon = (ImageView)itemView.findViewById(R.id.iv_goods_icon);
            mIvGoodsIconLabel = (ImageView)itemView.findViewById(R.id.iv_goods_label);
            mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
            mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            mTvGoodsPriceOld = (TextView) itemView.findViewById(R.id.tv_goods_price_old);
            mTvGoodsSales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
            mTvBuy = (TextView) itemView.findViewById(R.id.tv_buy);

        }

    }


}
