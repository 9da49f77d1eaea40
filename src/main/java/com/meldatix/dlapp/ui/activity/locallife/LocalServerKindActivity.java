/*
 * Shows a paged list of local shops for the category passed in the launching intent, and opens
 * ChooseDishActivity for a tapped shop. initView reads the category and title extras, connects the
 * adapter to mLocalShopEntityList, and installs refresh and load-more handlers that reset or
 * advance offset before calling initData. initData fills the shared map from cached location
 * values, the category and the offset, then enqueues the request. Its callback appends results,
 * replaces the rows on page 0, and drops or rolls back pages that a later refresh has superseded.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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

public class LocalServerKindActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.listView)
    XRecyclerView listView;
    @BindView(R.id.local_server_ll_kind)
    LinearLayout localServerLlKind;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String mCategoryId; // 分类ID
    /**
     * Zero-based page index; initData sends offset*10 as the row offset, so page 2 asks for rows
     * starting at 20.
     */
    private int offset = 0;
    /**
     * The adapter holds this same list, so every refresh and response changes it in place and then
     * notifies the adapter instead of replacing it.
     */
    private List<LocalShopEntity> mLocalShopEntityList = new ArrayList<LocalShopEntity>();
    private LocalShopListAdapter adapter;


    /**
     * Reused across requests, so each call overwrites the keys it sets; initData chooses which
     * location keys go in.
     */
    private Map<String, Object> map = new HashMap<>();



    @Override
    public int getLayoutId() {
        return R.layout.activity_local_server_kind;
    }

    @Override
    public void initView() {
        StatusBarUtils.getStatusBarLightMode(getWindow());
        Intent intent = getIntent();
        mCategoryId = intent.getStringExtra("categoryId");
        commonHeadTitle.setText(intent.getStringExtra("title"));

        try{
            adapter = new LocalShopListAdapter(context,mLocalShopEntityList);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            listView.setLayoutManager(layoutManager);
            listView.setHasFixedSize(true);
            adapter.setOnItemClickListener(new LocalShopListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    LocalShopEntity item = mLocalShopEntityList.get(position);
                    if (item!=null){
                        // shopId is turned into a string by concatenation, while saleCount and
                        // distanceString are passed on unchanged.
                        startActivity(new Intent(context,ChooseDishActivity.class).putExtra("shopid",""+item.shopId)
                                .putExtra("saleCount",item.saleCount)
                                .putExtra("distance",item.distanceString));
                    }
                }
            });
            listView.setAdapter(adapter);
        }catch (IllegalArgumentException e){
            e.getStackTrace();
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 0 and empties the rows at once, so old shops do not
                // stay on screen while the request runs.
                offset = 0;
                mLocalShopEntityList.clear();
                adapter.notifyDataSetChanged();
                initData();
                // The indicator closes after a fixed 2500 ms delay, not when the response arrives.
                refreshlayout.finishRefresh(2500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request; onFailure in initData steps it back if
                // this page fails.
                offset++;
                initData();
                refreshlayout.finishLoadMore(2500);
            }
        });
    }



    @Override
    public void initData() {
        String cityId = getAcache("cityid");
        // A cached city id other than "0" takes priority; only without one are the cached latitude
        // and longitude sent, along with searchType and distance.
        if (cityId!= null&&!cityId.equals("0")){
            map.put("areaId",cityId);
        } else if(getAcache("latitude") != null && !getAcache("latitude").equals("0") && !getAcache("longitude").equals("0")){
            //根据地图定位
            map.put("latitude",getAcache("latitude"));
            map.put("longitude",getAcache("longitude"));
            map.put("searchType","1");
            map.put("distance","90");
        }

        map.put("categoryId",mCategoryId);
        map.put("offset",offset*10);
        // Captured so the callback can tell whether a refresh or further paging happened while
        // this request was in flight.
        final int requestOffset = offset;
        ApiService restclient = RestClients.getClient();
        Call<BaseResponse<LocalShopList>> call = restclient.getLocalShopList(map);
        call.enqueue(new Callback<BaseResponse<LocalShopList>>() {
            @Override
            public void onResponse(Response<BaseResponse<LocalShopList>> response) {
                if (response.isSuccess()){
                    BaseResponse<LocalShopList> baseResponse = response.body();
                    if (baseResponse.isSuccess()){
                        // A refresh that reset offset to 0 after this page was requested leaves
                        // requestOffset larger, so the late page is discarded; e.g. page 3 is in
                        // flight, refresh sets offset 0, and the page 3 result is ignored.
                        if (requestOffset > offset) return;
                        // A page-0 result replaces the rows instead of adding to them, so a
                        // refresh does not duplicate shops.
                        if (requestOffset == 0) mLocalShopEntityList.clear();
                        mLocalShopEntityList.addAll(baseResponse.getData().localShops);
                        adapter.notifyDataSetChanged();
                    }else{
                        showToast(ApiResultEnum.valueOfCodeMessage(baseResponse.getCode(), baseResponse.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The page is rolled back only if this failed page is still the latest, so the
                // next load-more retries it; e.g. page 3 fails, offset becomes 2, and the next
                // scroll asks for page 3 again.
                if (requestOffset > 0 && requestOffset == offset) offset--;
            }
        });
    }

}
