/*
 * Lists ad red-packet drafts in the item_advertise row and reopens one for editing on tap. Each
 * row shows the title and content, the fixed label 编辑 in the amount slot, and the update time, or
 * the creation time when the update time is null. A tap starts WriteAdRedActivity with type "1"
 * and the draft bean itself as the "draft" extra. putExtra has no plain Object overload, so the
 * bean must be Serializable or Parcelable for this call to compile.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.AdverDrafeEntity;
import com.meldatix.dlapp.ui.activity.advertising.WriteAdRedActivity;

import java.util.ArrayList;

/**
 * 广告红包草稿（保存了但未支付）。点击某条回到编写页（type "1"）继续编辑并支付
 */
public class AdvertisingDraftAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<AdverDrafeEntity.DataBean> mList;

    public AdvertisingDraftAdapter(Context context, ArrayList<AdverDrafeEntity.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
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
        // Final so the anonymous click listener can capture it.
        final AdverDrafeEntity.DataBean item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_advertise_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_advertise_content)).setText(item.content);
        ((TextView) convertView.findViewById(R.id.tv_advertise_amount)).setText("编辑");
        ((TextView) convertView.findViewById(R.id.tv_advertise_time)).setText(item.updatedTime != null ? item.updatedTime : item.createTime);
        // The listener is replaced on every bind, so a recycled row opens the draft it currently
        // shows, not the one it was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, WriteAdRedActivity.class).putExtra("type", "1").putExtra("draft", item));
            }
        });
        return convertView;
    }
}
