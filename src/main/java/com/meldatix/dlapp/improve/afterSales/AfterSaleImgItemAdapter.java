/*
 * Shows the after-sale photos as a grid of images: each item is a path string handed to the shared
 * goods-image loader. All loads go through one Glide request manager created from the
 * constructor's context, and items arrive through the base adapter's resetItem.
 */
package com.meldatix.dlapp.improve.afterSales;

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

public class AfterSaleImgItemAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Created once per adapter from the given context, so Glide ties every image load here to that
     * context's lifecycle.
     */
    private RequestManager mImageLoader;// 图片加载器

    public AfterSaleImgItemAdapter(Context context) {
        super(context, NEITHER);
        mImageLoader = Glide.with(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attach set to false, so the row gets layout params from
        // the parent while RecyclerView does the attaching itself.
        return new Holder(mInflater.inflate(R.layout.item_after_sale_img, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String bean, int position) {
        Holder vh = (Holder) holder;
        ImageLoaderUtils.loadGoodsImage(mImageLoader, vh.imgIcon, bean);
    }

    private class Holder extends RecyclerView.ViewHolder {

        ImageView imgIcon;

        Holder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
        }
    }
}
