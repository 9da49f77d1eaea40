/*
 * Lists the goods of one order as rows for leaving reviews, each with the goods name, its cover
 * image and a status button. getView reuses row views through a Viewholder kept as the view's tag.
 * It sets the button's text and colour from whether the goods already carries a comment id.
 * Tapping the button on an uncommented row opens CommentsActivity with that goods and the order id
 * given to the constructor.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.GoodsListBean;
import com.meldatix.dlapp.ui.activity.CommentsActivity;
import com.meldatix.dlapp.util.Util;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsListBean> list;
    /**
     * Order id passed unchanged to CommentsActivity on every launch from this adapter.
     */
    private String orderId;

    public CommentListAdapter(Context context, List<GoodsListBean> list, String orderId) {
        this.context = context;
        this.list = list;
        this.orderId = orderId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder viewholder;
        if (convertView == null) {
            // A row is inflated only when no view is offered for reuse. Its child views are then
            // looked up once and cached in the holder stored as the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_list, null);
            viewholder = new Viewholder();
            viewholder.comment_list_name = (TextView) convertView.findViewById(R.id.comment_list_name);
            viewholder.comment_list_btn = (TextView) convertView.findViewById(R.id.comment_list_btn);
            viewholder.comment_list_image = (ImageView) convertView.findViewById(R.id.comment_list_image);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }
        viewholder.comment_list_name.setText(list.get(position).goodsName);
        Util.ImageshopingLoad(context, viewholder.comment_list_image, list.get(position).goodsCover);
        // A non-zero commentsId marks the goods as already reviewed and gives the dark "already
        // commented" label. Zero gives the red prompt to review.
        if (list.get(position).commentsId != 0) {
            viewholder.comment_list_btn.setTextColor(context.getResources().getColor(R.color.rgb_040404));
            viewholder.comment_list_btn.setText("已评论");
        } else {
            viewholder.comment_list_btn.setTextColor(context.getResources().getColor(R.color.activity_red));
            viewholder.comment_list_btn.setText("晒单评论");
        }
        // The listener is replaced on every bind, so a recycled row never keeps the position of
        // the row it showed before.
        viewholder.comment_list_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rows already commented on ignore the tap. Only this row is passed on, as a
                // one-item list, since the comment screen comments on the first goods it gets.
                if (list.get(position).commentsId == 0) {
                    Intent intent = new Intent(context, CommentsActivity.class);
                    intent.putExtra("goodBean", (Serializable) Collections.singletonList(list.get(position)));
                    intent.putExtra("orderId", orderId);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the three child views of a row, so recycled rows skip findViewById.
     */
    class Viewholder {
        TextView comment_list_name, comment_list_btn;
        ImageView comment_list_image;
    }
}
