/*
 * Shows one row per spec, with the spec name and its values as tappable text chips laid out in a
 * flow layout. Tapping a chip passes the spec index and value index to the registered callback and
 * stores the choice in selectedMap. It then recolours that row's chips so only the tapped one is
 * highlighted. Rows are rebuilt from selectedMap on every bind, and a row with no stored choice
 * highlights its first value. Registering the callback at once reports value 0 for every spec,
 * which matches that default highlight.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ParticularsEntitiy;
import com.meldatix.dlapp.ui.activity.chatroom.utils.CommonUtils;
import com.meldatix.dlapp.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SourceParNewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ParticularsEntitiy.DataBean.SpecsBean> arrayListSpecsBean;
    private ArrayList<ParticularsEntitiy.DataBean.SkusBean> arrayListSkusBean;
    private CheckGotKeyInterface checkInterface;

    Map<Integer, ArrayList<TextView>> mapTextView = new HashMap<>();
    /**
     * Row position to the index of the value last tapped in that row; a missing key stands for
     * index 0.
     */
    private Map<Integer, Integer> selectedMap = new HashMap<>();

    public SourceParNewAdapter(Context context, ArrayList<ParticularsEntitiy.DataBean.SpecsBean> arrayListSpecsBean, ArrayList<ParticularsEntitiy.DataBean.SkusBean> arrayListSkusBean) {
        this.context = context;
        this.arrayListSpecsBean = arrayListSpecsBean;
        this.arrayListSkusBean = arrayListSkusBean;
    }

    /**
     * The spec list is iterated without a null check, so it must be non-null when the callback is
     * set; each spec is reported with item 0 as its starting choice.
     */
    public void setCheckGotKeyInterface(CheckGotKeyInterface checkInterface) {
        this.checkInterface = checkInterface;

        for (int i = 0; i < arrayListSpecsBean.size(); i++) {
            checkInterface.checkGotKey(i, 0);
        }
    }

    @Override
    public int getCount() {
        return arrayListSpecsBean == null ? 0 : arrayListSpecsBean.size();
    }

    @Override
    public Object getItem(int i) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_source_par_adapter, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ParticularsEntitiy.DataBean.SpecsBean bean = arrayListSpecsBean.get(position);

        String text = bean.getName();
        holder.tvKindsName.setText(text);
        // The chips are cleared and recreated on every bind because a recycled view may still hold
        // another row's chips.
        holder.flowLayout.removeAllViews();
        for (int i = 0; i < bean.getItems().size(); i++) {
            final TextView valueView = getValueView(bean.getItems().get(i).getItem());
            final int finalI = i;
            // The listener keeps this holder, so a tap recolours the chips of the row view it was
            // created for.
            ViewHolder holder1 = holder;
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is called without a null check, so it needs to be registered
                    // before any chip can be tapped.
                    checkInterface.checkGotKey(position, finalI);
                    selectedMap.put(position, finalI);
                    // Every chip in the row is recoloured, red for the tapped one and white for
                    // the rest. For example, tapping the second of three chips makes index 1 red
                    // and indexes 0 and 2 white, and stores 1 for this position.
                    for (int y = 0; y < holder1.flowLayout.getChildCount(); y++) {
                        TextView radio = (TextView) holder1.flowLayout.getChildAt(y);
                        if (valueView == radio) {
                            radio.setTextColor(Color.parseColor("#D5050F"));
                            radio.setBackgroundResource(R.drawable.bg_btn_red_new);
                        } else {
                            radio.setTextColor(Color.parseColor("#303030"));
                            radio.setBackgroundResource(R.drawable.bg_button_white);
                        }
                    }
                }
            });

            // The highlight follows the index last tapped in this row, or the first value if none.
            Integer selected = selectedMap.get(position);
            if (i == (selected == null ? 0 : selected)) {
                valueView.setTextColor(Color.parseColor("#D5050F"));
                valueView.setBackgroundResource(R.drawable.bg_btn_red_new);
            } else {
                valueView.setTextColor(Color.parseColor("#303030"));
                valueView.setBackgroundResource(R.drawable.bg_button_white);
            }
            holder.flowLayout.addView(valueView);
        }

        return convertView;
    }

    /**
     * Builds an unselected chip with wrapped width, a 27dp height, 8.3dp top and bottom margins
     * and a 10dp right margin; the text size of 12 is in scaled pixels, the TextView default unit.
     */
    private TextView getValueView(String value) {
        TextView textView = new TextView(context);
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dip2px(27));
        mlp.setMargins(0, CommonUtils.dip2px(8.3f), CommonUtils.dip2px(10), CommonUtils.dip2px(8.3f));
        textView.setLayoutParams(mlp);
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#303030"));
        textView.setText(value);
        textView.setBackgroundResource(R.drawable.bg_button_white);
        return textView;
    }

    /**
     * specsPosition is the row index in the spec list; itemPosition is the index into that spec's
     * items.
     */
    public interface CheckGotKeyInterface {
        void checkGotKey(int specsPosition, int itemPosition);
    }

    class ViewHolder {
        TextView tvKindsName;
        FlowLayout flowLayout;

        public ViewHolder(View itemView) {
            tvKindsName = itemView.findViewById(R.id.tv_kinds_name);
            flowLayout = itemView.findViewById(R.id.flow_layout);
        }
    }

}
