/*
 * Feeds a grid with up to six discounted-goods cells, and the last cell can be a fixed more tile
 * that opens the full discount list. resetItem replaces the backing list and refreshes the grid,
 * getCount decides how many cells exist, and getView fills each one from getItem. Tapping a cell
 * opens either the goods detail screen for that item or the list screen.
 */
package com.meldatix.dlapp.improve.shop.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsPromotion;
import com.meldatix.dlapp.ui.activity.discount.DiscountListActivity;
import com.quavelor.library.utils.NumberUtils;
import com.quavelor.library.widget.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeDiscountAdapter extends BaseAdapter {

    /**
     * Cell cap; position mMaxCount - 1, which is 5, is rendered as the more tile whenever that
     * many cells exist.
     */
    private final int mMaxCount = 6;
    private Context mContext;
    private RequestManager mImageLoader;
    private List<ShopGoodsPromotion> mItems = new ArrayList<>();

    public ShopHomeDiscountAdapter(@NonNull Context context, @NonNull RequestManager imageLoader) {
        mContext = context;
        mImageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        int itemSize = mItems.size();
        // Exactly 5 items, or more than 6, yield 6 cells; any other size yields the list size.
        // With 5 items the sixth cell is the more tile. With 8, items 0 to 4 show and position 5
        // is the more tile. With 6, the item at index 5 is not shown. With 3, there is no more
        // tile.
        return itemSize > mMaxCount || itemSize == mMaxCount - 1 ? mMaxCount : itemSize;
    }

    @Override
    public ShopGoodsPromotion getItem(int position) {
        // Returns null for positions past the list, which the padded sixth cell reaches when
        // exactly five items are held.
        return position >= mItems.size() ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void resetItem(List<ShopGoodsPromotion> items) {
        // A null list becomes an empty one so getCount and getItem need no null checks; a non-null
        // list is kept by reference.
        mItems = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DiscountViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_shop_home_discount, null);
            viewholder = new DiscountViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (DiscountViewHolder) convertView.getTag();
        }

        final int positionInt = position;

        // The more tile clears the name and hides the discount badge, since a recycled cell may
        // still hold an item's values.
        if (positionInt == mMaxCount - 1) {
            viewholder.mIvDiscount.setImageResource(R.mipmap.ic_mian_discount_more);
            viewholder.mIvDiscount.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewholder.mLlDiscount.setVisibility(View.GONE);
            viewholder.mTvDiscountName.setText("");
        } else {
            ShopGoodsPromotion promotion = getItem(positionInt);
            if (promotion != null) {
                ImageLoaderUtils.loadGoodsImage(mImageLoader, viewholder.mIvDiscount, promotion.getCover());
                // An unparsable expression falls back to 0.0, which hides the badge. A positive
                // value becomes the label through NumberUtils.divide with 10.0 and 1, followed by
                // 折.
                double promPriceExpression = NumberUtils.parseDouble(promotion.getPromotion().getPriceExpression(), 0.0);
                if (promPriceExpression > 0) {
                    viewholder.mTvDiscountLabel.setText(NumberUtils.divide(promPriceExpression, 10.0, 1) + "折");
                }
                // The badge container is hidden instead of its text being cleared, so a stale
                // label from a recycled cell never shows for a zero expression.
                viewholder.mLlDiscount.setVisibility(promPriceExpression > 0 ? View.VISIBLE : View.GONE);
                viewholder.mTvDiscountName.setText(promotion.getName());
            }
        }

        // A new listener is attached on every bind because it captures this cell's position. The
        // item is looked up again at click time, so a padded cell past the list does nothing.
        viewholder.mDiscountLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (positionInt == mMaxCount - 1) {
                    mContext.startActivity(new Intent(mContext, DiscountListActivity.class));
                } else {
                    ShopGoodsPromotion promotion = getItem(positionInt);
                    if (promotion != null) {
                        mContext.startActivity(new Intent(mContext, GoodsDetailNewActivity.class)
                                .putExtra("goodsid", String.valueOf(promotion.getId()))
                                .putExtra("imageurl", promotion.getCover())
                                .putExtra("shopname", promotion.getName()));
                    }
                }
            }
        });
        return convertView;
    }

    private class DiscountViewHolder {
        LinearLayout mDiscountLayout;
        ImageView mIvDiscount;
        LinearLayout mLlDiscount;
        TextView mTvDiscountLabel;
        TextView mTvDiscountName;

        DiscountViewHolder(View view) {
            mDiscountLayout = (LinearLayout) view.findViewById(R.id.discountLayout);
            mIvDiscount = (ImageView) view.findViewById(R.id.iv_discount);
            mLlDiscount = (LinearLayout) view.findViewById(R.id.ll_discount);
            mTvDiscountLabel = (TextView) view.findViewById(R.id.tv_discount_label);
            mTvDiscountName = (TextView) view.findViewById(R.id.tv_discount_name);
        }
    }
}
