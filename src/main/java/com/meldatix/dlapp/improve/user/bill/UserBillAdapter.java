/*
 * Renders each ProfitLogInfo row of the bill list: a type label, a signed amount colored by
 * direction, the note and the creation time.
 */
package com.meldatix.dlapp.improve.user.bill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.BaseCallBack;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.network.model.user.ProfitLogInfo;
import com.meldatix.dlapp.utils.StringUtils;

import java.util.Locale;

public class UserBillAdapter extends BaseRecyclerAdapter<ProfitLogInfo> {

    public UserBillAdapter(BaseCallBack callback) {
        super(callback.getContext(), 2);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.item_list_bill, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ProfitLogInfo item, int position) {
        ViewHolder vh = (ViewHolder) holder;

        String typeName;
        // Only account type 4 gets the coupon-reminder label; every other value falls to the
        // points-reminder label.
        switch (item.getAccountType()) {
            case 4:
                typeName = "消费券提醒";
                break;
            default:
                typeName = "积分提醒";
                break;
        }
        vh.mTvTypeName.setText(typeName);

        // The sign comes from isProfit, not from the amount itself: a non-profit row gets a "-"
        // prefix before the formatted amount, and a profit row gets "+".
        vh.mTvAmount.setText(String.format(Locale.CHINA, "%s%s",
                item.isProfit() ? "+" : "-", StringUtils.toDecimalString2(item.getAmount())));
        // Profit amounts use the red color resource and all other amounts use the dark one,
        // matching the sign chosen above.
        vh.mTvAmount.setTextColor(getColor(item.isProfit() ? R.color.rgb_D60C18 : R.color.rgb_303030));

        vh.mTvContent.setText(item.getNote());
        vh.mTvTime.setText(item.getCreateTime());
    }

    /**
     * Looks up the four text views once per inflated row, so binding does not search the row again
     * each time.
     */
    private static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTypeName, mTvAmount, mTvContent, mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTypeName = itemView.findViewById(R.id.tv_type_name);
            mTvAmount = itemView.findViewById(R.id.tv_amount);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
