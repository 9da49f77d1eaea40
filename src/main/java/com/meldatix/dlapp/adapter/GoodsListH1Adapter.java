/*
 * Shows goods items as cards with price, sales count and cover image, and opens the goods detail
 * screen when a card is tapped, ignoring repeated quick clicks. When an item view is itself a
 * RecyclerView, the adapter also hands it the shared view pool. It saves that view's horizontal
 * scroll state when the view leaves the window and restores it when the view comes back. The saved
 * state is one position/offset pair kept in fields and shared by every such holder, so the holder
 * detached last sets what the next attached one scrolls to.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.HomeGoodsListBean;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.utils.DeviceUtils;
import com.quavelor.library.utils.click.NoDoubleClickUtils;

/**
 * 滚动横列表1 适配器
 */
public class GoodsListH1Adapter extends BaseRecyclerAdapter<HomeGoodsListBean> {
    private Context mContext;
    /**
     * Supplied by the caller and set on nested RecyclerView item views during binding, so those
     * views can reuse each other's child views.
     */
    private RecyclerView.RecycledViewPool viewPool;//内存

    private float itemWidth;

    /**
     * First visible position recorded at detach; starts at 0, so the first restore scrolls to the
     * start.
     */
    private int position;
    /**
     * Pixel offset of that first visible child, margin removed; starts at 0 like the position.
     */
    private int xOffset; //滚动距离

    public GoodsListH1Adapter(Context mContext, RecyclerView.RecycledViewPool viewPool) {
        super(mContext, NEITHER);
        this.mContext = mContext;
        this.viewPool = viewPool;
        //屏幕宽度减去三处 10dp 间距后两列平分
        itemWidth = (DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(mContext,10) * 3) / 2;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new Holder(mInflater.inflate(R.layout.item_goods_list_h1, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final HomeGoodsListBean item, int position) {
        Holder vh = (Holder) holder;

        if (holder.itemView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) holder.itemView;
            recyclerView.setRecycledViewPool(viewPool);
        }

        vh.mTvGoodsPrice.setText(StringUtils.toMoneyText(item.getShopPrice()));
        // For example, a volume of 12 gives "已售12件".
        vh.mTvSalesCount.setText("已售" + item.getVolume() + "件");

        Glide.with(mContext)
                .load(item.getCover())
                .into(vh.mIvGoodsIcon);

        // The listener is set again on every bind so that it captures the item now shown in this
        // recycled view.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is keyed by view id; when it reports a repeat click, nothing is
                // started.
                if (!NoDoubleClickUtils.check(v.getId())) {
                    //商品详情
                    Intent i = new Intent(mContext, GoodsDetailNewActivity.class);
                    // The id becomes a String by concatenation, so an id of 35 is sent as "35".
                    i.putExtra("goodsid", item.getId() + "");
                    // Needed because mContext may not be an Activity, and starting an activity
                    // from a non-Activity context requires a new task.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }
            }
        });
    }


    /**
     * 当view 被加入当前窗口中
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.itemView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) holder.itemView;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The layout manager is cast to LinearLayoutManager, so nested lists must use one; the
            // jump has no animation.
            linearLayoutManager.scrollToPositionWithOffset(position, xOffset);
        }
    }


    /**
     * 记录横向滚动位置（非动画滚动）
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.itemView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) holder.itemView;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //记录当前第一个可见位置
            position = linearLayoutManager.findFirstVisibleItemPosition();

            View firstVisibleItemView = linearLayoutManager.findViewByPosition(position);
            //记录第一个可见图片距离两边的位置，这个位置是剔除了margin之后的位置
            if (firstVisibleItemView != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) firstVisibleItemView.getLayoutParams();
                // With a left edge of 30px and a left margin of 10px, the stored offset is 20px,
                // which is what scrollToPositionWithOffset expects on restore.
                xOffset = firstVisibleItemView.getLeft() - layoutParams.leftMargin;
            }
        }

        // Called only after the state has been read, while the nested view still holds its layout.
        super.onViewDetachedFromWindow(holder);
    }

    private class Holder extends RecyclerView.ViewHolder {

        ImageView mIvGoodsIcon;//商品图片
        TextView mTvGoodsPrice;//商品价格
        TextView mTvSalesCount;//销售数量

        Holder(View itemView) {
            super(itemView);
            mIvGoodsIcon = (ImageView) itemView.findViewById(R.id.iv_goods_icon);
            mTvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            mTvSalesCount = (TextView) itemView.findViewById(R.id.tv_sales_count);
        }
    }
}
