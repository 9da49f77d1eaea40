/*
 * Collects an application to become a direct-supply merchant and submits it as a string map
 * through a REST call. When the intent extra "type" is "0", the form is prefilled from a passed
 * BusinessInfoNewBean and the certificate grid shows that record's URL list. Any other value
 * starts from an empty grid backed by the shared Bimp.tempSelectBitmap list. Images picked through
 * PictureSelectorActivity are uploaded with FileUploadManager, and the returned URLs are kept in
 * fields that sendMerchantDate later checks in a fixed order and copies into the request. The
 * nested CitySelectDialog loads a province, city and area tree from a bundled JSON file on a
 * worker thread and writes the chosen area into areaId and tvCity, while the category list fetched
 * in initData reports its pick into categoryId.
 */
package com.meldatix.dlapp.improve.shop.merchant;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.Bimp;
import com.meldatix.dlapp.entity.BusinessInfoNewBean;
import com.meldatix.dlapp.entity.CategoryEntity;
import com.meldatix.dlapp.entity.CityTestEntity;
import com.meldatix.dlapp.entity.ImageItem;
import com.meldatix.dlapp.improve.media.PictureSelectorActivity;
import com.meldatix.dlapp.improve.media.config.SelectOptions;
import com.meldatix.dlapp.improve.web.WebActivity;
import com.meldatix.dlapp.interactor.PublicWay;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.merchant.MerchActivity;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.AppJsonFileReader;
import com.meldatix.dlapp.utils.upload.FileUploadCallback;
import com.meldatix.dlapp.utils.upload.FileUploadManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavelor.library.widget.NoScrollListView;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;

/**
 * Function:申请成为商家
 */
public class MerchantActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.head_common_ll)
    RelativeLayout headCommonLl;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_profile)
    EditText etProfile;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.lv_category)
    NoScrollListView lvCategory;
    @BindView(R.id.rl_category)
    RelativeLayout rlCategory;
    @BindView(R.id.iv_update_business_img)
    ImageView ivUpdateBusinessImg;
    @BindView(R.id.iv_update_face_img)
    ImageView ivUpdateFaceImg;
    @BindView(R.id.iv_update_behind_img)
    ImageView ivUpdateBehindImg;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.lv_img)
    NoScrollListView lvImg;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    /**
     * Request body reused across submit attempts: sendMerchantDate overwrites each key on every
     * attempt and removes "url" when that field is blank, so an earlier value is not sent again.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Chosen category id as a string; set from the prefill record or from the category adapter
     * callback, and sendMerchantDate refuses to submit while it is empty.
     */
    private String categoryId;
    /**
     * Comma-joined certificate image URLs with a trailing comma when built here, e.g. two uploads
     * give "a,b,"; in prefill mode it starts as the record's own string.
     */
    private String certificateUrls;
    /**
     * The three document URLs are set by prefill or by a successful upload and reset to null when
     * an upload fails; each must be non-empty before submission.
     */
    private String imgBusinessUrl;
    private String imgFaceUrl;
    private String imgBehindUrl;
    private ListAdapter adapter;
    private BusinessInfoNewBean businessInfo;
    /**
     * "0" means prefill mode; the first tap on the certificate grid switches it to "1", after
     * which the grid and the delete action work on Bimp.tempSelectBitmap instead of list.
     */
    private String type;
    /**
     * Certificate URLs shown by the grid in prefill mode; only created when type is "0", and only
     * read on those same branches.
     */
    private ArrayList<String> list;
    /**
     * Glide options shared by every document preview: center-cropped and cached on disk for both
     * source and transformed images.
     */
    private RequestOptions mOptions;
    /**
     * Placeholder bitmap decoded from the upload icon resource in initData; being static, it is
     * shared by every instance of this activity.
     */
    public static Bitmap bimap ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant;
    }

    @Override
    public void initView() {
        commonHeadTitle.setText("直供商家申请");
        // Builds the agreement label as two colored HTML font runs, the contract title in red
        // followed by the consent text in dark grey, rendered through Html.fromHtml.
        tvAgreement.setText(Html.fromHtml("<font color='#CB0000'>" + "《量多多销售合同》"
                + "</font>" + "<font color='#303030'>" + "同意此协议"
                + "</font>"));
        // Every later branch calls type.equals("0"), so callers must supply this extra when
        // starting the activity.
        type = getIntent().getStringExtra("type");
        // The options are built only once, so later calls reuse the same instance.
        if (mOptions == null) {
            mOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        // Prefill branch: copies every field of the passed record into the form so an existing
        // merchant can resubmit without re-entering data.
        if (type.equals("0")) {
            businessInfo = (BusinessInfoNewBean) getIntent().getSerializableExtra("businessinfo");
            //直供商家信息回显
            BusinessInfoNewBean.DataBean data = businessInfo.data;
            // 单位名称
            etCompanyName.setText(data.name);
            //联系人
            etName.setText(data.contactName);
            //联系人电话
            etMobile.setText(data.mobile);
            //公司简介

            etProfile.setText(data.content);
            //官方网址
            etUrl.setText(data.url);
            // The region label gets the record's addressDetail, the same key sendMerchantDate
            // sends it back under, and areaId is paired with it, so an unchanged region resubmits
            // the same pair.
            tvCity.setText(data.addressDetail);
            areaId = data.areaId;
            //详细地址
            etAddressDetail.setText(data.address);
            //分类
            tvCategoryName.setText(data.categoryName);
            // Concatenating with an empty string turns the record's category id into the string
            // form that the submit check and the request map expect.
            categoryId = data.categoryId + "";

            // Keeping the record's licence URL lets submission pass the licence check without a
            // new upload; the preview is loaded only when a URL is present.
            imgBusinessUrl = data.licence;
            if (!TextUtils.isEmpty(imgBusinessUrl)) {
                Glide.with(this).load(imgBusinessUrl)
                        .apply(mOptions).into(ivUpdateBusinessImg);
            }
            //证件正面照
            imgFaceUrl = data.cardA;
            if (!TextUtils.isEmpty(imgFaceUrl)) {
                Glide.with(this).load(imgFaceUrl)
                        .apply(mOptions).into(ivUpdateFaceImg);
            }
            //证件反面照
            imgBehindUrl = data.cardB;
            if (!TextUtils.isEmpty(imgBehindUrl)) {
                Glide.with(this).load(imgBehindUrl)
                        .apply(mOptions).into(ivUpdateBehindImg);
            }
            //资质证明
            certificateUrls = data.certificateUrls;
        }
    }

    @Override
    public void initData() {
        // In prefill mode the stored string is split into the grid's list; Java's split drops
        // trailing empty strings, so "a,b," yields two entries, and an empty string leaves the
        // list empty with only the add slot shown.
        if (type.equals("0")) {
            list = new ArrayList<>();
            if (!TextUtils.isEmpty(certificateUrls)) {
                String[] imgUrl = certificateUrls.split(",");
                for (String s : imgUrl) {
                    list.add(s);
                }
            }
        }
        // Starts the asynchronous category fetch; the category list stays empty until its response
        // arrives.
        getCategoryDate();
        bimap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.item_merchant_update_img);
        // Registers this activity in the shared static activity list kept by PublicWay.
        PublicWay.activityList.add(this);
        // Bimp.tempSelectBitmap is a static list shared across screens, so it is cleared here to
        // keep images picked elsewhere out of this grid and out of the upload pass.
        Bimp.tempSelectBitmap.clear();
        adapter = new ListAdapter(context);
        // A transparent ColorDrawable as selector removes the default pressed highlight from the
        // image cells.
        lvImg.setSelector(new ColorDrawable(0));
        lvImg.setAdapter(adapter);
        lvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The first tap in prefill mode leaves that mode for good: type becomes "1", the
                // grid redraws from the now-empty selection, and the picker opens for up to four
                // images that will replace the record's certificates.
                if (type.equals("0")) {
                    type = "1";
                    adapter.notifyDataSetChanged();
                    Bimp.tempSelectBitmap.clear();
                    PictureSelectorActivity.show(context, new SelectOptions.Builder().setSelectCount(4).setHasCam(true).
                            setCallback(images -> {
                                handleUpdate(images);
                            }).build());
                } else {
                    // Outside prefill mode only the trailing add slot (position equal to the image
                    // count) opens the picker; the selection is cleared first so the picked set
                    // replaces the old one. Tapping an existing image only hides the keyboard.
                    if (Bimp.tempSelectBitmap.size() == position) {
                        Bimp.tempSelectBitmap.clear();
                        dismissInputMethod();
                        PictureSelectorActivity.show(context, new SelectOptions.Builder().setSelectCount(4).setHasCam(true).
                                setCallback(images -> {
                                    handleUpdate(images);
                                }).build());
                    } else {
                        dismissInputMethod();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Outside prefill mode the collected URL string is discarded on resume while no image is
        // held. Only a later upload pass rebuilds it.
        if (!type.equals("0") && Bimp.tempSelectBitmap.isEmpty()) {
            certificateUrls = "";
        }
        if (!TextUtils.isEmpty(certificateUrls)) {
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Adds picked files while fewer than four images are held; since callers clear the selection
     * before opening a picker limited to four, this normally adds the whole pick.
     */
    private void handleUpdate(String[] images) {
        if (Bimp.tempSelectBitmap.size() < 4) {
            for (String data : images) {
                try {
                    if (data != null) {
                        ImageItem takePhoto = new ImageItem();
                        File file = new File(data);
                        // Each path is decoded into a bitmap bounded by 200dp for the grid
                        // thumbnail; a path whose decode throws IOException is skipped and the
                        // rest still get added.
                        Bitmap bm = Util.decodeFile(data, Util.dpToPx(200));
                        takePhoto.setFile(file);
                        takePhoto.setBitmap(bm);
                        takePhoto.setImagePath(data);
                        Bimp.tempSelectBitmap.add(takePhoto);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Re-uploads the whole held set so certificateUrls is rebuilt from scratch, then
            // redraws the grid.
            sendSimpleImg();
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * simple直接普通上传的例子
     */
    private void sendSimpleImg() {
        // Resets certificateUrls and uploads every held image; each success appends its URL plus a
        // comma in the order the callbacks arrive, and a failure appends nothing, so the string
        // can list fewer URLs than there are images.
        final FileUploadManager uploadManager = FileUploadManager.getInstance();
        certificateUrls = "";
        for (ImageItem imageItem : Bimp.tempSelectBitmap) {
            uploadManager.upload(imageItem.getFile(), new FileUploadCallback() {
                @Override
                public void onSuccess(String key, ResponseInfo info, JSONObject response,
                                      String imageUrl) {
                    Log.d("===imageUrl", imageUrl);
                    // Submission only checks that this string is non-empty, so one successful
                    // upload is enough to pass the certificate check.
                    certificateUrls += imageUrl + ",";
                    Log.d("===certificateUrls", certificateUrls);
                    showToast("上传成功");
                }

                @Override
                public void onFailure(String key, ResponseInfo info, JSONObject response) {


                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Single ButterKnife click handler for the header back button, region row, category row, three
     * document previews, agreement link and submit button.
     */
    @OnClick({R.id.back, R.id.rl_address, R.id.rl_category, R.id.iv_update_business_img, R.id.iv_update_face_img, R.id.iv_update_behind_img,R.id.tv_agreement, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_address:
                // A new dialog is built on every tap, so the province list is reloaded from the
                // JSON file each time.
                CitySelectDialog dialog = new CitySelectDialog(MerchantActivity.this);
                dialog.show();
                break;
            case R.id.rl_category:
                // The category row toggles the inline category list between visible and gone.
                if (lvCategory.getVisibility() == View.VISIBLE) {
                    lvCategory.setVisibility(View.GONE);
                } else {
                    lvCategory.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_agreement:
                // Opens the agreement page at the H5 base URL plus "argument" in the in-app web
                // view.
                WebActivity.show(context, ApiUrlManager.baseH5Url() + "argument", "商家入驻协议");
                break;
            case R.id.tv_submit:
                sendMerchantDate();
                break;
            case R.id.iv_update_business_img:
                // The argument selects which document slot receives the picked image: 0 licence, 1
                // ID front, 2 ID back.
                ReadAlbum(0);
                break;
            case R.id.iv_update_face_img:
                ReadAlbum(1);
                break;
            case R.id.iv_update_behind_img:
                ReadAlbum(2);
                break;

        }
    }

    /**
     * 提交直供商家申请
     */
    public void sendMerchantDate() {
        // Fields are checked in screen order and the first missing one stops submission with a
        // toast; values already put into the map before that point stay there until the next
        // attempt overwrites them.
        if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
            showToast("请填写公司名字");
            return;
        } else {
            map.put("name", etCompanyName.getText().toString());
        }
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请填写联系人姓名");
            return;
        } else {
            map.put("contactName", etName.getText().toString());
        }
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            showToast("请填写联系人手机号码");
            return;
        } else {
            map.put("mobile", etMobile.getText().toString());
        }
        if (TextUtils.isEmpty(etProfile.getText().toString())) {
            showToast("请填写公司简介");
            return;
        } else {
            map.put("content", etProfile.getText().toString());
        }
        // The website is the only optional text field: it is sent when filled and removed from the
        // map otherwise.
        if (!TextUtils.isEmpty(etUrl.getText().toString())) {
            map.put("url", etUrl.getText().toString());
        } else {
            map.remove("url");
        }
        // The region is read from the label because only the city dialog or prefill sets it;
        // areaId is sent alongside it as a decimal string.
        if (TextUtils.isEmpty(tvCity.getText())) {
            showToast("请选择地区");
            return;
        } else {
            map.put("addressDetail", tvCity.getText().toString());
            map.put("areaId", areaId + "");
        }
        if (TextUtils.isEmpty(etAddressDetail.getText().toString())) {
            showToast("请输入详细地址");
            return;
        } else {
            map.put("address", etAddressDetail.getText().toString());
        }
        if (TextUtils.isEmpty(categoryId)) {
            showToast("请选择直供商家分类");
            return;
        } else {
            map.put("categoryIds", categoryId);
        }
        // The three document checks rely on the upload callbacks, so a failed or still-running
        // upload leaves the field without a fresh URL and blocks or delays submission.
        if (TextUtils.isEmpty(imgBusinessUrl)) {
            showToast("请上传营业执照");
            return;
        } else {
            map.put("licence", imgBusinessUrl);
        }
        if (TextUtils.isEmpty(imgFaceUrl)) {
            showToast("请上传身份证正面照");
            return;
        } else {
            map.put("cardA", imgFaceUrl);
        }
        if (TextUtils.isEmpty(imgBehindUrl)) {
            showToast("请上传身份证反面照");
            return;
        } else {
            map.put("cardB", imgBehindUrl);
        }
        if (TextUtils.isEmpty(certificateUrls)) {
            showToast("请至少上传一张资质证明");
            return;
        } else {
            map.put("certificateUrls", certificateUrls);
        }


        // The agreement checkbox is checked last, so missing form data is reported before the
        // consent prompt.
        if (!cbAgree.isChecked()) {
            showToast("请勾选同意量多多协议");
            return;
        }
        // Outcomes: HTTP success with code 0 refreshes user info for MerchActivity and closes this
        // screen; another code shows the message mapped by ApiResultEnum; a non-2xx status goes to
        // isLogin; a transport failure shows a network-error toast.
        RestClients.getClient().setBusiness(map).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(Response<BaseResponse<String>> response) {
                if (response.isSuccess()) {
                    BaseResponse<String> result = response.body();
                    if (result.getCode() == 0) {
                        showToast("信息提交成功");
                        getUserInformation(MerchActivity.class);
                        finish();
                    } else {
                        showToast(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                    }
                } else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("信息提交失败，请检查网络后重试");
            }
        });
    }

    /**
     * 点击相册
     *
     * @param imgUpdateType 0 营业执照，1 身份证正面照，2 身份证反面照
     */
    public void ReadAlbum(int imgUpdateType) {
        // Opens the picker for a single image with camera allowed and forwards the first returned
        // path with the slot number.
        PictureSelectorActivity.show(context, new SelectOptions.Builder().setSelectCount(1).setHasCam(true).setCallback(images -> {
            handleUpdate(images[0], imgUpdateType);
        }).build());
    }

    /**
     * Shows the local file in the chosen slot right away, then uploads it. The slot's URL changes
     * only when the upload finishes: success stores the returned URL, failure sets it to null so
     * submission asks for that document again.
     */
    private void handleUpdate(String filePath, int imgUpdateType) {
        switch (imgUpdateType) {
            case 0:
                Glide.with(this).load(filePath)
                        .apply(mOptions).into(ivUpdateBusinessImg);
                break;
            case 1:
                Glide.with(this).load(filePath)
                        .apply(mOptions).into(ivUpdateFaceImg);
                break;
            case 2:
                Glide.with(this).load(filePath)
                        .apply(mOptions).into(ivUpdateBehindImg);
                break;
        }
        final FileUploadManager uploadManager = FileUploadManager.getInstance();
        uploadManager.upload(filePath, new FileUploadCallback() {
            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject response,
                                  String imageUrl) {
                Toast.makeText(context, "上传成功", Toast.LENGTH_LONG).show();
                switch (imgUpdateType) {
                    case 0:
                        imgBusinessUrl = imageUrl;
                        break;
                    case 1:
                        imgFaceUrl = imageUrl;
                        break;
                    case 2:
                        imgBehindUrl = imageUrl;
                        break;
                }
            }

            @Override
            public void onFailure(String key, ResponseInfo info, JSONObject response) {
                Toast.makeText(context, "上传失败，请重新选择图片", Toast.LENGTH_LONG).show();
                switch (imgUpdateType) {
                    case 0:
                        imgBusinessUrl = null;
                        break;
                    case 1:
                        imgFaceUrl = null;
                        break;
                    case 2:
                        imgBehindUrl = null;
                        break;
                }
            }
        });

    }

    /**
     * 获取商城直供分类
     */
    private void getCategoryDate() {
        // The request asks for categories with specialType "0" and type "1"; the list shown is the
        // children of the first returned category only.
        Map<String, Object> map = new HashMap<>();
        map.put("specialType", "0");
        map.put("type", "1");
        RestClients.getClient().getCateGory(map).enqueue(new Callback<BaseResponse<List<CategoryEntity>>>() {
            @Override
            public void onResponse(Response<BaseResponse<List<CategoryEntity>>> response) {
                if (response.isSuccess()) {
                    BaseResponse<List<CategoryEntity>> baseResponse = response.body();
                    if (baseResponse.isSuccess()) {
                        CategoryAdapter adapter = new CategoryAdapter(context, baseResponse.getData().get(0).children);
                        lvCategory.setAdapter(adapter);
                        // The adapter reports a pick through two callbacks: the id goes into
                        // categoryId for submission, and the name goes into the category label.
                        adapter.setOnCategoryIdInterface(new OnCategoryIdInterface() {
                            @Override
                            public void getCategoryId(String string) {
                                categoryId = string;
                            }

                            @Override
                            public void getCategoryName(String string) {
                                tvCategoryName.setText(string);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Grid of certificate images with at most four entries plus one trailing add slot while fewer
     * than four are held.
     */
    public class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public ListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
        }

        @Override
        public int getCount() {
            // Cell count is entries plus one add slot, capped at four: e.g. two images give three
            // cells and four images give four cells with no add slot; prefill mode counts list,
            // other modes count Bimp.tempSelectBitmap.
            if (type.equals("0")) {
                return list.size() == 4 ? 4 : list.size() + 1;
            } else {
                return Bimp.tempSelectBitmap.size() == 4 ? 4 : Bimp.tempSelectBitmap.size() + 1;
            }
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_merchant_update_img,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.img_del = (ImageView) convertView.findViewById(R.id.img_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The delete listener is set again on every bind because recycled cells change
            // position, and the closure must remove the entry at the current one.
            holder.img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In prefill mode a delete removes the URL and rebuilds the joined string
                    // locally, e.g. ["a","b","c"] with position 1 removed gives "a,c,"; nothing is
                    // uploaded.
                    if (type.equals("0")) {
                        list.remove(position);
                        certificateUrls = "";
                        for (String e : list) {
                            certificateUrls += e + ",";
                        }
                        adapter.notifyDataSetChanged();
                        Log.d("===certificateUrls", certificateUrls);
                    } else {
                        // Outside prefill mode a delete drops the image and re-uploads the
                        // remaining ones, so certificateUrls is rebuilt from the uploads that
                        // succeed.
                        Bimp.tempSelectBitmap.remove(position);
                        sendSimpleImg();
                        adapter.notifyDataSetChanged();

                    }
                }
            });

            if (type.equals("0")) {
                // The cell at index equal to the entry count is the add slot: it shows the
                // placeholder icon and hides the delete button.
                if (position == list.size()) {
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.mipmap.item_merchant_update_img));
                    holder.img_del.setVisibility(View.GONE);
                    if (position == 4) {
                        holder.image.setVisibility(View.GONE);
                    }
                } else {
                    holder.img_del.setVisibility(View.VISIBLE);
                    // Existing entries in prefill mode are remote URLs loaded through Glide; other
                    // modes show the decoded bitmap held in each ImageItem.
                    Glide.with(context).load(list.get(position)).into(holder.image);
                }
            } else {
                if (position == Bimp.tempSelectBitmap.size()) {
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.mipmap.item_merchant_update_img));
                    holder.img_del.setVisibility(View.GONE);
                    if (position == 4) {
                        holder.image.setVisibility(View.GONE);
                    }
                } else {
                    holder.img_del.setVisibility(View.VISIBLE);
                    holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
                }
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView img_del;
        }

    }

    /**
     * Three-level region picker that reuses one ListView, swapping its adapter from provinces to
     * cities to areas as the user drills down, and writes the final choice into the activity's
     * region fields.
     */
    public class CitySelectDialog extends Dialog {

        private ListView city_lv;
        private android.content.Context context;
        /**
         * Name of the bundled JSON file that AppJsonFileReader reads, holding the full province,
         * city and area tree.
         */
        private static final String fileName = "city_full.json";//城市的json文件名
        private ArrayList<CityTestEntity> list;


        //回调数据的Handler
        Handler dataHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                CityAdapter adapter = new CityAdapter(list, context);
                city_lv.setAdapter(adapter);
            }
        };

        /**
         * Uses the ShareDialog style; the region list starts empty until the worker thread
         * finishes loading.
         */
        public CitySelectDialog(Context context) {
            super(context, R.style.ShareDialog);
            this.context = context;
            list = new ArrayList<>();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_city);
            initView();
        }


        /**
         * The ListView lookup must follow setContentView in onCreate; loading then starts on a
         * separate thread.
         */
        public void initView() {
            city_lv = findViewById(R.id.city_lv);
            new DataThread().start();
        }


        /**
         * Top level of the picker: one row per province from the parsed JSON.
         */
        public class CityAdapter extends BaseAdapter {
            private ArrayList<CityTestEntity> arrayList;
            private Context context;

            public CityAdapter(ArrayList<CityTestEntity> arrayList, Context context) {
                this.arrayList = arrayList;
                this.context = context;

            }

            @Override
            public int getCount() {
                // A null or empty list yields zero rows.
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
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
                    holder.tv_city = convertView.findViewById(R.id.tv_city);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.tv_city.setText(arrayList.get(position).name);
                holder.tv_city.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a province records its name and replaces the list with that
                        // province's cities; a province without cities leaves the list unchanged.
                        ArrayList<CityTestEntity.CityBeanX> list = new ArrayList<>();
                        list = arrayList.get(position).city;
                        Province = arrayList.get(position).name;
                        if (list != null && list.size() > 0) {
                            CityBeanXAdapter adapter = new CityBeanXAdapter(list, context);
                            city_lv.setAdapter(adapter);
                        }

                    }
                });
                return convertView;
            }

            private class ViewHolder {
                private TextView tv_city;
            }
        }

        /**
         * Second level of the picker: the cities of the chosen province.
         */
        public class CityBeanXAdapter extends BaseAdapter {
            private ArrayList<CityTestEntity.CityBeanX> arrayList;
            private Context context;

            public CityBeanXAdapter(ArrayList<CityTestEntity.CityBeanX> arrayList, Context context) {
                this.arrayList = arrayList;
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
            public View getView(final int position, View convertView, ViewGroup parent) {
                MerchantActivity.CitySelectDialog.CityBeanXAdapter.ViewHolder holder = null;
                if (convertView == null) {
                    holder = new MerchantActivity.CitySelectDialog.CityBeanXAdapter.ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
                    holder.tv_city = convertView.findViewById(R.id.tv_city);
                    convertView.setTag(holder);
                } else {
                    holder = (MerchantActivity.CitySelectDialog.CityBeanXAdapter.ViewHolder) convertView.getTag();
                }

                holder.tv_city.setText(arrayList.get(position).name);
                holder.tv_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A city with a child list opens its areas; a city without one is taken as
                        // the final choice, with its name used as both City and Area, so province
                        // "P" and city "C" show "PCC".
                        ArrayList<CityTestEntity.CityBeanX.CityBean> list = new ArrayList<>();
                        list = arrayList.get(position).city;
                        City = arrayList.get(position).name;
                        if (list != null) {
                            CityBeanAdapter adapter = new CityBeanAdapter(list, context);
                            city_lv.setAdapter(adapter);
                        } else {
                            Area = arrayList.get(position).name;
                            areaId = arrayList.get(position).id;
                            tvCity.setText(Province + City + Area);
                            dismiss();
                        }
                    }
                });
                return convertView;
            }

            private class ViewHolder {
                private TextView tv_city;
            }
        }


        /**
         * Last level of the picker: the areas of the chosen city.
         */
        public class CityBeanAdapter extends BaseAdapter {
            private ArrayList<CityTestEntity.CityBeanX.CityBean> arrayList;
            private Context context;

            public CityBeanAdapter(ArrayList<CityTestEntity.CityBeanX.CityBean> arrayList, Context context) {
                this.arrayList = arrayList;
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
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
                    holder.tv_city = convertView.findViewById(R.id.tv_city);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.tv_city.setText(arrayList.get(position).name);
                holder.tv_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing an area stores its name and id, writes the joined province,
                        // city and area label, and closes the dialog.
                        Area = arrayList.get(position).name;
                        areaId = arrayList.get(position).id;
                        tvCity.setText(Province + City + Area);
                        dismiss();
                    }
                });
                return convertView;
            }

            private class ViewHolder {
                private TextView tv_city;
            }
        }

        /**
         * Reads and parses the region file off the UI thread, assigns the result to the dialog's
         * list, and then signals dataHandler to bind it.
         */
        class DataThread extends Thread {
            @Override
            public void run() {
                String JsonDatas = AppJsonFileReader.getJson(context, fileName);
                Gson json = new Gson();
                // A TypeToken is needed because the generic list type is erased at runtime and
                // Gson needs it to build CityTestEntity items.
                Type listType = new TypeToken<ArrayList<CityTestEntity>>() {
                }.getType();
                list = json.fromJson(JsonDatas, listType);
                Logger.json(list.toString());
                dataHandler.sendMessage(dataHandler.obtainMessage());//发送消息
            }
        }
    }

    /**
     * Region id sent with the address; it stays 0 until set by the prefill record or by a leaf
     * pick in the city dialog.
     */
    private int areaId;
    /**
     * Province, City and Area are filled in step by step as the user drills down and joined into
     * the region label when a leaf is chosen.
     */
    public String Province;
    public String City;
    public String Area;

}
