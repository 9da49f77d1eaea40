/*
 * Binds UserMainOrderBean items to the order-status cells on the user's main page, each cell
 * showing an icon, a title and a count badge. getView inflates item_user_main_order only when no
 * recycled view is given. It keeps the three child views in a ViewHolder stored as the view's tag,
 * so rebinding a recycled cell skips findViewById.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.UserMainOrderBean;

import java.util.List;

/**
 * 我的页面订单状态格子：图标、标题，数量大于 0 时显示角标
 */
public class UserMainOrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserMainOrderBean> mList;

    public UserMainOrderAdapter(Context context, List<UserMainOrderBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the adapter can be attached before its data exists.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public UserMainOrderBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_main_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserMainOrderBean bean = getItem(position);
        holder.mIvIcon.setImageResource(bean.getImgId());
        holder.mTvTitle.setText(bean.getTitle());
        // The badge is shown only for positive counts; zero or negative hides it completely.
        holder.mTvNum.setVisibility(bean.getNum() > 0 ? View.VISIBLE : View.GONE);
        // Text is capped: a count of 150 shows "99+", while 42 shows "42".
        holder.mTvNum.setText(bean.getNum() > 99 ? "99+" : String.valueOf(bean.getNum()));
        return convertView;
    }

    /**
     * Built once per inflated cell and then reused through the view's tag.
     */
    static class ViewHolder {
        ImageView mIvIcon;
        TextView mTvTitle;
        TextView mTvNum;

        ViewHolder(View view) {
            mIvIcon = (ImageView) view.findViewById(R.id.user_main_order_icon);
            mTvTitle = (TextView) view.findViewById(R.id.user_main_order_title);
            mTvNum = (TextView) view.findViewById(R.id.user_main_order_num);
        }
    }
}
