/*
 * Binds the goods rows of one shopping-cart group to a ListView. Each getView fills a row from a
 * ListBean: image, name, spec text, count and price. It wires the row checkbox and, in edit mode,
 * the delete, increase and decrease controls to the CheckInterface and ModifyCountInterface
 * callbacks. The adapter never changes the beans itself, so the count and selection shown only
 * change after the owner updates listBeans and refreshes. onePosition is sent back in callbacks to
 * identify the group, and the promotion type decides how the price is shown.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ShoppingCarListNewEntity;
import com.meldatix.dlapp.improve.shop.shopCar.CheckInterface;
import com.meldatix.dlapp.improve.shop.shopCar.ModifyCountInterface;
import com.meldatix.dlapp.util.Util;

import java.util.List;

public class ShoppingCarItemAdapter extends BaseAdapter {

    private List<ShoppingCarListNewEntity.DataBean.ListBean> listBeans;
    private Context context;
    /**
     * Changed through setEditState and only takes effect on the next getView, so the owner must
     * refresh after changing it.
     */
    private boolean isEdit = false;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    /**
     * Group index sent as the first argument of the check and count callbacks. It stays 0 when the
     * mapKey constructor is used.
     */
    private int onePosition;
    private String mapKey;
    private double detion;//红包抵扣金额
    private double allprice;//所有金额

    public ShoppingCarItemAdapter(int onePosition, List<ShoppingCarListNewEntity.DataBean.ListBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.context = context;
        this.onePosition = onePosition;
    }

    public ShoppingCarItemAdapter(String mapKey, List<ShoppingCarListNewEntity.DataBean.ListBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.context = context;
        this.mapKey = mapKey;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setEditState(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public int getCount() {
        // Counts listBeans directly, so the list passed to the constructor must not be null.
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the bean; beans are read from listBeans by position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row reuses its ViewHolder from the tag instead of repeating the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_car_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShoppingCarListNewEntity.DataBean.ListBean listBean = listBeans.get(position);
        Util.ImageshopingLoad(context, holder.ivGoods, listBean.getGoodsCover());
        holder.tvSku.setText(listBean.getSpecKeyName());
        holder.tvItemChild.setText(listBean.getGoodsName());
        // The count appears in two places: with an x prefix in the info block and plain in the
        // edit block. Only one block is visible at a time.
        holder.tvNum.setText("x" + listBean.getGoodsCount());
        holder.tvNumTwo.setText(""+listBean.getGoodsCount());
        holder.ivCheckGood.setChecked(listBean.isSelected());
        // Sends the negated bean state, so a selected bean sends false. The box's own toggle is
        // replaced on the next bind by isSelected.
        holder.ivCheckGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInterface != null) {
                    checkInterface.checkItemGroup(onePosition, position, !listBean.isSelected());//向外提供点击事件
                }
            }
        });
        if (isEdit) {
            holder.rlEditStatus.setVisibility(View.VISIBLE);
            holder.llGoodInfo.setVisibility(View.GONE);
            holder.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (modifyCountInterface != null) {
                        // The id is turned into a string by joining it with an empty string.
                        modifyCountInterface.doDelete("" + listBean.getId());
                    }
                }
            });
            holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.ivAdd.setEnabled(true);
                    // The count is read from the bean at click time, not from the bound text, and
                    // one more is sent along with the current checkbox state. For example, 2 sends
                    // 3. No upper limit is applied here.
                    int count = listBeans.get(position).getGoodsCount();
                    count++;
                    if (modifyCountInterface != null) {
                        modifyCountInterface.doIncrease(onePosition, position, count, holder.ivCheckGood.isChecked());
                    }
                }
            });
            holder.ivReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int count = listBeans.get(position).getGoodsCount();
                    // 1 is the minimum, so a tap at 1 is ignored. Otherwise one less is sent, so 3
                    // sends 2.
                    if (count == 1) {
                        return;
                    } else {
                        count--;
                        if (modifyCountInterface != null) {
                            modifyCountInterface.doDecrease(onePosition, position, count, holder.ivCheckGood.isChecked());
                        }
                    }

                }
            });

        } else {
            // Listeners set in edit mode stay on a recycled row, but their container is hidden, so
            // they cannot be tapped.
            holder.rlEditStatus.setVisibility(View.GONE);
            holder.llGoodInfo.setVisibility(View.VISIBLE);
        }

        //根据不同类型，实际价格展示不同（抵扣，折扣）
        if (listBean.getPromType() > 0){
            holder.tvOldPrice.setVisibility(View.VISIBLE);
            int type = listBean.getPromotion().getType();
            if (type==1){
                // Type 1 multiplies shop price by the expression: 10 times 0.5 gives ¥5.00
                // followed by 抵用. The strike flag is cleared because a recycled row may still have
                // it.
                double salesAmountPrice = listBean.getShopPrice()
                        * Double.parseDouble(listBean.getPromotion().getPriceExpression());
                String strPrice = String.format("\u00a5%.2f", salesAmountPrice)+"抵用";
                holder.tvPriceNew.setText(strPrice);
                holder.tvOldPrice.setText("抵扣商品");
                holder.tvOldPrice.setPaintFlags(holder.tvOldPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }else if (type==2){
                // Type 2 reads the expression as a percentage: 80 times 75 divided by 100 gives
                // ¥60.00, and the original ¥80.00 is shown beside it.
                double salesAmountPrice = listBean.getShopPrice()
                        * Double.parseDouble(listBean.getPromotion().getPriceExpression())/100;
                String strPrice = String.format("\u00a5%.2f", salesAmountPrice);
                holder.tvPriceNew.setText(strPrice);//实际
                String strOldPrice = String.format("\u00a5%.2f", listBean.getShopPrice());
                holder.tvOldPrice.setText(strOldPrice);
                // Strike-through is added to the paint's existing flags.
                holder.tvOldPrice.setPaintFlags(holder.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else{
            // Without a promotion, the shop price is shown to two decimals, so 12.5 becomes
            // ¥12.50, and the old-price view is hidden.
            String strPrice = String.format("\u00a5%.2f", listBean.getShopPrice());
            holder.tvPriceNew.setText(strPrice);//实际
            holder.tvOldPrice.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Holds the row's views, found once per inflated row in the constructor.
     */
    class ViewHolder {
        CheckBox ivCheckGood;
        ImageView ivGoods;
        TextView tvItemChild;//商品名称
        TextView tvSku;//商品样式
        TextView tvPriceNew;//商品价钱折扣价
        TextView tvOldPrice;//商品价钱原价
        TextView tvNum;//商品的数量

        TextView tvNumTwo;//商品数量
        TextView tvDel;
        ImageView ivReduce;
        ImageView ivAdd;
        LinearLayout llGoodInfo;
        LinearLayout rlEditStatus;
        LinearLayout llGoodLeft;

        public ViewHolder(View itemView) {
            ivCheckGood = (CheckBox) itemView.findViewById(R.id.iv_check_good);
            ivGoods = (ImageView) itemView.findViewById(R.id.iv_goods);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            ivReduce = (ImageView) itemView.findViewById(R.id.iv_reduce);
            llGoodInfo = (LinearLayout) itemView.findViewById(R.id.ll_good_info);
            llGoodLeft = (LinearLayout) itemView.findViewById(R.id.ll_good_left);

            tvItemChild = (TextView) itemView.findViewById(R.id.tv_item_child);
            tvSku = (TextView) itemView.findViewById(R.id.tv_sku);
            tvPriceNew = (TextView) itemView.findViewById(R.id.tv_price_new);
            tvOldPrice = (TextView) itemView.findViewById(R.id.tv_old_price);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvNumTwo = (TextView) itemView.findViewById(R.id.tv_num_two);
            tvDel = (TextView) itemView.findViewById(R.id.tv_del);

            rlEditStatus = (LinearLayout) itemView.findViewById(R.id.ll_edit_status);

        }

    }

}
