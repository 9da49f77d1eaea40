/*
 * Shows one of three selectable lists in a single adapter, picked by type: reason beans (0),
 * service beans (1), or the product statuses of the service whose id equals id (2). setReasonData,
 * setListServiceData and setType should all be called before the list is shown, because getCount,
 * getItem and getView each switch on the same type and read the same fields. Tapping a row's
 * checkbox stores that position in clickPos, reports it to the OnSelectItemListener and refreshes
 * the list. Every bind then checks only the row at clickPos, so at most one row appears checked.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.dialog.OrderCancelDialog;
import com.meldatix.dlapp.entity.AfterSalesEntity;
import com.meldatix.dlapp.entity.OrderReasonBean;

import java.util.ArrayList;

public class OrderReasonAdapter extends BaseAdapter {
    private Context mContext;
    private OrderCancelDialog.OnSelectItemListener onSelectItemListener;//选择接口
    /**
     * Position of the last tapped row; -1 matches no position, so no row starts checked. All three
     * list types share it and setType does not reset it, so a new type keeps the old checked
     * position.
     */
    private int clickPos = -1;
    /**
     * Any value other than 0, 1 or 2 makes getCount return 0, so nothing is drawn.
     */
    private int type = 0;//默认为0：原因列表
    /**
     * Read only by the type 2 branches, which search serviceList for the bean whose getId equals
     * this value.
     */
    private int id;//选中的服务id

    private ArrayList<OrderReasonBean> arrayListReason;
    private ArrayList<AfterSalesEntity.DataBean.ServiceBean> serviceList;

    public OrderReasonAdapter(Context context) {
        this.mContext = context;

    }

    public void setOnSelectItemListener(OrderCancelDialog.OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    /**
     * 设置adapterView的类型
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setListServiceData(ArrayList<AfterSalesEntity.DataBean.ServiceBean> serviceList, int id) {
        this.serviceList = serviceList;
        this.id = id;
    }

    public void setReasonData(ArrayList<OrderReasonBean> arrayListReason) {
        this.arrayListReason = arrayListReason;
    }

    @Override
    public int getCount() {
        // Starting at 0 means a null or empty list, or no service matching id in type 2, gives an
        // empty view rather than an error.
        int size = 0;
        switch (type) {
            case 0://退款原因
                if (arrayListReason != null && arrayListReason.size() != 0) {
                    size = arrayListReason.size();
                }
                break;
            case 1://服务类型
                if (serviceList != null && serviceList.size() != 0) {
                    size = serviceList.size();
                }
                break;
            case 2://商品状态
                // The first service with a matching id decides the count and the loop stops there.
                // For example, with id 5, services 3 and 5, and two product statuses on service 5,
                // the count is 2.
                for (AfterSalesEntity.DataBean.ServiceBean serviceBean : serviceList) {
                    if (id == serviceBean.getId()) {
                        if (serviceBean.getProductStatus() != null && serviceBean.getProductStatus().size() != 0) {
                            size = serviceBean.getProductStatus().size();
                        }
                        break;
                    }
                }
                break;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        switch (type) {
            case 0:
                return arrayListReason.get(position);
            case 1:
                return serviceList.get(position);
            case 2:
                for (AfterSalesEntity.DataBean.ServiceBean serviceBean : serviceList) {
                    if (id == serviceBean.getId()) {
                        return serviceBean.getProductStatus().get(position);
                    }
                }
        }
        // Reached for an unknown type or when no service matches id; the boxed position is
        // returned instead of a bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reason, null);
            viewHolder = new ViewHolder();
            viewHolder.ivCheck = (CheckBox) convertView.findViewById(R.id.iv_check);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderReasonAdapter.ViewHolder) convertView.getTag();
        }
        switch (type) {
            case 0:
                final OrderReasonBean reasonsBean = arrayListReason.get(position);
                viewHolder.tvTitle.setText(reasonsBean.getReason());
                // The tapped bean's id is compared against every bean in the list. Each match sets
                // clickPos and fires the callback, so duplicate ids fire it more than once.
                // notifyDataSetChanged then rebinds every row, which clears the previous check.
                viewHolder.ivCheck.setOnClickListener(v -> {
                    for (OrderReasonBean reasonBean : arrayListReason) {
                        if (reasonsBean.getId() == reasonBean.getId()) {
                            clickPos = position;
                            onSelectItemListener.onSelectItem(position);
                        }
                    }
                    notifyDataSetChanged();
                });


                break;
            case 1:
                final AfterSalesEntity.DataBean.ServiceBean serviceBean = serviceList.get(position);
                viewHolder.tvTitle.setText(serviceBean.getName());

                viewHolder.ivCheck.setOnClickListener(v -> {
                    for (AfterSalesEntity.DataBean.ServiceBean bean : serviceList) {
                        if (serviceBean.getId() == bean.getId()) {
                            clickPos = position;
                            //回调选中位置
                            onSelectItemListener.onSelectItem(position);
                        }
                    }
                    notifyDataSetChanged();
                });

                break;
            case 2:
                // Uses the same lookup as getCount: the row comes from the matching service's
                // product statuses, and the click handler compares status values instead of ids.
                for (AfterSalesEntity.DataBean.ServiceBean bean : serviceList) {
                    if (id == bean.getId()) {
                        final AfterSalesEntity.DataBean.ServiceBean.ProductStatusBean productStatusBean = bean.getProductStatus().get(position);
                        viewHolder.tvTitle.setText(productStatusBean.getText());
                        viewHolder.ivCheck.setOnClickListener(v -> {
                            for (AfterSalesEntity.DataBean.ServiceBean.ProductStatusBean psBean : bean.getProductStatus()) {
                                if (productStatusBean.getStatus() == psBean.getStatus()) {
                                    clickPos = position;
                                    onSelectItemListener.onSelectItem(position);
                                }
                            }
                            notifyDataSetChanged();
                        });
                    }
                }

                break;
        }

        // Set on every bind because a recycled CheckBox still carries the checked state of the row
        // it showed before.
        if (clickPos == position) {
            viewHolder.ivCheck.setChecked(true);
        } else {
            viewHolder.ivCheck.setChecked(false);
        }

        return convertView;
    }


    class ViewHolder {
        CheckBox ivCheck;
        TextView tvTitle;
    }
}
