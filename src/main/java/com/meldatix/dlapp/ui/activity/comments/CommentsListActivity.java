/*
 * Lists the goods of one order for commenting, taking the goods list from the "goodBean" intent
 * extra and the order id from "orderId". It passes both to a CommentListAdapter shown in a
 * NoScrollListView.
 */
package com.meldatix.dlapp.ui.activity.comments;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.CommentListAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.GoodsListBean;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.quavelor.library.widget.NoScrollListView;

import java.util.List;

public class CommentsListActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.comment_list_lv)
    NoScrollListView commentListLv;

    private CommentListAdapter adapter;
    List<GoodsListBean> list ;
    String orderId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initView() {
        StatusBarUtils.getStatusBarLightMode(getWindow());
        commonHeadTitle.setText("评 论");
         // The extra is cast unchecked to a list of GoodsListBean, so its element type rests on
         // whoever sent it.
         list = (List<GoodsListBean>) getIntent().getSerializableExtra("goodBean");
         orderId= getIntent().getStringExtra("orderId");
        // Without the extra no adapter is set, and the screen shows only its header.
        if (list!=null){
            adapter=new CommentListAdapter(context,list,orderId);
            commentListLv.setAdapter(adapter);
        }



    }

    /**
     * Nothing is fetched here; all content comes from the intent in initView.
     */
    @Override
    public void initData() {

    }
}
