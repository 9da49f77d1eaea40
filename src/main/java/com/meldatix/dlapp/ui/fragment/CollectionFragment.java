/*
 * Shows the user's collected shop items in a two-column grid with pull-to-refresh and paging, and
 * lets the user select items and delete them. Pages of 10 come from RestClients, with cursor sent
 * as the page number. Page 1 replaces the shared allshoplist and later pages are appended to it.
 * Each fetch, mode switch or select-all change builds a fresh CollectionsAdapter over that list
 * with the current isChex and idAllChex flags. The adapter reports back through
 * CollectionInterface: chex replaces the id string later sent to shopdelete, and AllChex checks
 * again whether every item is selected.
 */
package com.meldatix.dlapp.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseFragment;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.CollectionShopEntity;
import com.meldatix.dlapp.interactor.CollectionInterface;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.adapter.CollectionsAdapter;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.widget.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class CollectionFragment extends BaseFragment implements CollectionInterface {
    @BindView(R.id.collection_allchex)
    LinearLayout collectionAllchex;
    @BindView(R.id.collection_detial)
    TextView collectionDetial;
    @BindView(R.id.collection_bottom)
    LinearLayout collectionBottom;
    @BindView(R.id.collection_admin)
    TextView collectionAdmin;
    @BindView(R.id.collection_title)
    TextView collectionTitle;
    @BindView(R.id.mrecyclerview)
    RecyclerView mrecyclerview;
    @BindView(R.id.collection_shop_tv)
    LinearLayout collectionShopTv;
    @BindView(R.id.img_allchex)
    ImageView imgAllchex;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CollectionsAdapter adapter;
    /**
     * Manage mode flag. When true the bottom bar is shown; it is passed to every new adapter.
     */
    public boolean isChex = false;//管理是否展示
    public boolean idAllChex = false;//是否全选
    private LinearLayoutManager mLayoutManager;
    private GridLayoutManager manager;
    /**
     * A 1-based page number sent as pageNum, while count is sent as pageSize.
     */
    private int cursor = 1;
    private int count = 10;
    /**
     * Set from the size of the last page received and read by the load-more listener.
     */
    private boolean hasNextPage = true;

    private ApiService restclient;
    /**
     * A single list shared by every adapter instance; each item's ischex flag holds its selection.
     */
    private List<CollectionShopEntity.DataBean.ListBean> allshoplist = new ArrayList<>();
    /**
     * A comma-terminated id string passed to shopdelete; empty or null means nothing is selected.
     */
    private String collectiondetial = "";

    public boolean isChex() {
        return isChex;
    }

    /**
     * The argument only picks the branch, and the flag ends up as its opposite: true leaves manage
     * mode off and hides the bottom bar, false turns it on and shows the bar. The manage button's
     * text is not changed here.
     */
    public void setChex(boolean chex) {
        isChex = chex;
        if (isChex) {
            isChex = false;
            collectionBottom.setVisibility(View.GONE);
        } else {
            collectionBottom.setVisibility(View.VISIBLE);
            isChex = true;
        }
        // The flags reach the list only through the CollectionsAdapter constructor, so every
        // change builds a new adapter and attaches this fragment as its callback again.
        adapter = new CollectionsAdapter(context, allshoplist, isChex, idAllChex);
        adapter.setCollectionInterface(this);
        mrecyclerview.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_collection;
    }

    @Override
    protected void initView() {
        collectionAdmin.setVisibility(View.GONE);
        collectionBottom.setVisibility(View.GONE);
        mrecyclerview.setNestedScrollingEnabled(false);
        mrecyclerview.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_5), true));
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        // Every position takes one of the two spans, so each row holds two items.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mrecyclerview.setLayoutManager(manager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from page 1 so the list reflects changes made
        // elsewhere.
        cursor = 1;
        allshoplist.clear();
        initVData();
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1; the response handler clears the list for
                // page 1, so the result replaces the items instead of adding to them.
                cursor = 1;
                getShopList();
                // The delayed finish closes the header after 2.5 seconds at the latest; a response
                // closes it sooner through finishRefresh().
                refreshlayout.finishRefresh(2500);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A page shorter than count marks the end. For example, 25 items arrive as pages
                // of 10, 10 and 5, and after the third page hasNextPage is false.
                if (hasNextPage) {
                    // The page number moves forward before the request, and onFailure moves it
                    // back if the request fails.
                    cursor++;
                    getShopList();
                } else {
                    showError("暂无更多");
                    refreshlayout.finishLoadMore();
                }
                refreshlayout.finishLoadMore(2500);
            }
        });
    }

    private void initVData() {
        getShopList();
    }

    private void getShopList() {//商品列表
        Map<String, String> map = new HashMap<>();
        // Values go as strings; the second page sends pageNum "2" and pageSize "10".
        map.put("pageNum", cursor + "");
        map.put("pageSize", count + "");
        restclient = RestClients.getClient();  //获取声明方法的接口
        Call<CollectionShopEntity> call = restclient.shopList(map);//类中的call方法 传递参数
        call.enqueue(new Callback<CollectionShopEntity>() {
            @Override
            public void onResponse(Response<CollectionShopEntity> response) {
                CollectionShopEntity advertiseEntity = response.body();
                // A null body returns early without finishing the indicators; only the delayed
                // finish calls made by the listeners close them.
                if (advertiseEntity == null) {
                    return;
                }
                if (advertiseEntity.code == 0) {
                    // Page 1 clears the list and switches between the empty-state view and the
                    // refresh layout, based on whether the first page is empty.
                    if (cursor == 1) {
                        allshoplist.clear();
                        if (advertiseEntity.data.getList().size() == 0) {
                            collectionShopTv.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            collectionShopTv.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }

                    }


                    allshoplist.addAll(advertiseEntity.data.getList());
                    adapter = new CollectionsAdapter(context, allshoplist, isChex, idAllChex);
                    adapter.setCollectionInterface(CollectionFragment.this);
                    mrecyclerview.setAdapter(adapter);//显示商品数据
                    // This decides whether load-more sends another request or shows the no-more
                    // message.
                    if (advertiseEntity.data.getList().size() < count) {
                        hasNextPage = false;
                    } else {
                        hasNextPage = true;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                } else {
                    // A non-zero code shows a dialog whose text ApiResultEnum builds from the code
                    // and the server message.
                    showdialog(ApiResultEnum.valueOfCodeMessage(advertiseEntity.code, advertiseEntity.message));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The page number is rolled back so the next load-more asks for the same page
                // again; page 1 never drops below 1.
                if (cursor > 1) {
                    cursor--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    @OnClick({R.id.collection_admin, R.id.collection_allchex, R.id.collection_detial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collection_admin://管理
                // Manage mode is toggled, and the button label shows the action the next tap will
                // take.
                if (isChex) {
                    isChex = false;
                    collectionBottom.setVisibility(View.GONE);
                    collectionAdmin.setText("管理");
                } else {
                    collectionBottom.setVisibility(View.VISIBLE);
                    isChex = true;
                    collectionAdmin.setText("完成");
                }
                adapter = new CollectionsAdapter(context, allshoplist, isChex, idAllChex);
                adapter.setCollectionInterface(CollectionFragment.this);
                mrecyclerview.setAdapter(adapter);//显示商品数据
                break;
            case R.id.collection_allchex://点击全选
                // Turning select-all off clears the id string and every item flag. Turning it on
                // sets every flag and appends each favoritesId to the id string.
                if (idAllChex) {
                    collectiondetial = "";
                    idAllChex = false;
                    imgAllchex.setImageResource(R.mipmap.fzf);
                    for (int i = 0; i < allshoplist.size(); i++) {
                        allshoplist.get(i).setIschex(false);
                    }
                } else {
                    idAllChex = true;
                    imgAllchex.setImageResource(R.mipmap.fzg);
                    for (int i = 0; i < allshoplist.size(); i++) {
                        allshoplist.get(i).setIschex(true);
                        // The string is appended to, not reset, in this branch. Starting from
                        // empty, ids 7 and 9 give "7,9,".
                        collectiondetial = collectiondetial + allshoplist.get(i).favoritesId + ",";
                    }
                }
                adapter = new CollectionsAdapter(context, allshoplist, isChex, idAllChex);
                adapter.setCollectionInterface(CollectionFragment.this);
                mrecyclerview.setAdapter(adapter);//显示商品数据
                break;
            case R.id.collection_detial://点击删除
                // An empty or null id string means nothing is selected, so no request is sent.
                if (collectiondetial == null || collectiondetial.length() <= 0) {
                    showError("请选择要删除的商品");
                } else {
                    detialShop();
                }
                break;
        }
    }

    private void detialShop() {//点击删除页面数据刷新
        restclient = RestClients.getClient();  //获取声明方法的接口
        // The whole comma-terminated string is sent as one argument.
        Call<BaseResponse<String>> call = restclient.shopdelete(collectiondetial);//类中的call方法 传递参数
        call.enqueue(new Callback<BaseResponse<String>>() {//删除商品

            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                // A non-success HTTP response is ignored, which leaves the selection and the mode
                // unchanged.
                if (response.isSuccess()) {
                    BaseResponse<String> advertiseEntity = response.body();
                    if (advertiseEntity.getCode() == 0) {
                        showError("删除成功");
                        // On success the selection is cleared and manage mode ends. cursor is
                        // reset before getShopList, which reads it, so the list reloads from page
                        // 1.
                        collectiondetial = "";
                        idAllChex = false;
                        isChex = false;
                        collectionBottom.setVisibility(View.GONE);
                        collectionAdmin.setText("管理");
                        allshoplist.clear();
                        cursor = 1;
                        getShopList();
                    } else {

                        showdialog(ApiResultEnum.valueOfCodeMessage(advertiseEntity.getCode(), advertiseEntity.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * The adapter calls this after an item is toggled. It switches select-all on when every item
     * is checked and off otherwise. With an empty list the loop does not run, so select-all turns on.
     */
    @Override
    public void AllChex() {//判断是否全选
        boolean isallchex = true;
        for (int i = 0; i < allshoplist.size(); i++) {
            if (!allshoplist.get(i).ischex) {
                isallchex = false;
                break;
            }
        }
        if (isallchex) {//点击了商品后是全选变为true
            idAllChex = true;
            imgAllchex.setImageResource(R.mipmap.fzg);
        } else {
            idAllChex = false;
            imgAllchex.setImageResource(R.mipmap.fzf);
        }
    }

    @Override
    public void chex(String detail) {//删除的id
        // Each call overwrites the whole id string with the value the adapter passes.
        collectiondetial = detail;
    }

}
