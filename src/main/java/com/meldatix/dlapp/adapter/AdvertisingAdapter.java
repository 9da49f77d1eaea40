/*
 * Adapter for claimed ad red-packets that reuses the item_advertise row with its slots shifted.
 * The publisher's avatar and nickname take the image and title slots, the ad title moves into the
 * content slot, and the claimed amount is shown with a plus sign. The avatar view is made visible
 * on every bind, so its visibility in the layout does not matter here. Images load through
 * Util.ImagemyLoad.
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
import com.meldatix.dlapp.entity.AdvertisingHsaOpenEntity;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.StringUtils;

import java.util.ArrayList;

/**
 * 已领取的广告红包：发布者头像和昵称、标题、领到的金额、领取时间
 */
public class AdvertisingAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<AdvertisingHsaOpenEntity.DataBean.AdRedVoListBean> mList;

    public AdvertisingAdapter(Context context, ArrayList<AdvertisingHsaOpenEntity.DataBean.AdRedVoListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, and the other methods then are not asked for any position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_advertise, parent, false);
        }
        AdvertisingHsaOpenEntity.DataBean.AdRedVoListBean item = mList.get(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_advertise_avatar);
        avatar.setVisibility(View.VISIBLE);
        Util.ImagemyLoad(mContext, avatar, item.avatar);
        ((TextView) convertView.findViewById(R.id.tv_advertise_title)).setText(item.nickName);
        ((TextView) convertView.findViewById(R.id.tv_advertise_content)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_advertise_amount)).setText("+" + StringUtils.toDecimalString2(item.receiveAmount));
        ((TextView) convertView.findViewById(R.id.tv_advertise_time)).setText(item.receiveTime);
        return convertView;
    }
}
