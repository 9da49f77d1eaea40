package com.meldatix.dlapp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.RecyclerViewAdapter;
import com.meldatix.dlapp.adapter.RecylerViewHolder;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.SupplyEntity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.improve.shop.shopCar.ShoppingCarActivity;
import com.meldatix.dlapp.network.Callback;
import com.meldatix.dlapp.network.api.GoodsAPi;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 货源列表：extra key 为分类 id、title 为标题，两列商品，下拉刷新、上拉加载，右上角进购物车
 */
public class SourcelistActivity extends BaseActivity implements RecyclerViewAdapter.IHolder<SupplyEntity.DataBean.GoodsListBean>, Callback<SupplyEntity> {
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.soucelist_goods)
    XRecyclerView soucelistGoods;
    @BindView(R.id.iv_shopping_car)
    ImageView ivShoppingCar;

    private final int count = 10;
    private int cursor = 0;
    private ArrayList<SupplyEntity.DataBean.GoodsListBean> list = new ArrayList<>();
    private RecyclerViewAdapter<SupplyEntity.DataBean.GoodsListBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sourcelist;
    }

    @Override
    public void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        adapter = new RecyclerViewAdapter<>(list, R.layout.item_source_goods);
        adapter.setiHolder(this);
        soucelistGoods.setLayoutManager(new GridLayoutManager(this, 2));
        soucelistGoods.setAdapter(adapter);
        soucelistGoods.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                cursor = 0;
                getGoodsList(false);
            }

            @Override
            public void onLoadMore() {
                cursor = list.size();
                getGoodsList(false);
            }
        });
        ivShoppingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SharedPreferenceUtil.hasAccessToken() ? ShoppingCarActivity.class : LoginActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        getGoodsList(true);
    }

    private void getGoodsList(boolean isShow) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cursor", "" + cursor);
        hashMap.put("count", "" + count);
        String cateId = getIntent().getStringExtra("key");
        hashMap.put("cateId", cateId == null ? "" : cateId);
        GoodsAPi.getGoodsList(this, isShow, hashMap, this);
    }

    @Override
    public void getView(RecylerViewHolder holder, int position, final SupplyEntity.DataBean.GoodsListBean item) {
        holder.setText(R.id.item_source_title, item.name);
        holder.setText(R.id.item_source_price, "<font color='#cf1721'>¥&nbsp;" + StringUtils.toDecimalString2(item.price) + "</font>");
        holder.setText(R.id.item_source_abstract, "已售 " + item.volume);
        holder.setImage(R.id.item_source_image, item.cover);
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, GoodsDetailNewActivity.class).putExtra("goodsid", "" + item.goodId));
            }
        });
    }

    @Override
    public void onSuccess(SupplyEntity supplyEntity) {
        if (cursor == 0) {
            list.clear();
        }
        list.addAll(supplyEntity.data.goodsList);
        adapter.notifyDataSetChanged();
        soucelistGoods.refreshComplete();
        soucelistGoods.loadMoreComplete();
        soucelistGoods.setNoMore(supplyEntity.data.goodsList.size() < count);
    }

    @Override
    public void onFail(String result) {
        soucelistGoods.refreshComplete();
        soucelistGoods.loadMoreComplete();
        showToast(result);
    }
}
