/*
 * RecyclerView adapter for local shops. Each bind loads the cover and shows the name, the address,
 * a colored consumer count and, when one is present, a distance label. Row taps go to an optional
 * OnItemClickListener as the bound position; the adapter itself does nothing else on click.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.LocalShopEntity;
import com.meldatix.dlapp.util.Util;

import java.util.List;

/**
 * 本地生活商家列表（分类、搜索结果），点击某行交给 OnItemClickListener
 */
public class LocalShopListAdapter extends RecyclerView.Adapter<LocalShopListAdapter.ViewHolder> {
    private Context mContext;
    private List<LocalShopEntity> mList;
    /**
     * Optional. It is read at click time, so it can be set or replaced after binding, and taps are
     * ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public LocalShopListAdapter(Context context, List<LocalShopEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_new_local_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LocalShopEntity item = mList.get(position);
        Util.ImageshopingLoad(mContext, holder.imgDes, item.cover);
        holder.tvName.setText(item.shopName);
        holder.tvCityName.setText(item.address);
        // Only the count is wrapped in a font tag, so after Html.fromHtml only the number gets the
        // color.
        holder.tvPerson.setText(Html.fromHtml("消费人数<font color = \"#fa2f5a\">" + item.saleCount + "</font>"));
        // A null or empty distance hides the label. The else branch must make it visible again,
        // because a recycled holder may have been hidden for an earlier shop. For example, "1.2km"
        // shows as "距1.2km".
        if (TextUtils.isEmpty(item.distanceString)) {
            holder.tvDistance.setVisibility(View.GONE);
        } else {
            holder.tvDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText("距" + item.distanceString);
        }
        // The listener captures the position passed to this bind, and that is the index handed to
        // the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the five child views found once per inflated row, so binding skips the findViewById
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgDes;
        TextView tvName, tvDistance, tvPerson, tvCityName;

        ViewHolder(View view) {
            super(view);
            imgDes = (ImageView) view.findViewById(R.id.image_des);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            tvPerson = (TextView) view.findViewById(R.id.tv_person);
            tvCityName = (TextView) view.findViewById(R.id.tv_city_name);
        }
    }
}
