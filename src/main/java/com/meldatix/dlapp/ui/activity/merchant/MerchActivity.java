/*
 * Runs a three-page merchant application form. It reads the launch intent, may prefill fields from
 * a serialized business record, and gives each page its values in an argument bundle. The pages
 * send user input back through the listener callbacks, which store it in two maps: one keyed for
 * the supplier request and one for the local-business request. When merchType is "1", the user
 * must dismiss a notice before location tracking starts, and each location fix writes latitude and
 * longitude into the local map. setMerchDate then sends the map that matches merchType through the
 * REST client.
 */
package com.meldatix.dlapp.ui.activity.merchant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.PageFragmentAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.BusinessInfoBean;
import com.meldatix.dlapp.entity.LocalBusinessEntivity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.fragment.merch.FragmentInterface;
import com.meldatix.dlapp.ui.fragment.merch.MerchImageFragment;
import com.meldatix.dlapp.ui.fragment.merch.MerchOneFragment;
import com.meldatix.dlapp.ui.fragment.merch.MerchTwoFragment;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * The fragments forward their input through FragmentInterface.OnGetUrlListener, so all collected
 * form state lives in this activity and not in the pages.
 */
public class MerchActivity extends BaseActivity implements FragmentInterface.OnGetUrlListener{
    @BindView(R.id.vpList)
    ViewPager vpList;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.merch_ll)
    LinearLayout merchLl;
        /**
         * Pages in display order. A page's index equals the "currentItem" value it was given, so
         * setcurrentItem(1) shows the page built with currentItem 1.
         */
        private List<Fragment> fragmentList = new ArrayList<>();
        private PageFragmentAdapter adapter = null;
        private String type;
        private String name;
        private String mobile;
        private String content;
        private String Cover;
        private String Mobile;
        private String Content;
        private String Business;
        private String address;
        private String categoryName;
        private String areaName;
        private String cover;
    private String licence;
        private String url;
        private BusinessInfoBean result;
        private LocalBusinessEntivity localBusinessEntivity;
        private String shopName;
        private int categoryId;
        private int areaId;
        private Bundle allbundle;
        /**
         * Request body for setBusiness, used when merchType is not "1". Its keys are name, mobile,
         * content, url, areaId, licence, cover, category, address and addressDetail.
         */
        private Map<String, String> map=new HashMap<>();
        /**
         * Request body for setLocal, used when merchType is "1". The same inputs go under
         * different keys here (shopName, profile, categoryId, detailAddress), plus latitude and
         * longitude from the location listener.
         */
        private Map<String, String> localMap=new HashMap<>();
        private ApiService restclient;
        private String merchType;
        private String lati;
        private String longa;
        private String videoUrl;
    private LocationClient mLocationClient;
    /**
     * Created with the activity, so the same instance is registered in initLocation and
     * unregistered in onDestroy.
     */
    public MyLocationListenner myListener = new MyLocationListenner();




    @Override
    public int getLayoutId() {
        return R.layout.activity_merch;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(this.getWindow());
        initViewPager();


    }




    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // mLocationClient is only set after the notice dialog is confirmed, so on the supplier
        // path nothing is cleaned up; otherwise the listener is detached before the client stops.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Called only from the notice dialog's button, so tracking starts after the user has
     * acknowledged the notice.
     */
    private void initLocation() {
        // 使用百度地图声明LocationClient类
        mLocationClient = new LocationClient(context);
        // 注册回调方法
        mLocationClient.registerLocationListener(myListener);
        // 相关位置设置,
        LocationClientOption option = new LocationClientOption();
        // Requests coordinates in the GCJ-02 system, so the latitude and longitude sent to the
        // server are in that system.
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // With a 1000 ms span the client keeps delivering fixes, and each one overwrites latitude
        // and longitude in localMap, so a submit sends the latest fix received.
        int span = 1000;
        option.setScanSpan(span);
        mLocationClient.setLocOption(option);
        //启动开始定位
        mLocationClient.start();
    }
    private void initViewPager() {
       commonHeadTitle.setText("本地商家申请");
         type = getIntent().getStringExtra("type");
        merchType = getIntent().getStringExtra("merchType");
       // merchType "1" selects the local-business flow and shows a non-cancelable notice. Any
       // other value keeps the flow without location and replaces the title.
       if (merchType.equals("1")){
           new AlertDialog.Builder(context).setTitle("系统提示")
                   .setMessage("请尽量在店铺内操作!")
                   .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           //初始化地图定位
                           initLocation();
                       }
                       }).setCancelable(false)
                   .show();

      }else {
           commonHeadTitle.setText("供应商申请");
       }

       // Prefill happens only when type is "0". Otherwise the string fields stay null and
       // categoryId and areaId stay 0 in the page bundles.
       if (type.equals("0")) {
           if (merchType.equals("1")) {
               // The local-business record uses its own field names (shopName, profile,
               // detailAddress, areaString). url is not read here, so page one receives null for
               // it.
               localBusinessEntivity = (LocalBusinessEntivity) getIntent().getSerializableExtra("businessinfo");
               name = localBusinessEntivity.data.shopName;
               mobile = localBusinessEntivity.data.mobile;
               content = localBusinessEntivity.data.profile;
               categoryId = localBusinessEntivity.data.categoryId;
               areaId = localBusinessEntivity.data.areaId;
               address = localBusinessEntivity.data.detailAddress;
               cover = localBusinessEntivity.data.cover;
               categoryName = localBusinessEntivity.data.categoryName;
               licence=localBusinessEntivity.data.licence;
               areaName = localBusinessEntivity.data.areaString;
               // Removes the detail address from the area text so the two are not shown twice.
               // Example: areaString "Region A Street 5" with detailAddress "Street 5" becomes
               // "Region A ".
               if (areaName != null && address != null && areaName.contains(address)) {
                   areaName = areaName.replace(address, "");
               }
           } else {
               // The supplier record supplies url, and its addressDetail becomes the area text for
               // page two.
               result= (BusinessInfoBean) getIntent().getSerializableExtra("businessinfo");
               name=result.data.name;
               mobile=result.data.mobile;
               content=result.data.content;
               url=result.data.url;
               categoryId=result.data.category;
               areaId = result.data.areaId;
               address = result.data.address;
               cover=result.data.cover;
               categoryName=result.data.categoryName;
               licence=result.data.licence;
               areaName=result.data.addressDetail;
           }

       }
        // Page 0 gets the text fields. Each page gets a new Bundle, so no two pages share an
        // arguments object.
        MerchOneFragment allmainFragment = new MerchOneFragment();
        allbundle = new Bundle();
        allbundle.putInt("currentItem", 0);
        allbundle.putString("type", type);
        allbundle.putString("name",name);
        allbundle.putString("mobile",mobile);
        allbundle.putString("content",content);
        allbundle.putString("url",url);
        allmainFragment.setArguments(allbundle);
        fragmentList.add(allmainFragment);

        // Page 1 also needs merchType, together with the category and area ids and names.
        MerchTwoFragment allmainFragment1 = new MerchTwoFragment();
        allbundle = new Bundle();
        allbundle.putInt("currentItem", 1);
        allbundle.putString("type",type);
        allbundle.putString("merchType",merchType);
        allbundle.putInt("categoryId",categoryId);
        allbundle.putString("categoryName",categoryName);
        allbundle.putInt("areaId",areaId);
        allbundle.putString("areaName",areaName);
        allbundle.putString("address",address);
        allmainFragment1.setArguments(allbundle);
        fragmentList.add(allmainFragment1);

        MerchImageFragment allmainFragment2 = new MerchImageFragment();
        allbundle = new Bundle();
        allbundle.putInt("currentItem", 2);
        allbundle.putString("type",type);
        allbundle.putString("cover",cover);
        allbundle.putString("licence",licence);

        allmainFragment2.setArguments(allbundle);
        fragmentList.add(allmainFragment2);
        // The adapter is built after all three pages are added, so list order is page order.
        adapter = new PageFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpList.setAdapter(adapter);

    }

    @Override
    public void setcurrentItem(int item) {
        vpList.setCurrentItem(item);
    }

    /**
     * The shop name is stored under "name" for the supplier map and "shopName" for the local map,
     * so either request has it whichever one is sent.
     */
    @Override
    public void getShopName(String shopname) {
         map.put("name",shopname);
        localMap.put("shopName",shopname);
    }

    @Override
    public void getMobile(String mobile) {
        localMap.put("mobile",mobile);
        map.put("mobile",mobile);
    }

    @Override
    public void getContent(String content) {
        map.put("content",content);
        localMap.put("profile",content);
    }

    /**
     * url goes only into the supplier map; the local request never includes it.
     */
    @Override
    public void getUrl(String url) {
        map.put("url",url);
    }

    @Override
    public void getAreaId(int areaid) {
        // Both maps hold strings, so the int is concatenated, for example 12 becomes "12".
        map.put("areaId",areaid+"");
        localMap.put("areaId",areaid+"");
    }

    @Override
    public void getBusiness(String business) {
        // The value reported as business is sent under the "licence" key in both requests.
        map.put("licence",business);
        localMap.put("licence",business);
    }

    @Override
    public void getCover(String cover) {
        map.put("cover",cover);
        localMap.put("cover",cover);
    }

    @Override
    public void setCategoryId(int categoryId) {
        Log.d("setCategoryId===",categoryId+"");
        // The supplier endpoint uses the key "category" and the local endpoint uses "categoryId"
        // for the same id.
        map.put("category",categoryId+"");
        localMap.put("categoryId",categoryId+"");
    }

    @Override
    public void getAddress(String address, String addressDetail) {
        // The supplier map keeps both address parts. The local map stores only address, under
        // "detailAddress", and drops addressDetail.
        map.put("addressDetail",addressDetail);
        map.put("address",address);
        localMap.put("detailAddress",address);

    }

    @Override
    public void setMerchDate() {
        if (merchType.equals("1")){
            setLocalerch();
        }else {
            setmerch();
        }
    }


    /**
     * The call runs asynchronously. It counts as a success only when HTTP succeeds and the body
     * code is 0. A non-zero code goes to ApiResultEnum with the server message, an HTTP failure
     * status goes to isLogin, and a transport error shows a toast.
     */
    public void setmerch(){
        restclient= RestClients.getClient();
        Call<BaseResponse<String>> call =restclient.setBusiness(map);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                if(response.isSuccess()) {
                    BaseResponse<String> result = response.body();
                    if (result.getCode() == 0) {
                        showToast("信息提交成功");
                        getUserInformation(MerchActivity.class);
                    } else {
                        ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage());
                    }
                }else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("网络异常，请稍后重试");
            }
        });

    }

    /**
     * Handles the response the same way as setmerch, but posts localMap through setLocal.
     */
    public  void setLocalerch(){
        restclient=RestClients.getClient();
        Call<BaseResponse<String>>call=restclient.setLocal(localMap);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                if(response.isSuccess()) {
                    BaseResponse<String> result = response.body();
                    if (result.getCode() == 0) {
                        showToast("信息提交成功");
                        getUserInformation(MerchActivity.class);
                    } else {
                        ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage());
                    }
                }else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("网络异常，请稍后重试");
            }
        });

    }
    /**
     * Declared as an inner class so it can write the activity's fields and localMap directly.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Coordinates are turned into text by concatenation, for example 31.2 becomes "31.2".
            lati = location.getLatitude()+"";
            longa = location.getLongitude()+"";
            localMap.put("latitude", lati);
            localMap.put("longitude", longa);
        }
    }
}
