/*
 * Feeds a grid of category cells, each an icon and a name, from a list that resetItem replaces.
 * mMaxCount caps the visible count, and when the cap applies the final cell becomes a "more"
 * entry. Tapping an ordinary cell opens ProductCateActivity for that category. Tapping "more"
 * opens ShopCateActivity with the parent id and tab position given through the setters.
 */
package com.meldatix.dlapp.improve.shop.cate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.ProductCateActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;
import com.meldatix.dlapp.widget.CircleImageView;
import com.quavelor.library.widget.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShopCateAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Maximum number of cells, counting the trailing "more" slot; it is 10 unless setMaxCount
     * changes it.
     */
    private int mMaxCount = 10;
    private long mParentCateId = 0;
    private int mTabPosition = 0;
    private List<ShopGoodsCategory> mItems = new ArrayList<>();
    private RequestManager mImageLoader;

    public ShopCateAdapter(@NonNull Context context, @NonNull RequestManager imageLoader) {
        mContext = context;
        mImageLoader = imageLoader;
    }

    public void setMaxCount(int maxCount) {
        this.mMaxCount = maxCount;
    }

    public void setParentCateId(long parentCateId) {
        this.mParentCateId = parentCateId;
    }

    public void setTabPosition(int tabPosition) {
        this.mTabPosition = tabPosition;
    }

    @Override
    public int getCount() {
        int itemSize = mItems.size();
        // With the default cap of 10: 12 items give 10 cells, 9 items plus "more". 9 items also
        // give 10 cells, with slot 9 as "more". 10 items give 10 cells, with the tenth item
        // replaced by "more". 5 items give 5 cells.
        if (itemSize > mMaxCount || itemSize == mMaxCount - 1) {
            itemSize = mMaxCount;
        }

        return itemSize;
    }

    @Override
    public ShopGoodsCategory getItem(int position) {
        // Positions past the end of the list, such as the "more" slot after 9 items, return null
        // instead of throwing.
        return position >= mItems.size() ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_list_cate, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        }
        else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // Final copy so the click listener below uses this cell's position.
        final int p = position;
        // The last slot is a "more" entry that opens the full category screen
        if (p == mMaxCount - 1) {
            viewholder.mIvCateIcon.setImageResource(R.mipmap.ic_cate_more);
            viewholder.mTvCateName.setText("更多");
        }
        else {
            ShopGoodsCategory item = getItem(p);
            if (item != null) {
                ImageLoaderUtils.loadGoodsImage(mImageLoader, viewholder.mIvCateIcon, item.getIcon());
                viewholder.mTvCateName.setText(item.getName());
            }
        }

        // The listener is set again on every bind, because a recycled view may have held another
        // position.
        viewholder.mLinearLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (p == mMaxCount - 1) {
                    ShopCateActivity.show(mContext, mParentCateId, mTabPosition);
                }
                else {
                    ShopGoodsCategory item = getItem(p);
                    if (item != null) {
                        ProductCateActivity.show(mContext, item);
                    }
                }
            }
        });

        return convertView;
    }

    public void resetItem(List<ShopGoodsCategory> items) {
        // A null list is replaced with an empty one, so getCount and getItem never see null. A
        // non-null list is kept by reference, not copied.
        mItems = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        LinearLayout mLinearLayout;
        CircleImageView mIvCateIcon;
        TextView mTvCateName;

        ViewHolder(View view) {
            mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_cate_root);
            mIvCateIcon = (CircleImageView) view.findViewById(R.id.iv_cate_icon);
            mTvCateName = (TextView) view.findViewById(R.id.tv_cate_name);
        }
    }
}
