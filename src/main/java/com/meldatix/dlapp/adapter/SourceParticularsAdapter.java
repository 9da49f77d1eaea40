/*
 * Binds detail content entries to a RecyclerView. Entries of type 2 are treated as image sources
 * loaded with Glide and sized to the full screen width with their aspect ratio kept. All other
 * entries are shown as text, parsed as HTML when they contain certain tags. The image view's tag
 * holds the position it was bound for, so an image that finishes loading after its holder has been
 * rebound is dropped instead of shown in the wrong row.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ParticularsEntitiy;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.quavelor.library.utils.DeviceUtils;

public class SourceParticularsAdapter extends BaseRecyclerAdapter<ParticularsEntitiy.DataBean.ContentsBean> {

    private RequestManager mImageLoader;
    /**
     * Screen width is read once at construction, and every image is sized to it.
     */
    private final int itemWidth;
    private Context context;

    public SourceParticularsAdapter(Context mContext) {
        super(mContext, NEITHER);
        this.context = mContext;
        mImageLoader = Glide.with(mContext);
        itemWidth = DeviceUtils.getScreenWidth();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_version_item, parent, false));
        return myViewHolder;
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, ParticularsEntitiy.DataBean.ContentsBean item, int position) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        // Type 2 marks an image entry whose content is the load source; the text view is hidden so
        // only the image shows.
        if (item.getType() == 2) {
            holder.tvItem.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.img_err); //加载成功之前占位图
            options.error(R.mipmap.img_err); //加载错误之后的错误图
            // Glide's memory cache is skipped, so each bind loads the image again instead of
            // reusing a decoded copy held in memory.
            options.skipMemoryCache(true);

            // Marks which bind owns the view; the load callback compares against this tag.
            holder.imageView.setTag(position);
            final Integer boundPosition = position;
            Glide.with(context)
                    .asDrawable()
                    .apply(options)
                    .load(item.getContent())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // For example, a holder bound for position 3 and then rebound for 7
                            // before the first image arrives has tag 7, which does not equal 3, so
                            // the stale image is ignored.
                            if (!boundPosition.equals(holder.imageView.getTag())) {
                                return;
                            }
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            ViewGroup.LayoutParams linearParams = holder.imageView.getLayoutParams();
                            linearParams.width = itemWidth;// 控件的宽强制设成屏幕宽
                            // The height keeps the image's ratio, e.g. a 540×300 image on a
                            // 1080-wide screen gives 1080 × 300 / 540 = 600; multiplying before
                            // dividing keeps integer precision.
                            linearParams.height = itemWidth * height / width;// 控件的高强制设成屏幕等比
                            holder.imageView.setLayoutParams(linearParams);

                            holder.imageView.setImageDrawable(resource);

                        }
                    });
        } else {
            holder.tvItem.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            // Clearing the tag makes any image still loading for this holder's earlier position
            // fail the tag check and be discarded.
            holder.imageView.setTag(null);
            // Only content containing "<P", "<div" or "<ul" is parsed as HTML; these substring
            // checks are case-sensitive, and anything else is shown as literal text.
            if (item.getContent().contains("<P") || item.getContent().contains("<div") || item.getContent().contains("<ul")) {
                holder.tvItem.setText(Html.fromHtml(item.getContent()));
            } else {
                holder.tvItem.setText(item.getContent());
            }
        }
    }

    /**
     * Holds the image and text views; each bind shows exactly one of them depending on the entry
     * type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView tvItem;
        LinearLayout llItem;

        public MyViewHolder(View itemview) {
            super(itemview);
            imageView = (ImageView) itemview.findViewById(R.id.img);
            tvItem = itemview.findViewById(R.id.tv_item);
            llItem = itemview.findViewById(R.id.ll_item);
        }
    }

}
