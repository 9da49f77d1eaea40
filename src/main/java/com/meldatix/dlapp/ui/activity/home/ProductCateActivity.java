/*
 * Lists the goods of one category in a two-column grid, filtered by a spinner type and paged by an
 * offset, with pull-to-refresh and load-more. The category id and heading come from the intent
 * extras "key" and "title"; getGoodsList builds the request from cursor, currentCount, keyword and
 * type and passes this activity as the callback, so onSuccess and onFail update the shared list
 * and paging state. getView binds each item and opens the goods detail screen on click. At start
 * the saved search history is cut to at most savehistoryCount entries and written back.
 */
package com.meldatix.dlapp.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.RecyclerViewAdapter;
import com.meldatix.dlapp.adapter.RecylerViewHolder;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.SupplyEntity;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;
import com.meldatix.dlapp.network.Callback;
import com.meldatix.dlapp.network.api.GoodsAPi;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分类列表页面
 */
public class ProductCateActivity extends BaseActivity implements RecyclerViewAdapter.IHolder<SupplyEntity.DataBean.GoodsListBean>, Callback<SupplyEntity> {

    /**
     * 保存历史的最大值
     */
    private final int savehistoryCount = 5;
    private RecyclerViewAdapter<SupplyEntity.DataBean.GoodsListBean> adapter;
    /**
     * 保存最近搜索的数据
     */
    private ArrayList<String> savaHistoryList;
    /**
     * 历史数据
     */
    private ArrayList<String> historyList;
    /**
     * Backing list handed to the adapter; onSuccess clears and fills it in place.
     */
    private ArrayList<SupplyEntity.DataBean.GoodsListBean> list;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SharedPreferenceUtil<String> sharedPreferenceUtil;
    /**
     * Set by onSuccess: false once a page returns fewer than currentCount items, after which
     * load-more only shows a toast.
     */
    private boolean hasNextPage = true;
    /**
     * 每页显示多少个
     */
    private int currentCount = 10;
    /**
     * 列表偏移量
     */
    private int cursor = 0;

    /**
     * Category id from the intent's "key" extra, sent as cateId; a missing extra becomes the empty
     * string.
     */
    private String keyword = "";
    @BindView(R.id.et_search)
    TextView et_search;


    /**
     * Spinner position: 0 全部, 1 直供, 2 积分. Any positive value replaces the intent's "type" extra in
     * the request.
     */
    private int type=0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_productcate;
    }

    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;
    @BindView(R.id.searchesult_ll)
    LinearLayout searchesultLl;
    @Override
    public void initView() {
        StatusBarUtils.getStatusBarLightMode(getWindow());
        sharedPreferenceUtil = new SharedPreferenceUtil<>();
        historyList = sharedPreferenceUtil.getSearchResult();
        savaHistoryList = new ArrayList<>();
        keyword=getIntent().getStringExtra("key");
        et_search.setText(getIntent().getStringExtra("title"));
        if (keyword==null){
            keyword="";
        }
        initEditView();

        list = new ArrayList<>();
        adapter = new RecyclerViewAdapter<>(list, R.layout.item_source_goods);
        mrecyclerview.setAdapter(adapter);
        // Two columns with spacing; the span lookup gives every item one column.
        mrecyclerview.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_3), true));
        final GridLayoutManager manager = new GridLayoutManager(mBasicActivity, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mrecyclerview.setLayoutManager(manager);
        adapter.setiHolder(this);

        // This local list and the ArrayAdapter below shadow the fields of the same names and serve
        // only the spinner.
        ArrayList<String> list=new ArrayList<>();
        list.add("全部");
        list.add("直供");
        list.add("积分");
        ArrayAdapter<String> adapter=new ArrayAdapter<>(mBasicActivity, R.layout.layout_drop_title,list);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new type restarts at offset 0 so onSuccess replaces the list instead of
                // appending to it.
                type=position;
                cursor = 0;
                getGoodsList(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        initContent();
    }

    @Override
    public void initData() {
        // The first load passes true for isShow to GoodsAPi; refresh and load-more pass false.
        getGoodsList(true);
    }

    @BindView(R.id.spinner_nav)
    Spinner spinner;
    private void initContent() {
        //下拉刷新与上拉加载监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offset 0 marks a fresh query, which onSuccess treats as a signal to clear the
                // list.
                cursor = 0;
                getGoodsList(false);
                // The delayed finish ends the indicator after 2500 ms at the latest; onSuccess and
                // onFail end it sooner.
                refreshlayout.finishRefresh(2500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (hasNextPage) {
                    // Offset paging: with currentCount 10 the requests start at 0, 10, 20, and
                    // onFail subtracts the step again.
                    cursor = cursor + currentCount;
                    getGoodsList(false);
                } else {
                    showToast("暂无更多");
                    refreshlayout.finishLoadMore();
                }
                refreshlayout.finishLoadMore(2500);
            }
        });
    }

    /**
     * Copies history in order and stops once the counter reaches savehistoryCount; the check runs
     * after each add, so at most savehistoryCount entries are kept, then saved back.
     */
    private void initHistoryList() {
        savaHistoryList.clear();
        int i = 0;
        for (String parameterValue : historyList) {
            i++;
            savaHistoryList.add(parameterValue);
            if (i >= savehistoryCount)
                break;

        }
        sharedPreferenceUtil.saveSearchResult(savaHistoryList);
    }

    private void getGoodsList(boolean isShow) {
        // The error layout is hidden before each request and shown again by onSuccess only when
        // the list ends up empty.
        setmLinearLayoutNetErrorVisible(View.GONE);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cursor", "" + cursor);
        hashMap.put("count", "" + currentCount);
        hashMap.put("cateId", "" + keyword);

        // The spinner's choice (1 直供, 2 积分) is sent as the type; with 全部 the intent's "type"
        // extra is sent instead, and it is omitted when absent.
        String type=getIntent().getStringExtra("type");
        if (this.type>0){
            type="" + this.type;
        }
        if (type!=null){
            hashMap.put("type", "" + type);
        }

        // This activity is the callback, so the result arrives in onSuccess or onFail.
        GoodsAPi.getGoodsList(this, isShow, hashMap, this);
    }

    /**
     * 初始化输入框
     */
    private void initEditView() {
        // Only trims the stored history and saves it; this class shows none of it.
        initHistoryList();
    }

    /**
     * 绑定商品列表项
     */
    @Override
    public void getView(final RecylerViewHolder holder, int position, final SupplyEntity.DataBean.GoodsListBean productEntity) {
        holder.setText(R.id.item_source_title, productEntity.name);
        holder.setText(R.id.item_source_abstract, "<font color='#040404'>已售</font><font color='#cf1721'>&nbsp;&nbsp;|&nbsp;&nbsp;</font><font color='#b0b0b0'>" + productEntity.volume + "</font>");
        holder.setText(R.id.item_source_price, "<font color='#cf1721'>¥&nbsp;</font><font color='#040404'>" + StringUtils.toDecimalString2(productEntity.price)+"</font>");
        holder.setImage(R.id.item_source_image, productEntity.cover);
        holder.setText(R.id.consume_integral, "赠送积分" + StringUtils.toDecimalString2(DoubleUtils.div(productEntity.mAccount, 10, 2)));
        holder.getView(R.id.souce_goods_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.setImageVisibility(R.id.luck_img,View.VISIBLE);
        holder.setText(R.id.shopname,productEntity.shopname);
        holder.setText(R.id.shopname1,productEntity.shopname);
        // Type 1 items show the shop name and a red price and hide the deduction badge and the
        // second shop-name row; other types show that row, hide the first shop name but keep its
        // space, and get the badge only when there is a deduction.
        if (productEntity.type==1){
            holder.getView(R.id.tv_di).setVisibility(View.GONE);//抵扣
            holder.getView(R.id.shopname).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_shopname1).setVisibility(View.GONE);
            holder.getView(R.id.ll_luck).setVisibility(View.GONE);
            holder.getView(R.id.ll_shopname1).setVisibility(View.GONE);
            holder.setText(R.id.item_source_price, "<font color='#cf1721'>¥&nbsp;</font><font color='#cf1721'>" + StringUtils.toDecimalString2(productEntity.price)+"</font>");
        }else {
            holder.getView(R.id.ll_shopname1).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_luck).setVisibility(View.GONE);
            holder.getView(R.id.shopname).setVisibility(View.INVISIBLE);
            String strText="<font color='#cf1721'>¥&nbsp;</font><font color='#cf1721'>" + StringUtils.toDecimalString2(productEntity.price)+"</font><font color='#cf1721'>&nbsp;&nbsp;</font><font color='#cf1721'>"+productEntity.deduction+"</font>";
            // Example: deduction 5.0 keeps the red price followed by 5.0 and shows tv_di;
            // deduction 0 shows a black price without the amount and hides tv_di.
            if (productEntity.deduction>0.0){
                holder.getView(R.id.tv_di).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.tv_di).setVisibility(View.GONE);
                strText="<font color='#cf1721'>¥&nbsp;</font><font color='#040404'>" + StringUtils.toDecimalString2(productEntity.price)+"</font>";
            }
            holder.setText(R.id.item_source_price,strText);
        }
        // Opens goods detail with the goods id as a string plus the cover and shop name.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(), GoodsDetailNewActivity.class)
                        .putExtra("goodsid","" + productEntity.goodId)
                        .putExtra("imageurl",productEntity.cover)
                        .putExtra("shopname",productEntity.shopname));
            }
        });
    }

    @Override
    public void onSuccess(final SupplyEntity supplyEntity) {
        // Offset 0 means a new query, so the old rows are dropped before the new ones are added.
        if (cursor==0){
            list.clear();
        }
        // An empty first page sets the 暂无数据 text, and the error layout is then shown because the
        // list is empty.
        if (supplyEntity.data.goodsList.size() < 1) {
            if (cursor==0){
                setTextContent(R.id.button, "暂无数据");
            }
        }
        list.addAll(supplyEntity.data.goodsList);
        adapter.notifyDataSetChanged();
        if (list.size() < 1) {
            setmLinearLayoutNetErrorVisible(View.VISIBLE);
        }
        // Example with currentCount 10: 10 items keep load-more on, 6 items turn it off.
        if (supplyEntity.data.goodsList.size() < currentCount) {
            hasNextPage = false;
        } else {
            hasNextPage = true;
        }
        // unbind sets refreshLayout to null, so a callback arriving afterwards skips the indicator
        // calls.
        if (refreshLayout!=null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFail(String msg) {
        // Failure stops the indicators and steps a load-more offset back; the list and
        // hasNextPage are kept.
        if (cursor >= currentCount) {
            cursor = cursor - currentCount;
        }
        if (refreshLayout!=null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }




    @OnClick({R.id.category_back_img,R.id.iv_category_right})
    public void mclick(View view){
        // The back icon closes the screen; the right icon opens the type spinner's dropdown.
        switch (view.getId()){
            case R.id.category_back_img:
                AppManager.getInstance().killActivity(ProductCateActivity.class);
                break;
            case R.id.iv_category_right:
                spinner.performClick();
                break;
            default:
                break;
        }
    }
}
