/*
 * Bottom sheet with three linked WheelViews for province, city and district. setAddressData needs
 * onCreate to have run so the wheels exist; it fills the province wheel and starts a cascade.
 * updateCities looks up the chosen province's id, as a string key, in the cities map;
 * updateDistricts does the same for the chosen city in the district map. Each step resets the next
 * wheel to its first item, and scrolling a wheel reruns the cascade from that level. The three
 * lists hold what the wheels show, so confirming can index them by each wheel's current item.
 */
package com.meldatix.dlapp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.CityTestEntity;
import com.quavelor.library.wheel.WheelView;
import com.quavelor.library.wheel.adapters.WheelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 省、市、区三级滚轮选择，从底部弹出。数据（assets 中的 city_full.json）在 show() 之后由 setAddressData 传入：
 * 市按省 id、区按市 id（字符串）查找；“确定”把选中的三项回调给 OnAddressCListener
 */
public class ChangeAddressDialog2 extends Dialog {
    private WheelView mWvProvince, mWvCity, mWvDistrict;
    /**
     * These lists start empty, so confirming before any data arrives calls nothing.
     */
    private List<CityTestEntity> mProvinces = new ArrayList<>();
    private List<CityTestEntity.CityBeanX> mCities = new ArrayList<>();
    private List<CityTestEntity.CityBeanX.CityBean> mDistricts = new ArrayList<>();
    /**
     * Keyed by province id as a string; each value is that province's cities.
     */
    private Map<String, List<CityTestEntity.CityBeanX>> mCitiesMap;
    /**
     * Keyed by city id as a string; each value is that city's districts.
     */
    private Map<String, List<CityTestEntity.CityBeanX.CityBean>> mDistrictMap;
    private OnAddressCListener mListener;

    public interface OnAddressCListener {
        void onClick(CityTestEntity province, CityTestEntity.CityBeanX city, CityTestEntity.CityBeanX.CityBean district);
    }

    public ChangeAddressDialog2(Activity activity) {
        super(activity, R.style.BottomDialog);
    }

    public void setAddresskListener(OnAddressCListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_address2);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWvProvince = (WheelView) findViewById(R.id.wv_province);
        mWvCity = (WheelView) findViewById(R.id.wv_city);
        mWvDistrict = (WheelView) findViewById(R.id.wv_district);
        mWvProvince.setCyclic(false);
        mWvCity.setCyclic(false);
        mWvDistrict.setCyclic(false);
        // Only the province and city wheels cascade. A district change needs no update because
        // confirm reads the district wheel's position directly.
        mWvProvince.setOnItemSelectedListener(index -> updateCities());
        mWvCity.setOnItemSelectedListener(index -> updateDistricts());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            // With no district (empty data, or a city missing from the district map), confirm only
            // closes. mListener is called without a null check, so it must be set before
            // confirming with data.
            if (!mDistricts.isEmpty()) {
                mListener.onClick(mProvinces.get(mWvProvince.getCurrentItem()), mCities.get(mWvCity.getCurrentItem()),
                        mDistricts.get(mWvDistrict.getCurrentItem()));
            }
        });
    }

    public void setAddressData(List<CityTestEntity> provinces, Map<String, List<CityTestEntity.CityBeanX>> citiesMap,
                               Map<String, List<CityTestEntity.CityBeanX.CityBean>> districtMap) {
        // Null provinces become an empty list. The maps are kept as given and must be non-null
        // whenever there is a province or a city to look up.
        mProvinces = provinces == null ? new ArrayList<>() : provinces;
        mCitiesMap = citiesMap;
        mDistrictMap = districtMap;
        List<String> names = new ArrayList<>();
        for (CityTestEntity province : mProvinces) names.add(province.name);
        mWvProvince.setAdapter(new NameAdapter(names));
        // Starts at the first province; updateCities then rebuilds the other two wheels from it.
        mWvProvince.setCurrentItem(0);
        updateCities();
    }

    private void updateCities() {
        // The id is turned into a string key, so id 11 looks up "11"; a missing key gives an empty
        // city list.
        List<CityTestEntity.CityBeanX> cities = mProvinces.isEmpty() ? null
                : mCitiesMap.get(mProvinces.get(mWvProvince.getCurrentItem()).id + "");
        mCities = cities == null ? new ArrayList<>() : cities;
        List<String> names = new ArrayList<>();
        for (CityTestEntity.CityBeanX city : mCities) names.add(city.name);
        mWvCity.setAdapter(new NameAdapter(names));
        // The reset keeps the index inside the new list when the previous province had more
        // cities.
        mWvCity.setCurrentItem(0);
        updateDistricts();
    }

    private void updateDistricts() {
        // Same lookup one level down: the chosen city's id as a string, and an empty list when it
        // is absent.
        List<CityTestEntity.CityBeanX.CityBean> districts = mCities.isEmpty() ? null
                : mDistrictMap.get(mCities.get(mWvCity.getCurrentItem()).id + "");
        mDistricts = districts == null ? new ArrayList<>() : districts;
        List<String> names = new ArrayList<>();
        for (CityTestEntity.CityBeanX.CityBean district : mDistricts) names.add(district.name);
        mWvDistrict.setAdapter(new NameAdapter(names));
        mWvDistrict.setCurrentItem(0);
    }

    /**
     * Presents a fixed list of names to WheelView; indexOf returns -1 for a name that is not in
     * the list.
     */
    private static class NameAdapter implements WheelAdapter<String> {
        private final List<String> mNames;

        NameAdapter(List<String> names) {
            mNames = names;
        }

        @Override
        public int getItemsCount() {
            return mNames.size();
        }

        @Override
        public String getItem(int index) {
            return mNames.get(index);
        }

        @Override
        public int indexOf(String item) {
            return mNames.indexOf(item);
        }
    }
}
