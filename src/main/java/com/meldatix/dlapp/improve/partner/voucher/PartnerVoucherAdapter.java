/*
 * Binds uploaded voucher records into list rows: each row shows the upload time and the voucher
 * picture loaded through ImageLoaderUtils.displayRadius, then a status that decides the extra
 * line. Status 0 hides both the reason and the amount, 1 shows the amount, and 2 shows the failure
 * reason.
 */
package com.meldatix.dlapp.improve.partner.voucher;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.BaseCallBack;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.model.partner.PartnerVoucher;
import com.meldatix.dlapp.utils.StringUtils;

public class PartnerVoucherAdapter extends BaseRecyclerAdapter<PartnerVoucher> {

    private RequestManager mImageLoader;

    /**
     * Takes the context and the Glide request manager from the host callback; the manager is
     * reused for every picture load.
     */
    public PartnerVoucherAdapter(BaseCallBack callBack) {
        super(callBack.getContext(), 2);
        this.mImageLoader = callBack.getImageLoader();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_list_partner_voucher, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, PartnerVoucher item, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.mTvVoucherTime.setText(String.format("上传时间: %s",item.getCreateTime()));
        ImageLoaderUtils.displayRadius(mImageLoader, vh.mIvVoucherPicture, item.getVoucherUrl());
        // Each case sets the visibility of both the reason and the amount, since a recycled holder
        // keeps the previous row's state.
        switch (item.getStatus()) {
            case 0:
                vh.mTvVoucherStatus.setText("处理中");

                vh.mTvVoucherReason.setVisibility(View.GONE);
                vh.mTvVoucherAmount.setVisibility(View.GONE);
                break;
            case 1:
                vh.mTvVoucherStatus.setText("充值成功");

                vh.mTvVoucherReason.setVisibility(View.GONE);
                // The amount is formatted with StringUtils.toMoneyText before it is placed in the
                // label.
                vh.mTvVoucherAmount.setText(String.format("金额：%s", StringUtils.toMoneyText(item.getAmount())));
                vh.mTvVoucherAmount.setVisibility(View.VISIBLE);
                break;
            case 2:
                vh.mTvVoucherStatus.setText("充值失败");

                // TextUtils.isEmpty covers both null and empty, so a missing reason is replaced by
                // the fixed fallback text rather than left blank.
                vh.mTvVoucherReason.setText(String.format("原因：%s", TextUtils.isEmpty(item.getReason()) ? "未知" : item.getReason()));
                vh.mTvVoucherReason.setVisibility(View.VISIBLE);
                vh.mTvVoucherAmount.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Caches the row's views once per holder, so binding only sets text, images and visibility.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvVoucherTime;
        TextView mTvVoucherStatus;
        ImageView mIvVoucherPicture;
        TextView mTvVoucherReason;
        TextView mTvVoucherAmount;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvVoucherTime = itemView.findViewById(R.id.tv_voucher_time);
            mTvVoucherStatus = itemView.findViewById(R.id.tv_voucher_status);
            mIvVoucherPicture = itemView.findViewById(R.id.iv_voucher_picture);
            mTvVoucherReason = itemView.findViewById(R.id.tv_voucher_reason);
            mTvVoucherAmount = itemView.findViewById(R.id.tv_voucher_amount);
        }
    }
}
