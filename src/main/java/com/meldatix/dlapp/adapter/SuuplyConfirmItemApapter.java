/*
 * Binds one group's order items for a confirmation list, showing name, count, spec, cover image
 * and a price laid out by the item's promotion. Each row's message box reports every edit through
 * OnLeaveMessageInterface, tagged with the group index given at construction and the row's
 * position. The adapter reads the caller's list on each bind, so the caller owns its contents. A
 * new TextWatcher is installed on each bind after the previous one is removed, because holders are
 * recycled across positions.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.PromotionBean;
import com.meldatix.dlapp.entity.ShoppingCarListNewEntity;
import com.meldatix.dlapp.ui.activity.order.OnLeaveMessageInterface;
import com.meldatix.dlapp.util.Util;

import java.util.List;

public class SuuplyConfirmItemApapter extends RecyclerView.Adapter<SuuplyConfirmItemApapter.MyViewHolder>{

    private Context context;
    private String TAG = "SuuplyConfirmItemApapter";
    private List<ShoppingCarListNewEntity.DataBean.ListBean> orderListBeen;
    private double allprice;
    private double detion;
    /**
     * Supplied by the caller and passed unchanged as the first argument of every leave-message
     * callback, so the listener can tell which group an edit came from.
     */
    private int one_pos;
    /**
     * Must be set before the user types in any message box, since afterTextChanged calls it
     * without a null check.
     */
    private OnLeaveMessageInterface onLeaveMessageInterface;
    public void setOnLeaveMessageInterface(OnLeaveMessageInterface onLeaveMessageInterface) {
        this.onLeaveMessageInterface = onLeaveMessageInterface;
    }
    public SuuplyConfirmItemApapter(Context context, int onePos, List<ShoppingCarListNewEntity.DataBean.ListBean> orderListBeen) {
        this.context = context;
        this.orderListBeen = orderListBeen;
        this.one_pos = onePos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_suuply_confirmlist, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null entry binds nothing, so the holder keeps whatever it showed before.
        final ShoppingCarListNewEntity.DataBean.ListBean listBean = orderListBeen.get(position);
        if (listBean != null) {
            holder.confirm_ll.setVisibility(View.VISIBLE);
            holder.order_name.setText(listBean.getGoodsName());
            // Three units show as "X 3".
            holder.order_number.setText(String.format("X %d", listBean.getGoodsCount()));
            holder.order_paramert.setText(listBean.getSpecKeyName());
            final PromotionBean promotionBean = listBean.getPromotion();
            if (promotionBean != null) {
                holder.goods_old_price.setVisibility(View.VISIBLE);
                // type为1表示抵扣；2表示折扣
                if (promotionBean.getType() == 1) {
                    // For a deduction the label shows shop price times the integer in
                    // priceExpression followed by 抵, e.g. price 12.5 with "2" gives "￥25.00抵",
                    // while goods_price shows getDeduction(); priceExpression must be integer text
                    // or Integer.parseInt throws NumberFormatException.
                    holder.goods_old_price.setText(Html.fromHtml(String.format("￥%.2f", listBean.getShopPrice() * Integer.parseInt(listBean.getPromotion().getPriceExpression()))) + "抵");
                    // The strike-through is cleared explicitly because a recycled holder may still
                    // carry it from a discount row.
                    holder.goods_old_price.setPaintFlags(holder.goods_old_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.goods_price.setText(Html.fromHtml(String.format("￥%.2f", listBean.getDeduction())));
                } else if (promotionBean.getType() == 2) {
                    // Here priceExpression is a percentage: price 80 with "85" gives 80 × 85 /
                    // 100.00 = ￥68.00 as the current price.
                    holder.goods_price.setText(Html.fromHtml(String.format("￥%.2f", listBean.getShopPrice() * Integer.parseInt(listBean.getPromotion().getPriceExpression())/ 100.00)));
                    holder.goods_old_price.setText(Html.fromHtml(String.format("￥%.2f", listBean.getShopPrice())));
                    holder.goods_old_price.setPaintFlags(holder.goods_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else if (promotionBean.getType() == 3) {
                } else if (promotionBean.getType() == 4) {
                }

            } else {
                // With no promotion the old-price label is hidden and the plain shop price is the
                // only price shown.
                holder.goods_old_price.setVisibility(View.GONE);
                holder.goods_price.setText(Html.fromHtml(String.format("￥%.2f", listBean.getShopPrice())));
            }
            Util.ImageshopingLoad(context, holder.order_image, listBean.getGoodsCover());

            // Detaches the watcher from the holder's previous binding; without this, edits would
            // also be reported for the position the holder showed before.
            if (holder.leaveMessageWatcher != null) {
                holder.etLeaveMessage.removeTextChangedListener(holder.leaveMessageWatcher);
            }
            holder.leaveMessageWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void afterTextChanged(Editable s) {
                    // Sends the whole current text, not just the change, with the position
                    // captured at bind time.
                    onLeaveMessageInterface.onLeaveMessage(one_pos,position,holder.etLeaveMessage.getText().toString());
                }
            };
            holder.etLeaveMessage.addTextChangedListener(holder.leaveMessageWatcher);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both yield zero rows.
        if (orderListBeen != null && orderListBeen.size() != 0) {
            int size = orderListBeen.size();
            return size;
        } else {
            return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView goods_price;
        TextView order_name;
        TextView order_number;
        ImageView order_image;
        TextView order_paramert;
        LinearLayout confirm_ll;
        TextView goods_old_price;
        EditText etLeaveMessage;
        TextWatcher leaveMessageWatcher;

        MyViewHolder(View convertView) {
            super(convertView);
            goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            order_name = (TextView) convertView.findViewById(R.id.order_name);
            order_number = (TextView) convertView.findViewById(R.id.order_number);
            order_image = (ImageView) convertView.findViewById(R.id.order_image);
            order_paramert = (TextView) convertView.findViewById(R.id.order_paramert);
            confirm_ll = (LinearLayout) convertView.findViewById(R.id.confirm_ll);
            goods_old_price = (TextView) convertView.findViewById(R.id.goods_old_price);
            etLeaveMessage = (EditText) convertView.findViewById(R.id.et_leave_message);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
