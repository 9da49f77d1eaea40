/*
 * Binds fan rows that show a masked mobile number, a two-decimal spend total, an optional second
 * two-decimal total and a month-day-hour-minute time. The optional column is driven by one
 * adapter-wide flag, so every row shows or hides it together. The base adapter is built in
 * footer-only mode.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ShopManagerFansListBean;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.utils.DateUtils;
import com.meldatix.dlapp.utils.StringUtils;

/**
 * 粉丝列表适配器
 */

public class ShopManagerFansListAdapter extends BaseRecyclerAdapter<ShopManagerFansListBean> {

    private RequestManager mImageLoader;
    private boolean isShowDiYong;

    /**
     * Changes no rows by itself; rows already bound keep their old visibility until they are bound
     * again.
     */
    public void setShowDiYong(boolean showDiYong) {
        isShowDiYong = showDiYong;
    }

    public ShopManagerFansListAdapter(Context context) {
        super(context, ONLY_FOOTER);
        mImageLoader = Glide.with(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ShopManagerFansListAdapter.ViewHolder(mInflater.inflate(R.layout.item_shop_manager_fans_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ShopManagerFansListBean item, int position) {
        ShopManagerFansListAdapter.ViewHolder defaultViewHolder = (ShopManagerFansListAdapter.ViewHolder) holder;

        // The raw number goes through StringUtils.hideMobile before display, so the full number is
        // never set on the view.
        defaultViewHolder.tvUserMobile.setText(StringUtils.hideMobile(item.getMobile()));

        defaultViewHolder.tvXiaoFei.setText(StringUtils.toDecimalString2(item.getTotalMoney()));

        // Both branches set visibility because holders are recycled, and a view hidden for one row
        // would otherwise stay hidden when reused.
        if(isShowDiYong){
            defaultViewHolder.tvDiYong.setVisibility(View.VISIBLE);
            defaultViewHolder.tvDiYong.setText(StringUtils.toDecimalString2(item.getTotalIntegral()));
        }else{
            defaultViewHolder.tvDiYong.setVisibility(View.GONE);
        }



        // Creation time is shown as month, day, hour and minute.
        defaultViewHolder.tvTime.setText(DateUtils.formatDateMDHm(item.getCreateTime()));

    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvUserMobile;
        TextView tvXiaoFei;
        TextView tvDiYong;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvUserMobile = (TextView) itemView.findViewById(R.id.tv_user_mobile);
            tvXiaoFei = (TextView) itemView.findViewById(R.id.tv_xiao_fei);
            tvDiYong = (TextView) itemView.findViewById(R.id.tv_di_yong);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
