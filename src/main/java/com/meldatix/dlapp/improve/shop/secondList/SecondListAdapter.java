/*
 * Binds goods into a grid of square images, each sized for two columns, and allows both a header
 * and a footer. Each item shows the image, the name with an optional tag for items that need
 * real-name checks, the price, the sales count and an optional promotion badge. Its placement and
 * size come from the item's iconPromotionBean. Tapping the share icon opens the login screen when
 * there is no access token and the share dialog otherwise. Tapping the item opens the goods detail
 * screen. findActivity unwraps the context to reach the Activity that the share dialog needs.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.annotation.Nullable;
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
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.utils.DeviceUtils;
import com.quavelor.library.widget.OnMultiClickListener;

public class SecondListAdapter extends BaseRecyclerAdapter<ShopGoods> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack{

    private RequestManager mImageLoader;
    private int itemWidth;

    public SecondListAdapter(Context context) {
        super(context, BOTH_HEADER_FOOTER);
        mImageLoader = Glide.with(context);
        setOnLoadingHeaderCallBack(this);
        // There are three 6dp gaps: left, middle and right. For example, a 1080px screen at
        // density 3 gives (1080 − 3·18) / 2 = 513px per image.
        itemWidth = (DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(mContext,6)*3)/2;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mInflater.inflate(R.layout.item_list_shop_goods_1, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final ShopGoods itemsBean, int position) {
        Holder vh = (Holder) holder;

        // The holder's existing params are changed in place, and setLayoutParams below makes the
        // view lay out again at the new square size.
        ViewGroup.LayoutParams layoutParams = vh.mIvGoodsIcon.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;

        vh.mIvGoodsIcon.setLayoutParams(layoutParams);

        ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvGoodsIcon, itemsBean.getCover());

        if (itemsBean.isNeedRealName()) {
            // The tag text is set first and the name appended after it, so the tag comes before
            // the name.
            vh.mTvGoodsName.setText(StringUtils.getGoodsTagText(true));

            vh.mTvGoodsName.append(itemsBean.getName());
        } else {
            vh.mTvGoodsName.setText(itemsBean.getName());
        }

        vh.mTvGoodsPrice.setText(StringUtils.toMoneyText(itemsBean.getShopPrice()));
        vh.mTvGoodsSales.setText(StringUtils.toSalesText(itemsBean.getVolume(), false));

        // 分享商品
        vh.mIvGoodsLuck.setOnClickListener((view)->{
            // With no access token, nothing is shared and the login screen opens instead.
            if (!SharedPreferenceUtil.hasAccessToken()) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }else {
                // This may be null if mContext is not an Activity and does not wrap one.
                Activity activity = findActivity(mContext);
                ShareDialog.showDialog(mContext, activity, 2, itemsBean.getId()+"", itemsBean.getCover(),
                        itemsBean.getName());
            }
        });

        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The id is sent as a String under "goodsid", along with the cover and name under
                // the keys shown.
                mContext.startActivity(new Intent(mContext, GoodsDetailNewActivity.class)
                        .putExtra("goodsid", String.valueOf(itemsBean.getId()))
                        .putExtra("imageurl", itemsBean.getCover())
                        .putExtra("shopname", itemsBean.getName())
                );
            }
        });

        // Visibility is set on both branches because holders are recycled. Without the else
        // branch, a badge from an earlier item would stay on this one.
        if(itemsBean.iconPromotionBean!=null) {
            //iconPromotionBean.iconAlign 图标位置 0 左上  1 右上 2 左下  3 右下
            //iconPromotionBean.iconWidth 图标宽度 和 iconPromotionBean.iconHeight 高度
            //iconPromotionBean.iconUrl   图标icon地址

            vh.mIvGoodsIconLabel.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams2 = vh.mIvGoodsIconLabel.getLayoutParams();

            // The badge is drawn at twice the given size in pixels; for example, a width of 20 and
            // a height of 12 become 40×24.
            layoutParams2.width = itemsBean.iconPromotionBean.iconWidth*2;
            layoutParams2.height = itemsBean.iconPromotionBean.iconHeight*2;

            // An iconAlign outside 0–3 leaves llView's gravity as an earlier bind of this holder
            // set it. Cases 0 and 1 set only horizontal gravity.
            switch (itemsBean.iconPromotionBean.iconAlign){
                case 0://左上
                    vh.llView.setGravity(Gravity.LEFT);
                    break;
                case 1://右上
                    vh.llView.setGravity(Gravity.RIGHT);
                    break;
                case 2://左下
                    vh.llView.setGravity(Gravity.BOTTOM|Gravity.LEFT);
                    break;
                case 3://右下
                    vh.llView.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
                    break;
            }

            vh.mIvGoodsIconLabel.setLayoutParams(layoutParams2);
            ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvGoodsIconLabel, itemsBean.iconPromotionBean.iconUrl);
        } else {
            vh.mIvGoodsIconLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header holder wraps mHeaderView as it is; onBindHeaderHolder adds no data to it.
        return new HeaderHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private static final class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The views are looked up once per holder, so each bind reuses them without calling
     * findViewById again.
     */
    private static final class Holder extends RecyclerView.ViewHolder {
        ImageView mIvGoodsIcon;
        ImageView mIvGoodsIconLabel;
        TextView mTvGoodsPrice;
        ImageView mIvGoodsLuck;
        TextView mTvGoodsName;
        TextView mTvGoodsSales;
        TextView mTvGoodsFavorites;
        ImageView mIvGoodsMore;
        LinearLayout llView;
        Holder(View itemView) {
            super(itemView);
            mIvGoodsIcon = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
            mIvGoodsIconLabel = (ImageView) itemView.findViewById(R.id.iv_goods_label);
            mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            mIvGoodsLuck = (ImageView) itemView.findViewById(R.id.iv_goods_luck);
            mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsSales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
            mTvGoodsFavorites = (TextView) itemView.findViewById(R.id.tv_goods_favorites);
            mIvGoodsMore = (ImageView) itemView.findViewById(R.id.iv_goods_more);
            llView = (LinearLayout) itemView.findViewById(R.id.ll_view);
        }
    }

    @Nullable
    public static Activity findActivity(Context context) {
        Activity activity = null;

        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            activity = findActivity(contextWrapper.getBaseContext());
        }

        return activity;
    }
}
