/*
 * Fills a grid of at most ten product category cells, each with an icon and a name, where the last
 * cell is a fixed "more" entry. Tapping a category opens ProductCateActivity with its id, name and
 * type. Tapping "more" opens ClassificationActivity with the type given to the constructor. Cells
 * are recycled through a ButterKnife-bound ViewHolder kept as the view's tag.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.GoodsCateMenuResult;
import com.meldatix.dlapp.ui.activity.classification.ClassificationActivity;
import com.meldatix.dlapp.ui.activity.home.ProductCateActivity;
import com.meldatix.dlapp.util.Util;

import java.util.List;

public class FragmentKindAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsCateMenuResult.DataBean> list;
    /**
     * Forwarded unchanged as the "classification" extra when the "more" cell is tapped.
     */
    private int type;

    public FragmentKindAdapter(Context context, List<GoodsCateMenuResult.DataBean> list,int type) {
        this.context = context;
        this.list = list;
        this.type=type;
    }

    @Override
    public int getCount() {
        // Lists of fewer than ten entries get one extra cell, and longer lists are capped at ten
        // cells. Four categories give five cells, the fifth being "more". Fifteen give ten cells,
        // showing categories 0 to 8 with "more" at position 9.
        return list.size() < 10 ? list.size() + 1 : 10;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_head_tab2, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // Position 9 also counts as "more", so a capped grid still ends with it. With exactly nine
        // categories, both tests pick position 9.
        if (position == list.size()||position==9) {
            viewholder.iv_cate.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_cate_more));
            viewholder.tv_cate.setText("更多");
        } else {
            Util.ImageshopingLoad(context, viewholder.iv_cate, list.get(position).icon);
            viewholder.tv_cate.setText(list.get(position).name);
        }

        viewholder.item_head_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position == list.size()||position==9) {
                    context.startActivity(new Intent(context, ClassificationActivity.class).putExtra("classification", type));
                } else {
                    // Id and name become strings by concatenation, so a null name arrives as the
                    // text "null".
                    context.startActivity(new Intent(context, ProductCateActivity.class)
                            .putExtra("key", "" + list.get(position).id)
                            .putExtra("title", "" + list.get(position).name)
                            .putExtra("type", list.get(position).type));
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv_cate)
        ImageView iv_cate;
        @BindView(R.id.tv_cate)
        TextView tv_cate;
        @BindView(R.id.item_head_ll)
        LinearLayout item_head_ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
