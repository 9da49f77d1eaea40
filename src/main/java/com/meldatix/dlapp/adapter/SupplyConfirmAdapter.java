/*
 * Builds the order-confirmation list, with one row per key of mapList. Each row holds that group's
 * nested goods list and a subtotal line. The constructor snapshots the map's keys into keylist.
 * onBindViewHolder looks up the row's goods by key, sums the count and price, and then asks the
 * server for postage through patage before the subtotal is filled in. A fresh tag on the subtotal
 * view, captured by patage, ties each asynchronous answer to the bind that started it. The
 * leave-message callback is handed to each nested item adapter at bind time, so it must be set
 * before rows are bound.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.PromotionBean;
import com.meldatix.dlapp.entity.ShoppingCarListNewEntity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.supplier.ShopOrderPostTage;
import com.meldatix.dlapp.ui.activity.order.OnLeaveMessageInterface;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.widget.MyGridLayoutManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 全部经销商共用同一个地址信息
 */
public class SupplyConfirmAdapter extends RecyclerView.Adapter<SupplyConfirmAdapter.MyViewHolder> {
    private Context context;
    private List<ShoppingCarListNewEntity.DataBean.ListBean> list;
    private Map<String, ArrayList<ShoppingCarListNewEntity.DataBean.ListBean>> mapList;
    private OnLeaveMessageInterface onLeaveMessageInterface;
    private String TAG = "SupplyConfirmAdapter";
    private final ArrayList<String> keylist;
    private String addressId;

    public SupplyConfirmAdapter(Context context, List<ShoppingCarListNewEntity.DataBean.ListBean> list, Map<String, ArrayList<ShoppingCarListNewEntity.DataBean.ListBean>> mapList, String addressId) {
        this.context = context;
        this.list = list;
        this.addressId = addressId;
        this.mapList = mapList;
        // Row order is the key order of mapList at construction. getItemCount reads mapList.size()
        // live, so the map's key set must not change after this point or rows and keys fall out of
        // step.
        keylist = new ArrayList<>(mapList.keySet());
    }

    public void setOnLeaveMessageInterface(OnLeaveMessageInterface onLeaveMessageInterface) {
        this.onLeaveMessageInterface = onLeaveMessageInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_supply_list, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The row header shows the group key itself.
        holder.order_sn.setText(keylist.get(position));
        final ArrayList<ShoppingCarListNewEntity.DataBean.ListBean> listBeans;
        int allNum = 0;
        double allPrice = 0.00;
        double alldetion=0.00;
        final List<String> postage = new ArrayList<>();
        listBeans = mapList.get(keylist.get(position));
        Log.d(TAG, listBeans.size() + "listBeans.size()");
        for (int i = 0; i < listBeans.size(); i++) {
            ShoppingCarListNewEntity.DataBean.ListBean listBean = listBeans.get(i);
            PromotionBean promotionBean = listBean.getPromotion();
            if (promotionBean != null) {
                // Promotion type 1 adds price × expression × count into alldetion rather than
                // allPrice, so it does not change the subtotal. Type 2 treats the expression as a
                // percentage of the shop price. Any other type adds to neither sum.
                switch (promotionBean.getType()) {
                    case 1:
                        // priceExpression must parse as an int. Otherwise Integer.parseInt throws
                        // NumberFormatException and the bind fails.
                        alldetion +=listBean.getShopPrice()*Integer.parseInt(listBean.getPromotion().getPriceExpression())*listBean.getGoodsCount();
                        break;
                    case 2:
                        // For shopPrice 50, expression "80" and count 2, this adds 50*80/100.0*2 =
                        // 80.0 to allPrice.
                        allPrice += listBean.getShopPrice()*Integer.parseInt(listBean.getPromotion().getPriceExpression())/100.0*listBean.getGoodsCount();
                        break;
                }
            } else {
                    allPrice+=listBean.getShopPrice()*listBean.getGoodsCount();

            }
               // The count and the postage entry are added for every item, whether promoted or
               // not.
               allNum+=listBean.getGoodsCount();
               // Each postage entry has the form goodsId:count; for example, "17:2" means two
               // units of goods 17.
               postage.add(listBean.getGoodsId() + ":" + listBean.getGoodsCount());

        }

        // The subtotal text is written when the postage request answers. On failure, it shows
        // the count and goods price without postage.
        holder.tvAllPrice.setText("");
        // A new tag on each bind lets patage's callback see that the holder was rebound, for
        // example after recycling. The callback then drops the late answer instead of writing
        // another row's subtotal.
        holder.tvAllPrice.setTag(new Object());
        patage(addressId,holder.tvAllPrice, allNum, allPrice, postage);
        // A new nested adapter is created on every bind and receives the row position and that
        // group's goods.
        SuuplyConfirmItemApapter suuplyConfirmItemApapter = new SuuplyConfirmItemApapter(context, position, listBeans);
        suuplyConfirmItemApapter.setOnLeaveMessageInterface(onLeaveMessageInterface);
        MyGridLayoutManager linearLayoutManager = new MyGridLayoutManager(context,1);
        linearLayoutManager.setScrollEnabled(false);//false 禁止滑动
        linearLayoutManager.setOrientation(MyGridLayoutManager.VERTICAL);
        holder.goods_list_lisetview.setLayoutManager(linearLayoutManager);
        holder.goods_list_lisetview.setHasFixedSize(true);
        holder.goods_list_lisetview.setAdapter(suuplyConfirmItemApapter);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mapList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView order_sn;
        TextView tvAllPrice;
        XRecyclerView goods_list_lisetview;

        MyViewHolder(View convertView) {
            super(convertView);
            order_sn = (TextView) convertView.findViewById(R.id.order_sn);
            tvAllPrice = (TextView) convertView.findViewById(R.id.tv_all_price);
            goods_list_lisetview = (XRecyclerView) convertView.findViewById(R.id.goods_list_lisetview);
        }

    }


    /**
     * Requests postage for the goods entries and the address, then writes the subtotal into
     * textView. The tag is read here, synchronously, so the caller must set it before calling.
     */
    private void patage(String addressId, final TextView textView, final int allNum, final double allPrice, List<String> goodsIds) {
        final Object bindTag = textView.getTag();

        RestClients.getClient().getShopOrderPostage(goodsIds, addressId)
                .enqueue(new ApiResultCallback<ShopOrderPostTage>() {
                    @Override
                    public void onSuccess(ShopOrderPostTage data) {
                        // This is a reference comparison with the tag captured at request time.
                        // Any rebind has replaced the tag, so this answer is ignored.
                        if (textView.getTag() != bindTag) {
                            return;
                        }
                        double totalPostage = data.getTotalPostage();
                        // Example: allNum 3, allPrice 80 and postage 10 give '共3件
                        // 小计：￥90.00(运费10.00)'.
                        double totalPrice = DoubleUtils.add(allPrice, totalPostage);
                        // Locale.CHINA fixes '.' as the decimal separator whatever the device
                        // locale is.
                        textView.setText(Html.fromHtml(String.format(Locale.CHINA, "共%d件    小计：￥%.2f(运费%.2f)",

                                allNum, totalPrice, totalPostage)));

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // The failure is logged before the tag check, so it is logged even for a
                        // rebound holder.
                        Log.e(TAG, "getShopOrderPostage failed", e);
                        if (textView.getTag() != bindTag) {
                            return;
                        }
                        textView.setText(String.format(Locale.CHINA, "共%d件    小计：￥%.2f", allNum, allPrice));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
