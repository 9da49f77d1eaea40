/*
 * Shows one review's images as a list of image cells, loading each string item into its own cell
 * through a shared image loader.
 */
package com.meldatix.dlapp.improve.shop.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;

/**
 * 功能描述：商品评价
 **/
public class GoodsCommentItemAdapter extends BaseRecyclerAdapter< String> {

    /**
     * Glide request manager bound to the context, reused for every cell.
     */
    private RequestManager mImageLoader;

    public GoodsCommentItemAdapter(Context context) {
        super(context, NEITHER);
        mImageLoader = Glide.with(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int position) {
        // Each cell is inflated from the icon layout without attaching to the parent.
        return new Holder(mInflater.inflate(R.layout.item_goods_comment_icon, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String  itemsBean, int position) {
        final Holder viewHolder = (Holder) holder;
        // The item string itself is the image source, passed unchanged to the loader.
        ImageLoaderUtils.loadGoodsImage(mImageLoader, viewHolder.imgIcon, itemsBean);


    }

    /**
     * Caches the cell's image view so binding does no lookup.
     */
    private class Holder extends RecyclerView.ViewHolder {
        ImageView imgIcon;

        Holder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);

        }
    }
}
