/*
 * Binds a list of goods reviews, filling each row with the reviewer's avatar, name, star rating,
 * text, chosen spec and time. Each row also gets a nested four-column grid of that review's
 * images. Each bind builds a new GoodsCommentItemAdapter over the review's image list, so inner
 * grids are never shared between rows.
 */
package com.meldatix.dlapp.improve.shop.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.GoodsCommentBean;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.widget.CircleImageView;

/**
 * 功能描述：商品评价adapter
 **/
public class GoodsCommentAdapter extends BaseRecyclerAdapter<GoodsCommentBean> {
    /**
     * One Glide request manager tied to the context, shared by every row's image loads.
     */
    private RequestManager mImageLoader;
    /**
     * Kept so each bind can construct the nested image adapter.
     */
    private Context context;

    public GoodsCommentAdapter(Context context) {
        super(context, NEITHER);
        this.context = context;
        mImageLoader = Glide.with(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int position) {
        // Row views are inflated without attaching to the parent, since the RecyclerView attaches
        // them itself.
        return new Holder(mInflater.inflate(R.layout.item_goods_comment, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, GoodsCommentBean itemsBean, int position) {
        final Holder viewHolder = (Holder) holder;
        // A null or empty avatar is passed as an empty string instead of null.
        ImageLoaderUtils.loadGoodsImage(mImageLoader, viewHolder.imgUser, TextUtils.isEmpty(itemsBean.userAvatar) ? "" : itemsBean.userAvatar);
        viewHolder.ratingBar.setRating(itemsBean.goodsRank);
        ImageLoaderUtils.loadGoodsImage(mImageLoader, viewHolder.imgUser, itemsBean.userAvatar);
        viewHolder.tvUserName.setText(itemsBean.userNickName);
        viewHolder.tvContent.setText(itemsBean.content);
        viewHolder.tvSku.setText(itemsBean.parameterName);
        viewHolder.tvTime.setText(itemsBean.createTime);

        // A fresh adapter and layout manager on every bind stop a recycled row from showing the
        // previous review's images; the grid places four images per line, filling downward.
        GoodsCommentItemAdapter commentIconAdapter = new GoodsCommentItemAdapter(context);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        // The item list is filled before the adapter is attached.
        commentIconAdapter.resetItem(itemsBean.imageList);
        viewHolder.recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the grid does not scroll on its own and the outer list
        // scrolls as one.
        viewHolder.recyclerView.setNestedScrollingEnabled(false);
        viewHolder.recyclerView.setAdapter(commentIconAdapter);
        // Keeps the inner grid from taking focus.
        viewHolder.recyclerView.setFocusable(false);
    }

    /**
     * Holds each row's views, looked up once when the row is inflated, so rebinding skips the
     * lookups.
     */
    private class Holder extends RecyclerView.ViewHolder {
        CircleImageView imgUser;
        TextView tvUserName;
        TextView tvContent;
        TextView tvSku;
        TextView tvTime;
        RatingBar ratingBar;
        RecyclerView recyclerView;

        Holder(View itemView) {
            super(itemView);
            imgUser = (CircleImageView) itemView.findViewById(R.id.img_user);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvSku = (TextView) itemView.findViewById(R.id.tv_sku);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating_bar);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);

        }
    }
}
