package com.meldatix.dlapp.improve.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.BaseCallBack;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.network.model.message.MessageBean;

public class MessageListAdapter extends BaseRecyclerAdapter<MessageBean> {

    public MessageListAdapter(BaseCallBack callback) {
        super(callback.getContext(), 2);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_list_message, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, MessageBean itemData, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mTvMessageContent.setText(itemData.getContent());
        holder.mTvMessageTime.setText(itemData.getCreateTime());

        if (itemData.getType() == 0) {
            holder.mTvMessageContent.setTextColor(getColor(itemData.isHasRead() ?
                    R.color.text_desc_color : R.color.text_title_color));
            holder.mTvMessageTime.setTextColor(getColor(itemData.isHasRead() ?
                    R.color.text_secondary_color : R.color.text_desc_color));
        }

    }

    private static class ViewHolder extends RecyclerView.ViewHolder{

        TextView mTvMessageContent;
        TextView mTvMessageTime;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvMessageContent = (TextView) itemView.findViewById(R.id.tv_message_content);
            mTvMessageTime = (TextView) itemView.findViewById(R.id.tv_message_time);
        }
    }
}
