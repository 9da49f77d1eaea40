/*
 * Confirmation screen that reads an order bean and id from the launching intent, shows a review
 * prompt and routes three buttons: back home, close, or review. Reviewing opens a list screen for
 * orders with several items, otherwise a single-review screen unless commentsCount is 1, and then
 * closes this screen.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.GoodsListBean;
import com.meldatix.dlapp.entity.OrderListBean;
import com.meldatix.dlapp.improve.base.activities.BaseActivity;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.ui.activity.CommentsActivity;
import com.meldatix.dlapp.ui.activity.comments.CommentsListActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单确认商品页
 */
public class OrderConfirmGoodsActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    /**
     * Comes from the "goodBean" extra; evaluation dereferences it without a null check, so the
     * launcher must supply it.
     */
    private OrderListBean listBean;
    private String orderId;

    @Override
    protected int getContentView() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must precede initView, which writes to tvDes.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        listBean = (OrderListBean) getIntent().getSerializableExtra("goodBean");
        orderId = getIntent().getStringExtra("orderId");
        // fromHtml turns the br tag into a line break, splitting the prompt over two lines.
        tvDes.setText(Html.fromHtml("此次的购物体验如何？如果还行，<br />请为我点赞评价一下吧！评价后还有红包领哦~"));
    }

    @OnClick({R.id.tv_back_home, R.id.tv_right, R.id.tv_evaluation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_home:
                finish();
                // The existing MainActivity is killed through AppManager before a new one is
                // started.
                AppManager.getInstance().killActivity(MainActivity.class);
                startActivity(MainActivity.class);
                break;
            case R.id.tv_right:
                finish();
                break;
            case R.id.tv_evaluation:
                evaluation();
                break;
            default:
                break;
        }
    }

    /**
     * 去评价
     */
    private void evaluation() {
        List<GoodsListBean> goodsList = listBean.goodsList;
        // With three goods this branch opens CommentsListActivity; with one, none or a null list
        // the else branch runs.
        if (goodsList != null && goodsList.size() > 1) {
            //单品评价
            Intent intent = new Intent(mContext, CommentsListActivity.class);
            intent.putExtra("goodBean", (Serializable) goodsList);
            intent.putExtra("orderId", listBean.id);
            startActivity(intent);
        } else {
            // When commentsCount is exactly 1, nothing opens, yet the screen still finishes below.
            if (listBean.commentsCount != 1) {
                Intent intent = new Intent(mContext, CommentsActivity.class);
                intent.putExtra("goodBean", (Serializable) goodsList);
                intent.putExtra("orderId", listBean.id);
                startActivity(intent);
            }
        }
        finish();
    }

}
