/*
 * Shows selectable spec rows, each with a checkbox, name, promotion-adjusted price and a count
 * with add and reduce buttons. On a click the adapter changes nothing itself. It forwards the row
 * position, the count view and the current checked state to the CheckInterface or
 * ModifyCountInterface set by the caller, leaving any change of data or count text to those
 * callbacks. getPrice is recomputed at every bind from the shop price and the promotion given at
 * construction.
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
import com.meldatix.dlapp.entity.ParticularsEntitiy;
import com.meldatix.dlapp.entity.PromotionBean;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.utils.StringUtils;

import java.util.List;

/**
 * 旧版规格（参数）选择列表：每行勾选、名称、价格（按促销折算）和数量加减，操作交给调用方处理
 */
public class SourceParAdapter extends BaseAdapter {
    private Context mContext;
    private List<ParticularsEntitiy.ParameterListBean> mList;
    /**
     * May be null, in which case every row shows the unchanged shop price.
     */
    private PromotionBean mPromotion;
    private CheckInterface mCheckInterface;
    private ModifyCountInterface mModifyCountInterface;

    public SourceParAdapter(Context context, List<ParticularsEntitiy.ParameterListBean> list, PromotionBean promotion) {
        mContext = context;
        mList = list;
        mPromotion = promotion;
        // 数量至少为 1（减到 1 为止）
        for (ParticularsEntitiy.ParameterListBean bean : list) {
            if (bean.getNum() < 1) bean.setNum(1);
        }
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        mCheckInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        mModifyCountInterface = modifyCountInterface;
    }

    /**
     * 促销价：1 直接折扣（乘以系数），2 百分比折扣；无促销为原价
     */
    private double getPrice(ParticularsEntitiy.ParameterListBean bean) {
        double price = bean.getShopPrice();
        // A null expression means no discount. A non-numeric expression makes parseDouble throw
        // NumberFormatException.
        if (mPromotion != null && mPromotion.getPriceExpression() != null) {
            double expression = Double.parseDouble(mPromotion.getPriceExpression());
            // Type 1 multiplies by the expression itself, so shop price 100 with "0.8" gives 80.
            if (mPromotion.getType() == 1) {
                price = DoubleUtils.mul(price, expression);
            } else if (mPromotion.getType() == 2) {
                price = DoubleUtils.mul(price, DoubleUtils.div(expression, 100.0, 2));
            }
        }
        return price;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ParticularsEntitiy.ParameterListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_source_par, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is kept in the tag, so a recycled row skips its six lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ParticularsEntitiy.ParameterListBean bean = getItem(position);
        // Kept final so the check callback receives exactly the discounted price shown in this
        // row.
        final double price = getPrice(bean);
        // Taken from the bean on every bind, so a recycled row shows this row's selection, not the
        // previous one's.
        holder.mCbSelect.setChecked(bean.isGroupSelected());
        holder.mTvName.setText(bean.getName());
        holder.mTvPrice.setText("¥" + StringUtils.toDecimalString2(price));
        holder.mTvCount.setText(bean.getNum() + "");
        // A CheckBox toggles itself before its click listener runs, so isChecked here reports the
        // new state.
        holder.mCbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckInterface != null) {
                    mCheckInterface.checkGroup(position, holder.mCbSelect.isChecked(), price, bean.getDeduction());
                }
            }
        });
        // Passes the bean's stock along with the count view, but the adapter enforces no limit
        // itself.
        holder.mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModifyCountInterface != null) {
                    mModifyCountInterface.doIncrease(position, holder.mTvCount, bean.getStoreCount(), holder.mCbSelect.isChecked());
                }
            }
        });
        // No stock is passed on decrease, so any lower bound on the count is up to the callback.
        holder.mTvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModifyCountInterface != null) {
                    mModifyCountInterface.doDecrease(position, holder.mTvCount, holder.mCbSelect.isChecked());
                }
            }
        });
        return convertView;
    }

    public interface CheckInterface {
        /**
         * Receives the row position, the new checked state, the discounted unit price and the
         * bean's deduction.
         */
        void checkGroup(int position, boolean isChecked, double price, double deduction);
    }

    public interface ModifyCountInterface {
        void doIncrease(int position, View showCountView, int stock, boolean isChecked);

        void doDecrease(int position, View showCountView, boolean isChecked);
    }

    /**
     * Child views are found once per inflated row and reused through the view's tag.
     */
    static class ViewHolder {
        CheckBox mCbSelect;
        TextView mTvName, mTvPrice, mTvReduce, mTvCount, mTvAdd;

        ViewHolder(View view) {
            mCbSelect = (CheckBox) view.findViewById(R.id.source_par_check);
            mTvName = (TextView) view.findViewById(R.id.source_par_name);
            mTvPrice = (TextView) view.findViewById(R.id.source_par_price);
            mTvReduce = (TextView) view.findViewById(R.id.source_par_reduce);
            mTvCount = (TextView) view.findViewById(R.id.source_par_count);
            mTvAdd = (TextView) view.findViewById(R.id.source_par_add);
        }
    }
}
