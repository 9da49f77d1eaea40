/*
 * Shows the goods of a live room in a RecyclerView, one row per entry of the list passed to the
 * constructor. The adapter reads that list reference on every bind and count. Each row shows name,
 * price and cover, and has three tap targets. The favorite icon opens login when no access token
 * is stored, and otherwise calls shopCollect. The row body opens goods detail. The cart icon opens
 * an add-to-cart dialog for the constructor's room id. shopCollect writes the server's favorite
 * state back into the list entries, so later binds draw the same icon the response produced.
 */
package com.meldatix.dlapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.dialog.LiveGoodsAddCartDialog;
import com.meldatix.dlapp.entity.CollectionEntity;
import com.meldatix.dlapp.entity.LiveGoodsListEntity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.SimplexToast;

import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class DialogLiveGoodsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<LiveGoodsListEntity.DataBean.ListBean> dataSet;
    /**
     * Assigned on each favorite tap inside shopCollect rather than in the constructor.
     */
    private ApiService restclient;
    private String detial = "";
    private boolean isPublic = false;
    /**
     * Passed unchanged to every add-to-cart dialog opened from this list.
     */
    private String roomId;

    public DialogLiveGoodsAdapter(Context context, List<LiveGoodsListEntity.DataBean.ListBean> dataSet, String roomId) {
        this.context = context;
        this.dataSet = dataSet;
        this.roomId = roomId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the parent's layout params to
        // the row's root while leaving attachment to RecyclerView.
        View v =
                LayoutInflater.from(context)
                        .inflate(R.layout.item_live_goods_list, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes dataSet directly, so the list must not change size without the adapter
        // being notified.
        final LiveGoodsListEntity.DataBean.ListBean item = dataSet.get(position);
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.itemLiveGoodsName.setText(item.name);
        viewHolder.itemLiveGoodsPrice.setText("¥"+StringUtils.toDecimalString2(item.shopPrice));
        Util.ImageshopingLoad(context, viewHolder.itemLiveGoodsImg, item.cover);
        // At bind time the icon follows the list's favoriteState. shopCollect also stores the
        // returned state in the item, so a later rebind draws the icon from item.favoriteState again.
        if (item.favoriteState){
            viewHolder.itemLiveGoodSource.setImageResource(R.mipmap.img_source_cooect_red);
        }else {
            viewHolder.itemLiveGoodSource.setImageResource(R.mipmap.img_source_collection);
        }
        // The tag records which goods this possibly recycled icon currently shows. shopCollect
        // compares it with the requested id when the response arrives, so an icon rebound to other
        // goods meanwhile is not repainted.
        viewHolder.itemLiveGoodSource.setTag(R.id.item_live_good_source, item.goodsId + "");
        // Listeners are replaced on each bind and capture this bind's item and holder, so a
        // recycled view always acts on its current goods.
        viewHolder.itemLiveGoodSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    // Without an access token the tap only opens login and no request is sent.
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    shopCollect(item.goodsId+"",viewHolder.itemLiveGoodSource);
                }
            }
        });
        viewHolder.itemLiveGoodLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, GoodsDetailNewActivity.class).putExtra("goodsid", item.goodsId + ""));
            }
        });

        viewHolder.itemLiveGoodCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveGoodsAddCartDialog dialog = new LiveGoodsAddCartDialog(context,roomId,item.goodsId+"",item.cover);
                dialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_live_goods_img)
        ImageView itemLiveGoodsImg;
        @BindView(R.id.item_live_goods_name)
        TextView itemLiveGoodsName;
        @BindView(R.id.item_live_good_source)
        ImageView itemLiveGoodSource;
        @BindView(R.id.item_live_good_cart)
        ImageView itemLiveGoodCart;
        @BindView(R.id.item_live_goods_price)
        TextView itemLiveGoodsPrice;
        @BindView(R.id.item_live_good_ll)
        LinearLayout itemLiveGoodLl;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sends the favorite request for one goods id. enqueue returns at once and the callback runs
     * later, by which time imageView may belong to another row.
     */
    private void shopCollect(final String id, final ImageView imageView ) {
        restclient = RestClients.getClient();
        Call<CollectionEntity> call = restclient.shopCollection(id);
        call.enqueue(new Callback<CollectionEntity>() {
            @Override
            public void onResponse(Response<CollectionEntity> response) {
                // The list and icon change only when the HTTP call succeeds and the body's code is
                // 0. A failed call ends in the empty onFailure and changes nothing.
                if (response.isSuccess()) {
                    CollectionEntity dataEntity = response.body();
                    if (dataEntity.code == 0) {
                        // Every entry with this goods id takes the new state, so the same goods
                        // listed twice stays consistent on rebind.
                        for (LiveGoodsListEntity.DataBean.ListBean bean : dataSet) {
                            if ((bean.goodsId + "").equals(id)) {
                                bean.favoriteState = dataEntity.data.favoriteState;
                            }
                        }
                        // Example: request for id "12", but the icon was rebound to goods "40", so
                        // its tag is "40"; sameRow is false, and only the list entries and the
                        // toast reflect the change.
                        boolean sameRow = id.equals(imageView.getTag(R.id.item_live_good_source));
                        if (dataEntity.data.favoriteState){
                            if (sameRow) imageView.setImageResource(R.mipmap.img_source_cooect_red);
                            // The toast is shown whether or not the icon still belongs to the
                            // requesting row.
                            SimplexToast.show(context,"收藏成功");
                        }else {
                            if (sameRow) imageView.setImageResource(R.mipmap.img_source_collection);
                            SimplexToast.show(context,"取消收藏成功");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
