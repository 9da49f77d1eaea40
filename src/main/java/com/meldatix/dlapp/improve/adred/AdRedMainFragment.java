/*
 * Shows advertising red packets as clustered markers on a Baidu map around the user's position,
 * and lets the user open one that is close enough. onStart asks for location permission and then
 * starts the location service. Its listener plots the position, centres the map on the first fix
 * and stores the fix, which later loads need. onResume clears the map and calls requestData. That
 * call either pages the packet list into the ClusterManager or, when no usable fix exists yet,
 * defers the load to the next fix. Cluster taps fill a list dialog, and both dialog rows and
 * single markers go through handleReceiveAdRed.
 */
package com.meldatix.dlapp.improve.adred;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.fragments.BaseLazyFragment;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.red.AdRedList;
import com.meldatix.dlapp.ui.activity.advertising.AdvertisedHasSendActivity;
import com.meldatix.dlapp.ui.activity.advertising.AdvertisingDraftActivity;
import com.meldatix.dlapp.ui.activity.advertising.AdvertisingHasOpenActivity;
import com.meldatix.dlapp.ui.activity.advertising.AdvertisingOpenActivity;
import com.meldatix.dlapp.ui.activity.advertising.WriteAdRedActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.BaiDuUtil;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.quavelor.library.mapapi.cluster.clustering.ClusterManager;
import com.quavelor.library.mapapi.location.BaiDuLocation;
import com.quavelor.library.mapapi.location.BaiDuLocationListener;
import com.quavelor.library.mapapi.location.BaiDuLocationService;
import com.quavelor.library.permissions.PermissionUtils;
import com.quavelor.library.utils.click.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 广告红包－找红包 Fragment
 */

public class AdRedMainFragment extends BaseLazyFragment
        implements BaiduMap.OnMapLoadedCallback {

    @BindView(R.id.ll_head)
    LinearLayout mLinearLayout;
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.btn_map_big)
    Button mBtnMapBig;
    @BindView(R.id.btn_map_small)
    Button mBtnMapSmall;
    @BindView(R.id.btn_to_my_location)
    Button mBtnToMyLocation;

    /**
     * Only the first successful fix recentres the map; later fixes just move the location dot, so
     * the user's own panning is not undone.
     */
    private boolean isFirstLoc = true; //是否首次定位

    private AdRedListDialog mAdRedListDialog;

    private BaiduMap mBaiduMap;//定义一个BaiduMap对象
    private BaiDuLocationService mLocationService;//声明LocationClient对象
    /**
     * Stays null until the first fix arrives; requestData, onLoadData, backToMyLocation and
     * handleReceiveAdRed all read it.
     */
    private BaiDuLocation mBaiDuLocation;//当前定位信息
    private MapStatus mMapStatus;//当前地图状态
    /**
     * These two update objects are reused by the zoom buttons and by the refresh handler that
     * zooms out and back in.
     */
    private MapStatusUpdate mZoomIn = MapStatusUpdateFactory.zoomIn();//放大
    private MapStatusUpdate mZoomOut = MapStatusUpdateFactory.zoomOut();//缩小
    private final float mDefaultZoom = 12f; //默认缩放12级
    /**
     * Reset to 1 by requestData, then replaced after each page by the number the server reports.
     */
    private int mNextPageNum = 1;
    private int mPageSize = 50;

    /**
     * False means requestData found no usable fix and skipped loading, so the location listener
     * calls requestData again on the next fix; true means a load was started or none is pending.
     */
    private boolean isFirstLoadOk = true;//第一次数据是否加载完整
    private ClusterManager<AdRedItem> mClusterManager = null;//集群处理

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_ad_red;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        //根据软件盘和statusBar动态调整titleBar的高度
        measureTitleBarHeight(mLinearLayout);

        // 获取地图API操作类
        mBaiduMap = mMapView.getMap();
        // onMapLoaded, called back here, only sets the zoom level and leaves the centring to the
        // first location fix.
        mBaiduMap.setOnMapLoadedCallback(this);
        // 定位图层显示方式
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        mBaiduMap.setMyLocationEnabled(true);//开启定位图层
        // 开启室内图
        mBaiduMap.setIndoorEnable(true);
        // 关闭比例尺显示
        mMapView.showScaleControl(false);
        // 关闭缩放控制按钮
        mMapView.showZoomControls(false);
        // 关闭指南针图标
        mBaiduMap.getUiSettings().setCompassEnabled(false);
        // 关闭界面旋转手势
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        // 关闭界面俯视手势
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        //屏蔽百度地图手势缩放
        mBaiduMap.getUiSettings().setZoomGesturesEnabled(false);
        // 隐藏百度的LOGO
        View child = mMapView.getChildAt(1);
        if (child instanceof ImageView || child instanceof ZoomControls){
            child.setVisibility(View.INVISIBLE);
        }

        //添加各聚集模块
        initClusterManager();

        // The cluster click listener set just above only reads this dialog when a click happens,
        // so creating it after initClusterManager is fine.
        mAdRedListDialog = new AdRedListDialog(mContext);
        mAdRedListDialog.showOrHideButton(false);
        // Dialog rows lead to the same checks as tapping a single marker.
        mAdRedListDialog.getAdapter().setDialogClickListener(new AdRedDialogClickListener() {
            @Override
            public void onClose() {
                if (null != mAdRedListDialog){
                    mAdRedListDialog.dismiss();
                }
            }

            @Override
            public void onItemClick(int position, AdRedItem item) {
                handleReceiveAdRed(item);
            }
        });
    }

    //集群处理
    private void initClusterManager(){
        //初始化百度集群相关工具
        mClusterManager = new ClusterManager<>(mContext, mBaiduMap);
        // The map sends status changes and marker taps to the cluster manager, which re-clusters
        // on zoom and decides whether a cluster or a single item was hit.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        //点击分组
        mClusterManager.setOnClusterClickListener(cluster -> {
            // Replaces the dialog's rows with every packet in the tapped cluster.
            mAdRedListDialog.getAdapter().resetItem((List)cluster.getItems());
            mAdRedListDialog.show();
            return false;
        });
        //点击分组单独表示
        mClusterManager.setOnClusterItemClickListener(item -> {
            handleReceiveAdRed(item);
            return false;
        });
    }

    //百度地图 - 回到我的位置
    private void backToMyLocation(BaiDuLocation baiDuLocation){
        // Does nothing without a fix whose coordinates are enabled, so the my-location button has
        // no effect before the first fix.
        if (null != baiDuLocation && baiDuLocation.isLatlngEnable()) {
            LatLng ll = new LatLng(baiDuLocation.getLatitude(), baiDuLocation.getLongitude());
            MapStatus mapStatus = new MapStatus.Builder().target(ll).zoom(mDefaultZoom).build();
            if(null != mBaiduMap) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
        }
    }

    //百度地图加载完成
    @Override
    public void onMapLoaded() {
        // Sets only the zoom, with no target, so the map keeps its current centre.
        mMapStatus = new MapStatus.Builder().zoom(mDefaultZoom).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    //在Activity执行onResume时执行mMapView. onResume()实现地图生命周期管理
    @Override
    public void onResume() {
        if (null != mMapView) {
            mMapView.onResume();
        }
        if (null != mBaiduMap){
            // Removes the old markers before requestData clears the cluster items and loads them
            // again.
            mBaiduMap.clear();
        }
        requestData();//刷新数据
        super.onResume();
    }

    // 在Activity执行onPause时执行mMapView. onPause()实现地图生命周期管理
    @Override
    public void onPause() {
        if (null != mMapView) {
            mMapView.onPause();
        }
        super.onPause();
    }

    // 在Activity执行onDestroy时执行mMapView.onDestroy()实现地图生命周期管理
    @Override
    public void onDestroy() {
        if (null != mMapView) {
            // mMapView is then set to null, which the location listener checks to ignore fixes
            // that arrive after the view is gone.
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        //每次激活定位,注册位置监听器
        requestLocationPermissions();
        super.onStart();
    }

    @Override
    public void onStop() {
        //单次激活定位会自动停止定位,多次激活定位要手动停止定位
        if(null != mLocationService) {
            // Each onStart registers the listener again, so it must be removed here to avoid
            // duplicate callbacks; the service object itself is kept for reuse.
            mLocationService.unregisterListener(mLocationListener); //注销掉监听
            mLocationService.stop(); //停止定位服务
        }
        if (null != mAdRedListDialog){
            mAdRedListDialog.dismiss();
        }
        super.onStop();
    }

    //初始化定位服务
    private void initLocationService(){
        //创建BaiDuLocationService
        if (null == mLocationService){
            // Created only once and reused across start and stop cycles.
            mLocationService = new BaiDuLocationService(mContext);
        }
        //注册监听
        mLocationService.registerListener(mLocationListener);
    }

    //百度定位监听类
    private BaiDuLocationListener mLocationListener =  new BaiDuLocationListener() {
        @Override
        public void onSuccess(BaiDuLocation bdLocation) {
            // mBaiduMap is used below without its own check, so this guard depends on mMapView
            // being nulled only in onDestroy.
            if (null != bdLocation && null != mMapView) {
                MyLocationData locData = new MyLocationData.Builder()
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                if (isFirstLoc) { //如果第一次定位
                    isFirstLoc = false;
                    backToMyLocation(bdLocation);
                }
                mBaiDuLocation = bdLocation;
                //储备当前数据
                AppOperator.getInstance().setBaiDuLocation(mBaiDuLocation);
                //定位成功才算数据加载完成
                if (!isFirstLoadOk){
                    requestData();
                }
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            showToast(msg); //提示加载失败
        }
    };

    /**
     * 请求定位相关权限
     * 当且仅当权限获取成功之后 才开始定位服务
     */
    private void requestLocationPermissions(){
        PermissionUtils.requestLocation(getRxPermissions(), new PermissionUtils.RequestPermission() {
            @Override
            public void onSuccess() {
                // start new Service
                initLocationService();
                // Location starts only after the permission is granted; on refusal nothing runs,
                // mBaiDuLocation stays null, and loads keep being deferred.
                mLocationService.start();
            }

            @Override
            public void onFailure(List<String> failurePermissions, List<String> askNeverAgainPermissions) {
            }
        });
    }

    //主界面点击事件
    @OnClick({R.id.btn_map_big,
            R.id.btn_map_small,
            R.id.btn_to_my_location,
            R.id.lay_send_red,
            R.id.lay_received,
            R.id.lay_published,
            R.id.lay_draft})
    public void onViewClicked(View view) {
        // A repeated click on the same view within the utility's window is dropped.
        if(NoDoubleClickUtils.check(view.getId())) return; //防抖动
        // Every button here, zoom and my-location included, sends a user without an access token
        // to login instead.
        if(!SharedPreferenceUtil.hasAccessToken()){
            startActivity(LoginActivity.class);//未登陆或失效
            return;
        }
        switch (view.getId()) {
            case R.id.btn_map_big:
                mBaiduMap.setMapStatus(mZoomIn); //放大
                break;
            case R.id.btn_map_small:
                mBaiduMap.setMapStatus(mZoomOut); //缩小
                break;
            case R.id.btn_to_my_location:
                backToMyLocation(mBaiDuLocation);
                break;
            case R.id.lay_send_red:
                //发广告红包
                startActivity(new Intent(mContext, WriteAdRedActivity.class).putExtra("type","0"));
                break;
            case R.id.lay_received:
                //收广告红包
                startActivity(new Intent(mContext, AdvertisingHasOpenActivity.class));
                break;
            case R.id.lay_published:
                //已发布广告红包
                startActivity(new Intent(mContext,AdvertisedHasSendActivity.class));
                break;
            case R.id.lay_draft:
                //草稿箱
                startActivity(new Intent(mContext,AdvertisingDraftActivity.class));
                break;
            default:
                break;
        }
    }

    //数据请求
    public void requestData(){
        // Creates the cluster manager if it is missing; otherwise it drops the old items so pages
        // from a previous load do not pile up.
        if (null == mClusterManager){
            initClusterManager();
        }else {
            mClusterManager.clearItems();
        }
        // With a usable fix, paging restarts at page 1; without one, the flag makes the location
        // listener retry.
        if (null != mBaiDuLocation && mBaiDuLocation.isLatlngEnable()){
            isFirstLoadOk = true;//数据加载完成
            mNextPageNum = 1;
            onLoadData();
        }else{
            isFirstLoadOk = false;
        }
    }

    // 缩小再放大以刷新聚合点
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Zooming out one level and back in makes the cluster manager redraw the markers just
            // added, since zoom gestures are disabled and the view would otherwise not change.
            if(null != mBaiduMap) {
                mBaiduMap.setMapStatus(mZoomOut);
                mBaiduMap.setMapStatus(mZoomIn);
            }
            return false;
        }
    });

    //数据加载
    private void onLoadData(){
        //请求接口
        Map<String,Object> params = new LinkedHashMap<>();
        params.put("radius",999999999);
        // The location is sent as "longitude,latitude", longitude first.
        params.put("location",mBaiDuLocation.getLongitude()+","+mBaiDuLocation.getLatitude());//当前定位信息
        params.put("filterStatus","0,1");//过滤故无效状态的数据
        getApiService().getAdRedList(mNextPageNum,mPageSize,params).enqueue(new ApiResultCallback<PageResult<AdRedList>>() {
            @Override
            public void onSuccess(PageResult<AdRedList> data) {
                List<AdRedList> dataList = data.getList();
                List<AdRedItem> items = new ArrayList<>();
                for (AdRedList item : dataList){
                    items.add(new AdRedItem(item));
                }
                // Each page is added on top of the earlier ones; only requestData clears them.
                mClusterManager.addItems(items);
                // Each page schedules its own refresh 100 ms later, so a multi-page load triggers
                // several redraws.
                mHandler.sendEmptyMessageDelayed(2,100);//刷新地图
                //下一页的页码
                mNextPageNum = data.getNextPageNum();
                // A full page fetches the next one. For example, 120 packets with a page size of
                // 50 give pages of 50, 50 and 20, and paging stops after the third.
                if(dataList.size()>=mPageSize){
                    onLoadData();
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // A failure is only logged, and any pages still left are not requested.
                Log.d("AdRedList","requestData => onFailure : "+e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // 处理广告红包的信息
    private void handleReceiveAdRed(AdRedItem item){
        if (null != item){
            if(!SharedPreferenceUtil.hasAccessToken()){
                startActivity(LoginActivity.class);//未登陆或失效
            }else if(item.getStatus() == 2){
                showMessageDialog("广告红包已拆完"); //已拆完的红包
            }else{
                if(null != mBaiDuLocation && mBaiDuLocation.isLatlngEnable()){ //定位信息可用
                    // The packet is rejected only when the distance from the user to the packet
                    // exceeds its region; equal is allowed. For example, a region of 500 and a
                    // distance of 620 shows the out-of-range message.
                    if(item.getRegion() < BaiDuUtil.getDistanceSimplify(mBaiDuLocation.getLongitude(),mBaiDuLocation.getLatitude(),item.getPosition().longitude,item.getPosition().latitude)){
                        showMessageDialog("广告红包超出可领范围");
                    }else{
                        Intent intent = new Intent(mContext, AdvertisingOpenActivity.class);
                        intent.putExtra("adRedId",String.valueOf(item.getId()));//红包id
                        // The coordinates are passed as strings built by concatenating with an
                        // empty string.
                        intent.putExtra("latitude",""+item.getPosition().latitude);//转成字符串传递
                        intent.putExtra("longitude",""+item.getPosition().longitude);//转成字符串传递
                        startActivity(intent);
                    }
                }else{ //定位失败
                    showMessageDialog("定位信息异常");
                }
            }
        }
    }
}
