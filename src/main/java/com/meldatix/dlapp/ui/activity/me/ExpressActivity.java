/*
 * Shows a list of tracking entries in a vertical RecyclerView through ExpressAdapter, under a
 * header whose title comes from a string resource. The entries come from initVData, which builds a
 * fixed in-memory list, so no network call is made. The image, company, status and telephone views
 * are bound but never filled here.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.ExpressEntity;
import com.meldatix.dlapp.ui.adapter.ExpressAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExpressActivity extends BaseActivity {
    @BindView(R.id.express_img)
    ImageView ivExpress;
    @BindView(R.id.express_company)
    TextView tvCompany;
    @BindView(R.id.express_status)
    TextView tvStatus;
    @BindView(R.id.express_tel)
    TextView tvTel;
    @BindView(R.id.express_rv)
    RecyclerView rv;
    @BindView(R.id.common_head_title)
    TextView tvTitle;

    private ExpressAdapter adapter;
    private List<ExpressEntity> dataSet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_express;
    }

    @Override
    public void initView() {
        tvTitle.setText(this.getResources().getString(R.string.express_details));
    }

    @Override
    public void initData() {
        // Must run before the adapter is created, because dataSet is handed to ExpressAdapter and
        // would still be null otherwise.
        initVData();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.hasFixedSize();
        adapter =new ExpressAdapter(context,dataSet);
        rv.setAdapter(adapter);
    }

    /**
     * Builds nine entries in the order they are listed, from the pickup message down to the order
     * awaiting packing. The two integer arguments are passed through to ExpressEntity exactly as
     * written.
     */
    private void initVData(){
        dataSet = new ArrayList<ExpressEntity>();
        dataSet.add(new ExpressEntity(0, 6, "你已在杭州XX完成取件，感谢使用菜鸟驿站，期待再次为您服务。", "11-16 15:00"));
        dataSet.add(new ExpressEntity(1, 5, "快件到达顺丰店。", "11-16 11:36"));
        dataSet.add(new ExpressEntity(2, 4, "xxx正在为您派件", "11-16 11:36"));
        ExpressEntity expEntity1 = new ExpressEntity(0, 0, "快件到达荆州集散中心，已发往下一站", "11-16 11:36");
        ExpressEntity expEntity2 = new ExpressEntity(1, 0, "快件到达集散中心", "11-16 11:36");
        ExpressEntity expEntity3 = new ExpressEntity(2, 0, "快件在xx装车", "11-16 11:36");
        dataSet.add(expEntity1);
        dataSet.add(expEntity2);
        dataSet.add(expEntity3);
        dataSet.add(new ExpressEntity(3, 3, "快件到达【xxx地】", "11-16 11:36"));
        dataSet.add(new ExpressEntity(4, 2, "您的包裹已出库", "11-16 11:36"));
        dataSet.add(new ExpressEntity(5, 1, "您的订单待配货", "11-16 11:36"));
    }
}
