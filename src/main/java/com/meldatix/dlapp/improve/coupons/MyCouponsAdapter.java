/*
 * Binds each coupon entity to a row of item_my_coupons_adapter. The look of every row is decided
 * by one status string shared by the whole adapter, not by the entity. Status "0" gets coloured
 * backgrounds, a use button that routes through CouponsUtil, and an expandable description; "2"
 * and "3" get grey backgrounds with both hidden. The expanded state lives in the entity's flag, so
 * it survives view recycling.
 */
package com.meldatix.dlapp.improve.coupons;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.MyCouponsEntity;
import com.quavelor.library.utils.DeviceUtils;

import java.util.List;

public class MyCouponsAdapter extends RecyclerView.Adapter<MyCouponsAdapter.ViewHolder> {
    /**
     * Held by reference: the activity changes it in place and then calls notifyDataSetChanged.
     */
    private List<MyCouponsEntity> listBeanList;
    /**
     * Must be set before any row binds, since switching on a null String throws
     * NullPointerException. A value other than "0", "2" or "3" leaves the status-specific views as
     * the recycled holder had them.
     */
    private String status;
    private Context mContext;


    /**
     * Takes effect for every row on its next bind; the activity calls it just before
     * notifyDataSetChanged.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public MyCouponsAdapter(Context mContext, List<MyCouponsEntity> listBeanList) {
        this.listBeanList = listBeanList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_coupons_adapter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MyCouponsEntity myCouponsEntity = listBeanList.get(position);
        holder.tvMoney.setText(myCouponsEntity.moneyDesc);
        holder.tvFullReduction.setText(myCouponsEntity.conditionsDesc);
        holder.tvCouponsTypeName.setText(myCouponsEntity.title);
        holder.tvCouponsTypeUse.setText(myCouponsEntity.prompt);
        holder.tvCouponsGot.setText("立即使用");
        holder.tvCouponsDetail.setText(myCouponsEntity.description);
        holder.tvCouponsTime.setText(myCouponsEntity.validStartTime + "-" + myCouponsEntity.validEndTime);

        // The arrow and detail visibility follow flag before the status switch. For "2" and "3"
        // the toggle row is hidden, but the description still shows if flag is true.
        if (myCouponsEntity.flag) {
            holder.tvDetailBtn.setText("详情信息 ▲");
            holder.tvCouponsDetail.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetailBtn.setText("详情信息 ▼");
            holder.tvCouponsDetail.setVisibility(View.GONE);
        }
        // The tag image's size is changed on its current params and applied again after the
        // switch: 61×35 dp for unused, 65×57 dp for used or expired.
        ViewGroup.LayoutParams layoutParams = holder.imgReceive.getLayoutParams();
        switch (status) {
            case "0"://未使用
                layoutParams.width = DeviceUtils.dipTopx(mContext, 61);
                layoutParams.height = DeviceUtils.dipTopx(mContext, 35);
                holder.tvCouponsGot.setVisibility(View.VISIBLE);
                // Reassigned on each bind so a recycled holder routes the entity it now shows, not
                // the one it showed before.
                holder.tvCouponsGot.setOnClickListener(view -> CouponsUtil.goToNextActivity(mContext, myCouponsEntity));
                holder.llLeft.setBackgroundResource(R.mipmap.img_coupons);
                holder.flRight.setBackgroundResource(R.mipmap.img_coupons_2);
                holder.tvDetailBtn.setText(myCouponsEntity.flag ? "详情信息 ▲" : "详情信息 ▼");
                holder.llClickStatus.setVisibility(View.VISIBLE);
                // The toggle writes flag on the entity, so when the row scrolls back it rebinds in
                // the same expanded or collapsed state.
                holder.tvDetailBtn.setOnClickListener(view -> {
                    if (!myCouponsEntity.flag) {
                        myCouponsEntity.flag = true;
                        holder.tvDetailBtn.setText("详情信息 ▲");
                        holder.tvCouponsDetail.setVisibility(View.VISIBLE);
                    } else {
                        myCouponsEntity.flag = false;
                        holder.tvDetailBtn.setText("详情信息 ▼");
                        holder.tvCouponsDetail.setVisibility(View.GONE);
                    }

                });
                // Without a description, the toggle row shown just above is hidden again.
                if (TextUtils.isEmpty(myCouponsEntity.description)) {
                    holder.llClickStatus.setVisibility(View.GONE);
                }
                break;
            case "2"://已使用
                layoutParams.width = DeviceUtils.dipTopx(mContext, 65);
                layoutParams.height = DeviceUtils.dipTopx(mContext, 57);
                holder.llLeft.setBackgroundResource(R.mipmap.img_coupons_gray);
                holder.flRight.setBackgroundResource(R.mipmap.img_coupons_gray_2);
                holder.llClickStatus.setVisibility(View.GONE);
                // Hiding these explicitly matters because a recycled holder may last have been
                // bound as unused, with the button and toggle visible.
                holder.tvCouponsGot.setVisibility(View.GONE);
                break;
            case "3"://已失效
                layoutParams.width = DeviceUtils.dipTopx(mContext, 65);
                layoutParams.height = DeviceUtils.dipTopx(mContext, 57);
                holder.llLeft.setBackgroundResource(R.mipmap.img_coupons_gray);
                holder.flRight.setBackgroundResource(R.mipmap.img_coupons_gray_2);
                holder.llClickStatus.setVisibility(View.GONE);
                holder.tvCouponsGot.setVisibility(View.GONE);
                break;

        }
        holder.imgReceive.setLayoutParams(layoutParams);
        // A null or empty tagImg is passed to Glide as an empty string.
        Glide.with(mContext).load(TextUtils.isEmpty(myCouponsEntity.tagImg) ? "" : myCouponsEntity.tagImg).into(holder.imgReceive);

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return listBeanList == null ? 0 : listBeanList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding a row reuses the references
     * instead of searching the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvMoney;
        TextView tvFullReduction;
        TextView tvCouponsTypeName;
        TextView tvCouponsTypeUse;
        TextView tvCouponsGot;
        TextView tvCouponsTime;
        LinearLayout llClickStatus;
        TextView tvDetailBtn;
        ImageView imgReceive;
        TextView tvCouponsDetail;
        LinearLayout llLeft;
        FrameLayout flRight;

        ViewHolder(View view) {
            super(view);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvFullReduction = (TextView) view.findViewById(R.id.tv_full_reduction);
            tvCouponsTypeName = (TextView) view.findViewById(R.id.tv_coupons_type_name);
            tvCouponsTypeUse = (TextView) view.findViewById(R.id.tv_coupons_type_use);
            tvCouponsGot = (TextView) view.findViewById(R.id.tv_coupons_got);
            tvCouponsTime = (TextView) view.findViewById(R.id.tv_coupons_time);
            llClickStatus = (LinearLayout) view.findViewById(R.id.ll_click_status);
            tvDetailBtn = (TextView) view.findViewById(R.id.tv_detail_btn);
            imgReceive = (ImageView) view.findViewById(R.id.img_receive);
            tvCouponsDetail = (TextView) view.findViewById(R.id.tv_coupons_detail);
            llLeft = (LinearLayout) view.findViewById(R.id.ll_left);
            flRight = (FrameLayout) view.findViewById(R.id.fl_right);

        }
    }
}
