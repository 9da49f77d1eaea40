/*
 * Runs a merchant sign-up form. It collects shop name, phone, area, detailed address, profile,
 * category and two uploaded images into the string map localMap, which setLocalerch posts to the
 * server. initView reads the intent extras "type" and "merchType". merchType "1" shows a prompt
 * that starts location tracking, and the tracking writes coordinates into localMap. "type" "0"
 * together with merchType "1" prefills the form from a serialized LocalBusinessEntivity. Clicks
 * open the image picker and upload, the nested area picker dialog, or the server category dialog,
 * and each of these stores its result in shared fields (cover, licence, areaId, categoryId). The
 * commit click copies every field into localMap, validates the fields in a fixed order, and
 * submits only when all checks pass.
 */
package com.meldatix.dlapp.ui.activity.merchant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.dialog.AddGoodsKindsDialog;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.CategoryEntity;
import com.meldatix.dlapp.entity.CityTestEntity;
import com.meldatix.dlapp.entity.LocalBusinessEntivity;
import com.meldatix.dlapp.improve.media.PictureSelectorActivity;
import com.meldatix.dlapp.improve.media.config.SelectOptions;
import com.meldatix.dlapp.interactor.AddKindsInterface;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.AppJsonFileReader;
import com.meldatix.dlapp.utils.upload.FileUploadCallback;
import com.meldatix.dlapp.utils.upload.FileUploadManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * Implements AddKindsInterface so the category dialog opened in getCategoryList can report the
 * chosen category back through addKinds.
 */
public class LocalMerchActivity extends BaseActivity  implements AddKindsInterface {


    @BindView(R.id.et_shopname)
    EditText etShopname;
    @BindView(R.id.et_phonenum)
    EditText etPhonenum;

    @BindView(R.id.et_detail_address)
    TextView etDetailAddress;
    @BindView(R.id.et_detail_address_content)
    EditText etDetailAddressContent;
    @BindView(R.id.operate)
    TextView operate;
    @BindView(R.id.et_profile)
    EditText etProfile;
    @BindView(R.id.iv_shop_cover)
    ImageView ivShopCover;
    @BindView(R.id.iv_license)
    ImageView ivLicense;
    @BindView(R.id.ll_commit)
    LinearLayout llCommit;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.localmerch_ll)
    LinearLayout localmerchLl;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.select_address)
    LinearLayout selectAddress;

    /**
     * Intent extra. "1" selects the local-merchant flow with a location prompt; any other value
     * retitles the screen as a supplier application.
     */
    private String merchType;

    /**
     * Reassigned from RestClients.getClient() right before each request, so it holds no state
     * between calls.
     */
    private   ApiService restclient;

    /**
     * Registered with the location client in initLocation and unregistered in onDestroy. Each fix
     * it receives writes latitude and longitude into localMap.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private LocationClient mLocationClient;

    /**
     * licence and cover hold image URLs. They come from the prefill or a successful upload, and
     * stay null otherwise, which the commit validation checks.
     */
    private String type, name,mobile, content, areaString,address,licence,cover,categoryName;
    private double longa, lati;
    /**
     * categoryId is set by the prefill or addKinds, and areaId by the prefill or the area picker.
     * Both default to 0 and are sent as decimal strings.
     */
    private int categoryId, areaId;

    /**
     * Built lazily on the first preview in handleUpdate and reused for later previews.
     */
    private RequestOptions mOptions;

    private LocalBusinessEntivity localBusinessEntivity;

    /**
     * Request body for setLocal. The prefill, the location listener and the commit click all write
     * to it; latitude and longitude appear only after a location fix has arrived.
     */
    private Map<String, String> localMap= new HashMap<>();
    /**
     * Replaced by the server list each time getCategoryList succeeds.
     */
    private List<CategoryEntity> mCategoryList= new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_merch;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        commonHeadTitle.setText("本地商家入驻");

      type = getIntent().getStringExtra("type");
        merchType = getIntent().getStringExtra("merchType");

        // The prompt cannot be cancelled, so location tracking starts only once the user taps its
        // button.
        if(merchType.equals("1")) {
            new AlertDialog.Builder(context)
                    .setTitle("系统提示")
                    .setMessage("请尽量在店铺内操作!")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            initLocation();

                        }
                    }).setCancelable(false).show();
        }else {
            commonHeadTitle.setText("供应商申请");
        }

        // Prefill happens only when both extras match: "type" is "0" and merchType is "1".
        if (type.equals("0") && merchType.equals("1")) {

            localBusinessEntivity = (LocalBusinessEntivity) getIntent().getSerializableExtra("businessinfo");

            name = localBusinessEntivity.data.shopName;
            mobile = localBusinessEntivity.data.mobile;
            content = localBusinessEntivity.data.profile;
            categoryId = localBusinessEntivity.data.categoryId;
            areaId = localBusinessEntivity.data.areaId;
            address = localBusinessEntivity.data.detailAddress;
            cover = localBusinessEntivity.data.cover;
            categoryName = localBusinessEntivity.data.categoryName;
            licence = localBusinessEntivity.data.licence;
            areaString = localBusinessEntivity.data.areaString;
            // Removes the detailed address from the area string so the two fields don't show it
            // twice. For example, areaString "ProvinceCityArea12 Main St" with address "12 Main
            // St" becomes "ProvinceCityArea".
            if(areaString!=null&&address!=null) {
                if (areaString.contains(address)) {
                    areaString = areaString.replace(address, "");
                }
            }
            etShopname.setText(name);
            localMap.put("shopName",name);
            etPhonenum.setText(mobile + "");
            localMap.put("mobile",mobile);

            etDetailAddress.setText(areaString);
            etDetailAddressContent.setText(address);
            localMap.put("areaId",areaId+"");

            etProfile.setText(content);
            localMap.put("profile",content);
            operate.setText(categoryName);
            // Shows the stored remote images. Their URLs are also seeded into the map and fields,
            // so a form whose images are unchanged still passes the null checks at commit.
            Util.ImageshopingLoad(context,ivShopCover,cover);
            Util.ImageshopingLoad(context,ivLicense,licence);
            localMap.put("licence",licence);
            localMap.put("cover",cover);
            localMap.put("categoryId",categoryId+"");
            localMap.put("detailAddress",address);

        }


    }

    @Override
    public void initData() {

    }

    /**
     * Posts localMap as it stands, so the caller must fill and validate it first. Result code 0
     * shows a success dialog and reloads user information. Any other code is turned into a message
     * by ApiResultEnum. An HTTP-level failure passes the status code to isLogin.
     */
    public void setLocalerch(){
        restclient= RestClients.getClient();
        Call<BaseResponse<String>> call= restclient.setLocal(localMap);
        call.enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                if (response.isSuccess()) {
                    BaseResponse<String> result = response.body();
                    if (result.getCode() == 0) {
                        showdialog("信息提交成功");
                        getUserInformation(LocalMerchActivity.class);
                    } else {
                        showToast(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                    }
                }else {
                    isLogin(response.code());
                }

            }
            // Network failures are reported to the user with a toast.
            @Override
            public void onFailure(Throwable t) {
                showToast("网络连接失败，信息未提交");
            }
        });
    }



    /*
        百度定位
     */
    private void initLocation() {
        // Configures the Baidu client for gcj02 coordinates with address lookup, GPS and
        // high-accuracy mode.
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // A 1000 ms scan span asks for repeated fixes about once a second rather than a single
        // fix. Each fix overwrites the coordinates in the map until onDestroy stops the client.
        int span = 1000;
        option.setScanSpan(span);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 定位监听，收到新位置时把经纬度写入提交参数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // Each new fix replaces the previous one. The values are stored as decimal strings
            // through string concatenation.
            lati = location.getLatitude();
            longa = location.getLongitude();
            localMap.put("latitude", lati + "");
            localMap.put("longitude", longa + "");

        }
    }

    @OnClick({R.id.iv_shop_cover, R.id.iv_license, R.id.back, R.id.et_detail_address, R.id.ll_commit,R.id.operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_cover:
                ReadAlbum(false);
                break;
            case R.id.iv_license:
                ReadAlbum(true);
                break;
            // Opens the area picker. It writes areaId and the area label back into this activity's
            // fields.
            case R.id.et_detail_address:
                CitySelectActivity dialog = new CitySelectActivity(context);
                dialog.show();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.operate:
                getCategoryList();
                break;
            // Copies the current field values into the map before validating, so the map is
            // updated even when validation then rejects the form.
            case R.id.ll_commit:
                localMap.put("licence",licence);
                localMap.put("cover",cover);
                localMap.put("categoryId",categoryId+"");
                localMap.put("detailAddress",etDetailAddressContent.getText().toString() );
                localMap.put("profile",etProfile.getText().toString() );

                localMap.put("areaId",areaId+"");

                localMap.put("shopName",etShopname.getText().toString() );
                localMap.put("mobile",etPhonenum.getText().toString());

                // Checks run in a fixed order and stop at the first failure, which shows a single
                // toast. The request is sent only when every check passes.
                if (etShopname.length() == 0) {
                    showToast("请填写商品名称");
                } else if (etPhonenum.length() == 0) {
                    showToast("请填写联系手机号");
                } else if(etDetailAddress.length()==0){
                    showToast("请选择入住城市");
                }else if(etDetailAddressContent.length()==0) {
                    showToast("请输入详细地址");
                }else if(etProfile.length()==0){
                    showToast("请输入店铺简介");
                }else if(operate.length()==0){
                    showToast("请输入经营类型");
                }else if(cover==null){
                    showToast("请上传封面图");
                }else if(licence==null){
                    showToast("请上传营业执照");
                }
                else{
                    setLocalerch();

                }
                break;
        }
    }
    /**
     * Fetches the category list again each time the category field is tapped. On success it
     * replaces mCategoryList and opens the selection dialog. A non-success response or a network
     * failure produces no visible feedback.
     */
    private  void getCategoryList(){
        restclient=RestClients.getClient();
        Call< BaseResponse<List<CategoryEntity>>> call= restclient.getLocalCategory();
        call.enqueue(new Callback<BaseResponse<List<CategoryEntity>>>() {
            @Override
            public void onResponse(Response<BaseResponse<List<CategoryEntity>>> response) {
                if(response.isSuccess()){
                    BaseResponse<List<CategoryEntity>> baseResponse= response.body();
                    if(baseResponse.isSuccess()) {
                        mCategoryList = baseResponse.getData();
                        AddGoodsKindsDialog dialog = new AddGoodsKindsDialog(context, mCategoryList);
                        dialog.show();
                        // The dialog's selection reaches addKinds through this listener.
                        dialog.setAddKindsInterface(LocalMerchActivity.this);


                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
    /**
     * Stores the id for the next commit. The name shown in operate is what the commit validation
     * tests for emptiness.
     */
    @Override
    public void addKinds(int cateId,String name) {
        this.categoryId=cateId;
            this.operate.setText(name);

    }
    /**
     * Bounds-checked lookup that returns null for a null list or an index out of range. For
     * example, with 3 entries, position 3 or -1 returns null.
     */
    private CategoryEntity getCategory(int position) {
        if (mCategoryList != null && position >= 0 && mCategoryList.size() > position) {
            return mCategoryList.get(position);
        }
        return null;
    }

    /**
     * Same guard for a category's children: a null parent, null children or an index out of range
     * gives null.
     */
    private CategoryEntity getChildrenCategory(CategoryEntity parentCategory, int position) {
        if (parentCategory != null
                && position >= 0
                && parentCategory.children != null
                && parentCategory.children.size() > position) {
            return parentCategory.children.get(position);
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The client exists only if initLocation ran, that is, merchType was "1" and the prompt
        // was acknowledged. Stopping it ends the periodic fixes.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Area picker dialog. It reuses one ListView for three levels by swapping adapters: top level,
     * second level, then the area list. Choosing a leaf sets the activity's areaId and area label,
     * then dismisses the dialog.
     */
    public class CitySelectActivity extends Dialog {
        private ListView city_lv;
        private Context context;

        /**
         * The names chosen at each level are concatenated into the area label when a leaf is
         * chosen.
         */
        private String Province;
        private String City;
        private String Area;
        private ArrayList<CityTestEntity> list = new ArrayList<>();
        /**
         * Asset file read by AppJsonFileReader and parsed into the top-level list.
         */
        private static final String fileName = "city_full.json";//城市数据json文件名

        public CitySelectActivity(Context cont) {
            super(cont, R.style.ShareDialog);
            this.context = cont;

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_city);
            initView();
        }

        public void initView() {
            city_lv = (ListView) findViewById(R.id.city_lv);
            // The JSON is parsed on a background thread. DataThread then messages dataHandler,
            // which sets the adapter on the thread that owns the handler.
            new DataThread().start();

        }

        /**
         * Created without a Looper argument, so it uses the looper of the thread that constructs
         * the dialog. That thread is the UI thread here, because the dialog is built in a click
         * handler.
         */
        Handler dataHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                CityAdapter adapter = new CityAdapter(list, context);
                city_lv.setAdapter(adapter);
            }

        };

        class DataThread extends Thread {
            @Override
            public void run() {
                // The parsed result replaces the initial empty list before the handler builds the
                // adapter from it.
                String json = AppJsonFileReader.getJson(context, fileName);

                //将本地json转化为实体
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<CityTestEntity>>() {
                }.getType();
                list = gson.fromJson(json, type);
                Logger.json(list.toString());

                // The message carries no data; its arrival only signals that parsing has finished.
                dataHandler.sendMessage(dataHandler.obtainMessage());
            }
        }

        public class CityAdapter extends BaseAdapter {

            private ArrayList<CityTestEntity> arrayList;
            private Context context;

            public CityAdapter(ArrayList<CityTestEntity> listArray, Context context) {
                this.arrayList = listArray;
                this.context = context;
            }

            @Override
            public int getCount() {
                // Returns 0 for a null or empty list, so the ListView shows no rows instead of
                // failing.
                return arrayList == null || arrayList.size() == 0 ? 0 : arrayList.size();
            }

            @Override
            public Object getItem(int position) {
                return arrayList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    // Inflates a row only when there is no recycled view. A recycled view reuses
                    // the holder stored in its tag.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
                    holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.tv_city.setText(arrayList.get(position).name);
                // The listener is replaced on every bind so that the position it captures matches
                // the row currently shown.
                holder.tv_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ArrayList<CityTestEntity.CityBeanX> cityBeanXS = new ArrayList<>();
                        cityBeanXS = arrayList.get(position).city;
                        Province = arrayList.get(position).name;
                        // A top-level entry with a null or empty second-level list does nothing
                        // when clicked.
                        if (cityBeanXS != null && cityBeanXS.size() > 0) {
                            CityBeanXAdapter adapter = new CityBeanXAdapter(cityBeanXS, context);
                            city_lv.setAdapter(adapter);
                        }

                    }
                });
                return convertView;
            }
        }

        public class CityBeanXAdapter extends BaseAdapter {

            private ArrayList<CityTestEntity.CityBeanX> arrayList;
            private Context context;

            public CityBeanXAdapter(ArrayList<CityTestEntity.CityBeanX> listArray, Context context) {
                this.arrayList = listArray;
                this.context = context;
            }

            @Override
            public int getCount() {
                return arrayList == null || arrayList.size() == 0 ? 0 : arrayList.size();
            }

            @Override
            public Object getItem(int position) {
                return arrayList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
                    holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.tv_city.setText(arrayList.get(position).name);
                holder.tv_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ArrayList<CityTestEntity.CityBeanX.CityBean> cityBeanXS = new ArrayList<>();
                        cityBeanXS = arrayList.get(position).city;
                        City = arrayList.get(position).name;
                        // A second-level entry with a null area list is treated as the leaf. Area
                        // takes that entry's own name, and areaId takes its id.
                        if (cityBeanXS != null) {
                            CityBeanAdapter adapter = new CityBeanAdapter(cityBeanXS, context);
                            city_lv.setAdapter(adapter);
                        } else {
                            Area = arrayList.get(position).name;
                            areaId=arrayList.get(position).id;
                            etDetailAddress.setText(Province + City + Area);
                            dismiss();
                        }
                    }
                });
                return convertView;
            }
        }

        public class CityBeanAdapter extends BaseAdapter {

            private ArrayList<CityTestEntity.CityBeanX.CityBean> arrayList;
            private Context context;

            public CityBeanAdapter(ArrayList<CityTestEntity.CityBeanX.CityBean> listArray, Context context) {
                this.arrayList = listArray;
                this.context = context;
            }

            @Override
            public int getCount() {
                return arrayList == null || arrayList.size() == 0 ? 0 : arrayList.size();
            }

            @Override
            public Object getItem(int position) {
                return arrayList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
                    holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.tv_city.setText(arrayList.get(position).name);
                holder.tv_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaf choice: writes the outer areaId and the label that the commit
                        // validation checks, then closes the picker.
                        Area = arrayList.get(position).name;
                        areaId=arrayList.get(position).id;
                        etDetailAddress.setText(Province + City + Area);
                        dismiss();
                    }
                });
                return convertView;
            }
        }

        /**
         * Row holder shared by all three adapters, because they all inflate the same item_city
         * layout.
         */
        private class ViewHolder {
            private TextView tv_city;
        }
    }
    /**
     * Opens the picker for one image, with the camera allowed, and passes the first returned path
     * on. isBusiness true targets the licence; false targets the cover.
     */
    public  void ReadAlbum(boolean isBusiness) {
        PictureSelectorActivity.show(context ,new SelectOptions. Builder().setSelectCount(1) .setHasCam(true).setCallback(images -> handleUpdate(images[0],isBusiness)).build());
    }
    /**
     * Shows a local preview at once and then uploads the file. On success, the remote URL goes
     * into licence or cover, which the commit copies into the map.
     */
    private  void handleUpdate(String path,boolean isBusiness){
        if (mOptions == null) {
            mOptions = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);

        }
        // The flag selects which ImageView shows the preview. On a failed upload the preview still
        // shows the local image.
        Glide.with(this).load(path).apply(mOptions).into(isBusiness?
                ivLicense :  ivShopCover);
        FileUploadManager.getInstance().upload(path,new FileUploadCallback() {
            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject response, String qnImageUrl) {
                Toast.makeText(context, "上传成功", Toast.LENGTH_LONG).show();

                if (isBusiness) {
                    // qnImageUrl is the uploaded image's remote address, sent later as the
                    // "licence" or "cover" value.
                    licence = qnImageUrl;
                } else {
                    cover = qnImageUrl;
                }

            }

            @Override
            public void onFailure(String key, ResponseInfo info, JSONObject response) {


            }
        });
    }

}
