/*
 * Binds a RecyclerView of local shops, showing each shop's cover, name, address, highlighted sale
 * count and, when present, its distance. Tapping a row opens ChooseDishActivity with the shop's
 * id, sale count and distance as extras.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.LocalShopEntity;
import com.meldatix.dlapp.ui.activity.locallife.ChooseDishActivity;
import com.meldatix.dlapp.util.Util;

import java.util.List;

public class LocalMainAdapter extends RecyclerView.Adapter<LocalMainAdapter.MyViewHolder> {
    private Context mContext;
    private List<LocalShopEntity> mList;

    public LocalMainAdapter(Context context, List<LocalShopEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a freshly inflated view, and the holder's constructor looks up all of
        // its child views once.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_local_goods_list, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final LocalShopEntity localShopEntity = mList.get(position);
        Util.ImageLocalLoad(mContext, holder.imgDes, localShopEntity.cover);
        holder.tvName.setText(localShopEntity.shopName);
        holder.tvCityName.setText(localShopEntity.address);
        // The sale count is wrapped in a font tag so only the number is colored; a count of 12
        // renders the label followed by a colored 12.
        holder.tvPerson.setText(Html.fromHtml("消费人数<font color = \"#fa2f5a\">" + localShopEntity.saleCount + "</font>"));

        // distanceString must be non-null. An empty string hides the view, while a value such as
        // "1.2km" is shown after a fixed prefix.
        if (!localShopEntity.distanceString.isEmpty()) {
            holder.tvDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText("距" + localShopEntity.distanceString);
        } else {
            holder.tvDistance.setVisibility(View.GONE);
        }

        holder.new_local_goods_list_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shopId is sent as a String extra through concatenation, so 7 becomes "7", while
                // saleCount keeps its own type. The receiving screen must read each extra with the
                // matching getter.
                mContext.startActivity(new Intent(mContext, ChooseDishActivity.class)
                        .putExtra("shopid", "" + localShopEntity.shopId)
                        .putExtra("saleCount", localShopEntity.saleCount)
                        .putExtra("distance", localShopEntity.distanceString));
            }
        });

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before a list is supplied.
        return (mList == null || mList.size() == 0) ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgDes;
        private TextView tvName;
        private TextView tvDistance;
        private TextView tvPerson;
        private TextView tvCityName;
        private LinearLayout new_local_goods_list_ll;

        public MyViewHolder(View convertView) {
            super(convertView);
            imgDes = (ImageView) convertView.findViewById(R.id.image_des);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
            tvPerson = (TextView) convertView.findViewById(R.id.tv_person);
            tvCityName = (TextView) convertView.findViewById(R.id.tv_city_name);
            new_local_goods_list_ll = (LinearLayout) convertView.findViewById(R.id.new_local_goods_list_ll);
        }
    }
}
