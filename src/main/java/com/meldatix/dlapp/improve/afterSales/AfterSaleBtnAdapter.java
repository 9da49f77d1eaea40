/*
 * Feeds the after-sale action buttons into a list-style view: each row shows one entry's title and
 * takes one of two looks, depending on whether the entry carries a colour string. Rows are
 * recycled through a holder kept in the view tag, so the text view is looked up once per inflated
 * row. Every bind sets both the background and the text colour again, so a reused row never keeps
 * the previous entry's style.
 */
package com.meldatix.dlapp.improve.afterSales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.AfterSaleDetailBean;

import java.util.List;

public class AfterSaleBtnAdapter extends BaseAdapter {
    private List<AfterSaleDetailBean.DataBean.BtnBean> arrayList;
    private Context mContext;

    public AfterSaleBtnAdapter(Context context,List<AfterSaleDetailBean.DataBean.BtnBean> arrayList){
        this.mContext = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of failing, so the grid can take this adapter even
        // when the response has no button list.
        return arrayList == null || arrayList.size()==0 ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_after_sale_btn, null);
            holder.tvJump = (TextView) convertView.findViewById(R.id.tv_jump);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so no new lookup or inflation
            // happens.
            holder = (ViewHolder) convertView.getTag();
        }
        AfterSaleDetailBean.DataBean.BtnBean data = arrayList.get(position);
        holder.tvJump.setText(data.getTitle());
        // Any non-empty colour string, whatever it holds, selects style 1 (red); null or empty
        // selects style 0 (grey).
        if (TextUtils.isEmpty(data.getColor())) {
            initBackgroundAndColor(holder.tvJump, 0);
        } else {
            initBackgroundAndColor(holder.tvJump, 1);
        }
        return convertView;
    }

    /**
     * Status 0 gives the grey background and text, status 1 the red ones; any other value leaves
     * the row's current styling untouched.
     */
    private void initBackgroundAndColor(TextView textView, int status) {
        switch (status) {
            case 0:
                textView.setBackgroundResource(R.drawable.order_btn_1);
                textView.setTextColor(mContext.getResources().getColor(R.color.activity_gray));
                break;

            case 1:
                textView.setBackgroundResource(R.drawable.order_btn_2);
                textView.setTextColor(mContext.getResources().getColor(R.color.activity_red));
                break;
        }
    }

    class ViewHolder {
        TextView tvJump;
    }
}
