/*
 * Shows the shop home page as a list in which each row has an optional banner image and a nested
 * RecyclerView whose adapter, layout and spacing depend on the row's display type. The base
 * adapter asks for item holders and bindings through onCreateDefaultViewHolder and
 * onBindDefaultViewHolder, and for the header through the callback this adapter registers on
 * itself. The spanCount and managerType fields are written by the display-type switch and read
 * right after it to build the nested layout manager.
 */
package com.meldatix.dlapp.improve.shop.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ShopMainNewGoodsEntity;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.widget.GridMainItemDecoration;
import com.quavelor.library.utils.DeviceUtils;

/**
 * 店铺首页列表adapter。
 */

public class ShopHomeNewAdapter extends BaseRecyclerAdapter<ShopMainNewGoodsEntity.DataBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Set during each bind; a display type outside 0–3 leaves the values from the previous bind.
     */
    private int spanCount;
    private int managerType;
    private RequestManager mImageLoader;

    /**
     * Built in ONLY_HEADER mode and registered as its own header callback, so header holders come
     * from onCreateHeaderHolder; the Glide RequestManager is tied to the given context's
     * lifecycle.
     */
    public ShopHomeNewAdapter(Context context) {
        super(context, ONLY_HEADER);
        mImageLoader = Glide.with(context);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ShopGoodsHolder(mInflater.inflate(R.layout.item_list_shop_goods_two, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ShopMainNewGoodsEntity.DataBean itemsBean, int position) {

        final ShopGoodsHolder vh = (ShopGoodsHolder) holder;

        //设置banner图片，高度按文件名中的宽x高比例计算
        try {
            if (!TextUtils.isEmpty(itemsBean.getIconUrl())) {
                vh.mIvGoodsIcon.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = vh.mIvGoodsIcon.getLayoutParams();
                // The banner fills the screen width less a left and right border: with
                // borderDisplay = 15 the width loses dp2px(15) * 2 pixels.
                float w = DeviceUtils.getScreenWidth();
                if (itemsBean.getBorderDisplay() > 0) {
                    w = w - DeviceUtils.dp2px(mContext, itemsBean.getBorderDisplay()) * 2;
                }
                // Size comes from the file name: the part after the first "_" and before the first
                // "." is split on "x" as width x height. With "pic_750x300.jpg" and w = 1080, h =
                // 300 * 1080 / 750 = 432. A name without this pattern throws, and the catch skips
                // the sizing only.
                try {
                    String[] lenth = itemsBean.getIconUrl().split("_")[1].split("\\.")[0].split("x");
                    float h = Float.parseFloat(lenth[1]) * w / Float.parseFloat(lenth[0]);
                    lp.width = (int) w;
                    lp.height = (int) h;
                    vh.mIvGoodsIcon.setLayoutParams(lp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Image loading runs even when sizing failed, so the image is still shown at its
                // layout size.
                ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.mIvGoodsIcon, TextUtils.isEmpty(itemsBean.getIconUrl()) ? "" : itemsBean.getIconUrl()
                );
            } else {
                vh.mIvGoodsIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Types 0 and 1 share a two-column vertical grid, with the type passed on to the item
        // adapter; 2 is a single horizontal row and 3 a single vertical column.
        switch (itemsBean.getItemDisplayType()) {
            case 0:
            case 1: {
                spanCount = 2;
                managerType = StaggeredGridLayoutManager.VERTICAL;
                ShopHomeNewItemAdapter adapter = new ShopHomeNewItemAdapter(mContext, itemsBean.getItemDisplayType());
                adapter.resetItem(itemsBean.getItems());
                vh.mRecycleView.setAdapter(adapter);
            }
            break;
            case 2: {
                spanCount = 1;
                managerType = StaggeredGridLayoutManager.HORIZONTAL;
                ShopHomeNewItemTwoAdapter adapterTwo = new ShopHomeNewItemTwoAdapter(mContext);
                adapterTwo.resetItem(itemsBean.getItems());
                vh.mRecycleView.setAdapter(adapterTwo);
            }
            break;
            case 3: {
                spanCount = 1;
                managerType = StaggeredGridLayoutManager.VERTICAL;
                ShopHomeNewItemThreeAdapter adapterThree = new ShopHomeNewItemThreeAdapter(mContext);
                adapterThree.resetItem(itemsBean.getItems());
                vh.mRecycleView.setAdapter(adapterThree);
            }
            break;
        }

        // A new layout manager is set on every bind because a recycled holder may have shown a
        // different display type.
        vh.mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, managerType));
        //Item内容不会改变列表尺寸，固定大小以优化
        vh.mRecycleView.setHasFixedSize(true);

        //禁止嵌套滑动
        vh.mRecycleView.setNestedScrollingEnabled(false);
        //不获取焦点
        vh.mRecycleView.setFocusable(false);
        //边距
        if (vh.mRecycleView.getItemDecorationCount() > 0)
            vh.mRecycleView.removeItemDecorationAt(0);
        // Dropping the old decoration first keeps recycled holders from stacking one decoration
        // per bind.
        if (vh.mRecycleView.getItemDecorationCount() == 0) {
            // Type 2 uses 5dp and other types 10dp; type 3 gets no side spacing and half the
            // spacing, 5dp, above and below each item, while type 2 gets no top or bottom spacing.
            int spacing = DeviceUtils.dp2px(mContext, itemsBean.getItemDisplayType() == 2 ? 5 : 10);
            GridMainItemDecoration itemDecoration = new GridMainItemDecoration(spanCount, itemsBean.getItemDisplayType() == 3 ? 0 : spacing, true);
            switch (itemsBean.getItemDisplayType()) {
                case 2:
                    itemDecoration.setSpacingTop(0);
                    itemDecoration.setSpacingBottom(0);
                    break;
                case 3:
                    itemDecoration.setSpacingTop(spacing / 2);
                    itemDecoration.setSpacingBottom(spacing / 2);
                    break;
            }
            vh.mRecycleView.addItemDecoration(itemDecoration);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header reuses ShopGoodsHolder; findViewById gives null for either field if the
        // header view lacks that id.
        return new ShopGoodsHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Holds the banner image and the nested list of a row.
     */
    private static final class ShopGoodsHolder extends RecyclerView.ViewHolder {

        ImageView mIvGoodsIcon;
        RecyclerView mRecycleView;


        ShopGoodsHolder(View itemView) {
            super(itemView);
            mIvGoodsIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mRecycleView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}
