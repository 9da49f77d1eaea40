/*
 * Lists the refund service options passed in through the intent and forwards the chosen one to
 * AfterSalesActivity. initWidget reads a serialized RefundOptionEntity and an orderId, then fills
 * the ListView through SellBackServiceAdapter. A row tap sends that option's id as a string, its
 * name, and the same orderId. If the entity or its list is null, the ListView gets no adapter and
 * no click handler.
 */
package com.meldatix.dlapp.improve.afterSales;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.SellBackServiceAdapter;
import com.meldatix.dlapp.entity.RefundOptionEntity;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;

import java.util.List;

public class ServiceSelectActivity extends BaseDarkToolBarActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_view)
    ListView listView;
    RefundOptionEntity refundOptionEntity;
    private String orderId;
    private String type;
    @Override
    protected int getContentView() {
        return R.layout.activity_service_select;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setToolBarTitle("服务选择");
        refundOptionEntity= (RefundOptionEntity) getIntent().getSerializableExtra("refundOptionEntity");
        orderId=getIntent().getStringExtra("orderId");
        if (refundOptionEntity!=null&&refundOptionEntity.getData().getList()!=null){
            // The adapter and the click listener share this one list, so a row position indexes
            // the matching option directly; it is final so the listener can capture it.
            final List<RefundOptionEntity.DataBean.ListBean> list = refundOptionEntity.getData().getList();
            SellBackServiceAdapter adapter=new SellBackServiceAdapter(this, list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent=new Intent(ServiceSelectActivity.this,AfterSalesActivity.class);
                    // Prefixing "" stores the id as a String extra.
                    intent.putExtra("id",""+list.get(position).getId());
                    intent.putExtra("name",list.get(position).getName());
                    intent.putExtra("orderId",orderId);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
