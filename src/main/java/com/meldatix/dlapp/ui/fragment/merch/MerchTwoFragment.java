/*
 * Collects a business category, a province/city/district area and a street address for one page of
 * a paged merchant application. The category comes from a server list shown in AddGoodsKindsDialog
 * and returns through addKinds; the area comes from chained list dialogs over a bundled JSON file.
 * Arguments seed the page position, the merchant type and, for type "0", earlier values. The host
 * activity must implement OnGetUrlListener: next() validates the three inputs, hands them over and
 * asks for the following page, while the back button asks for the previous one.
 */
package com.meldatix.dlapp.ui.fragment.merch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseFragment;
import com.meldatix.dlapp.dialog.AddGoodsKindsDialog;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.CategoryEntity;
import com.meldatix.dlapp.entity.CityTestEntity;
import com.meldatix.dlapp.interactor.AddKindsInterface;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.utils.AppJsonFileReader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * 入驻申请第二页：经营分类、所在地区（省市区）和详细地址，交给宿主后翻到下一页
 */
public class MerchTwoFragment extends BaseFragment implements AddKindsInterface {
    /**
     * Host callback set in onAttach and cleared in onDetach; the button handlers call it directly,
     * so they assume the fragment is attached.
     */
    private FragmentInterface.OnGetUrlListener onGetUrlListener;
    private TextView tvCategory, tvArea;
    private EditText etAddress;
    /**
     * categoryId and areaId use 0 to mean not chosen yet; next() will not continue while either is
     * 0.
     */
    private int curritem, categoryId, areaId;
    private String merchType, areaName;
    /**
     * Parsed from the asset on the first area tap and cached, so later picks skip the file read
     * and JSON parse.
     */
    private List<CityTestEntity> mProvinces;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_merch_two;
    }

    @Override
    protected void initView() {
        View root = getView();
        tvCategory = (TextView) root.findViewById(R.id.tv_merch_category);
        tvArea = (TextView) root.findViewById(R.id.tv_merch_area);
        etAddress = (EditText) root.findViewById(R.id.et_merch_address);
        Bundle bundle = getArguments();
        // Defaults to 1 when absent; prev and next go to curritem - 1 and curritem + 1, so with
        // the default they target pages 0 and 2.
        curritem = bundle.getInt("currentItem", 1);
        // Also decides which category request getCategoryList sends.
        merchType = bundle.getString("merchType");
        // type "0" 为修改已提交的申请，带入原来的分类、地区和地址
        if ("0".equals(bundle.getString("type"))) {
            // Without these ids an edit would start at 0 and next() would reject it until the user
            // picked again.
            categoryId = bundle.getInt("categoryId");
            areaId = bundle.getInt("areaId");
            areaName = bundle.getString("areaName");
            tvCategory.setText(bundle.getString("categoryName"));
            tvArea.setText(areaName);
            etAddress.setText(bundle.getString("address"));
        }
        tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCategoryList();
            }
        });
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseArea();
            }
        });
        root.findViewById(R.id.btn_merch_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only moves the pager back; nothing chosen on this page is handed to the host.
                onGetUrlListener.setcurrentItem(curritem - 1);
            }
        });
        root.findViewById(R.id.btn_merch_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    /**
     * Nothing is loaded up front; category and area data are fetched only when their fields are
     * tapped.
     */
    @Override
    protected void initData() {
    }

    /**
     * Checks run in page order and stop at the first gap, so only one dialog shows even when all
     * three inputs are missing.
     */
    private void next() {
        if (categoryId == 0) {
            showdialog("请选择经营分类");
            return;
        }
        if (areaId == 0) {
            showdialog("请选择所在地区");
            return;
        }
        // length() counts characters without trimming, so an address made only of spaces passes.
        if (etAddress.length() <= 0) {
            showdialog("请输入详细地址");
            return;
        }
        // Values are pushed before the page change, so the host already holds them when the next
        // page appears.
        onGetUrlListener.setCategoryId(categoryId);
        onGetUrlListener.getAreaId(areaId);
        onGetUrlListener.getAddress(etAddress.getText().toString(), areaName);
        onGetUrlListener.setcurrentItem(curritem + 1);
    }

    /**
     * 本地商家（merchType "1"）用本地生活分类，供应商用商城直供分类
     */
    private void getCategoryList() {
        Call<BaseResponse<List<CategoryEntity>>> call;
        if ("1".equals(merchType)) {
            call = RestClients.getClient().getLocalCategory();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("specialType", "0");
            map.put("type", "1");
            call = RestClients.getClient().getCateGory(map);
        }
        call.enqueue(new Callback<BaseResponse<List<CategoryEntity>>>() {
            @Override
            public void onResponse(Response<BaseResponse<List<CategoryEntity>>> response) {
                // Requires both HTTP success and the body's own success flag; the getActivity()
                // check avoids showing a dialog if the fragment was detached while the call was in
                // flight.
                if (response.isSuccess() && response.body().isSuccess() && getActivity() != null) {
                    List<CategoryEntity> list = response.body().getData();
                    // The supplier response is a tree whose first entry's children are the
                    // choices, e.g. one root with children A and B shows A and B; the local list
                    // is shown as returned.
                    if (!"1".equals(merchType) && list != null && !list.isEmpty()) {
                        list = list.get(0).children;
                    }
                    AddGoodsKindsDialog dialog = new AddGoodsKindsDialog(context, list);
                    dialog.setAddKindsInterface(MerchTwoFragment.this);
                    dialog.show();
                } else if (getActivity() != null) {
                    showError("获取分类失败");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (getActivity() != null) {
                    showError("获取分类失败");
                }
            }
        });
    }

    /**
     * Called by the category dialog on selection; replaces any earlier choice, including one
     * loaded from the arguments.
     */
    @Override
    public void addKinds(int cateId, String name) {
        categoryId = cateId;
        tvCategory.setText(name);
    }

    /**
     * 依次选省、市、区（没有下一级时就停在当前级），地区数据来自 assets/city_full.json
     */
    private void chooseArea() {
        // Gson returns null for empty input; that case is reported and left uncached, so the next
        // tap tries the file again.
        if (mProvinces == null) {
            mProvinces = new Gson().fromJson(AppJsonFileReader.getJson(context, "city_full.json"),
                    new TypeToken<ArrayList<CityTestEntity>>() {
                    }.getType());
            if (mProvinces == null) {
                showError("没有地区数据");
                return;
            }
        }
        String[] names = new String[mProvinces.size()];
        for (int i = 0; i < names.length; i++) names[i] = mProvinces.get(i).name;
        pick("选择省份", names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final CityTestEntity province = mProvinces.get(which);
                // A province with an empty city list is itself the area, so its own id and name
                // are stored.
                if (province.city == null || province.city.isEmpty()) {
                    setArea(province.id, province.name);
                    return;
                }
                String[] cities = new String[province.city.size()];
                for (int i = 0; i < cities.length; i++) cities[i] = province.city.get(i).name;
                pick("选择城市", cities, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // province and city are final so the nested listeners can still read them
                        // after this callback returns.
                        final CityTestEntity.CityBeanX city = province.city.get(which);
                        if (city.city == null || city.city.isEmpty()) {
                            // The area name joins the chosen levels with no separator, e.g.
                            // province "A" and city "B" give "AB".
                            setArea(city.id, province.name + city.name);
                            return;
                        }
                        String[] districts = new String[city.city.size()];
                        for (int i = 0; i < districts.length; i++) districts[i] = city.city.get(i).name;
                        pick("选择区县", districts, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deepest level: the district's id becomes areaId and the name
                                // joins all three levels.
                                setArea(city.city.get(which).id, province.name + city.name + city.city.get(which).name);
                            }
                        });
                    }
                });
            }
        });
    }

    private void pick(String title, String[] items, DialogInterface.OnClickListener listener) {
        // AlertDialog list items dismiss the dialog when tapped, so each level's picker closes
        // before the next one opens.
        new AlertDialog.Builder(context).setTitle(title).setItems(items, listener).show();
    }

    /**
     * Single place that records the area, keeping the id, the name and the shown label in step.
     */
    private void setArea(int id, String name) {
        areaId = id;
        areaName = name;
        tvArea.setText(name);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time if the host cannot receive this page's results, rather than later
        // on a button press.
        if (activity instanceof FragmentInterface.OnGetUrlListener) {
            onGetUrlListener = (FragmentInterface.OnGetUrlListener) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released so the fragment no longer holds the activity after detaching.
        this.onGetUrlListener = null;
    }
}
