/*
 * Backs the daily earning task list, drawing each DailyIncomeItem as a row with title,
 * description, optional money icon and an action button. getView reuses recycled rows through a
 * tag-stored holder and rebinds every field, including the click listener, on each call. A button
 * tap sends a user without an access token to login; otherwise the item's type picks the screen to
 * open or the EventBus event to post. The list is held by reference, so changes to it show after
 * the adapter is told to redraw.
 */
package com.meldatix.dlapp.improve.user.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.event.MainNavBarEvent;
import com.meldatix.dlapp.improve.share.ShareActivity;
import com.meldatix.dlapp.improve.user.sign.UserSignActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.ui.activity.me.VerifyActivity;
import com.meldatix.dlapp.ui.activity.order.SurceOrderActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.quavelor.library.widget.OnMultiClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 每日赚钱列表Adapter
 */

public class DailyIncomeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held as passed in, so items mutated outside, such as by setComplete, reach this adapter
     * directly.
     */
    private List<DailyIncomeItem> mItems;

    public DailyIncomeAdapter(@NonNull Context context, @NonNull List<DailyIncomeItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public DailyIncomeItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DailyIncomeViewholder viewholder = null;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // views are looked up once and cached in the tag.
        if (convertView == null) {
            // Inflating with a null parent drops the root's layout params from the XML.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_daily_income, null);
            viewholder = new DailyIncomeViewholder();
            viewholder.mTextViewTitle = (TextView) convertView.findViewById(R.id.tv_income_title);
            viewholder.mTextViewDesc = (TextView) convertView.findViewById(R.id.tv_income_desc);
            viewholder.mTextViewButton = (TextView) convertView.findViewById(R.id.tv_income_btn);
            viewholder.mMoneyImage = (ImageView) convertView.findViewById(R.id.iv_income_money);
            convertView.setTag(viewholder);
        } else {
            viewholder = (DailyIncomeViewholder) convertView.getTag();
        }

        // Final so the click listener below captures this row's item even after the view is
        // recycled for another position.
        final DailyIncomeItem incomeItem = getItem(position);
        viewholder.mTextViewTitle.setText(incomeItem.getTitle());
        viewholder.mTextViewDesc.setText(incomeItem.getDescribe());
        // The money icon appears only for rewarded items, such as those built with rewardAmount 5;
        // rewardAmount 0 hides it without keeping its space.
        viewholder.mMoneyImage.setVisibility(incomeItem.getRewardAmount() > 0 ? View.VISIBLE : View.GONE);

        // 按钮
        viewholder.mTextViewButton.setText(
                incomeItem.isComplete() ? incomeItem.getCompleteButtonText() : incomeItem.getButtonText());
        // Complete items get bg_button and others bg_button_red; both text and background must be
        // set on every bind or a recycled row keeps the previous item's state.
        viewholder.mTextViewButton.setBackgroundResource(
                incomeItem.isComplete() ? R.drawable.bg_button : R.drawable.bg_button_red);

        // A new listener replaces the recycled row's old one, so taps always act on incomeItem for
        // this position.
        viewholder.mTextViewButton.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The token check comes before the type switch, so no task screen opens for a user
                // who is not logged in.
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    switch (incomeItem.getType()) {
                        case 1:
                            // 实名认证
                            mContext.startActivity(new Intent(mContext, VerifyActivity.class));
                            break;
                        case 2:
                            // 签到
                            UserSignActivity.show(mContext);
                            break;
                        case 3:
                            // 订单列表
                            mContext.startActivity(new Intent(mContext, SurceOrderActivity.class).putExtra("orderstaut", "4"));
                            break;
                        case 4:
                            // 邀请好友
                            ShareActivity.show(mContext);
                            break;
                        case 5:
                            // 切换主页Fragment
                            EventBus.getDefault().post(new MainNavBarEvent(0));
                            break;
                        case 6:
                            // 切换主页Fragment
                            EventBus.getDefault().post(new MainNavBarEvent(3));
                            // Types outside 1 to 6 match no case, so the tap does nothing for a
                            // logged-in user.
                            break;
                    }
                }
            }
        });

        return convertView;
    }

    private class DailyIncomeViewholder {
        TextView mTextViewTitle;
        TextView mTextViewDesc;
        TextView mTextViewButton;
        ImageView mMoneyImage;
    }
}
