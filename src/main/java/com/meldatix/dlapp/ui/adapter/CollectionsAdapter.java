/*
 * Shows a user's collected goods in a RecyclerView and keeps a multi-select state for them. Each
 * bound row gets its price, sales count, title and cover, a selection icon that isChex shows or
 * hides, and three click listeners. A selection click flips the row item's ischex flag, updates
 * the shared detial id string and reports it to the CollectionInterface, which must be set through
 * setCollectionInterface before any such click. Sharing needs a stored access token, and the card
 * opens the goods detail only for status 2.
 */
package com.meldatix.dlapp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.dialog.ShareDialog;
import com.meldatix.dlapp.entity.CollectionShopEntity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.interactor.CollectionInterface;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.SimplexToast;

import java.util.List;

public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<CollectionShopEntity.DataBean.ListBean> dataSet;
    private CollectionInterface collectionInterface;
    /**
     * isChex shows the selection icons, and isAllChex draws every row as selected. Both are fixed
     * at construction and are read only in onBindViewHolder.
     */
    private boolean isChex;
    private boolean isAllChex;
    /**
     * All rows share this string: a list of favoritesId values, each followed by a comma, such as
     * "5,12,". It starts empty, and only the selection click changes it.
     */
    private String detial="";

    public CollectionsAdapter(Context context, List<CollectionShopEntity.DataBean.ListBean> dataSet, boolean isChex, boolean isAllChex) {
        this.context = context;
        this.dataSet = dataSet;
        this.isChex = isChex;
        this.isAllChex = isAllChex;
    }

    public void setCollectionInterface(CollectionInterface collectionInterface) {
        this.collectionInterface = collectionInterface;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_source_image)
        ImageView itemSourceImage;

        @BindView(R.id.item_source_price)
        TextView itemSourcePrice;

        @BindView(R.id.tv_di)
        TextView tvDi;

        @BindView(R.id.shopname)
        TextView shopname;

        @BindView(R.id.shopname1)
        TextView shopname1;

        @BindView(R.id.ll_shopname1)
        LinearLayout llShopname1;

        @BindView(R.id.item_source_title)
        TextView itemSourceTitle;

        @BindView(R.id.ll_luck)
        LinearLayout llLuck;

        @BindView(R.id.consume_integral)
        TextView consumeIntegral;

        @BindView(R.id.item_source_abstract)
        TextView itemSourceAbstract;

        @BindView(R.id.souce_goods_image)
        TextView souceGoodsImage;

        @BindView(R.id.goods_gard)
        CardView goodsGard;

        @BindView(R.id.item_source_chex)
        ImageView itemSourceChex;

        @BindView(R.id.iv_goods_share)
        ImageView ivGoodsShare;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false);
        final ItemViewHolder itemViewHolder = new ItemViewHolder(v);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CollectionShopEntity.DataBean.ListBean item = dataSet.get(position);
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.itemSourceTitle.setText(item.name);

        // A zero deduction shows only the formatted shopPrice after the currency sign. Otherwise
        // the formatted deduction follows it after two non-breaking spaces, in the same colour.
        if(item.deduction==0){
            viewHolder.itemSourcePrice.setText(Html.fromHtml("<font color='#cf1721'>￥"+"&nbsp;</font><font color='#cf1721'>"+ StringUtils.toDecimalString2(item.shopPrice) +"</font>"));
        }else{
            viewHolder.itemSourcePrice.setText(Html.fromHtml("<font color='#cf1721'>￥"+"&nbsp;</font><font color='#cf1721'>"+ StringUtils.toDecimalString2(item.shopPrice)+"&nbsp;&nbsp;"+StringUtils.toDecimalString2(item.deduction)+"</font>"));
        }

        // Four non-breaking spaces inside a font tag separate the sold label from the volume.
        viewHolder.itemSourceAbstract.setText(Html.fromHtml("<font color='#d8d8d8'>已售</font><font color='#cf1721'>&nbsp;&nbsp;&nbsp;&nbsp;</font>"+"<font color='#d8d8d8'>"+item.volume+"</font>"));
        viewHolder.itemSourceTitle.setText(item.name);
        Util.ImageshopingLoad(context, viewHolder.itemSourceImage, item.cover);
        if(isChex){
            viewHolder.itemSourceChex.setVisibility(View.VISIBLE);
        }else {
            viewHolder.itemSourceChex.setVisibility(View.GONE);
        }
        // The icon shows selected when isAllChex is set or the row's own item.ischex is set.
        if(isAllChex || item.ischex){
            // isAllChex changes only the image and leaves item.ischex as it was, so the next click
            // on such a row still takes the branch that ischex chooses.
            viewHolder.itemSourceChex.setImageResource(R.mipmap.fzg);
        }else {
            viewHolder.itemSourceChex.setImageResource(R.mipmap.fzf);
        }
        viewHolder.itemSourceChex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is appended on every click, including the one that unselects the row. The
                // unselect branch then removes every whole "id," entry ("15," keeps its 5). For example, with "5,12,"
                // unselecting 5 first gives "5,12,5," and then "12,".
                detial = detial+item.favoritesId+",";
                // The branch follows item.ischex, not the icon. False selects the row; true
                // unselects it and removes its id from detial.
                if(!item.ischex){
                    viewHolder.itemSourceChex.setImageResource(R.mipmap.fzg);
                    item.setIschex(true);
                }else {
                    viewHolder.itemSourceChex.setImageResource(R.mipmap.fzf);
                    item.setIschex(false);
                    detial = detial.replaceAll("(?<![0-9])"+item.favoritesId+",","");
                }
            // The whole string is sent after every click. collectionInterface must have been set,
            // or this call throws a NullPointerException.
            collectionInterface.chex(detial);
                collectionInterface.AllChex();

            }
        });
        viewHolder.ivGoodsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored access token, the tap opens LoginActivity. Otherwise
                // ShareDialog receives 2, the goods id as text, the cover and the name.
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    ShareDialog.showDialog(context, findActivity(context), 2, item.id + "", item.cover, item.name);
                }
            }
        });

        viewHolder.goodsGard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only status 2 opens GoodsDetailNewActivity, with the id as text in the goodsid
                // extra; any other status shows a toast instead.
                if (item.status != 2) {
                    SimplexToast.show(context, "该商品已下架");
                } else {
                    context.startActivity(new Intent(context, GoodsDetailNewActivity.class).putExtra("goodsid", item.id + ""));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
    @Nullable
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity)context;
        } else {
            return context instanceof ContextWrapper ? findActivity(((ContextWrapper)context).getBaseContext()) : null;
        }
    }


}
