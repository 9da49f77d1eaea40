/*
 * Binds ShopGoods into a two-column grid of square-image cards, optionally preceded by a header
 * view supplied by the hosting fragment. Each bind sizes the cover from a width computed once in
 * the constructor. It renders the name, the sales and either a plain or a promotion-adjusted
 * price, and places an optional promotion label over the image. Two click targets are wired: the
 * small icon opens a share dialog or the login screen, and the whole card opens goods detail. The
 * header holder only wraps mHeaderView and needs no binding.
 */
package com.meldatix.dlapp.improve.shop.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.dialog.ShareDialog;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.shop.secondList.SecondListAdapter;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.utils.DeviceUtils;
import com.quavelor.library.widget.OnMultiClickListener;

public class ShopCateGoodsAdapter extends BaseRecyclerAdapter<ShopGoods> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Cover side length in pixels: the screen width minus three 6dp gaps, split between two
     * columns. E.g. a 1080px screen at 3x density gives (1080 - 3*18) / 2 = 513.
     */
    private final int itemWidth;
    private RequestManager mImageLoader;

    public ShopCateGoodsAdapter(Context context, boolean hasHeaderView) {
        super(context, hasHeaderView ? 3 : 2);
        mImageLoader = Glide.with(context);
        itemWidth = (DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(mContext, 6) * 3) / 2;

        // The adapter acts as its own header factory only when a header exists.
        if (hasHeaderView)
            setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_list_shop_goods_1, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final ShopGoods item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Width and height are both set to itemWidth, so every cover is square whatever the layout
        // file declares.
        ViewGroup.LayoutParams params = viewHolder.mIvGoodsIcon.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;
        viewHolder.mIvGoodsIcon.setLayoutParams(params);

        ImageLoaderUtils.loadGoodsImage(mImageLoader, viewHolder.mIvGoodsIcon, item.getCover());

        // For goods needing real-name, the tag text is set first and the name appended after it,
        // so the tag leads the title.
        if (item.isNeedRealName()) {
            viewHolder.mTvGoodsName.setText(StringUtils.getGoodsTagText(true));
            viewHolder.mTvGoodsName.append(item.getName());
        } else {
            viewHolder.mTvGoodsName.setText(item.getName());
        }
        viewHolder.mTvGoodsPrice.setText(StringUtils.toMoneyText(item.getShopPrice()));
        // The share icon is visible only for goods of type 1, but its click listener is attached
        // on every row.
        viewHolder.mIvGoodsLuck.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        viewHolder.mTvGoodsSales.setText(StringUtils.toSalesText(item.getVolume(), false));
        // Promotion path: the struck-through old price shows the undiscounted shopPrice, and the
        // main price is recomputed from the promotion's priceExpression. A promotion type other
        // than 1 or 2 leaves the main price at the toMoneyText value set above.
        if(item.getPromType() > 0){//促销
            viewHolder.mTvGoodsPriceOld.setVisibility(View.VISIBLE);
            viewHolder.mTvGoodsPriceOld.setText(String.format("¥%.2f",item.getShopPrice()));
            viewHolder.mTvGoodsPriceOld.getPaint().setFlags(viewHolder.mTvGoodsPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间加横线
            viewHolder.tvDiscount.setVisibility(View.GONE);
            int promType = item.getPromotion().getType();
            if(promType == 1){//1直接折扣
                // E.g. shopPrice 100 with expression 0.8 shows ¥80.00; the expression is used as a
                // plain multiplier.
                viewHolder.mTvGoodsPrice.setText(String.format("¥%.2f",item.getShopPrice()* Double.parseDouble(item.getPromotion().getPriceExpression())));
                viewHolder.tvDiscount.setVisibility(View.GONE);
            }else if(promType == 2){//2百分比折扣
                // E.g. shopPrice 100 with expression 85 shows ¥85.00, and the tag reads 8.5折 (85 /
                // 10).
                viewHolder.mTvGoodsPrice.setText(String.format("¥%.2f",item.getShopPrice()* Double.parseDouble(item.getPromotion().getPriceExpression())/100));
                viewHolder.tvDiscount.setText(String.format("%.1f",Double.parseDouble(item.getPromotion().getPriceExpression())/10)+"折");
                viewHolder.tvDiscount.setVisibility(View.VISIBLE);
            }
        }else{
            viewHolder.mTvGoodsPrice.setText(String.format("¥%.2f",item.getShopPrice()));
            // INVISIBLE rather than GONE keeps the space the old-price line occupies.
            viewHolder.mTvGoodsPriceOld.setVisibility(View.INVISIBLE);
            viewHolder.tvDiscount.setVisibility(View.GONE);
        }
        viewHolder.mIvGoodsLuck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored access token the user is sent to login instead of sharing.
                if(!SharedPreferenceUtil.hasAccessToken()){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }else{
                    ShareDialog.showDialog(mContext, SecondListAdapter.findActivity(mContext),2,item.getId()+"", item.getCover(), item.getName());
                }
            }
        });


        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The id is converted to a String for the extras, and the cover and name go along
                // with it.
                mContext.startActivity(new Intent(mContext, GoodsDetailNewActivity.class)
                        .putExtra("goodsid", String.valueOf(item.getId()))
                        .putExtra("imageurl",item.getCover())
                        .putExtra("shopname",item.getName()));
            }
        });
        // The label size is double the bean's iconWidth and iconHeight, e.g. 30x20 becomes 60x40
        // pixels. iconAlign 0 to 3 picks a corner of llView; any other value leaves its gravity as
        // it was.
        if(item.iconPromotionBean != null){
            viewHolder.mIvGoodsIconLabel.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params1 = viewHolder.mIvGoodsIconLabel.getLayoutParams();
            params1.width = item.iconPromotionBean.iconWidth*2;
            params1.height = item.iconPromotionBean.iconHeight*2;
            switch (item.iconPromotionBean.iconAlign) {
                case 0:
                    viewHolder.llView.setGravity(Gravity.LEFT);
                    break;
                case 1:
                    viewHolder.llView.setGravity(Gravity.RIGHT);
                    break;
                case 2:
                    viewHolder.llView.setGravity(Gravity.BOTTOM|Gravity.LEFT);
                    break;
                case 3:
                    viewHolder.llView.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
                    break;
            }
            viewHolder.mIvGoodsIconLabel.setLayoutParams(params1);
            ImageLoaderUtils.loadGoodsImage(mImageLoader, viewHolder.mIvGoodsIconLabel, item.iconPromotionBean.iconUrl);
        } else {
            // Hidden explicitly so that a recycled row does not keep the label from earlier goods.
            viewHolder.mIvGoodsIconLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps mHeaderView, the header installed by the hosting fragment; nothing is bound
        // afterward.
        return new HeaderHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Caches the card's views, found once for each inflated item_list_shop_goods_1 row.
     */
    private static final class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvGoodsIcon;
        ImageView mIvGoodsIconLabel;
        TextView mTvGoodsPrice;
        TextView mTvGoodsPriceOld;
        TextView tvDiscount;
        ImageView mIvGoodsLuck;
        TextView mTvGoodsName;
        TextView mTvGoodsSales;
        TextView mTvGoodsFavorites;
        LinearLayout llView;
        ImageView mIvGoodsMore;

        ViewHolder(View itemView) {
            super(itemView);
            mIvGoodsIcon = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
            mIvGoodsIconLabel = (ImageView) itemView.findViewById(R.id.iv_goods_label);
            mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            mTvGoodsPriceOld = (TextView) itemView.findViewById(R.id.tv_goods_price_old);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
            mIvGoodsLuck = (ImageView) itemView.findViewById(R.id.iv_goods_luck);

            mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);

            mTvGoodsSales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
            mTvGoodsFavorites = (TextView) itemView.findViewById(R.id.tv_goods_favorites);

            mIvGoodsMore = (ImageView) itemView.findViewById(R.id.iv_goods_more);
            llView = (LinearLayout) itemView.findViewById(R.id.ll_view) ;
        }
    }

    private static final class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
