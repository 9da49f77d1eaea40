/*
 * Binds each cart group bean to a row showing its name, a subtotal line and a group checkbox, and
 * nests a ShoppingCarItemAdapter for that group's items inside a NoScrollListView. The check and
 * count callbacks and the edit flag set on this adapter are handed to each nested adapter when a
 * row is bound, so rows already drawn keep the old values until they are bound again. Clicking the
 * group checkbox changes no data here; it asks CheckInterface.CheckGroup to flip that group's
 * select-all state.
 */
package com.meldatix.dlapp.improve.shop.shopCar;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.ShoppingCarItemAdapter;
import com.quavelor.library.widget.NoScrollListView;

import java.util.List;

public class NewShoppingCarAdapter extends BaseAdapter {

    //上下文
    private Context context;
    private List<ShoppingCarListBean> listBeans;

    public NewShoppingCarAdapter(List<ShoppingCarListBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.context = context;
    }

    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * Read only in getView, so calling setEditState does not redraw rows by itself.
     */
    private boolean isEdit = false;

    public void setEditState(boolean isEdit) {
        this.isEdit = isEdit;
    }


    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int item) {
        return listBeans.get(item);
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the id, so ids follow list order rather than the items.
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        //子列表的状态和回调需要传递给下一级适配器
        ViewHolder holder;
        //视图的复用
        if (convertView == null) {
            //如果本地不存在进行加载
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_car_new_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            //如果有直接获得viewholder
            holder = (ViewHolder) convertView.getTag();
        }
        final ShoppingCarListBean shoppingCarListBean = listBeans.get(position);
        holder.tvName.setText(shoppingCarListBean.getName());
        // Formats to two decimals, e.g. a value of 12.5 becomes "¥12.50".
        String totalPrice = String.format("¥%.2f", Double.valueOf(shoppingCarListBean.getItemTotalPrice()));
        String coupon = String.format("¥%.2f", Double.valueOf(shoppingCarListBean.getItemDetion()));
        // Price and deduction are joined with "+", e.g. "小计：¥12.50+¥3.00抵扣", all in the red font.
        holder.tvItemTotalMoney.setText(Html.fromHtml("小计：<font color=#D4000C>" + totalPrice + "+" + coupon + "抵扣</font>"));
        holder.cbItemBusiness.setChecked(shoppingCarListBean.isSelectAll());
        // A new item adapter is built on every bind, even for a recycled view, so the nested list
        // always shows the current bean's items; the group position lets item callbacks name their
        // group.
        ShoppingCarItemAdapter adapter = new ShoppingCarItemAdapter(position, shoppingCarListBean.getListBeans(), context);
        adapter.setEditState(isEdit);
        adapter.setCheckInterface(checkInterface);
        adapter.setModifyCountInterface(modifyCountInterface);
        holder.listView.setAdapter(adapter);
        // The listener is replaced on every bind so a recycled row reports its current position
        // and bean, not those of an earlier row.
        holder.cbItemBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInterface != null) {
                    // Sends the inverse of the bean's stored state rather than the checkbox's
                    // state, so the bean stays the source of truth once the list is bound again.
                    checkInterface.CheckGroup(position, !shoppingCarListBean.isSelectAll());//反选
                }
            }
        });
        return convertView;
    }

    /**
     * Views looked up once when the row is inflated and kept as the row's tag for reuse.
     */
    class ViewHolder {
        TextView tvName;
        NoScrollListView listView;
        CheckBox cbItemBusiness;
        TextView tvItemTotalMoney;

        public ViewHolder(View view) {
            tvName = view.findViewById(R.id.tv_name);
            listView = view.findViewById(R.id.list_item);
            cbItemBusiness = view.findViewById(R.id.cb_item_business);
            tvItemTotalMoney = view.findViewById(R.id.tv_item_total_money);
        }
    }
}
