/*
 * Binds goods items into RecyclerView cards, each showing a cover image, an optional promotion
 * label, a name, a price and a sales count. The cover's width is fixed at construction. Its height
 * equals that width unless type is 1, in which case it is derived from dimensions in the second
 * cover's file name. Tapping the share icon opens the login screen when no access token is stored
 * and a share dialog otherwise. Tapping the card opens the goods detail screen. findActivity
 * resolves the Activity behind a wrapped Context for the share dialog.
 */
package com.meldatix.dlapp.ui.activity.classification;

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
import com.meldatix.dlapp.entity.HomeGoodsListBean;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.utils.DeviceUtils;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.quavelor.library.widget.OnMultiClickListener;

public class ClassificationListAdapter extends BaseRecyclerAdapter<HomeGoodsListBean> {

    /**
     * Glide request manager tied to the constructor's context, used for both the cover and the
     * label image.
     */
    private RequestManager mImageLoader;
    private float itemWidth;
    private int type;

    public ClassificationListAdapter(Context context) {
        super(context, NEITHER);
        mImageLoader = Glide.with(context);
        // The screen width less three 5dp gaps, halved. For example, 1080 px with 5dp at 15 px
        // gives (1080 - 45) / 2, about 517 px.
        itemWidth = (DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(mContext, 5) * 3) / 2;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new HolderOne(mInflater.inflate(R.layout.item_list_shop_goods_1, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final HomeGoodsListBean itemsBean, int position) {

            bindOneHolder(holder, itemsBean, position);
    }


    private void bindOneHolder(RecyclerView.ViewHolder holder, final HomeGoodsListBean itemsBean, int position) {
        HolderOne vh = (HolderOne) holder;
        ViewGroup.LayoutParams layoutParams = vh.mIvGoodsIcon.getLayoutParams();
        // Square by default; the type 1 branch below may replace this height.
        float itemHeight = itemWidth;
        {
            switch (type) {
                case 1:
                try {
                    // 按图片名中的宽x高计算高度
                    if (!TextUtils.isEmpty(itemsBean.getSecondCover())) {
                        // For a name such as a_300x400.jpg, splitting on _ gives 300x400.jpg, then
                        // on the dot gives 300x400, then on x gives 300 and 400. The height is
                        // therefore itemWidth * 400 / 300.
                        String[] str = itemsBean.getSecondCover().split("_");
                        String[] str0 = str[1].split("\\.");
                        String[] lenth = str0[0].split("x");
                        itemHeight = itemWidth * Float.parseFloat(lenth[1]) / Float.parseFloat(lenth[0]);
                    }
                } catch (Exception e) {
                    // A name lacking the _, dot or x parts, or one with a non-numeric size, throws
                    // here, and the height stays square.
                    e.printStackTrace();
                }
                break;
            }
        }
        layoutParams.width = (int) itemWidth;
        layoutParams.height = (int) itemHeight;
        vh.mIvGoodsIcon.setLayoutParams(layoutParams);

        // The second cover is preferred; the plain cover is used only when the second is empty or
        // null.
        ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvGoodsIcon, TextUtils.isEmpty(itemsBean.getSecondCover()) ? itemsBean.getCover() : itemsBean.getSecondCover());
        if (itemsBean.iconPromotionBean != null) {
            vh.mIvGoodsIconLabel.setVisibility(View.VISIBLE);
            //使用的是2.0的分辨率处理
            ViewGroup.LayoutParams labelLayoutParams = vh.mIvGoodsIconLabel.getLayoutParams();
            labelLayoutParams.width = itemsBean.iconPromotionBean.iconWidth * 2;
            labelLayoutParams.height = itemsBean.iconPromotionBean.iconHeight * 2;
            //位置 0-左上  1-右上  2-左下 3-右下
            switch (itemsBean.iconPromotionBean.iconAlign) {
                // Any iconAlign outside 0 to 3 leaves llView's gravity unchanged from its previous
                // setting.
                case 0:
                    vh.llView.setGravity(Gravity.LEFT);
                    break;
                case 1:
                    vh.llView.setGravity(Gravity.RIGHT);
                    break;
                case 2:
                    vh.llView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    break;
                case 3:
                    vh.llView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    break;
            }
            vh.mIvGoodsIconLabel.setLayoutParams(labelLayoutParams);

            ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvGoodsIconLabel, itemsBean.iconPromotionBean.iconUrl);

        } else {
            // The label is hidden when the item has no promotion, so a recycled card does not keep
            // another item's label.
            vh.mIvGoodsIconLabel.setVisibility(View.GONE);
        }
        //处理是否是实名
        if (itemsBean.isNeedRealName()) {
            // For items needing a real name, the tag text comes first and the name is appended
            // after it.
            vh.mTvGoodsName.setText(StringUtils.getGoodsTagText(true));
            vh.mTvGoodsName.append(itemsBean.getName());
        } else {
            vh.mTvGoodsName.setText(itemsBean.getName());
        }
        vh.mTvGoodsPrice.setText(StringUtils.toMoneyText(itemsBean.getShopPrice()));
        vh.mTvGoodsSales.setText(StringUtils.toSalesText(itemsBean.getVolume(), false));
        //分享
        vh.mIvGoodsLuck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing requires a stored access token; without one, the tap goes to
                // LoginActivity instead.
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    // The id is passed as a string, and findActivity may return null when mContext
                    // wraps no Activity.
                    ShareDialog.showDialog(mContext, findActivity(mContext), 2, itemsBean.getId() + "", itemsBean.getCover(), itemsBean.getName());

                }
            }
        });
        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The detail screen starts only when NoDoubleClickUtils.check reports false for
                // this view's id.
                if (!NoDoubleClickUtils.check(v.getId())) {
                    // The goods id is sent as a string under goodsid, with the cover as imageurl
                    // and the name as shopname.
                    mContext.startActivity(new Intent(mContext, GoodsDetailNewActivity.class).putExtra("goodsid", String.valueOf(itemsBean.getId()))
                            .putExtra("imageurl", itemsBean.getCover())
                            .putExtra("shopname", itemsBean.getName()));
                }

            }
        });
    }
    /**
     * Walks the wrapper chain through getBaseContext until it reaches an Activity. For example, a
     * ContextWrapper around an Activity returns that Activity, while an application context ends
     * the chain with null.
     */
    @Nullable
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }


    /**
     * Holds the views of one item_list_shop_goods_1 card, found once per holder so that binding
     * need not search for them again.
     */
    private static final class HolderOne extends RecyclerView.ViewHolder {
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
            mIvGoodsIconLabel = itemView.findViewById(R.id.iv_goods_label);
            mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            mIvGoodsLuck = (ImageView) itemView.findViewById(R.id.iv_goods_luck);
            mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsSales = (TextView) itemView.findViewById(R.id.tv_goods_sales);//数量
            mTvGoodsFavorites = (TextView) itemView.findViewById(R.id.tv_goods_favorites);
            mIvGoodsMore = (ImageView) itemView.findViewById(R.id.iv_goods_more);
            llView = itemView.findViewById(R.id.ll_view);
        }
    }

}
