/*
 * Builds the local-life home screen: a paged grid of service categories, a paged shop list, and a
 * city label kept in step with the device location. initView creates the shop adapter over the
 * shared list and starts location; the first usable fix may prompt to switch city, which caches
 * coordinates and city and reloads shops from page 0. onResume posts a delayed message whose
 * handler, once per fragment, refreshes the adapter and runs initData to load categories and, if a
 * latitude is cached, the first shop page. offset, hasNextPage, cityId and mChangeCity are shared
 * by refresh, load-more, the city picker result and getLocalShopList, which chooses its request
 * filter from them.
 */
package com.meldatix.dlapp.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.LocalCategoryAdapter;
import com.meldatix.dlapp.adapter.LocalMainAdapter;
import com.meldatix.dlapp.adapter.location.BDLocationAdapter;
import com.meldatix.dlapp.base.BaseFragment;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.CategoryEntity;
import com.meldatix.dlapp.entity.LocalShopEntity;
import com.meldatix.dlapp.entity.LocalShopList;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.locallife.ChooseDishActivity;
import com.meldatix.dlapp.ui.activity.locallife.CityBusinessActivity;
import com.meldatix.dlapp.ui.activity.locallife.LocalServerKindActivity;
import com.meldatix.dlapp.ui.activity.locallife.LocalServerOrderActivity;
import com.meldatix.dlapp.ui.activity.locallife.LookUpActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.ViewColor;
import com.quavelor.library.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;

public class MessageFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = "MessageFragment";
    private Intent intent;
    private String mLatitude;
    private String mLongitude;
    private LocationClient mLocationClient;
    /**
     * Set true by initLocation and cleared once a fix with a non-null city is handled, so the
     * repeating fixes after that leave the city prompt alone.
     */
    private boolean isFirstLoc;
    /**
     * Shop list adapter created in initView over mLocalShopEntityList; the network callbacks and
     * the handler call notifyDataSetChanged on it, so it needs to exist before any shop response
     * arrives.
     */
    private LocalMainAdapter adapter;
    private GridLayoutManager layoutManager;
    private TextView imgDesTwo;
    private ApiService restclient;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_local;
    }

    //启动定位
    private void startLocation() {
        // Builds the client lazily, including after releaseLocation(true) has set it to null, so
        // start is never called on a null client.
        if (mLocationClient == null) {
            initLocation();
        }
        mLocationClient.start();
    }

    //定位结束或者定位报错时,需调用此函数来释放定位资源。
    private void releaseLocation(boolean isDestroy) {
        // Stopping is skipped when the client is absent or already stopped; passing true also
        // drops the client so the next startLocation rebuilds it and its listener.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        if (isDestroy) {
            mLocationClient = null;
        }
    }

    private void initLocation() {
        isFirstLoc = true;
        // The client and its listener are created once; calling initLocation again re-applies the
        // options and re-arms isFirstLoc without registering a second listener.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getActivity());
            //设置定位的相关配置
            mLocationClient.registerLocationListener(new BDLocationAdapter() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    super.onReceiveLocation(bdLocation);
                    ReceiveLocation(bdLocation);
                }
            });
        }
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("gcj02");//设置坐标类型
        option.setIsNeedAddress(true);//设置是否需要地址信息，默认为无地址
        option.setOpenGps(true);//打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //可选，设置定位模式，默认高精度
        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms如果设置为0，则代表单次定位，即仅定位一次，默认为0
        mLocationClient.setLocOption(option);
    }

    //接收定位的返回数据
    private void ReceiveLocation(BDLocation location) {
        // The listed location types and any type of 501 or more end location for good: the client
        // is stopped and discarded, and no city or coordinate is stored.
        int code = location.getLocType();
        switch (code) {
            case 62:
            case 63:
            case 167:
                releaseLocation(true);
                return;
        }
        if (code >= 501) {
            releaseLocation(true);
            return;
        }
        if (isFirstLoc) {
            // A fix without a city is ignored but leaves isFirstLoc set, so the next fix, about a
            // second later with the 1000 ms span, is examined again.
            if (location.getCity() == null) {
                return;
            }
            isFirstLoc = false;
            // Coordinates are kept as strings built from the doubles, so the dialog below compares
            // them as text rather than numerically.
            mLatitude = location.getLatitude() + "";
            mLongitude = location.getLongitude() + "";
            final String locationCity = location.getCity();

            String isFirstLocation = getAcache("isFirstLocation");
            final boolean isfirst;
            // isfirst is true when the cache has no value or holds "0"; cancelling a first prompt
            // writes "0", so the prompt returns on a later first fix, while confirming writes "1"
            // and ends first-run handling.
            if (isFirstLocation != null && !"0".equals(isFirstLocation)) {
                isfirst = false;
            } else {
                isfirst = true;
            }
            String cityName = getAcache("cityName");
            boolean isChange;
            // isChange needs a cached city that differs from the located one. Example: cache
            // isFirstLocation "1", cityName "A", located "B" gives isfirst false and isChange
            // true, so the dialog shows.
            if (cityName != null && !cityName.equals(locationCity)) {
                isChange = true;
            } else {
                isChange = false;
            }
            if (isfirst || isChange) {
                new AlertDialog.Builder(context).setTitle("系统提示").setMessage("当前位置" + locationCity + "\n" + "是否切换")
                        .setPositiveButton("切换", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isfirst) {
                                    setAcache("isFirstLocation", "1");
                                }
                                //定位失败时返回的无效坐标
                                if (mLatitude.equals("4.9E-324")) {
                                    setAcache("latitude", "0");
                                    setAcache("longitude", "0");
                                } else {
                                    setAcache("latitude", mLatitude);
                                    setAcache("longitude", mLongitude);
                                }
                                setAcache("cityName", locationCity);
                                tvCity.setText(locationCity);
                                dialog.dismiss();
                                // Reloading from page 0 makes the next successful response clear
                                // the list before adding the shops for the new position.
                                offset = 0;
                                getLocalShopList();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isfirst) {//第一次定位未切换设true值
                                    setAcache("isFirstLocation", "0");
                                }
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                // With no prompt needed the cached city here is either null or the same as the
                // located city.
                tvCity.setText(getAcache("cityName"));
            }
        }
    }

    /**
     * Message code posted by onResume and removed by onPause; it matches case 100 in the handler.
     */
    private final int SETHEAD = 100;

    @Override
    public void initData() {
        //设置状态栏高度占位
        int top = ViewColor.getStatusBarHeight(getActivity());
        // Top padding equal to the status bar height keeps the title row's content clear of the
        // status bar area.
        llTitle.setPadding(0, top, 0, 0);

        getLocalCategory();
        // Shops load here only once a latitude is cached by confirming the city prompt; otherwise
        // the list waits for that confirmation, a pull to refresh or a city pick.
        if (getAcache("latitude") != null) {
            offset = 0;
            getLocalShopList();
        }
    }

    /**
     * Runs the delayed SETHEAD work at most once per fragment instance: isaddheade blocks repeats
     * on later resumes and isDestroy blocks it after onDestroy. It resumes Glide requests and
     * re-runs initData, which reloads categories and the first shop page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (!isaddheade && !isDestroy) {
                        adapter.notifyDataSetChanged();
                        isaddheade = true;
                        Glide.with(context).resumeRequests();
                        initData();
                    }
                    break;
            }
        }
    };

    int maxDistance;
    int mDistance = 0;

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarLightMode(getActivity().getWindow());
        // The 300 ms delay is cancelled by onPause, so a pause inside that window defers the
        // handler work to the next resume.
        handler.sendEmptyMessageDelayed(SETHEAD, 300);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again through hide/show re-applies the light status bar, since onResume
        // does not run for that change.
        if (!hidden) {
            StatusBarUtils.setStatusBarLightMode(getActivity().getWindow());
        }
    }

    private void getLocalCategory() {
        restclient = RestClients.getClient();
        Call<BaseResponse<List<CategoryEntity>>> call = restclient.getLocalCategory();
        call.enqueue(new retrofit.Callback<BaseResponse<List<CategoryEntity>>>() {
            @Override
            public void onResponse(Response<BaseResponse<List<CategoryEntity>>> response) {
                if (response.isSuccess()) {
                    BaseResponse<List<CategoryEntity>> responseData = response.body();
                    if (responseData.isSuccess()) {
                        // Old pages are dropped before rebuilding, so a repeated load replaces the
                        // pager contents rather than appending to them.
                        mViews.clear();
                        List<CategoryEntity> categoryList = responseData.getData();

                        int maxSize = categoryList.size();//数据列表总数
                        final int pageSize = 10;//每页的数据个数
                        // Pages hold 10 categories each. For example, 23 categories give
                        // (23+9)/10 = 3 pages: [0,10), [10,20) and [20,23).
                        int loopNum = (maxSize + pageSize - 1) / pageSize;//页数标识
                        for (int i = 0; i < loopNum; i++) {//循环页数
                            int fromIndex = i * pageSize;
                            int toIndex = (i + 1) * pageSize;//截取数据的范围

                            if (toIndex > maxSize) {//最后一页数据
                                toIndex = maxSize;
                            }

                            // subList is a view backed by categoryList; each page's click listener
                            // reads positions from its own slice, so position 0 on the third page
                            // is category 20.
                            final List<CategoryEntity> list = categoryList.subList(fromIndex, toIndex);
                            //adapter
                            final LocalCategoryAdapter adapter = new LocalCategoryAdapter(context, list);
                            //gridView
                            View view = getLayoutInflater().inflate(R.layout.viewpager_gridview, null);
                            GridView gridView = (GridView) view.findViewById(R.id.gridView);
                            gridView.setFocusable(true);
                            gridView.setAdapter(adapter);

                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    CategoryEntity category = list.get(position);
                                    if (category != null) {
                                        Intent intent = new Intent(context, LocalServerKindActivity.class);
                                        intent.putExtra("title", category.name);
                                        // cityId is read when the item is clicked, so it reflects
                                        // the latest value set by getLocalShopList or the city
                                        // picker.
                                        intent.putExtra("cityid", cityId);
                                        intent.putExtra("categoryId", String.valueOf(category.cateId));
                                        startActivity(intent);
                                    }
                                }
                            });
                            mViews.add(view);
                        }

                        // A new adapter is set on every successful load, built over mViews, which
                        // the adapter holds by reference.
                        viewpager.setAdapter(new MyPagerAdapter(mViews));
                        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // The indicator has two states: page 0 shows the first drawable
                                // and any later page the second.
                                if (position == 0) {
                                    img_local_runner.setImageResource(R.mipmap.local_draw_runner_one);
                                } else {
                                    img_local_runner.setImageResource(R.mipmap.local_draw_runner_two);
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    } else {
                        showError(ApiResultEnum.valueOfCodeMessage(responseData.getCode(), responseData.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private ArrayList image = new ArrayList();
    private boolean isaddheade = false;

    //初始化本地主页
    private List<LocalShopEntity> mLocalShopEntityList = new ArrayList<>();
    /**
     * Requests one page of ten shops starting at offset*10, so offset 2 asks from item 20. A
     * cached cityid other than "0" sends areaId; otherwise, if no city was picked, latitude is
     * cached and neither coordinate is "0", it sends latitude, longitude, searchType "1" and
     * distance "90"; otherwise only the offset is sent.
     */
    private void getLocalShopList() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset * 10);
        // Also updates the cityId field read by category clicks and the search button.
        cityId = getAcache("cityid");
        boolean isCityChange;
        if (cityId != null && !cityId.equals("0")) {
            isCityChange = true;
        } else {
            isCityChange = false;
        }
        if (isCityChange) {
            map.put("areaId", cityId);
        } else {
            if (!isChangeCity() && getAcache("latitude") != null && !getAcache("latitude").equals("0") && !getAcache("longitude").equals("0")) {
                map.put("latitude", getAcache("latitude"));
                map.put("longitude", getAcache("longitude"));
                map.put("searchType", "1");
                map.put("distance", "90");
            }
        }
        restclient = RestClients.getClient();
        Call<BaseResponse<LocalShopList>> call = restclient.getLocalShopList(map);
        call.enqueue(new retrofit.Callback<BaseResponse<LocalShopList>>() {
            @Override
            public void onResponse(Response<BaseResponse<LocalShopList>> response) {
                if (response.isSuccess()) {
                    BaseResponse<LocalShopList> baseResponse = response.body();
                    if (baseResponse.isSuccess()) {
                        // A first-page response clears the list before adding, so refresh and city
                        // changes replace rather than append.
                        if (offset == 0) {
                            mLocalShopEntityList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page ends paging: load-more then shows a message instead of
                        // asking for the next offset.
                        if (baseResponse.getData().localShops.size() == 0) {
                            showError("暂无数据");
                            hasNextPage = false;
                        } else {
                            hasNextPage = true;
                            mLocalShopEntityList.addAll(baseResponse.getData().localShops);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        showError(ApiResultEnum.valueOfCodeMessage(baseResponse.getCode(), baseResponse.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Undoing the increment made by load-more lets the next load-more ask for the same
                // page again; page 0 stays at 0.
                if (offset > 0) {
                    offset = offset - 1;
                }
                showError("网络异常，请重试");
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending SETHEAD so the handler work does not run while paused; location is
        // stopped but the client kept for reuse.
        handler.removeMessages(SETHEAD);
        releaseLocation(false);
    }

    private boolean isDestroy = false;

    @Override
    public void onDestroy() {
        // Set before release so a SETHEAD message still queued is ignored by the handler.
        isDestroy = true;
        releaseLocation(true);
        super.onDestroy();
    }


    private static final int MSG_SET_ALIAS = 1001;
    private void initListen() {
        refreshLayoutLocal.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                offset = 0;
                getLocalShopList();
                // Refresh and load-more end their indicators after 2500 ms whatever the request
                // outcome, since finishing is not tied to the callbacks.
                refreshlayout.finishRefresh(2500);
            }
        });
        refreshLayoutLocal.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (hasNextPage) {
                    // offset is advanced before the request; onFailure rolls it back, while an
                    // empty page keeps it and sets hasNextPage false.
                    offset = offset + 1;
                    getLocalShopList();
                } else {
                    showError("暂无更多");
                    refreshlayout.finishLoadMore();
                }
                refreshlayout.finishLoadMore(2500);
            }
        });

        ivReturn.setOnClickListener(this);
        try {
            localLvHassend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes mLocalShopEntityList directly.
                    LocalShopEntity shopEntity = mLocalShopEntityList.get(position);
                    if (shopEntity != null) {
                        // The shop id is sent as a string, together with the sale count and the
                        // distance text.
                        startActivity(new Intent(context, ChooseDishActivity.class).putExtra("shopid", shopEntity.shopId + "").putExtra("saleCount", shopEntity.saleCount).putExtra("distance", shopEntity.distanceString));
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            e.getStackTrace();
        }
    }

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.img_order)
    ImageView imgOrder;

    @BindView(R.id.img_local_runner)
    ImageView img_local_runner;

    @Override
    public void initView() {
        // The adapter wraps the same list object that getLocalShopList clears and fills, so
        // changes show after notifyDataSetChanged.
        adapter = new LocalMainAdapter(context, mLocalShopEntityList);
        // Location starts before the listeners are set; its first callback arrives asynchronously
        // from the client.
        startLocation();

        initListen();

        ivReturn.setOnClickListener(this);
        ivShoppingCar.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        imgOrder.setOnClickListener(this);
        etSearch.setOnClickListener(this);
    }

    @BindView(R.id.refreshLayout_local)
    SmartRefreshLayout refreshLayoutLocal;
    @BindView(R.id.iv_shopping_car)
    ImageView ivShoppingCar;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.local_lv_hassend)
    NoScrollListView localLvHassend;
    @BindView(R.id.tv_identification)
    TextView tvIdentification;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.et_search)
    TextView etSearch;

    /**
     * Request code for the city picker started from tv_city.
     */
    private static final int REQUESRCODE = 1001;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESRCODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the city name under "name" and its id under "cityId"; a
                    // result without extras is ignored.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String name = bundle.getString("name");
                        cityId = bundle.getString("cityId");
                        setAcache("city", name);
                        // The id is cached as "cityid", which getLocalShopList reads to send
                        // areaId; mChangeCity also keeps the coordinate filter off if that id is
                        // "0".
                        setAcache("cityid", cityId);
                        tvCity.setText(name);
                        mLocalShopEntityList.clear();
                        offset = 0;
                        mChangeCity = true;
                        getLocalShopList();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                // The return icon only resets mDistance here; no navigation happens in this
                // handler.
                mDistance = 0;
                break;
            case R.id.tv_city:
                intent = new Intent(context, CityBusinessActivity.class);
                startActivityForResult(intent, REQUESRCODE);
                break;
            case R.id.img_order:
                // Without an access token the user is sent to login instead of the order list.
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    startActivity(LoginActivity.class);
                    break;
                }
                startActivity(new Intent(context, LocalServerOrderActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.et_search:
                intent = new Intent(context, LookUpActivity.class);
                // Prefixing an empty string turns the current cityId into a String extra.
                intent.putExtra("cityid", "" + cityId);
                startActivity(intent);
                break;
        }
    }

    private int id;
    private ArrayList<View> mViews = new ArrayList<>();

    /**
     * Pager over prebuilt page views; the object returned for a position is the view itself, which
     * is why isViewFromObject compares identity.
     */
    public class MyPagerAdapter extends PagerAdapter {

        private ArrayList<View> mViews = new ArrayList<>();

        public MyPagerAdapter(ArrayList<View> mViews) {
            // Keeps the caller's list reference, so clearing the fragment's mViews also empties
            // this adapter's pages.
            this.mViews = mViews;
        }

        @Override
        public int getCount() {
            return mViews.size();//页卡数
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Views are only detached from the container and stay in the list, so the same view is
            // re-added when its page is instantiated again.
            container.removeView(mViews.get(position));

        }
    }

    /**
     * Starts as "0" and is replaced by the cached "cityid" on each shop request; "0" or null means
     * no area filter.
     */
    private String cityId = "0";
    /**
     * Zero-based page index; the request sends offset*10.
     */
    private int offset = 0;
    private boolean hasNextPage = true;//有下一页
    /**
     * Set true once a city is chosen in the picker and never reset in this class; while true the
     * coordinate filter is not sent.
     */
    private boolean mChangeCity = false;

    public boolean isChangeCity() {
        return mChangeCity;
    }
}
