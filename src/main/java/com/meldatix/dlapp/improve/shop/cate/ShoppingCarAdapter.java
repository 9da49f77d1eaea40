/*
 * Lists goods in a RecyclerView, each row showing a square cover image, name, price and sales
 * count from one row layout. onBindViewHolder takes the item at the position, and bindOneHolder
 * sizes the image from the screen width, fills the text and wires two click handlers. Tapping the
 * row opens the goods detail screen. Tapping the share icon opens the share dialog, or the login
 * screen when no access token is stored. The size calculation and the share dialog both use
 * findActivity to reach the Activity behind the adapter's context.
 */
package com.meldatix.dlapp.improve.shop.cate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.dialog.ShareDialog;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.Utils;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.quavelor.library.widget.OnMultiClickListener;

import java.util.List;

public class ShoppingCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept as given, not copied, so later changes to it show only after the caller notifies the
     * adapter.
     */
    private List<ShopGoods> list;

    private RequestManager mImageLoader;

    public ShoppingCarAdapter(Context context, List<ShopGoods> list) {
        mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        mImageLoader = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout; viewType is always the default because getItemViewType is not
        // overridden.
        return new HolderOne(mInflater.inflate(R.layout.item_list_shop_goods_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOneHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private static final class HolderOne extends RecyclerView.ViewHolder {
        ImageView mIvGoodsIcon;
        TextView mTvGoodsPrice;
        ImageView mIvGoodsLuck;
        TextView mTvGoodsName;
        TextView mTvGoodsSales;
        TextView mTvGoodsFavorites;
        ImageView mIvGoodsMore;

        HolderOne(View itemView) {
            super(itemView);

            mIvGoodsIcon = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
            mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            mIvGoodsLuck = (ImageView) itemView.findViewById(R.id.iv_goods_luck);
            mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsSales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
            mTvGoodsFavorites = (TextView) itemView.findViewById(R.id.tv_goods_favorites);
            mIvGoodsMore = (ImageView) itemView.findViewById(R.id.iv_goods_more);
        }
    }

    /**
     * Unwraps ContextWrapper layers until it finds an Activity. It returns null when the chain
     * ends at a base that is neither, as with the application context.
     */
    @Nullable
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return findActivity(contextWrapper.getBaseContext());
        }
        return null;
    }

    private void bindOneHolder(RecyclerView.ViewHolder holder, final ShopGoods itemsBean, int position) {
        HolderOne vh = (HolderOne) holder;
        ViewGroup.LayoutParams layoutParams = vh.mIvGoodsIcon.getLayoutParams();
        // Two square cells per row, separated by three 5dp gaps
        float windowsW = (ScreenUtils.getWidth(findActivity(mContext)) - Utils.dp2px(mContext, 5) * 3) / 2;
        float windowsH = windowsW;
        // For example, a screen 1080 px wide with 5 dp equal to 15 px gives (1080 − 45) / 2 =
        // 517.5, which the cast makes 517 px for both width and height.
        layoutParams.width = (int) windowsW;
        layoutParams.height = (int) windowsH;

        vh.mIvGoodsIcon.setLayoutParams(layoutParams);
        // Uses the second cover, falling back to the main cover when the second is null or empty.
        ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvGoodsIcon,
                TextUtils.isEmpty(itemsBean.getSecondCover()) ? itemsBean.getCover() : itemsBean.getSecondCover());

        if (itemsBean.isNeedRealName()) {
            // Items that need real-name verification get a tag text placed before the name.
            vh.mTvGoodsName.setText(StringUtils.getGoodsTagText(true));
            vh.mTvGoodsName.append(itemsBean.getName());
        }
        else {
            vh.mTvGoodsName.setText(itemsBean.getName());
        }

        vh.mTvGoodsPrice.setText(StringUtils.toMoneyText(itemsBean.getShopPrice()));
        vh.mTvGoodsSales.setText(StringUtils.toSalesText(itemsBean.getVolume(), false));

        vh.mIvGoodsLuck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs a login, so without a stored access token the user goes to
                // LoginActivity instead.
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
                else {
                    // The goods id is passed to the dialog as a string, along with the cover and
                    // name.
                    ShareDialog.showDialog(mContext, findActivity(mContext), 2, itemsBean.getId() + "", itemsBean.getCover(), itemsBean.getName());
                }
            }
        });

        RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // setMargins takes raw pixels: 9 on the left, 6 on the right, and none at top or bottom.
        layoutParams1.setMargins(9, 0, 6, 0);

        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens the detail screen only when NoDoubleClickUtils.check returns false for
                // this view's id, on top of the OnMultiClickListener wrapper.
                if (!NoDoubleClickUtils.check(v.getId())) {
                    // The detail screen gets the id as a string under "goodsid", the cover under
                    // "imageurl" and the name under "shopname".
                    mContext.startActivity(new Intent(mContext, GoodsDetailNewActivity.class)
                            .putExtra("goodsid", String.valueOf(itemsBean.getId()))
                            .putExtra("imageurl", itemsBean.getCover())
                            .putExtra("shopname", itemsBean.getName()));
                }
            }
        });
    }
}
