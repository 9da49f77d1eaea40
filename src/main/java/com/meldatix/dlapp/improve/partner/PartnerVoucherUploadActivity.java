/*
 * Lets a partner submit an image as payment proof. initData fetches the payee account details and
 * fills the name, grouped card number and branch, which the copy buttons place on the clipboard.
 * Picking an image shows it at once and uploads it under a time-based key, and only a successful
 * upload sets mVoucherUrl. Submit reopens the picker while that URL is empty; otherwise it posts
 * the URL and closes the screen on success.
 */
package com.meldatix.dlapp.improve.partner;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.improve.media.PictureSelectorActivity;
import com.meldatix.dlapp.improve.media.config.SelectOptions;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.model.partner.PartnerVoucherConfig;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.utils.upload.FileUploadCallback;
import com.meldatix.dlapp.utils.upload.FileUploadManager;
import com.quavelor.library.utils.DeviceUtils;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;

import org.json.JSONObject;

/**
 * 合伙人凭证上传
 */
public class PartnerVoucherUploadActivity extends BaseDarkToolBarActivity {

    @BindView(R.id.layout_subbranch)
    LinearLayout mLayoutSubbranch;
    @BindView(R.id.iv_upload)
    ImageView mIvUpload;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_card_no)
    TextView mTvCardNo;
    @BindView(R.id.tv_card_subbranch)
    TextView mTvCardSubbranch;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Null until an upload succeeds, and cleared again when a new image is picked, so submit never
     * sends the URL of an earlier image.
     */
    private String mVoucherUrl;
    private PartnerVoucherConfig mVoucherConfig;

    @Override
    protected int getContentView() {
        return R.layout.activity_partner_voucher_upload;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        setToolBarTitle("增加消费券");
    }

    @Override
    protected void initData() {
        super.initData();
        getPartnerVoucherConfig();
    }

    @OnClick({R.id.tv_copy_card_no, R.id.tv_copy_card_name, R.id.tv_copy_card_subbranch, R.id.iv_upload, R.id.tv_submit})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_upload: {
                // 图片上传
                doPictureSelector();
                break;
            }
            case R.id.tv_submit: {
                // 提交
                if (TextUtils.isEmpty(mVoucherUrl)) {
                    showToast("请上传凭证记录");
                    doPictureSelector();
                } else {
                    handleSubmit(mVoucherUrl);
                }
                break;
            }
            case R.id.tv_copy_card_no:
            case R.id.tv_copy_card_name:
            case R.id.tv_copy_card_subbranch: {
                // copyHint names the copied field in the toast, for example "复制 卡号 成功".
                String copyHint = "";
                String value = "";

                if (view.getId() == R.id.tv_copy_card_no) {
                    copyHint = "卡号";
                    // The card number is displayed through formatText with a group of 4 and a
                    // space separator, and it is read back through getTextWithoutSpace before
                    // copying.
                    value = getTextWithoutSpace(mTvCardNo);
                } else if (view.getId() == R.id.tv_copy_card_name) {
                    copyHint = "收款人";
                    value = getTextWithoutSpace(mTvCardName);
                } else if (view.getId() == R.id.tv_copy_card_subbranch) {
                    copyHint = "支行信息";
                    value = getTextWithoutSpace(mTvCardSubbranch);
                }
                // 复制
                boolean successful = DeviceUtils.copyText(this, value);
                showToast(String.format(successful ? "复制 %s 成功" : "复制 %s 失败", copyHint));
                break;
            }
            default:
                break;
        }
    }

    private void doPictureSelector() {
        // Selection is limited to one image, so the callback uses only images[0].
        PictureSelectorActivity.show(mContext, new SelectOptions.Builder()
                .setSelectCount(1)
                .setHasCam(true)
                .setCallback(images -> {
                    // 选中的图片
                    handleUpdate(images[0]);
                })
                .build());
    }

    /** 处理图片上传 */
    private void handleUpdate(String img) {
        // 展示图片
        getImageLoader().load(img).apply(new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mIvUpload);
        // 开始上传
        mVoucherUrl = null;
        // The extension is the text after the last dot, lower-cased: "IMG_01.JPG" gives "jpg" and
        // the key "upload/voucher/<current millis>.jpg". A name with no dot, such as "photo",
        // gives the whole name as the extension.
        File file = new File(img);
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
        String key = String.format("upload/voucher/%s", (System.currentTimeMillis() + "." + extension));
        // onComplete hides this loading dialog after either outcome.
        showLoadingDialog("正在上传图片...");
        FileUploadManager.getInstance().upload(file, key, new FileUploadCallback() {
            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject response, String localUrl) {
                showToast("上传成功");
                // The stored value is the localUrl argument passed by the upload callback.
                mVoucherUrl = localUrl;
            }

            @Override
            public void onFailure(String key, ResponseInfo info, JSONObject response) {
                showToast("上传图片失败");
            }

            @Override
            public void onComplete() {
                hideLoadingDialog();
            }
        });
    }

    private void handleSubmit(String voucherUrl) {
        // Repeats the check made in onViewClicked, so this method never posts an empty URL.
        if (TextUtils.isEmpty(voucherUrl)) {
            return;
        }

        showLoadingDialog("正在提交中...");
        // The screen closes only on success. On failure it stays open with the uploaded URL kept,
        // so submit can be pressed again.
        getApiService().doPartnerVoucherUpload(0.0, voucherUrl)
                .enqueue(new ApiResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        showToast("提交记录成功");
                        finish();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }
                });
    }

    /** 获取收款人信息 */
    private void getPartnerVoucherConfig() {
        getApiService().getPartnerVoucherConfig()
                .enqueue(new ApiResultCallback<PartnerVoucherConfig>() {
                    @Override
                    public void onSuccess(PartnerVoucherConfig data) {
                        mVoucherConfig = data;

                        mTvCardName.setText(data.getPayeeName());
                        mTvCardNo.setText(StringUtils.formatText(data.getPayeeCardNo(), new int[] {4}, " "));
                        mTvCardSubbranch.setText(data.getPayeeSubbranch());
                        // The branch row is hidden when the config has no branch text.
                        mLayoutSubbranch.setVisibility(TextUtils.isEmpty(data.getPayeeSubbranch()) ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // On failure the payee fields are not filled.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
