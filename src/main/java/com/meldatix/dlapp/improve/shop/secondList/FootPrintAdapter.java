/*
 * Binds visited goods into two-column grid cards. Each card shows a square cover sized to half the
 * screen, the name, sales, a price chosen by promotion or deduction, an optional corner label and
 * a selection checkbox. The host turns edit mode on with setChecked and select-all with
 * setCheckedAll, then rebinds the rows. Each checkbox change is reported by position through
 * OnFootprintCheckInterface. Tapping a card opens goods detail; tapping the luck icon opens login
 * or a share dialog.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class FootPrintAdapter extends BaseRecyclerAdapter<ShopGoods> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    private RequestManager mImageLoader;
    /**
     * Side of the square cover in pixels, fixed at construction. Three 6dp gaps (left, middle,
     * right) are taken from the screen width and the rest is halved. For example, at 1080px wide
     * with 6dp = 18px: (1080 - 54) / 2 = 513.
     */
    private final int itemWidth;
    /**
     * Edit mode: when true every bound row shows its checkbox, otherwise the checkbox is hidden.
     */
    private boolean isChecked =false;
    /**
     * When true every bind checks the row's checkbox, otherwise every bind unchecks it, so
     * individual ticks last only until the row is rebound.
     */
    private boolean isCheckedAll;

    public FootPrintAdapter(Context context, boolean hasHeaderView) {
        super(context, hasHeaderView ? 3 : 2);
        mImageLoader = Glide.with(context);
        itemWidth = (DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(mContext, 6) * (2 + 1)) / 2;
        // The header callback is registered only when a header view is requested; the footprint
        // fragment passes false.
        if (hasHeaderView) {
            setOnLoadingHeaderCallBack(this);
        }
    }

    public void setOnFootprintCheckInterface(OnFootprintCheckInterface onFootprintCheckInterface) {
        this.onFootprintCheckInterface = onFootprintCheckInterface;
    }

    private OnFootprintCheckInterface onFootprintCheckInterface;

    public void setCheckedAll(boolean checkedAll) {
        isCheckedAll = checkedAll;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        final RecyclerView.ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_foot_print, parent, false));
        return holder;
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ShopGoods item, int position) {
        final ViewHolder vh = (ViewHolder) holder;

        // Width and height are both set to itemWidth so the cover is square and matches the grid
        // spacing.
        ViewGroup.LayoutParams layoutParams = vh.mIvGoodsIcon.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        vh.mIvGoodsIcon.setLayoutParams(layoutParams);

        ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvGoodsIcon, item.getCover());

        if (item.isNeedRealName()) {
            vh.mTvGoodsName.setText(StringUtils.getGoodsTagText(true));
            vh.mTvGoodsName.append(item.getName());
        } else {
            vh.mTvGoodsName.setText(item.getName());
        }
        // This text stays only when promType is positive and the promotion type is neither 1 nor
        // 2; every other branch below overwrites it.
        vh.mTvGoodsPrice.setText(StringUtils.toMoneyText(item.getShopPrice() - item.getDeduction()));

        vh.mIvGoodsLuck.setVisibility((item.getType() == 1) ? View.VISIBLE : View.GONE);
        vh.mTvGoodsSales.setText(StringUtils.toSalesText(item.getVolume(), false));
        vh.cbCheck.setVisibility(isChecked?View.VISIBLE:View.GONE);
        // The listener is removed before setChecked so that restoring state on a recycled holder
        // does not report a change for the new position.
        vh.cbCheck.setOnCheckedChangeListener(null);
        if (isCheckedAll){
            vh.cbCheck.setChecked(true);
        }else {
            vh.cbCheck.setChecked(false);
        }
        // The listener captures the position passed to this bind and forwards it with the new
        // checked state.
        vh.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (onFootprintCheckInterface != null) {
                    onFootprintCheckInterface.onCheckedItem(position,b);
                }
            }
        });
        if (item.getPromType() > 0) {
            vh.mTvGoodsPriceOld.setVisibility(View.VISIBLE);
            int type = item.getPromotion().getType();
            // Type 1 multiplies the price by the expression as a factor: price 100 with expression
            // "0.8" shows ¥80.00, with ¥100.00 struck through and no discount badge.
            if (type == 1) {
                vh.mTvGoodsPrice.setText(String.format("¥%.2f", item.getShopPrice() * Double.parseDouble(item.getPromotion().getPriceExpression())));
                vh.tvDiscount.setVisibility(View.GONE);
                vh.mTvGoodsPriceOld.setText(String.format("¥%.2f", item.getShopPrice()));
                vh.mTvGoodsPriceOld.setPaintFlags(vh.mTvGoodsPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (type == 2) {
                vh.mTvGoodsPrice.setText(String.format("¥%.2f", item.getShopPrice() * Double.parseDouble(item.getPromotion().getPriceExpression())/100));
                vh.tvDiscount.setText(String.format("%.1f", Double.parseDouble(item.getPromotion().getPriceExpression())/10) + "折");
                vh.tvDiscount.setVisibility(View.VISIBLE);
                vh.mTvGoodsPriceOld.setText(String.format("¥%.2f", item.getShopPrice()));
                vh.mTvGoodsPriceOld.setPaintFlags(vh.mTvGoodsPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            vh.mTvGoodsPrice.setText(String.format("¥%.2f", item.getShopPrice()));
            // INVISIBLE rather than GONE keeps the old-price slot's space. The strike-through flag
            // is cleared here because recycled holders may still carry it from a promoted item.
            vh.mTvGoodsPriceOld.setVisibility(View.INVISIBLE);
            vh.mTvGoodsPriceOld.setPaintFlags(vh.mTvGoodsPriceOld.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            vh.tvDiscount.setVisibility(View.GONE);
            // With a deduction, the price becomes shopPrice minus deduction, for example 50 - 5 =
            // ¥45.00. The old-price slot then shows the deduction label without strike-through.
            if(item.getDeduction() > 0) {
                vh.mTvGoodsPriceOld.setVisibility(View.VISIBLE);
                vh.mTvGoodsPrice.setText(String.format("¥%.2f", item.getShopPrice() - item.getDeduction()));
                vh.mTvGoodsPriceOld.setText("抵用" + StringUtils.toDecimalString2(item.getDeduction()));
            }
        }
        vh.mIvGoodsLuck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an access token the tap opens login; otherwise a share dialog is shown
                // for this goods id, cover and name.
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    ShareDialog.showDialog(mContext, SecondListAdapter.findActivity(mContext), 2, item.getId() + "", item.getCover(), item.getName());
                }
            }
        });
        holder.itemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The goods id is sent as a string extra together with the cover URL and the name.
                mContext.startActivity(new Intent(mContext, GoodsDetailNewActivity.class).putExtra("goodsid", String.valueOf(item.getId()))
                        .putExtra("imageurl", item.getCover()).putExtra("shopname", item.getName()));
            }
        });
        /** 设置角标*/
        if (item.iconPromotionBean != null) {
            vh.mIvGoodsIconLabel.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams labelLayoutParams = vh.mIvGoodsIconLabel.getLayoutParams();
            /** 宽高设置为两倍*/
            labelLayoutParams.width = item.iconPromotionBean.iconWidth * 2;
            labelLayoutParams.height = item.iconPromotionBean.iconHeight * 2;
            // Alignment values 0 to 3 pick a corner of the label container; any other value leaves
            // the container's current gravity as it is.
            switch (item.iconPromotionBean.iconAlign) {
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
                default:
                    break;
            }
            vh.mIvGoodsIconLabel.setLayoutParams(labelLayoutParams);
            ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvGoodsIconLabel, item.iconPromotionBean.iconUrl);
        } else {
            // Hidden so a recycled holder does not keep a label from a previously bound item.
            vh.mIvGoodsIconLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps the header view held by the base adapter; the header needs no binding, so
        // onBindHeaderHolder is empty.
        return new HeaderHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    private static final class HeaderHolder extends RecyclerView.ViewHolder {

        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each child view once per inflated card so binds do not search the tree again.
     */
    private static final class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvGoodsIcon;
        ImageView mIvGoodsIconLabel;
        TextView mTvGoodsPrice;
        TextView mTvGoodsPriceOld;
        TextView tvDiscount;
        ImageView mIvGoodsLuck;
        CheckBox cbCheck;
        TextView mTvGoodsName;
        TextView mTvGoodsSales;
        TextView mTvGoodsFavorites;
        ImageView mIvGoodsMore;
        LinearLayout llView;

        ViewHolder(View itemView) {
            super(itemView);

            mIvGoodsIcon = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
            mIvGoodsIconLabel = (ImageView) itemView.findViewById(R.id.iv_goods_label);
            mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            mTvGoodsPriceOld = (TextView) itemView.findViewById(R.id.tv_goods_price_old);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
            mIvGoodsLuck = (ImageView) itemView.findViewById(R.id.iv_goods_luck);
            cbCheck = (CheckBox) itemView.findViewById(R.id.cb_check);
            mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsSales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
            mTvGoodsFavorites = (TextView) itemView.findViewById(R.id.tv_goods_favorites);
            mIvGoodsMore = (ImageView) itemView.findViewById(R.id.iv_goods_more);
            llView = (LinearLayout) itemView.findViewById(R.id.ll_view);
        }

    }
}
