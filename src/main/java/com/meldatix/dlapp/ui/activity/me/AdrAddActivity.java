/*
 * Form for adding a new shipping address, or for editing one passed in the "key" extra. Region
 * choices come from city_full.json, which DataThread parses off the main thread into a province
 * list plus maps from province id to cities and from city id to districts. The region dialog waits
 * for that thread before it reads those collections. Receiver and phone can be typed in or taken
 * from a picked contact. addAdress validates the form and sends either an add or an update
 * request, and onSuccess decides how the screen closes.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.dialog.ChangeAddressDialog2;
import com.meldatix.dlapp.entity.AddressEntity;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.entity.CityTestEntity;
import com.meldatix.dlapp.improve.shop.shopCar.SureDeleteDialog;
import com.meldatix.dlapp.network.Callback;
import com.meldatix.dlapp.network.api.AddressAPi;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.AppJsonFileReader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加新地址
 */
public class AdrAddActivity extends BaseActivity implements Callback<BaseEntity> {

    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.adr_edit_receiver_et)
    EditText etReceiver;
    @BindView(R.id.adr_edit_mobile_et)
    EditText etMobile;
    @BindView(R.id.adr_edit_region)
    TextView tvRegion;
    @BindView(R.id.adr_edit_address_et)
    EditText etAddress;
    @BindView(R.id.adr_edit_default_cb)
    ImageView cbDefault;
    @BindView(R.id.adr_edit_save)
    Button btnSave;
    /**
     * Non-null only in edit mode, where its id is used for the update request.
     */
    private AddressEntity addressEntity;
    private int provinceId;
    private int cityId;
    private int countyId;
    /**
     * 0 means adding and 1 means editing; it picks both the title and which API addAdress calls.
     */
    private int type;
    /**
     * Holds "1" or "0" exactly as sent in the request; a new address starts as "1".
     */
    private String defaultAddress = "1";
    private static final String fileName = "city_full.json";

    private List<CityTestEntity> mArrProvinces;
    /**
     * Keyed by province id as a string, so a province with id 11 is stored under "11"; only
     * DataThread fills it.
     */
    private Map<String, List<CityTestEntity.CityBeanX>> mCitisDatasMap = new HashMap<>();
    /**
     * Keyed by city id as a string, so if a city id repeats across provinces only the district
     * list parsed last is kept.
     */
    private Map<String, List<CityTestEntity.CityBeanX.CityBean>> mDistrictMap = new HashMap<>();
    private DataThread dataThread;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adr_edit;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        addressEntity = (AddressEntity) getIntent().getSerializableExtra("key");
        if (addressEntity != null) {
            type = 1;
            setTextContent(etReceiver, addressEntity.name);
            setTextContent(etMobile, addressEntity.mobile);
            // Uses the "province-city-county" label format, the same one the region picker
            // listener writes.
            tvRegion.setText(addressEntity.provinceName + "-" + addressEntity.cityName + "-" + addressEntity.countyName);
            // Copying the stored ids lets a save with an unchanged region still pass the id check
            // in addAdress.
            provinceId = addressEntity.provinceId;
            cityId = addressEntity.cityId;
            countyId = addressEntity.countyId;
            setTextContent(etAddress, addressEntity.detail);
            if (addressEntity.defaultAddress) {
                defaultAddress = "1";
                cbDefault.setImageResource(R.mipmap.red_set_on);
            } else {
                defaultAddress = "0";
                cbDefault.setImageResource(R.mipmap.red_set_off);
            }
        }
        tvTitle.setText(getResources().getString(type == 0 ? R.string.addr_add : R.string.adr_edit));

        etReceiver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the receiver field has text.
                if (etReceiver.length() == 0) {
                    clean_image.setVisibility(View.GONE);
                } else {
                    clean_image.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        dataThread = new DataThread();
        // Parsing runs while the user fills in the form; the region dialog joins this thread
        // before reading its results.
        dataThread.start();
    }

    @OnClick({R.id.ll_selectcity, R.id.back, R.id.adr_edit_default_cb, R.id.adr_edit_save, R.id.clean_image})
    public void mclick(View v) {

        switch (v.getId()) {
            case R.id.ll_selectcity:
                ChangeAddressDialog2 dialog = new ChangeAddressDialog2(this);
                dialog.show();
                // The data is set after show() and passes the collections filled by DataThread,
                // once it has finished.
                try {
                    // join blocks the main thread until parsing ends, so setAddressData does not
                    // get half-filled collections; an interrupt is ignored.
                    dataThread.join();
                } catch (InterruptedException ignored) {
                }
                dialog.setAddressData(mArrProvinces, mCitisDatasMap, mDistrictMap);
                dialog.setAddresskListener(new ChangeAddressDialog2.OnAddressCListener() {
                    @Override
                    public void onClick(CityTestEntity province, CityTestEntity.CityBeanX city, CityTestEntity.CityBeanX.CityBean district) {
                        // Picking a region updates both the visible label and the three ids that
                        // addAdress sends.
                        tvRegion.setText(province.name + "-" + city.name + "-" + district.name);
                        tvRegion.setTextColor(Color.parseColor("#666666"));

                        provinceId = province.id;
                        cityId = city.id;
                        countyId = district.id;
                    }
                });
                break;
            case R.id.back:
                // This is the same confirm-before-leaving dialog as the hardware back key; finish
                // runs only when the user confirms.
                SureDeleteDialog deleteDialog = new SureDeleteDialog(AdrAddActivity.this, "修改的信息还未保存，确认现在返回么？");
                deleteDialog.setSureDeleteInterface(() -> {

                    finish();
                });
                deleteDialog.show();
                break;
            case R.id.adr_edit_default_cb:
                // Toggles between "1" and "0" and swaps the switch image to match.
                if (defaultAddress.equals("0")) {
                    defaultAddress = "1";
                    cbDefault.setImageResource(R.mipmap.red_set_on);
                } else {
                    defaultAddress = "0";
                    cbDefault.setImageResource(R.mipmap.red_set_off);
                }
                break;
            case R.id.adr_edit_save:
                addAdress();
                break;
            case R.id.clean_image:
                etReceiver.setText("");


                break;
        }
    }

    @BindView(R.id.clean_image)
    ImageView clean_image;
    @BindView(R.id.adradd_ll)
    LinearLayout adraddLl;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key other than back gets the default handling. Back is consumed by returning true,
        // so the screen stays open until the dialog is confirmed.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        SureDeleteDialog deleteDialog = new SureDeleteDialog(AdrAddActivity.this, "修改的信息还未保存，确认现在返回么？");
        deleteDialog.setSureDeleteInterface(() -> {

            finish();
        });
        deleteDialog.show();
        return true;
    }


    @OnClick(R.id.img_phone)
    public void onViewClicked() {
        // Without READ_CONTACTS, the contact, write-contacts and SMS permissions are requested
        // together under code 200. With it, the contact picker opens at once under request code 0.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS,
                            android.Manifest.permission.WRITE_CONTACTS,
                            android.Manifest.permission.READ_SMS},
                    200);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 200:
                // Only the first result, the one for READ_CONTACTS, is checked before the picker
                // opens.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // A returned contact fills the receiver with its name and the mobile field with
                // its number. For example, "+86 139 1234 5678" loses "+86" and then its spaces,
                // becoming "13912345678". The break falls through to super, whereas null data
                // returns without calling it.
                if (data != null) {
                    Uri uri = data.getData();
                    String[] contacts = getPhoneContacts(uri);
                    etReceiver.setText(contacts[0]);
                    if (contacts[1].toString().startsWith("+86")) {
                        contacts[1] = contacts[1].toString().replace("+86", "");


                    }
                    etMobile.setText(contacts[1].toString().replaceAll(" ", ""));
                    break;
                }
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String[] getPhoneContacts(Uri uri) {
        // Index 0 holds the display name and index 1 the phone number.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row of the picked contact is read.
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId,
                    null,
                    null);
            // A contact without a phone number gives an empty number.
            if (phone != null && phone.moveToFirst()) {
                contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            } else {
                contact[1] = "";
            }
            phone.close();
            cursor.close();
        } else {
            // A null cursor from the query yields null instead of an array.
            return null;
        }
        return contact;
    }

    private void addAdress() {

        // Checks run in this order and stop at the first failure with a toast: receiver, mobile
        // format after removing spaces, region label, detail, and finally all three region ids
        // being at least 1.
        if (!hasContent(etReceiver)) {
            showToast("请填写收货人");
            return;
        }
        if (!Util.isMobile(etMobile.getText().toString().replaceAll(" ", ""))) {
            showToast("请填写正确的手机号");
            return;
        }
        if (!hasContent(tvRegion)) {
            showToast("请选择区域");
            return;
        }
        if (!hasContent(etAddress)) {
            showToast("请填写详细地址");
            return;
        }
        // In add mode the ids stay 0 until a region is picked in the dialog.
        if (provinceId < 1 || cityId < 1 || countyId < 1) {
            showToast("请填写地区");
            return;
        }

        // Every value is sent as a string. The mobile loses its spaces exactly as in the check,
        // and name and detail are trimmed.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", etReceiver.getText().toString().trim());
        hashMap.put("mobile", etMobile.getText().toString().replaceAll(" ", ""));
        hashMap.put("provinceId", "" + provinceId);
        hashMap.put("cityId", "" + cityId);
        hashMap.put("countyId", "" + countyId);
        hashMap.put("detail", etAddress.getText().toString().trim());
        hashMap.put("defaultAddress", defaultAddress);
        if (type == 0) {
            AddressAPi.addAdress(AdrAddActivity.this, hashMap, AdrAddActivity.this);
        } else if (type == 1) {
            // The update request sends the existing address id as a string, together with the same
            // map.
            AddressAPi.addressUpdate(AdrAddActivity.this, addressEntity.id + "", hashMap, AdrAddActivity.this);
        }
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {

        // Only code 0 closes the screen; any other code leaves the form open and shows nothing.
        if (baseEntity.code == 0) {

            // An "addresstype" cache value of "0" closes only this screen, "1" also closes the
            // address list, and any other non-null value closes nothing. With no value, result
            // code 4 is returned, so AddressesActivity reloads its list.
            if (getAcache("addresstype") != null) {
                if (getAcache("addresstype").equals("0")) {
                    AppManager.getInstance().killActivity(AdrAddActivity.class);
                } else if (getAcache("addresstype").equals("1")) {
                    AppManager.getInstance().killActivity(AdrAddActivity.class);
                    AppManager.getInstance().killActivity(AddressesActivity.class);
                }

            } else {
                setResult(4);
                finish();

            }
        }
    }

    @Override
    public void onFail(String msg) {

    }

    class DataThread extends Thread {
        @Override
        public void run() {
            // Reads and parses the whole file on this thread without touching any view.
            String jsonStr = AppJsonFileReader.getJson(AdrAddActivity.this, fileName);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<CityTestEntity>>() {
            }.getType();
            mArrProvinces = gson.fromJson(jsonStr, type);
            // Each province adds one entry to mCitisDatasMap, and each of its cities adds one
            // entry to mDistrictMap.
            for (int i = 0; i < mArrProvinces.size(); i++) {

                mCitisDatasMap.put(mArrProvinces.get(i).id + "", mArrProvinces.get(i).city);
                List<CityTestEntity.CityBeanX> citys = mArrProvinces.get(i).city;

                for (int j = 0; j < citys.size(); j++) {
                    mDistrictMap.put(citys.get(j).id + "", citys.get(j).city);
                }
            }

        }
    }
}
