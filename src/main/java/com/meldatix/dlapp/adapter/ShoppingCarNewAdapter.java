/*
 * Renders one row per key of a map from group name to lists of cart entries. Each row shows the
 * key, an inner list adapter over that group's entries, and a group checkbox. The checkbox is
 * checked only when every entry in the group is selected. Ticking or unticking it sets every entry
 * in the group to that state and calls notifyDataSetChanged, so each row is rebound and both the
 * box and the inner list are recomputed. The edit flag and the two callbacks are read in getView
 * and handed to each inner adapter, so setting them changes visible rows only at their next bind.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ShoppingCarListNewEntity;
import com.meldatix.dlapp.improve.shop.shopCar.CheckInterface;
import com.meldatix.dlapp.improve.shop.shopCar.ModifyCountInterface;
import com.quavelor.library.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShoppingCarNewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Group key to that group's entries; getCount is the number of keys, and a row position is
     * turned back into a key on each bind.
     */
    private Map<String, ArrayList<ShoppingCarListNewEntity.DataBean.ListBean>> mapList;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private boolean isEdit = false;//false:正常模式　true:编辑模式

    public ShoppingCarNewAdapter(Map<String, ArrayList<ShoppingCarListNewEntity.DataBean.ListBean>> mapList, Context context) {
        this.mapList = mapList;
        this.context = context;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * Only stored here; it reaches the inner adapters when rows are next bound, so a refresh is
     * needed for it to show.
     */
    public void setEditState(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public int getCount() {
        return mapList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not an entry, so callers cannot use getItem to reach the
        // group data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_car_new_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The keys are copied into a list in the map's iteration order on every bind, and position
        // indexes into that list to pick the group.
        List<String> keylist = new ArrayList<>(mapList.keySet());
        holder.tvName.setText(keylist.get(position));

        // A new inner adapter is built on every bind and given the group's own list, so selection
        // changes made through it land in the same entries this adapter reads.
        ShoppingCarItemAdapter carItemAdapter = new ShoppingCarItemAdapter(keylist.get(position), mapList.get(keylist.get(position)), context);
        carItemAdapter.setEditState(isEdit);
        carItemAdapter.setCheckInterface(checkInterface);
        carItemAdapter.setModifyCountInterface(modifyCountInterface);
        holder.listView.setAdapter(carItemAdapter);

        ViewHolder finalHolder = holder;
        List<ShoppingCarListNewEntity.DataBean.ListBean> groupItems = mapList.get(keylist.get(position));
        // An empty group starts as false, so its box shows unchecked; otherwise any one unselected
        // entry clears it, e.g. selections [true, false, true] give false.
        boolean allSelected = !groupItems.isEmpty();
        for (ShoppingCarListNewEntity.DataBean.ListBean bean : groupItems) {
            if (!bean.isSelected()) {
                allSelected = false;
            }
        }
        // The old listener is removed before setChecked, so this programmatic change on a recycled
        // view does not fire the previous row's listener and overwrite that group's selections.
        holder.cbItemBusiness.setOnCheckedChangeListener(null);
        holder.cbItemBusiness.setChecked(allSelected);
        holder.cbItemBusiness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox state is read through the captured holder and written to every
                // entry of this row's group, then all rows are rebound so the inner lists show the
                // new state.
                for (ShoppingCarListNewEntity.DataBean.ListBean bean : mapList.get(keylist.get(position))) {
                    if (finalHolder.cbItemBusiness.isChecked()) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tvName;
        NoScrollListView listView;
        CheckBox cbItemBusiness;
        TextView tvItemTotelMoney;

        public ViewHolder(View itemView) {
            tvName = itemView.findViewById(R.id.tv_name);
            listView = itemView.findViewById(R.id.list_item);
            cbItemBusiness = itemView.findViewById(R.id.cb_item_business);
            tvItemTotelMoney = itemView.findViewById(R.id.tv_item_total_money);
        }
    }

}
