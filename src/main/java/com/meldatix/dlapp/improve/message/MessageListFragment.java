package com.meldatix.dlapp.improve.message;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseRecyclerFragment;
import com.meldatix.dlapp.network.model.message.MessageBean;
import com.meldatix.dlapp.util.Utils;

public class MessageListFragment extends BaseRecyclerFragment<MessageListContract.IPresenter, MessageBean>
        implements MessageListContract.IView{

    public static MessageListFragment newInstance(){
        return new MessageListFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler_empty;
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

    }

    @Override
    protected BaseRecyclerAdapter<MessageBean> getAdapter() {
        return new MessageListAdapter(this);
    }

    @Override
    protected void onItemClick(MessageBean itemData, int position) {
        MessageDetailsActivity.show(mContext, itemData.getId(), itemData.isHasRead());

        if (!itemData.isHasRead()) {
            itemData.setHasRead(true);
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showNotMore() {
        super.showNotMore();

        ViewGroup.LayoutParams params = mEmptyLayout.mImageView.getLayoutParams();
        params.width = Utils.dp2px(mContext, 65);
        params.height = Utils.dp2px(mContext, 59);
        mEmptyLayout.mImageView.setLayoutParams(params);
        mEmptyLayout.mImageView.setBackgroundResource(R.mipmap.img_red_box);
        mEmptyLayout.mTextView.setText("一条信息也没有！");
        mEmptyLayout.mTextView.setTextColor(Color.parseColor("#8A8A8A"));
    }
}
