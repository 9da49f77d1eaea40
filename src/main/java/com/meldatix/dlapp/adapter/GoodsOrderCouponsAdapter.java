/*
 * Lists the user's coupons in a ListView, each row showing the amount, condition, title, prompt,
 * validity period and a tag image. The action button reports the tapped position through
 * OnOrderCancelInterface, which the host must register before any tap. Rows whose flag is set show
 * a gray, non-clickable in-use button instead of the active one.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.MyCouponsEntity;
import com.meldatix.dlapp.improve.afterSales.OnOrderCancelInterface;

import java.util.List;

public class GoodsOrderCouponsAdapter extends BaseAdapter {

    private OnOrderCancelInterface onOrderCancelInterface;
    private Context mContext;
    private List<MyCouponsEntity> list;

    public void setOnOrderCancelInterface(OnOrderCancelInterface onOrderCancelInterface) {
        this.onOrderCancelInterface = onOrderCancelInterface;
    }

    public GoodsOrderCouponsAdapter(Context mContext, List<MyCouponsEntity> list) {

        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A view is inflated and given a holder tag only when none is recycled; otherwise the
        // stored holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_order_coupons, null);
            viewHolder = new ViewHolder();
            viewHolder.llData = (LinearLayout) convertView.findViewById(R.id.ll_data);
            viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tvFullReduction = (TextView) convertView.findViewById(R.id.tv_full_reduction);
            viewHolder.tvCouponsTypeName = (TextView) convertView.findViewById(R.id.tv_coupons_type_name);
            viewHolder.tvCouponsTypeUse = (TextView) convertView.findViewById(R.id.tv_coupons_type_use);
            viewHolder.tvCouponsGot = (TextView) convertView.findViewById(R.id.tv_coupons_got);
            viewHolder.tvCouponsTime = (TextView) convertView.findViewById(R.id.tv_coupons_time);
            viewHolder.imgReceive = (ImageView) convertView.findViewById(R.id.img_receive);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyCouponsEntity myCouponsEntity = list.get(position);
        viewHolder.tvMoney.setText(myCouponsEntity.moneyDesc);
        viewHolder.tvFullReduction.setText(myCouponsEntity.conditionsDesc);
        viewHolder.tvCouponsTypeName.setText(myCouponsEntity.title);
        viewHolder.tvCouponsTypeUse.setText(myCouponsEntity.prompt);
        // The listener captures the position at bind time. It is set on every bind, which replaces
        // any listener left by a recycled row.
        viewHolder.tvCouponsGot.setOnClickListener(view -> onOrderCancelInterface.onOrderCancelItem(position));
        // setClickable must follow setOnClickListener, because setting a listener makes the view
        // clickable again. With flag true the button keeps its listener but ignores taps.
        if (myCouponsEntity.flag) {
            viewHolder.tvCouponsGot.setClickable(false);
            viewHolder.tvCouponsGot.setText("使用中");
            viewHolder.tvCouponsGot.setBackgroundResource(R.drawable.bg_tv_coupons_gray);
        } else {
            viewHolder.tvCouponsGot.setClickable(true);
            viewHolder.tvCouponsGot.setText("立即使用");
            viewHolder.tvCouponsGot.setBackgroundResource(R.drawable.bg_tv_coupons);
        }
        // A start of A and an end of B display as A-B.
        viewHolder.tvCouponsTime.setText(myCouponsEntity.validStartTime + "-" + myCouponsEntity.validEndTime);
        // A null or empty tagImg is replaced by an empty string, so Glide always receives a String
        // model for this row.
        Glide.with(mContext).load(TextUtils.isEmpty(myCouponsEntity.tagImg) ? "" : myCouponsEntity.tagImg).into(viewHolder.imgReceive);


        return convertView;
    }


    /**
     * Holds the row's child views so each lookup runs once per inflated view.
     */
    class ViewHolder {
        LinearLayout llData;
        TextView tvMoney;
        TextView tvFullReduction;
        TextView tvCouponsTypeName;
        TextView tvCouponsTypeUse;
        TextView tvCouponsTime;
        TextView tvCouponsGot;
        ImageView imgReceive;
    }
}
