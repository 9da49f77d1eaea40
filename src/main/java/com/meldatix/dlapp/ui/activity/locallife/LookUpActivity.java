/*
 * Searches local shops by name and shows them in a paged list with pull-to-refresh. A search tap,
 * a pull-to-refresh or a load-more sets the page index and then calls getLook. getLook builds the
 * query from cached location values and the typed name, then fills or extends the shared shop list
 * behind the adapter. A rising request number lets only the newest response change the list.
 * Tapping a row opens ChooseDishActivity for that shop.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.LocalShopListAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.LocalShopEntity;
import com.meldatix.dlapp.entity.LocalShopList;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * @Description :搜索
 */
public class LookUpActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.lookup_layout;
    }

    private EditText ed_lookup;
    private ImageView img_sousuo;

    /**
     * Page size. getLook sends it as max and multiplies it by offset to get the starting row, so
     * offset 2 gives a start of 20.
     */
    private int max = 10;
    /**
     * Zero-based page index, not a row count. A request made with 0 replaces the list when it
     * answers instead of appending to it.
     */
    private int offset = 0;
    /**
     * Raised by each request; a response whose number is no longer the latest is ignored.
     */
    private int requestCount = 0;

    private ImageView lookup_close;

    /**
     * Backing list shared with the adapter. It is changed in place so the adapter keeps seeing the
     * same list object.
     */
    private List<LocalShopEntity> mLocalShopEntityList = new ArrayList<>();
    private LocalShopListAdapter adapter;
    private XRecyclerView listView;
    /**
     * Name filter sent with every request. Only the search button changes it, so refresh and
     * load-more repeat the last search.
     */
    private String name = "";

    /**
     * Every request reuses this map, so a key put once, such as areaId or latitude, stays for
     * later requests even when the branch that put it is not taken again.
     */
    private Map<String, Object> map = new HashMap<>();

    /**
     * initView sets this from the intent extra, but each getLook call replaces it with the cached
     * value before using it.
     */
    private String cityId;

    @Override
    public void initView() {
        StatusBarUtils.getStatusBarLightMode(getWindow());
        cityId = getIntent().getStringExtra("cityid");
        lookup_close = (ImageView) findViewById(R.id.lookup_close);
        lookup_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ed_lookup = (EditText) findViewById(R.id.ed_lookup);
        img_sousuo = (ImageView) findViewById(R.id.img_sousuo);
        img_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting offset to 0 before the request makes the response clear the list, so a
                // new search does not append to the previous results.
                if (ed_lookup.getText() != null) {
                    name = ed_lookup.getText().toString();
                    offset = 0;
                    getLook();
                }
            }
        });
        lookup_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (XRecyclerView) findViewById(R.id.lv_mall_goods);
        try {
            adapter = new LocalShopListAdapter(context, mLocalShopEntityList);
            // A grid with one span lays its rows out like a vertical list.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            listView.setLayoutManager(layoutManager);
            listView.setHasFixedSize(true);
            adapter.setOnItemClickListener(new LocalShopListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Position indexes mLocalShopEntityList directly. The shop id is passed on as
                    // a string built by concatenation, together with the sale count and the
                    // distance text.
                    LocalShopEntity item = mLocalShopEntityList.get(position);
                    if (item != null) {
                        startActivity(new Intent(context, ChooseDishActivity.class).
                                putExtra("shopid", "" + item.shopId).
                                putExtra("saleCount", item.saleCount).
                                putExtra("distance", item.distanceString));
                    }
                }
            });
            listView.setAdapter(adapter);
        } catch (IllegalArgumentException e) {
            e.getStackTrace();
        }
        initScrollView();
    }

    @Override
    public void initData() {

    }

    private void getLook() {
        // A cached nonzero city id wins. Coordinates are used only when no such city id is cached
        // and both the cached latitude and longitude are nonzero.
        cityId = getAcache("cityid");
        if (cityId != null && !cityId.equals("0")) {
            map.put("areaId", cityId);
        } else if (getAcache("latitude") != null && !getAcache("latitude").equals("0") && !getAcache("longitude").equals("0")) {
            map.put("latitude", getAcache("latitude"));
            map.put("longitude", getAcache("longitude"));
            map.put("searchType", "1");
            map.put("distance", "90");
        }
        map.put("max", max);
        // Sends the starting row rather than the page: with max 10, page 0 starts at 0 and page 3
        // at 30.
        map.put("offset", offset * max);
        map.put("name", name);
        // Both values are captured now because offset and requestCount may change before the
        // callback runs.
        final int requestOffset = offset;
        final int requestId = ++requestCount;
        ApiService restclient = RestClients.getClient();
        Call<BaseResponse<LocalShopList>> call = restclient.getLocalShopList(map);
        call.enqueue(new Callback<BaseResponse<LocalShopList>>() {
            @Override
            public void onResponse(Response<BaseResponse<LocalShopList>> response) {
                // The spinner is stopped before the stale check, so even an outdated response ends
                // the refresh or load-more animation it started.
                finishLoading(requestOffset);
                if (requestId != requestCount) {
                    return;
                }
                if (!response.isSuccess()) {
                    isLogin(response.code());
                } else {
                    BaseResponse<LocalShopList> baseResponse = response.body();
                    if (baseResponse.isSuccess()) {
                        // The first page replaces the list, and later pages only append to it.
                        if (requestOffset == 0) {
                            mLocalShopEntityList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page leaves the list as it is (already cleared for page 0) and
                        // shows a no-data toast.
                        if (baseResponse.getData().localShops.size() > 0) {
                            mLocalShopEntityList.addAll(baseResponse.getData().localShops);
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast("暂无数据");
                        }
                    } else {
                        showToast(ApiResultEnum.valueOfCodeMessage(baseResponse.getCode(), baseResponse.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                finishLoading(requestOffset);
                if (requestId != requestCount) {
                    return;
                }
                // Stepping back one page means the next load-more asks for the same page again.
                // For example, a failed page 2 returns offset to 1, and the next load-more raises
                // it to 2 again.
                if (requestOffset > 0) {
                    offset--;
                }
                showToast("网络异常");
            }
        });
    }

    /**
     * Page 0 requests come from search or pull-to-refresh, so they end the refresh state. All
     * other requests end the load-more state.
     */
    private void finishLoading(int requestOffset) {
        if (requestOffset == 0) {
            listView.refreshComplete();
        } else {
            listView.loadMoreComplete();
        }
    }

    /**
     * Connects the list's pull-to-refresh and load-more gestures to getLook by way of offset.
     */
    private void initScrollView() {
        listView.setRefreshProgressStyle(22);
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                getLook();
            }

            @Override
            public void onLoadMore() {
                // Adds one page per load-more; the request sends offset * max rows.
                offset++;
                getLook();
            }
        });
    }
}
