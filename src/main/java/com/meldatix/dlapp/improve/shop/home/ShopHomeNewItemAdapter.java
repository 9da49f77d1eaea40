/*
 * Binds goods items into cards in a two-column grid. Each card's image is half the screen width
 * after three 10dp gaps. In type 1 the image height follows a width-by-height size read from the
 * second cover's file name; otherwise the image is square. Binding then loads the cover, an
 * optional promotion badge placed by its align code, the name, the price and the sales. It also
 * wires two clicks: the share icon opens login or a share dialog, depending on whether an access
 * token is stored, and the whole card opens the goods detail screen. findActivity walks wrapped
 * contexts to find the Activity that the share dialog needs.
 */
package com.meldatix.dlapp.improve.shop.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.annotation.Nullable;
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
import com.meldatix.dlapp.dialog.ShareDialog;
import com.meldatix.dlapp.entity.ShopMainNewGoodsEntity;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.utils.DeviceUtils;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.quavelor.library.widget.OnMultiClickListener;

public class ShopHomeNewItemAdapter extends BaseRecyclerAdapter<ShopMainNewGoodsEntity.DataBean.ItemsBean> {


    private RequestManager mImageLoader;
    /**
     * Fixed at construction. Only the value 1 lets the image height follow the cover's size, and
     * every other value keeps the image square.
     */
    private int type;//item设置宽高
    /**
     * Image width in pixels, computed once for all cards. For example, a 1080px screen where 10dp
     * is 30px gives (1080 - 90) / 2 = 495.
     */
    private float itemWidth;

    public ShopHomeNewItemAdapter(Context context, int type) {
        super(context, NEITHER);
        // A single Glide request manager tied to the constructor's context serves every image load
        // in this adapter, covers and badges alike.
        mImageLoader = Glide.with(context);
            this.type = type;
            itemWidth = (DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(mContext, 10.0F) * 3) / 2;
    }




    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {

        // One layout serves every view type. The holder looks up its child views once per
        // inflation, so binding does no further searches.
        return new HolderOne(mInflater.inflate(R.layout.item_list_shop_goods_1,
                    parent, false));

    }


    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ShopMainNewGoodsEntity.DataBean.ItemsBean itemsBean, int position) {

        bindOneHolder(holder, itemsBean, position);
    }


    private void bindOneHolder(RecyclerView.ViewHolder holder, final ShopMainNewGoodsEntity.DataBean.ItemsBean itemsBean, int position) {
        HolderOne vh = (HolderOne) holder;
        ViewGroup.LayoutParams layoutParams = vh.mIvGoodsIcon.getLayoutParams();
        // The height starts equal to the width, so any path that skips or fails the parse below
        // yields a square image.
        float itemHeight=itemWidth;
        switch (type) {
            case 1:
                try{
                    if(!TextUtils.isEmpty(itemsBean.getSecondCover())){
                        // This takes the text after the first underscore, cuts it at the first dot
                        // and splits it at "x". For example, "a_300x450.jpg" gives ["300", "450"],
                        // and a 495 width becomes 495 * 450 / 300 = 742.5, stored as 742.
                        String []lenth=itemsBean.getSecondCover().split("_")[1].split("\\.")[0].split("x");
                        itemHeight= (itemWidth*Float.parseFloat(lenth[1])/Float.parseFloat(lenth[0]));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }
        // The size is written on every bind because a recycled holder still carries the previous
        // item's size.
        layoutParams.width = (int) itemWidth;
        layoutParams.height = (int) itemHeight;
        vh.mIvGoodsIcon.setLayoutParams(layoutParams);


        // The second cover is preferred, and the main cover is used when it is null or empty. This
        // matches the choice made in the sizing step above.
        ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvGoodsIcon, TextUtils.isEmpty(itemsBean.getSecondCover())?itemsBean.getCover():itemsBean.getSecondCover());
        if(itemsBean.iconPromotionBean!=null){
            vh.mIvGoodsIconLabel.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params=vh.mIvGoodsIconLabel.getLayoutParams();
            // The badge is drawn at twice the width and height given in the promotion data.
            params.width=itemsBean.iconPromotionBean.iconWidth*2;
            params.height=itemsBean.iconPromotionBean.iconHeight*2;

            // Align codes 0 to 3 place the badge left, right, bottom-left or bottom-right through
            // the container's gravity. Any other code leaves the gravity that a recycled holder
            // last had.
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
            ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvGoodsIconLabel, itemsBean.iconPromotionBean.iconUrl);
        } else {
            // GONE, so a card without a badge reserves no space for it.
            vh.mIvGoodsIconLabel.setVisibility(View.GONE);
        }

        // For items that need real-name verification, a tag text is set first and the name is
        // appended after it. Otherwise the name alone replaces any earlier text.
        if (itemsBean.isNeedRealName()) {
            vh.mTvGoodsName.setText(StringUtils.getGoodsTagText(true));
            vh.mTvGoodsName.append(itemsBean.getName());
        } else {
            vh.mTvGoodsName.setText(itemsBean.getName());
        }

        vh.mTvGoodsPrice.setText(StringUtils.toMoneyText(itemsBean.getShopPrice()));
        vh.mTvGoodsSales.setText(StringUtils.toSalesText(itemsBean.getVolume(), false));

        vh.mIvGoodsLuck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored access token the login screen opens instead of the share dialog.
                if(!SharedPreferenceUtil.hasAccessToken()){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    // The id is passed as a string built by concatenation. The dialog receives
                    // both the context and the Activity that findActivity recovers from it, which
                    // may be null.
                    ShareDialog.showDialog(mContext, findActivity(mContext), 2, "" + itemsBean.getId(),itemsBean.getCover(),itemsBean.getName());
                }
            }
        });

        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The detail screen opens only when NoDoubleClickUtils.check returns false for
                // this view's id.
                if(!NoDoubleClickUtils.check(v.getId())) {
                    // The detail screen receives the goods id as a string, plus the main cover
                    // (never the second cover) and the name.
                    mContext.startActivity(new Intent(mContext, GoodsDetailNewActivity.class).putExtra("goodsid", String.valueOf(itemsBean.getId()))
                            .putExtra("imageurl",itemsBean.getCover()).putExtra("shopname",itemsBean.getName()));

                }
            }
        });

    }

    @Nullable
    public static Activity findActivity(Context context) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            final ContextWrapper contextWrapper = (ContextWrapper) context;
            activity = findActivity(contextWrapper.getBaseContext());
        }
        return activity;
    }


    /**
     * Holds the card's child views, each looked up once when the layout is inflated.
     */
    private final static class HolderOne extends RecyclerView.ViewHolder {

        ImageView mIvGoodsIcon;
        ImageView mIvGoodsIconLabel;
        TextView mTvGoodsPrice;
        ImageView mIvGoodsLuck;
        TextView mTvGoodsName;
        TextView mTvGoodsSales;
        TextView mTvGoodsFavorites;
        ImageView mIvGoodsMore;
        LinearLayout llView;

        HolderOne(View itemView) {
            super(itemView);
            mIvGoodsIcon = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
            mIvGoodsIconLabel = (ImageView)itemView.findViewById(R.id.iv_goods_label);
            mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            mIvGoodsLuck = (ImageView) itemView.findViewById(R.id.iv_goods_luck);
            mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsSales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
            mTvGoodsFavorites = (TextView) itemView.findViewById(R.id.tv_goods_favorites);
            mIvGoodsMore = (ImageView) itemView.findViewById(R.id.iv_goods_more);
            llView=(LinearLayout)itemView.findViewById(R.id.ll_view);

        }

    }

}
