/*
 * Lists the user's shipping addresses in a RecyclerView. initData builds an AddressAdapter over
 * dataSet and requests the list through AddressAPi, with this activity as the callback; onSuccess
 * then refills dataSet in place and notifies the adapter. The add button opens AdrAddActivity, and
 * when that screen finishes with result code 4 the adapter is rebuilt and the list fetched again.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.AddressEntity;
import com.meldatix.dlapp.entity.AddressListResult;
import com.meldatix.dlapp.network.Callback;
import com.meldatix.dlapp.network.api.AddressAPi;
import com.meldatix.dlapp.ui.adapter.AddressAdapter;
import com.meldatix.dlapp.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收货地址
 */
public class AddressesActivity extends BaseActivity implements Callback<AddressListResult> {


    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.address_rv)
    RecyclerView rv;
    @BindView(R.id.address_new)
    TextView tvAdd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        addressType = getIntent().getStringExtra("addresstype");
        tvTitle.setText(getResources().getText(R.string.settings_addresses));

    }

    @Override
    public void initData() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.hasFixedSize();
        adapter = new AddressAdapter(this, dataSet);
        // The "key" extra defaults to 0 when the caller did not set it.
        adapter.setType(getIntent().getIntExtra("key", 0));
        rv.setAdapter(adapter);

        initVData();
    }

    public void initVData() {
        // Sends an empty parameter map; the answer comes back to onSuccess or onFail of this
        // activity.
        AddressAPi.addressList(this, new HashMap(), this);
    }

    private List<AddressEntity> dataSet = new ArrayList<>();
    private AddressAdapter adapter;
    private String addressType;

    @Override
    @OnClick(R.id.address_new)
    public void onClick(View view) {
        startActivityForResult(AdrAddActivity.class, 3);
    }


    @Override
    public void onSuccess(AddressListResult baseEntity) {
        dataSet.clear();
        // dataSet was already cleared, so a response with no data or no list shows an empty screen
        // instead of the previous entries.
        if (baseEntity.data != null && baseEntity.data.list != null) {
            dataSet.addAll(baseEntity.data.list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. AdrAddActivity sets 4 after a successful save when no
        // "addresstype" cache entry exists.
        if (resultCode == 4) {
            initData();
        }
    }
}
