/*
 * Builds a refund request for one order. initView reads the "goodBean" order, "type" and
 * "refundId" extras, shows the goods, totals and shipping state, and fills map with the request
 * parameters. With type "2" it also prefills the reason and voucher picture from an existing
 * refund record. Tapping the voucher image picks one picture, previews it and uploads it, and the
 * upload result sets or clears pics. Submit needs a reason and pics; it then posts map through
 * setRefund and, on code 0, closes this screen and opens RefundDetialActivity with the same order.
 */
package com.meldatix.dlapp.ui.activity.refund;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.OrderDetailAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.OrderDetailEntity;
import com.meldatix.dlapp.entity.RefundDetialEntitiy;
import com.meldatix.dlapp.improve.media.PictureSelectorActivity;
import com.meldatix.dlapp.improve.media.config.SelectOptions;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.utils.upload.FileUploadCallback;
import com.meldatix.dlapp.utils.upload.FileUploadManager;
import com.quavelor.library.widget.NoScrollListView;
import com.qiniu.android.http.ResponseInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * 申请退款
 */

public class RefundActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.shopping_nolv)
    NoScrollListView shoppingNolv;
    @BindView(R.id.tv_shoppingnumber)
    TextView tvShoppingnumber;
    @BindView(R.id.refund_stause)
    TextView refundStause;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.voucher_image)
    ImageView voucherImage;
    @BindView(R.id.tv_truesubmit)
    TextView tvTruesubmit;
    @BindView(R.id.refund_lay)
    LinearLayout refundLay;
    private ApiService restclient;

    /**
     * Order passed in as "goodBean"; it fills the form and is forwarded to the detail screen after
     * a successful submit.
     */
    private OrderDetailEntity orderDetailEntity;
    private RefundDetialEntitiy refundDetialEntitiy;
    private String type;


    /**
     * Request parameters posted as they stand. Possible keys are orderId, backMoney, refundType,
     * type, shipStatus, the optional id, pics and reason.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Uploaded voucher URL. While it is null, submit is refused.
     */
    private String pics = null;
    private String refundId = null;
    /**
     * Glide options, created on the first picture pick and reused afterwards.
     */
    private RequestOptions options;


    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void initView() {

        StatusBarUtils.setStatusBarLightMode(getWindow());
        commonHeadTitle.setText("申请退款");
        orderDetailEntity = (OrderDetailEntity) getIntent().getSerializableExtra("goodBean");
        type = getIntent().getStringExtra("type");
        refundId = getIntent().getStringExtra("refundId");
        if (orderDetailEntity != null) {
            OrderDetailAdapter orderAdapter = new OrderDetailAdapter(context, orderDetailEntity.data.goodsList);
            shoppingNolv.setAdapter(orderAdapter);
            tvShoppingnumber.setText("共" + orderDetailEntity.data.goodsList.size() + "件商品 合计：¥" + orderDetailEntity.data.totalAmount + "（含运费¥:" + orderDetailEntity.data.shippingPrice + "）");
            // A shippingStatus of 1 is shown as not received, and any other value as received; the
            // same value is sent as shipStatus.
            if (orderDetailEntity.data.shippingStatus == 1) {
                refundStause.setText("未收货");
            } else {
                refundStause.setText("已收货");
            }
            tvRefund.setText(DoubleUtils.scale(orderDetailEntity.data.fundAmount) + "消费积分+" + DoubleUtils.scale(orderDetailEntity.data.accPointsAmount) + "抵用积分");
            // The refund amount is the order's full totalAmount, with refundType "0" and type "1"
            // fixed.
            map.put("orderId", orderDetailEntity.data.id + "");
            map.put("backMoney", orderDetailEntity.data.totalAmount + "");
            map.put("refundType", "0");
            map.put("type", "1");
            map.put("shipStatus", orderDetailEntity.data.shippingStatus + "");
            // id is added only when the "refundId" extra is present.
            if (refundId != null) {
                map.put("id", refundId);
            }

        }

        // Type "2" prefills the reason and voucher from the "refunddetial" record and sets pics,
        // so the user can resubmit without uploading again.
        if (type.equals("2")) {
            refundDetialEntitiy = (RefundDetialEntitiy) getIntent().getSerializableExtra("refunddetial");
            etExplain.setText(refundDetialEntitiy.data.reason);
            Util.ImageshopingLoad(context, voucherImage, refundDetialEntitiy.data.pics);
            pics = refundDetialEntitiy.data.pics;
            map.put("pics", pics);
            refundId = refundDetialEntitiy.data.id + "";
        }

    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.tv_truesubmit, R.id.voucher_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_truesubmit:
                // The reason is checked first, then the voucher, so at most one prompt is shown
                // per tap.
                if (etExplain.length() <= 0) {
                    showdialog("请填写退货说明");

                } else if (pics == null) {
                    showdialog("请上传凭证");

                } else {
                    // The reason is read at submit time so the latest text is sent.
                    map.put("reason", etExplain.getText().toString());
                    setVoucher();
                }
                break;
            case R.id.voucher_image:
                ReadAlbum();
                break;
        }
    }

    /**
     * On code 0, closes this activity and opens the refund detail with FLAG_ACTIVITY_CLEAR_TOP and
     * type "1". Other codes show the message mapped by ApiResultEnum. A non-success HTTP status is
     * passed to isLogin.
     */
    public void setVoucher() {
        restclient = RestClients.getClient();
        Call<BaseResponse<String>> call = restclient.setRefund(map);
        call.enqueue(new Callback<BaseResponse<String>>() {
                         @Override
                         public void onResponse(Response<BaseResponse<String>> response) {
                             if (response.isSuccess()) {
                                 BaseResponse<String> result = response.body();
                                 if (result.getCode() == 0) {
                                     AppManager.getInstance().killActivity(RefundActivity.class);
                                     Intent intent = new Intent(context, RefundDetialActivity.class);
                                     intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                     intent.putExtra("type", "1");
                                     intent.putExtra("goodBean", orderDetailEntity);
                                     startActivity(intent);
                                 } else {
                                     showdialog(ApiResultEnum.valueOfCodeMessage(result.getCode(), result.getMessage()));
                                 }
                             }else{
                                 isLogin(response.code());
                             }
                         }

                         @Override
                         public void onFailure(Throwable t) {
                             showdialog("网络异常，请稍后重试");
                         }
                     }
        );

    }

    /**
     * Opens the picker for a single image with the camera allowed, and hands the first chosen path
     * to handleUpdate.
     */
    public void ReadAlbum() {
        PictureSelectorActivity.show(context, new SelectOptions.Builder()
                .setSelectCount(1)
                .setHasCam(true)
                .setCallback(images -> {
                    handleUpdate(images[0]);
                })
                .build());
    }

    private void handleUpdate(String filePath) {
        if (options==null){
            options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);

        }
        // The preview appears at once, but pics is set only when the upload succeeds. Submit stays
        // blocked until then unless it was prefilled; a failed upload clears it.
        Glide.with(this).load(filePath).apply(options).into(voucherImage);

        // The success and failure callbacks update pics and the "pics" key together, so the check
        // at submit matches what is posted.
        FileUploadManager.getInstance().upload(filePath, new FileUploadCallback() {
            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject response, String imageUrl) {
                Toast.makeText(context, "上传成功", Toast.LENGTH_LONG).show();
                pics = imageUrl;
                map.put("pics", imageUrl);
            }

            @Override
            public void onFailure(String key, ResponseInfo info, JSONObject response) {
                Toast.makeText(context, "上传失败", Toast.LENGTH_LONG).show();
                pics = null;
                map.remove("pics");
            }
        });
    }
}
