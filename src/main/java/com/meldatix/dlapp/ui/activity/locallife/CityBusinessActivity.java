/*
 * Shows a city picker: the server's city list becomes models with a pinyin initial, sorted with
 * PinyinComparator and shown in a ListView, while a side bar of letters jumps to the first city of
 * the touched letter. Tapping a city returns its name and id to the calling activity as a result
 * and closes the screen. initView also starts the Baidu location client, whose listener shows the
 * current city from the first usable fix and caches its coordinates and city name. The adapter
 * exists only after the fetch succeeds, so the side bar and list clicks depend on that response;
 * the location client is stopped in onDestroy.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.SortAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.SortModel;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.local.LocalCity;
import com.quavelor.library.utils.CharacterParser;
import com.meldatix.dlapp.util.PinyinComparator;
import com.meldatix.dlapp.util.PinyinUtils;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择;
 */
public class CityBusinessActivity extends BaseActivity {

    /**
     * Filled in initData with every city name plus, once per letter, each uppercase initial found.
     */
    private ArrayList<String> names; // 城市名及首字母
    //定位
    public MyLocationListenner myListener = new MyLocationListenner();
    public LocationClient mLocationClient = null;

    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;

    private TextView txt_current_city;

    private CharacterParser characterParser;//汉字转化拼音操作类
    private SortAdapter adapter;
    private List<SortModel> mSortList = new ArrayList<>();
    private ImageView arrow_left;//返回键
    private TextView common_head_title;
    private LinearLayout localcity_ll;

    private String nameCity;
    private ApiService restclient;
    private int cityId;

    /**
     * Lets only the first accepted fix update the cache and header; set back to true in initView.
     */
    private boolean isFirstLoc = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.city_business_layout;
    }

    @Override
    public void initView() {

        isFirstLoc = true;

        arrow_left = findViewById(R.id.back);
        arrow_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_current_city = findViewById(R.id.txt_current_city);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        localcity_ll = (LinearLayout) findViewById(R.id.localcity_ll);
        common_head_title = (TextView) findViewById(R.id.common_head_title);
        common_head_title.setText("城市列表");

        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (adapter != null) {
                    // The adapter is null until the city fetch succeeds, so touches before then do
                    // nothing; -1 means no city starts with that letter, and the list stays where
                    // it is.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                }
            }
        });

        StatusBarUtils.setStatusBarLightMode(getWindow());
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes the adapter's sorted list, so the name and id come from the
                // tapped row.
                nameCity = ((SortModel) adapter.getItem(position)).getName();
                cityId = ((SortModel) adapter.getItem(position)).getCity_Id();

                Toast.makeText(getApplication(), nameCity, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("name", nameCity);
                // The id goes out as a string extra, e.g. city id 21 becomes "21", so the receiver
                // must read it with getStringExtra.
                intent.putExtra("cityId", "" + cityId);
                setResult(RESULT_OK, intent);
                finish();

            }
        });

        // Location starts after the views are bound, since the listener writes into
        // txt_current_city.
        initLocation();
    }

    @Override
    public void initData() {
        restclient = RestClients.getClient();
        restclient.getCityBusiness().enqueue(new ApiResultCallback<List<LocalCity>>() {
            @Override
            public void onSuccess(List<LocalCity> data) {
                //汉字转换成拼音
                mSortList = new ArrayList<SortModel>();
                // Both lists are rebuilt from scratch on each successful response.
                names = new ArrayList<>();
                for (LocalCity item : data) {
                    SortModel mBean = new SortModel();
                    mBean.setName(item.getName());
                    mBean.setCity_Id((int) item.getCityId());
                    names.add(mBean.getName());
                    //汉字转换成拼音
                    String pinyin = PinyinUtils.getPingYin(mBean.getName());
                    // Only the first pinyin character is used as the section key; a name whose
                    // pinyin begins with "s" gets the key "S".
                    String sortString = pinyin.substring(0, 1).toUpperCase();

                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        // A name whose pinyin does not start with a Latin letter gets no sort
                        // letter but is still added to the list.
                        mBean.setSortLetters(sortString.toUpperCase());
                        if (!names.contains(sortString)) {
                            names.add(sortString);
                        }
                    }
                    mSortList.add(mBean);
                }
                // Sorting with PinyinComparator before the adapter is built sets the order in
                // which getPositionForSection finds a letter's first city.
                Collections.sort(mSortList, new PinyinComparator());
                adapter = new SortAdapter(context, mSortList);
                sortListView.setAdapter(adapter);
            }

            @Override
            public void onFailure(ApiException e) {
                // Failures show a dialog with the message ApiResultEnum maps from the error code
                // and text.
                showdialog(ApiResultEnum.valueOfCodeMessage(e.getCode(), e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the first valid location fix with a city is used. The client keeps running until
            // onDestroy stops it.
            if (location == null || location.getCity() == null) {
                return;
            }
            // Fixes of any other type are dropped without clearing isFirstLoc, so a later usable
            // fix can still fill the header.
            int locType = location.getLocType();
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation) {
                return;
            }
            if (isFirstLoc) {
                isFirstLoc = false;
                // Coordinates are cached as decimal strings built by concatenation.
                String lati = location.getLatitude() + "";
                String longa = location.getLongitude() + "";


                setAcache("latitude", lati);
                setAcache("longitude", longa);
                setAcache("cityName", location.getCity());
                String str = location.getCity();

                txt_current_city.setText("当前位置:" + str);


            }


        }


    }

    @Override
    public void onDestroy() {
        // Stopping the client before super ends location updates for this screen's listener.
        mLocationClient.stop();
        super.onDestroy();
    }

    /**
     * 定位SDK
     */
    private void initLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // Results use the GCJ-02 coordinate system, so the cached latitude and longitude are in
        // that system.
        option.setCoorType("gcj02");
        //设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        mLocationClient.setLocOption(option);

        // start comes last so the options set above are already applied.
        mLocationClient.start();
    }

}
