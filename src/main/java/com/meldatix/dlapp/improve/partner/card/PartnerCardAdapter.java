/*
 * Binds partner card records into list rows, showing one of two layouts per item. When the item's
 * type is 0, the row shows the other user's avatar, name and mobile with the actual amount;
 * otherwise it shows the card's remaining and total amounts with the per-period amount. A
 * ViewHolder caches the row's views, so binding only sets text, visibility and images.
 */
package com.meldatix.dlapp.improve.partner.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.BaseCallBack;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.model.partner.PartnerCard;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.CircleImageView;

public class PartnerCardAdapter extends BaseRecyclerAdapter<PartnerCard> {

    private RequestManager mImageLoader;

    /**
     * Takes the context and the Glide request manager from the host callback; the manager is
     * reused for every avatar load.
     */
    public PartnerCardAdapter(BaseCallBack callBack) {
        super(callBack.getContext(), 2);
        this.mImageLoader = callBack.getImageLoader();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_list_partner_card, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, PartnerCard item, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Each branch sets both layouts' visibility and the shared label and amount text, because
        // a recycled holder keeps whatever the previous item showed.
        if (item.getType() == 0) {
            vh.mTvCardTime.setText(String.format("赠券时间: %s", item.getCreateTime()));

            vh.mLayoutCardInfo.setVisibility(View.GONE);
            vh.mLayoutUserInfo.setVisibility(View.VISIBLE);
            vh.mTvUserName.setText(item.getNickName());
            vh.mTvUserMobile.setText(item.getMobile());
            ImageLoaderUtils.loadPortrait(mImageLoader, vh.mIvUserPortrait, item.getAvatar());
            vh.mTvBalanceName.setText("赠券数量: ");
            // Amounts go through StringUtils.toDecimalString2; type-0 rows put the actual amount
            // in the shared field, and the other branch reuses that field for the balance income.
            vh.mTvBalanceIncome.setText(StringUtils.toDecimalString2(item.getActualAmount()));
        } else {
            vh.mTvCardTime.setText(String.format("获券时间: %s", item.getCreateTime()));

            vh.mLayoutUserInfo.setVisibility(View.GONE);
            vh.mLayoutCardInfo.setVisibility(View.VISIBLE);
            vh.mTvSurplusAmount.setText(StringUtils.toDecimalString2(item.getSurplusAmount()));
            vh.mTvCardAmount.setText(StringUtils.toDecimalString2(item.getAmount()));
            vh.mTvBalanceName.setText("每期赠送: ");
            vh.mTvBalanceIncome.setText(StringUtils.toDecimalString2(item.getBalanceIncome()));
        }
    }

    /**
     * Holds the row's views, looked up once per holder, so binding does no lookups.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvCardTime;

        LinearLayout mLayoutCardInfo;
        TextView mTvSurplusAmount;
        TextView mTvCardAmount;

        LinearLayout mLayoutUserInfo;
        CircleImageView mIvUserPortrait;
        TextView mTvUserName;
        TextView mTvUserMobile;
        /**
         * This label and amount pair belongs to neither layout; only its text changes with the
         * item type.
         */
        TextView mTvBalanceName;
        TextView mTvBalanceIncome;


        public ViewHolder(View itemView) {
            super(itemView);

            mTvCardTime = itemView.findViewById(R.id.tv_card_time);

            mLayoutCardInfo = itemView.findViewById(R.id.layout_card_info);
            mTvSurplusAmount = itemView.findViewById(R.id.tv_surplus_amount);
            mTvCardAmount = itemView.findViewById(R.id.tv_card_amount);

            mLayoutUserInfo = itemView.findViewById(R.id.layout_user_info);
            mIvUserPortrait = itemView.findViewById(R.id.iv_user_portrait);
            mTvUserName = itemView.findViewById(R.id.tv_user_name);
            mTvUserMobile = itemView.findViewById(R.id.tv_user_mobile);
            mTvBalanceName = itemView.findViewById(R.id.tv_balance_name);
            mTvBalanceIncome = itemView.findViewById(R.id.tv_balance_income);
        }
    }
}
