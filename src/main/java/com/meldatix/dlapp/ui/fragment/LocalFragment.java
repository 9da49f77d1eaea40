/*
 * Runs the local-services screen: a header with an ad banner, a paged grid of categories and a
 * sort bar, above a paged list of shops in an XRecyclerView. Each shop query is built in
 * getLocalShopList from cached values ("cityid", "latitude", "longitude") plus the fields offset
 * and orderType, and its reply is merged into mLocalShopEntityList, the list the adapter draws.
 * Location flows from onStart through the permission request, startLocation and initLocation into
 * ReceiveLocation, which may cache a new city and coordinates and reload the list. City picks,
 * sort choices, pull-to-refresh and scrolling near the end all reset or advance offset and call
 * getLocalShopList again. mMainBanner is created in iniHeadView, so initView must run before
 * onStart and onStop use it.
 */
package com.meldatix.dlapp.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.GlideImageLoader;
import com.meldatix.dlapp.adapter.LocalCategoryAdapter;
import com.meldatix.dlapp.adapter.LocalMainAdapter;
import com.meldatix.dlapp.adapter.location.BDLocationAdapter;
import com.meldatix.dlapp.base.BaseFragment;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.CategoryEntity;
import com.meldatix.dlapp.entity.LocalShopEntity;
import com.meldatix.dlapp.entity.LocalShopList;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.improve.web.WebActivity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.supplier.AdImage;
import com.meldatix.dlapp.ui.activity.locallife.CityBusinessActivity;
import com.meldatix.dlapp.ui.activity.locallife.LocalServerKindActivity;
import com.meldatix.dlapp.ui.activity.locallife.LocalServerOrderActivity;
import com.meldatix.dlapp.ui.activity.locallife.LookUpActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.widget.PageIndicator;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quavelor.library.permissions.PermissionUtils;
import com.quavelor.library.permissions.RxPermissions;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;

public class LocalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Distance in pixels scrolled so far, summed from every dy the scroll listener receives, and
     * compared with maxDistance to fade the title bar.
     */
    private int id;
    private TextView imgDesTwo;
    private GridLayoutManager layoutManager;
    private LocalMainAdapter adapter;
    private View headView;
    private Banner mMainBanner;
    private PageIndicator myIndicator;
    private ViewPager viewpager;
    private ImageView img_local_runner;
    private LinearLayout head_fragment_ll;
    private final int SETHEAD = 100;
    int mDistance = 0;
    int maxDistance;
    private ImageView head_local_sort_img;
    private TextView head_local_sort_tv;
    private Intent intent;
    private ArrayList image = new ArrayList();
    private boolean isaddheade = false;
    private ApiService restclient;
    private List<LocalShopEntity> mLocalShopEntityList = new ArrayList<>();
    private String cityId = "0";    // 当前的区区Id，默认0（返回所有）
    /**
     * Zero-based page index; getLocalShopList sends offset * 10 as the server offset, so page 2
     * asks for shops from 20 on.
     */
    private int offset = 0;
    private boolean isFirstLoc;// 是否首次定位
    private LocationClient mLocationClient;
    private String mLatitude;// 纬度
    private String mLongitude;// 经度
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * Set in onDestroy so a SETHEAD message that arrives late does not touch the views.
     */
    private boolean isDestroy = false;
    private static final int REQUESRCODE = 1001;
    /**
     * Set to true only in onActivityResult; once true, getLocalShopList no longer sends
     * coordinates when no area id is cached.
     */
    private boolean mChangeCity = false;
    /**
     * Set by each successful shop reply: false after an empty page, true otherwise; gates both
     * load-more paths.
     */
    private boolean hasNextPage = true;
    private RequestManager mImageLoader;

    private final static int MSG_SET_ALIAS = 1001;
    // 排序 （ 0：衡量类 1：销量类 2：距离类 ）
    private int orderType = 0;
    private LinearLayout head_local_sort_ll;

    @BindView(R.id.et_search)
    LinearLayout etSearch;
    @BindView(R.id.local_sort_ll)
    LinearLayout localSortLl;
    @BindView(R.id.local_sort_img)
    ImageView localSortImg;
    @BindView(R.id.local_sort_tv)
    TextView localSortTv;
    @BindView(R.id.lv_mall_goods)
    XRecyclerView lvMallGoods;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.img_order)
    ImageView imgOrder;
    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    private int scrow = 0;
    private boolean isScrow = false;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_local;
    }

    @Override
    protected void initView() {

        tvCity.setOnClickListener(this);
        iniHeadView();

        lvMallGoods.setPullRefreshEnabled(true);
        lvMallGoods.setLoadingMoreEnabled(true);

        lvMallGoods.setRefreshProgressStyle(22);
        lvMallGoods.setLoadingMoreProgressStyle(25);

        lvMallGoods.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a 2 second delay, starts over from page 0; refreshComplete runs right
                // after the request is queued, not when its reply comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        getLocalShopList();
                        lvMallGoods.refreshComplete();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                // Advances offset before checking hasNextPage, then requests that page only if the
                // last reply was not empty.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset++;
                        if (hasNextPage) {
                            getLocalShopList();
                        }
                        lvMallGoods.refreshComplete();
                    }
                }, 2000);
            }
        });
        // Turns off the widget's own load-more footer set on earlier; further pages are requested
        // from the scroll listener below instead.
        lvMallGoods.setLoadingMoreEnabled(false);


        lvMallGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scroll range over which the title bar fades: where the header ends minus the
                // title bar height, recomputed on every scroll because the header can change size.
                maxDistance = head_fragment_ll.getBottom() - llTitle.getHeight();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                // Accumulates dy; if the sum lands on exactly 1000 while scrolling up, it is reset
                // to 0 and the list is scrolled to its top.
                mDistance += dy;
                if (mDistance == 1000 && dy < 0) {
                    mDistance = 0;
                    lvMallGoods.scrollTo(0, 0);

                }

                // Worked example: maxDistance 400 and mDistance 200 give percent 0.5 and alpha
                // 127; at 400 or more alpha reaches 255, and the sticky sort bar replaces the one
                // inside the header.
                float percent = mDistance * 1.0f / maxDistance;
                int alpha = Math.min(255, (int) (255 * percent));
                if (alpha >= 255) {
                    localSortLl.setVisibility(View.VISIBLE);
                    head_local_sort_ll.setVisibility(View.GONE);
                } else {
                    head_local_sort_ll.setVisibility(View.VISIBLE);
                    localSortLl.setVisibility(View.GONE);
                }
                llTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));

                // With maxDistance 400, the search box stays white below 200 pixels of scroll and
                // turns gray from 200 on.
                if (mDistance < maxDistance / 2) {
                    etSearch.setBackgroundResource(R.drawable.bg_rectangle_white);
                    ivSearchIcon.setBackgroundResource(R.mipmap.search_new);
                } else {
                    etSearch.setBackgroundResource(R.drawable.bg_rectangle_gray);
                    ivSearchIcon.setBackgroundResource(R.mipmap.searck_icon_white);
                }

                // Starts the next page when one of the last four items is visible, e.g. from item
                // 20 of 24; isRequesting blocks repeats until a reply or failure clears it.
                if (lastVisibleItem >= totalItemCount - 4 && !isRequesting) {
                    isRequesting = true;
                    if (hasNextPage) {
                        offset++;
                        getLocalShopList();
                    }

                }

            }

        });

    }

    /**
     * Guards iniHeadView so the header is inflated and added to the list only once.
     */
    protected boolean mIsAddHeaderView = false;

    /**
     * Inflates the header, finds its views, sets up the banner and installs the shop adapter and a
     * one-column vertical grid layout; all the view fields used later are assigned here.
     */
    private void iniHeadView() {
        if (!mIsAddHeaderView) {
            measureTitleBarHeight(llTitle);
            headView = LayoutInflater.from(context).inflate(R.layout.head_fragment_local, null);
            viewpager = (ViewPager) headView.findViewById(R.id.viewpager);
            mMainBanner = (Banner) headView.findViewById(R.id.mainBanner);
            myIndicator = (PageIndicator) headView.findViewById(R.id.indicator);
            img_local_runner = (ImageView) headView.findViewById(R.id.img_local_runner);
            head_local_sort_ll = (LinearLayout) headView.findViewById(R.id.head_local_sort_ll);
            head_local_sort_img = (ImageView) headView.findViewById(R.id.head_local_sort_img);
            head_fragment_ll = (LinearLayout) headView.findViewById(R.id.head_fragment_ll);
            head_local_sort_tv = (TextView) headView.findViewById(R.id.head_local_sort_tv);
            head_local_sort_ll.setOnClickListener(this);
            localSortLl.setOnClickListener(this);
            etSearch.setOnClickListener(this);
            imgOrder.setOnClickListener(this);
            lvMallGoods.addHeaderView(headView);
            Log.d("iniHeadView", "iniHeadView: ");
            // The banner loads its images with the fragment's Glide RequestManager from
            // getImageLoader.
            mMainBanner.setImageLoader(new GlideImageLoader(getImageLoader()));

            mMainBanner.setDelayTime(5000);
            //设置指示器位置（当banner模式中有指示器时）
            mMainBanner.setIndicatorGravity(0);
            mMainBanner.setBannerStyle(0);
            mMainBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the custom page indicator in step with the banner page on screen.
                    myIndicator.setSelection(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The adapter holds mLocalShopEntityList itself, so clearing or adding to that list
            // and then calling notifyDataSetChanged is how the shop list is refreshed.
            adapter = new LocalMainAdapter(context, mLocalShopEntityList);
            layoutManager = new GridLayoutManager(context, 1);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            lvMallGoods.setLayoutManager(layoutManager);
            lvMallGoods.setHasFixedSize(true);

            lvMallGoods.setAdapter(adapter);
            localSortTv.setText("综合");
            mIsAddHeaderView = true;
        }

    }

    /**
     * Creates the Glide RequestManager bound to this fragment on first use and returns the same
     * one after that.
     */
    public RequestManager getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = Glide.with(this);
        }
        return mImageLoader;
    }

    /**
     * Routes taps from the order icon, search box, both sort bars and the city label; the view ids
     * pick the action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_order:
                // Without a saved access token, the user goes to login instead of the orders
                // screen.
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(new Intent(context, LocalServerOrderActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case R.id.et_search:
                intent = new Intent(context, LookUpActivity.class);
                // Passes the current cityId on as a string; it is whatever getLocalShopList or
                // onActivityResult last stored in that field.
                intent.putExtra("cityid", "" + cityId);
                startActivity(intent);
                break;
            case R.id.head_local_sort_ll:
                // 展开 ，向上箭头
                head_local_sort_img.setImageResource(R.mipmap.img_local_fication_up);
                // Both sort bars flip their arrow up and open the same popup, anchored under
                // whichever bar was tapped.
                showPopupWindow(view);
                break;
            case R.id.local_sort_ll:
                localSortImg.setImageResource(R.mipmap.img_local_fication_up);
                showPopupWindow(view);
                break;
            case R.id.tv_city:
                intent = new Intent(context, CityBusinessActivity.class);
                // The chosen city comes back in onActivityResult under this request code.
                startActivityForResult(intent, REQUESRCODE);
                break;
        }
    }

    /**
     * Creates and configures the client only when none exists; after a pause the existing client
     * is restarted as is, so isFirstLoc is not reset then.
     */
    private void startLocation() {
        if (mLocationClient == null) {
            initLocation();
        }
        mLocationClient.start();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Drops pending header messages and stops location updates while the fragment is not
        // visible, keeping the client for reuse.
        handler.removeCallbacksAndMessages(SETHEAD);
        releaseLocation(false);
    }

    @Override
    public void onDestroy() {
        isDestroy = true;
        // Stops location and drops the client so it can be garbage collected.
        releaseLocation(true);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks for location permission on every start; location starts only if it is granted, and
        // a refusal does nothing.
        requestLocationPermissions();
        // Banner autoplay runs only between onStart and onStop.
        mMainBanner.startAutoPlay();
    }

    @Override
    public void onStop() {

        super.onStop();
        mMainBanner.stopAutoPlay();
    }

    private void requestLocationPermissions() {
        PermissionUtils.requestLocation(getRxPermissions(),
                new PermissionUtils.RequestPermission() {
                    @Override
                    public void onSuccess() {
                        startLocation();
                    }

                    @Override
                    public void onFailure(List<String> failurePermissions, List<String> askNeverAgainPermissions) {
                    }
                });
    }

    /**
     * Stops the client if it is running; with isDestroy true it also nulls the client, so the next
     * startLocation builds a new one and resets isFirstLoc.
     */
    private void releaseLocation(boolean isDestroy) {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        if (isDestroy) {
            mLocationClient = null;
        }
    }

    private void initLocation() {
        // Re-arms ReceiveLocation so it handles the first usable fix from this client.
        isFirstLoc = true;

        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getActivity());
            mLocationClient.registerLocationListener(
                    new BDLocationAdapter() {

                        @Override
                        public void onReceiveLocation(BDLocation bdLocation) {
                            super.onReceiveLocation(bdLocation);
                            ReceiveLocation(bdLocation);
                        }
                    });
        }

        LocationClientOption option = new LocationClientOption();

        // Asks for coordinates in the gcj02 system, with the street address, GPS and high accuracy
        // mode, and a fix every 1000 ms.
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy
        );
        option.setScanSpan(1000);

        mLocationClient.setLocOption(option);
    }

    //接收定位结果

    private void ReceiveLocation(BDLocation bdLocation) {

        // Location types 62, 63 and 167, and any type of 501 or above, are treated as failures and
        // release the client completely.
        final int FAILURE1 = 62;
        final int FAILURE2 = 63;
        final int FAILURE3 = 167;

        int locType = bdLocation.getLocType();

        switch (locType) {
            case FAILURE1:
            case FAILURE2:
            case FAILURE3: // 定位失败代号
                releaseLocation(true);
                break;
            default:
                if (locType >= 501) {
                    releaseLocation(true);
                    return;
                }

                // Only the first fix that carries a city name after initLocation is handled; later
                // fixes return here.
                if (!isFirstLoc || bdLocation.getCity() == null) {
                    return;
                }

                isFirstLoc = false;

                mLatitude = bdLocation.getLatitude() + "";
                mLongitude = bdLocation.getLongitude() + "";

                final String locationCity = bdLocation.getCity();

                // The dialog is shown when no choice was ever saved ("isFirstLocation" missing or
                // "0") or when the cached city differs from the located one; otherwise the cached
                // city name is shown.
                String value = getAcache("isFirstLocation");
                final boolean isFirstLocation = value == null || "0".equals(value);
                String cityName = getAcache("cityName");
                final boolean isNeedChangeCity = cityName != null && !cityName.equals(locationCity);
                if (isFirstLocation || isNeedChangeCity) {
                    new AlertDialog.Builder(context).setTitle("系统提示").setMessage("当前位置" + locationCity + "\n是否切换").setPositiveButton("切换", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (isFirstLocation) {
                                setAcache("isFirstLocation", "1");
                            }
                            // If the latitude is the string form of Double.MIN_VALUE, zeros are
                            // cached instead, and getLocalShopList then treats the coordinates as
                            // absent.
                            if (mLatitude.equals("4.9E-324")) {
                                setAcache("latitude", "0");
                                setAcache("longitude", "0");
                            } else {
                                setAcache("latitude", mLatitude);
                                setAcache("longitude", mLongitude);
                            }
                            setAcache("cityName", locationCity);      // 保存用户当前所在城市
                            tvCity.setText(locationCity);
                            dialogInterface.dismiss();
                            // Switching city starts the shop list over from page 0, using the
                            // newly cached coordinates.
                            offset = 0;
                            getLocalShopList();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (isFirstLocation) {
                                // Storing "0" means the prompt is shown again on the next first
                                // fix.
                                setAcache("isFirstLocation", "0");
                            }
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else {
                    tvCity.setText(getAcache("cityName"));
                }
                break;
        }
    }

    /**
     * On SETHEAD, runs once and only while the fragment is alive: refreshes the shop adapter,
     * resumes Glide requests and loads all data through initData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SETHEAD:

                    if (!isaddheade && !isDestroy) {
                        adapter.notifyDataSetChanged();
                        isaddheade = true;
                        Glide.with(context).resumeRequests();
                        initData();
                    }
                    return;
                default:
                    break;
            }
        }
    };

    /**
     * Loads categories and banner ads every time; the shop list loads only once coordinates have
     * been cached, which happens after a location switch.
     */
    @Override
    protected void initData() {
        getLocalCategory();
        getBeaner();
        String latitude = getAcache("latitude");
        if (latitude != null) {
            offset = 0;
            getLocalShopList();
        }


    }

    /**
     * Fetches the banner ads; an empty or missing list hides the banner, and failures leave it as
     * it was.
     */
    private void getBeaner() {
        RestClients.getClient().getLocalAdImageList().enqueue(new ApiResultCallback<List<AdImage>>() {
            @Override
            public void onSuccess(List<AdImage> data) {
                if (data == null || data.isEmpty()) {
                    mMainBanner.setVisibility(View.GONE);
                    return;
                }
                mMainBanner.setVisibility(View.VISIBLE);
                final List<AdImage> adImageList = data;
                // The indicator shows one dot per image only when there are two or more; with one
                // image it is hidden.
                if (data.size() > 1) {
                    myIndicator.setCount(data.size());
                } else {
                    myIndicator.setVisibility(View.GONE);
                }
                List<String> imageUrl = new ArrayList<>();
                for (AdImage item : adImageList) {
                    imageUrl.add(item.getImgUrl());
                }
                // A tap opens a web page only when redirectType is 2; any other type does nothing.
                mMainBanner.setOnBannerListener(position -> {
                    AdImage adImage = adImageList.get(position);
                    if (adImage != null) {

                        switch (adImage.getRedirectType()) {
                            case 2: // 跳转到web页面
                                WebActivity.show(
                                        context,
                                        adImage.getRedirectUrl(),
                                        "");
                                break;

                        }

                    }
                });
                // The image URLs must be set before start so the banner has pages to play.
                mMainBanner.update(imageUrl);
                mMainBanner.start();
            }

            @Override
            public void onFailure(ApiException e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 加载本地生活分类
    private void getLocalCategory() {
        // Fetches the categories and splits them into ViewPager pages of up to 10 grid cells each.
        restclient = RestClients.getClient();
        Call<BaseResponse<List<CategoryEntity>>> call = restclient.getLocalCategory();
        call.enqueue(new retrofit.Callback<BaseResponse<List<CategoryEntity>>>() {
            @Override
            public void onResponse(Response<BaseResponse<List<CategoryEntity>>> response) {
                if (response.isSuccess()) {
                    BaseResponse<List<CategoryEntity>> responseData = response.body();
                    // An HTTP success with a failed body shows the server's error and leaves the
                    // old pages untouched.
                    if (!responseData.isSuccess()) {
                        showError(ApiResultEnum.valueOfCodeMessage(responseData.getCode(), responseData.getMessage()));
                        return;
                    }
                    // Clears the old pages first, so repeated loads never append duplicates.
                    mViews.clear();
                    List<CategoryEntity> categoryList = responseData.getData();
                    int maxSize = categoryList.size();
                    int pageSize = 10;
                    // 每页最多 pageSize 个分类，向上取整
                    int loopNum = (maxSize + pageSize - 1) / pageSize;
                    for (int i = 0; i < loopNum; i++) {
                        int fromIndex = i * pageSize;
                        int toIndex = (i + 1) * pageSize;
                        if (toIndex > maxSize) {
                            toIndex = maxSize;
                        }
                        // subList is a view of categoryList, so each page's click handler reads
                        // the categories that page shows.
                        final List<CategoryEntity> list = categoryList.subList(fromIndex, toIndex);
                        final LocalCategoryAdapter adapter = new LocalCategoryAdapter(context, list);
                        final View view = getLayoutInflater().inflate(R.layout.viewpager_gridview, null);
                        final GridView gridView = (GridView) view.findViewById(R.id.gridView);
                        gridView.setFocusable(true);
                        gridView.setAdapter(adapter);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                CategoryEntity category = list.get(position);
                                if (category != null) {
                                    Intent intent = new Intent(context, LocalServerKindActivity.class);
                                    intent.putExtra("title", category.name);
                                    // Passes the cityId field as it is when tapped, so a later
                                    // city change reaches category screens too.
                                    intent.putExtra("cityid", cityId);
                                    intent.putExtra("categoryId", String.valueOf(category.cateId));
                                    startActivity(intent);
                                }
                            }
                        });

                        mViews.add(view);
                    }


                    // Sets a new adapter on every load, so the pager picks up the rebuilt mViews.
                    viewpager.setAdapter(new MyPagerAdapter(mViews));
                    viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {

                            // The runner image shows one drawable on the first page and another on
                            // every page after it.
                            if (position == 0) {
                                img_local_runner.setImageResource(R.mipmap.local_draw_runner_one);
                            } else {
                                img_local_runner.setImageResource(R.mipmap.local_draw_runner_two);

                            }

                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });


                }

            }

            @Override
            public void onFailure(Throwable t) {
            }
        });

    }

    /**
     * Updated by each getLocalShopList call; when true, the distance sort option is hidden, since
     * area queries send no coordinates.
     */
    private boolean hasCityId;
    /**
     * True from the moment scrolling starts a page request until that request succeeds or fails;
     * stops the scroll listener from asking twice.
     */
    private boolean isRequesting = false;

    //加载商家列表
    private void getLocalShopList() {
        // Builds the query: server offset is offset * 10, plus orderType, then either an area id
        // or coordinates with searchType "1" and distance "90", or neither.
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset * 10);
        map.put("orderType", orderType);
        // Reads the city id back from the cache on every call, overwriting the field; a missing or
        // "0" id means no area filter.
        cityId = getAcache("cityid");
        hasCityId = cityId != null && !cityId.equals("0");
        if (hasCityId) {
            map.put("areaId", cityId);
        } else if (!isChangeCity() && getAcache("latitude") != null && !getAcache("latitude").equals("0") && !getAcache("longitude").equals("0")) {
            map.put("latitude", getAcache("latitude"));
            map.put("longitude", getAcache("longitude"));
            map.put("searchType", "1");
            map.put("distance", "90");

        }
        restclient = RestClients.getClient();
        // Captures the page this request is for, because offset may change before the reply
        // arrives.
        final int requestOffset = offset;
        Call<BaseResponse<LocalShopList>> call = restclient.getLocalShopList(map);
        call.enqueue(new retrofit.Callback<BaseResponse<LocalShopList>>() {
            @Override
            public void onResponse(Response<BaseResponse<LocalShopList>> response) {
                if (response.isSuccess()) {
                    BaseResponse<LocalShopList> baseResponse = response.body();
                    if (baseResponse.isSuccess()) {
                        // A page-0 reply replaces the list; a reply for any later page appends to
                        // it.
                        if (requestOffset == 0) {
                            mLocalShopEntityList.clear();
                        }
                        isRequesting = false;
                        // An empty page shows a notice and sets hasNextPage to false, which stops
                        // further load-more requests until a later reply has shops.
                        if (baseResponse.getData().localShops.size() == 0) {
                            showError("暂无数据");
                            hasNextPage = false;
                            adapter.notifyDataSetChanged();
                        } else {
                            hasNextPage = true;
                            mLocalShopEntityList.addAll(baseResponse.getData().localShops);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        showError(ApiResultEnum.valueOfCodeMessage(baseResponse.getCode(), baseResponse.getMessage()));
                        onShopRequestFailed(requestOffset);
                    }
                } else {
                    onShopRequestFailed(requestOffset);
                }

            }

            @Override
            public void onFailure(Throwable t) {
                onShopRequestFailed(requestOffset);
            }
        });
    }

    /**
     * Clears the request guard and, if no other change moved offset meanwhile, steps it back one
     * page: a failed page 3 sets offset to 2, so the next scroll asks for page 3 again. Page 0 is
     * never stepped below zero.
     */
    private void onShopRequestFailed(int requestOffset) {
        isRequesting = false;
        if (offset == requestOffset && offset > 0) {
            offset--;
        }
    }

    /**
     * Tells getLocalShopList whether a city was chosen by hand, which turns off coordinate-based
     * search.
     */
    public boolean isChangeCity() {
        return mChangeCity;
    }


    /**
     * Pages over a fixed list of prebuilt views; each view is added to the container when shown
     * and removed when destroyed.
     */
    public static class MyPagerAdapter extends PagerAdapter {
        private ArrayList<View> mViews = new ArrayList<>();

        public MyPagerAdapter(ArrayList<View> views) {
            // Keeps the list it is given instead of copying it; getLocalCategory passes its own
            // mViews.
            mViews = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity is enough to
            // match them.
            return view == object;
        }

    }


    /**
     * Handles the city picker result: caches the name and id, marks the city as changed, restarts
     * the list from page 0 and scrolls back to the header.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUESRCODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String name = bundle.getString("name");
                cityId = bundle.getString("cityId");
                // The name is cached under "city", while ReceiveLocation reads and writes
                // "cityName".
                setAcache("city", name);
                setAcache("cityid", cityId);
                tvCity.setText(name);
                mLocalShopEntityList.clear();
                offset = 0;
                mChangeCity = true;
                getLocalShopList();

                // After scrolling to the top, the sort bar inside the header is shown again and
                // the sticky one is hidden.
                localSortLl.setVisibility(View.GONE);
                head_local_sort_ll.setVisibility(View.VISIBLE);
                lvMallGoods.scrollToPosition(0);
            }
        }
    }

    private RxPermissions mRxPermissions;

    /**
     * Creates the permission helper on first use and returns the same one after that; synchronized
     * so two callers cannot each create one.
     */
    public synchronized RxPermissions getRxPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions;
    }

    /**
     * Shows the sort menu under the tapped bar, marks the current orderType in red, and makes each
     * choice reset paging, clear the list and reload it sorted.
     */
    private void showPopupWindow(final View view) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.local_popupwindow, null);
        // 设置按钮的点击事件
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        LinearLayout local_popup_comprehensive = (LinearLayout) contentView.findViewById(R.id.local_popup_comprehensive);
        LinearLayout local_popup_volume = (LinearLayout) contentView.findViewById(R.id.local_popup_volume);
        LinearLayout local_popup_distance = (LinearLayout) contentView.findViewById(R.id.local_popup_distance);
        ImageView local_popup_compre_img = (ImageView) contentView.findViewById(R.id.local_popup_compre_img);
        ImageView local_popup_volume_img = (ImageView) contentView.findViewById(R.id.local_popup_volume_img);
        ImageView local_popup_distance_img = (ImageView) contentView.findViewById(R.id.local_popup_distance_img);
        TextView head_local_sort_compre = (TextView) contentView.findViewById(R.id.head_local_sort_compre);
        TextView head_local_sort_volume = (TextView) contentView.findViewById(R.id.head_local_sort_volume);
        TextView head_local_sort_distance = (TextView) contentView.findViewById(R.id.head_local_sort_distance);
        // Hides distance sorting when the last query used an area id.
        if (hasCityId) {
            local_popup_distance.setVisibility(View.GONE);
        }
        // 综合 销量 距离   顺序
        if (orderType == 0) {//  0：衡量类
            head_local_sort_compre.setTextColor(getResources().getColor(R.color.activity_red));
            head_local_sort_volume.setTextColor(getResources().getColor(R.color.rgb_040404));
            head_local_sort_distance.setTextColor(getResources().getColor(R.color.rgb_040404));
            local_popup_compre_img.setImageResource(R.mipmap.img_local_fication_true);
            local_popup_volume_img.setImageResource(R.mipmap.img_local_fication_false);
            local_popup_distance_img.setImageResource(R.mipmap.img_local_fication_false);

        } else if (orderType == 1) {//  1：销量类
            head_local_sort_compre.setTextColor(getResources().getColor(R.color.rgb_040404));
            head_local_sort_volume.setTextColor(getResources().getColor(R.color.activity_red));
            head_local_sort_distance.setTextColor(getResources().getColor(R.color.rgb_040404));
            local_popup_compre_img.setImageResource(R.mipmap.img_local_fication_false);
            local_popup_volume_img.setImageResource(R.mipmap.img_local_fication_true);
            local_popup_distance_img.setImageResource(R.mipmap.img_local_fication_false);

        } else {// 2：距离类
            head_local_sort_compre.setTextColor(getResources().getColor(R.color.rgb_040404));
            head_local_sort_volume.setTextColor(getResources().getColor(R.color.rgb_040404));
            head_local_sort_distance.setTextColor(getResources().getColor(R.color.activity_red));
            local_popup_compre_img.setImageResource(R.mipmap.img_local_fication_false);
            local_popup_volume_img.setImageResource(R.mipmap.img_local_fication_false);
            local_popup_distance_img.setImageResource(R.mipmap.img_local_fication_true);

        }
        local_popup_comprehensive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option stores its orderType, which getLocalShopList sends, resets to page 0
                // and relabels both sort bars so they always match.
                orderType = 0;
                offset = 0;
                mLocalShopEntityList.clear();
                popupWindow.dismiss();
                getLocalShopList();
                head_local_sort_img.setImageResource(R.mipmap.img_local_fication_down);
                localSortImg.setImageResource(R.mipmap.img_local_fication_down);
                localSortTv.setText("综合");
                head_local_sort_tv.setText("综合");

            }
        });
        local_popup_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderType = 1;
                offset = 0;
                mLocalShopEntityList.clear();
                popupWindow.dismiss();
                getLocalShopList();
                head_local_sort_img.setImageResource(R.mipmap.img_local_fication_down);
                localSortImg.setImageResource(R.mipmap.img_local_fication_down);
                localSortTv.setText("销量");
                head_local_sort_tv.setText("销量");

            }
        });
        local_popup_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderType = 2;
                offset = 0;
                mLocalShopEntityList.clear();
                popupWindow.dismiss();
                getLocalShopList();
                head_local_sort_img.setImageResource(R.mipmap.img_local_fication_down);
                localSortImg.setImageResource(R.mipmap.img_local_fication_down);
                localSortTv.setText("距离");
                head_local_sort_tv.setText("距离");


            }
        });
        // Any touch on the popup turns both arrows back down; returning false lets the touch go on
        // to its normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                head_local_sort_img.setImageResource(R.mipmap.img_local_fication_down);
                localSortImg.setImageResource(R.mipmap.img_local_fication_down);
                return false;
            }
        });


//        设置popupwindow的布局是在哪个view的上面还是下面
        popupWindow.showAsDropDown(view);
    }


}
