/*
 * Binds a RecyclerView of after-sale requests, each row showing the goods cover, name, spec,
 * count, refund amount and status text. Tapping a row opens AfterSaleDetailActivity for that
 * request's id, unless NoDoubleClickUtils flags the tap. The price view is always hidden; the
 * refund line carries the amount.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.MyAfterSaleListItemEntity;
import com.meldatix.dlapp.improve.afterSales.AfterSaleDetailActivity;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.utils.click.NoDoubleClickUtils;

import java.util.List;

public class MyAfterSaleAdapter extends RecyclerView.Adapter<MyAfterSaleAdapter.MyAfterSaleViewHolder> {

    private Context mContext;
    private List<MyAfterSaleListItemEntity> list;


    public MyAfterSaleAdapter(Context context, List<MyAfterSaleListItemEntity> list) {
        super();
        this.mContext = context;
        this.list = list;
    }


    @Override
    public MyAfterSaleViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Each holder gets its own inflated row, and child lookups happen once in the holder's
        // constructor.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_after_sale, null);//创建一个布局
        MyAfterSaleViewHolder myAfterSaleViewHolder = new MyAfterSaleViewHolder(view);
        return myAfterSaleViewHolder;
    }

    @Override
    public void onBindViewHolder(MyAfterSaleViewHolder myAfterSaleViewHolder, int position) {
        final MyAfterSaleListItemEntity itemsBean = list.get(position);
        MyAfterSaleViewHolder mHolder = myAfterSaleViewHolder;
        mHolder.orderTitle.setText(itemsBean.getGoodsName());
        mHolder.orderSpecification.setText(itemsBean.getSpecKeyName());
        mHolder.orderPrice.setVisibility(View.GONE);
        mHolder.orderPrice.setVisibility(View.GONE);
        // The count is prefixed with X, so a count of 3 shows as X3.
        mHolder.orderNumber.setText("X" + itemsBean.getGoodsCount());
        // The total is formatted by StringUtils.toDecimalString2 and placed after a label and a
        // currency sign.
        mHolder.tvReturnMoney.setText("退款金额：¥" + StringUtils.toDecimalString2(itemsBean.getTotalAmount()));
        mHolder.tvState.setText(itemsBean.getStatusDesc());
        Glide.with(mContext).load(itemsBean.getGoodsCover()).into(mHolder.orderImage);
        // A new listener is set on each bind, so a recycled row opens the item it currently shows.
        myAfterSaleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity starts only when check returns false for the view's id. The id is
                // sent as a String extra named orderId, so 15 becomes "15".
                if (!NoDoubleClickUtils.check(v.getId())) {
                    mContext.startActivity(new Intent(mContext, AfterSaleDetailActivity.class)
                            .putExtra("orderId", itemsBean.getId() + ""));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        return (list == null || list.size() == 0) ? 0 : list.size();
    }

    /**
     * Looks up the row's child views once per inflated view.
     */
    public class MyAfterSaleViewHolder extends RecyclerView.ViewHolder {
        ImageView orderImage;
        TextView orderTitle;
        TextView orderSpecification;
        TextView orderPrice;
        TextView orderNumber;
        TextView orderOldPrice;
        TextView tvState;
        TextView tvReturnMoney;

        public MyAfterSaleViewHolder(View convertView) {
            super(convertView);
            orderImage = (ImageView) convertView.findViewById(R.id.surce_order_image);
            orderTitle = (TextView) convertView.findViewById(R.id.surce_order_title);
            orderSpecification = (TextView) convertView.findViewById(R.id.surce_order_specification);
            orderPrice = (TextView) convertView.findViewById(R.id.surce_order_price);
            orderNumber = (TextView) convertView.findViewById(R.id.surce_order__number);
            orderOldPrice = (TextView) convertView.findViewById(R.id.surce_order_old_price);
            tvState = (TextView) convertView.findViewById(R.id.tv_state);
            tvReturnMoney = (TextView) convertView.findViewById(R.id.tv_return_money);
        }
    }
}
