/*
 * Lets a user file an after-sales request for an order: it loads the order's refund options from
 * the server, lets the user pick service type, goods state and reason through one shared list
 * dialog, attaches up to five photos that upload as soon as they are chosen, and posts the
 * request. initWidget reads the intent extras and starts getData, and the submit button is wired
 * only after that load succeeds. The chosen values live in fields (serviceId, status,
 * orderCancelReason, isHasGoods, imageUrls) that the dialog callback writes and sendAfterSale
 * reads. Picked images sit in the static Bimp.tempSelectBitmap list, which the grid adapter draws
 * from and each upload pass walks.
 */
package com.meldatix.dlapp.improve.afterSales;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.dialog.OrderCancelDialog;
import com.meldatix.dlapp.entity.AfterSalesEntity;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.entity.Bimp;
import com.meldatix.dlapp.entity.GoodsListBean;
import com.meldatix.dlapp.entity.ImageItem;
import com.meldatix.dlapp.entity.OrderReasonBean;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.improve.media.PictureSelectorActivity;
import com.meldatix.dlapp.improve.media.config.SelectOptions;
import com.meldatix.dlapp.interactor.PublicWay;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.order.OrderDetailActivity;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.utils.upload.FileUploadCallback;
import com.meldatix.dlapp.utils.upload.FileUploadManager;
import com.quavelor.library.widget.NoScrollGridView;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;

/**
 * Implements OnOrderCancelInterface so a single dialog callback, onOrderCancelItem, serves all
 * three pickers; the type field tells it which picker was open.
 */
public class AfterSalesActivity extends BaseDarkToolBarActivity implements OnOrderCancelInterface {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.ll_service_type)
    LinearLayout llServiceType;
    @BindView(R.id.ll_after_sale_instructions)
    LinearLayout llAfterSaleInstructions;
    @BindView(R.id.tv_good_state)
    TextView tvGoodState;
    @BindView(R.id.ll_good_state)
    LinearLayout llGoodState;
    @BindView(R.id.tv_sale_cause)
    TextView tvSaleCause;
    @BindView(R.id.ll_sale_cause)
    LinearLayout llSaleCause;
    @BindView(R.id.tv_sale_count)
    TextView tvSaleCount;
    @BindView(R.id.ll_sale_count)
    LinearLayout llSaleCount;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.ll_return_money)
    LinearLayout llReturnMoney;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.tv_describe_count)
    TextView tvDescribeCount;
    @BindView(R.id.lv_img)
    NoScrollGridView lvImg;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private ListAdapter adapter;

    private OrderCancelDialog orderCancelDialog;
    private AfterSalesEntity.DataBean afterSalesData;
    private String serviceName;
    private String serviceId;
    private String orderId;
    private ArrayList<String> list = new ArrayList<>();
    private Bitmap bimap;
    /**
     * Cap on selected images; it also bounds the grid's cell count and is the limit handed to the
     * picture selector.
     */
    private int gridViewCount = 5;

    /**
     * Request body reused on every submit; each submit overwrites the same six keys.
     */
    private Map<String, Object> hashMap = new HashMap<>();
    /**
     * Goods state from the chosen productStatus entry; only 1 and 2 count as chosen. It starts at
     * 0, so both submit and the reason picker refuse until a state is picked in the goods-state
     * dialog.
     */
    private int status;
    private String orderCancelReason;
    /**
     * Which picker the open dialog belongs to: 0 reason, 1 service type, 2 goods state. It is set
     * in onViewClicked before show and read in onOrderCancelItem.
     */
    private int type = 0;
    private boolean isHasGoods = false;
    /**
     * Comma-terminated list of uploaded image URLs, e.g. "a,b," after two successes; it is reset
     * to empty at the start of each upload pass and is null before the first pass.
     */
    private String imageUrls;
    /**
     * Incremented once per upload pass; callbacks carrying an older number are ignored.
     */
    private int uploadBatch;

    @Override
    protected int getContentView() {
        return R.layout.activity_after_sales;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setToolBarTitle("申请售后");
        // serviceId arrives as a string and is later matched against each service id in string
        // form; the goods-state picker parses it with Integer.parseInt.
        serviceId = getIntent().getStringExtra("id");
        serviceName = getIntent().getStringExtra("name");
        orderId = getIntent().getStringExtra("orderId");
        tvServiceType.setText(serviceName);
        getData();
    }


    private void getData() {

        RestClients.getClient().getOrderRefund(orderId).enqueue(new Callback<AfterSalesEntity>() {
            @Override
            public void onResponse(Response<AfterSalesEntity> response) {
                if (response.body() != null && response.body().getCode() == 0) {
                    afterSalesData = response.body().getData();
                    // Only the first goods entry of the order feeds the count and the refund
                    // amount.
                    GoodsListBean goodsListBean = afterSalesData.getOrderInfo().goodsList.get(0);
                    tvSaleCount.setText("" + goodsListBean.goodsCount);
                    tvReturnMoney.setText("¥" + StringUtils.toDecimalString2(goodsListBean.totalPrice));
                    // Presets the goods-state label with the first productStatus of the matching
                    // service. Only the text changes; status stays 0, so the user still has to
                    // pick a state.
                    for (AfterSalesEntity.DataBean.ServiceBean serviceBean : afterSalesData.getService()) {
                        if (serviceId.equals(serviceBean.getId() + "")) {
                            tvGoodState.setText(serviceBean.getProductStatus().get(0).getText());
                        }
                    }
                    // Submit is wired only here, after afterSalesData is set; until a load
                    // succeeds, tapping tvSure does nothing.
                    tvSure.setOnClickListener(v -> {
                        sendAfterSale();
                    });
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d("===", t.getMessage());
            }
        });
    }

    /**
     * Checks service, then goods state, then reason, and toasts the first one missing; otherwise
     * it posts the request. The description and image URLs are not checked and are sent as they
     * are.
     */
    private void sendAfterSale() {
        if (TextUtils.isEmpty(serviceId)) {
            showToast("请选择服务类型");
        } else if (status != 1 && status != 2) {
            showToast("请选择货物状态");
        } else if (TextUtils.isEmpty(orderCancelReason)) {
            showToast("请选择售后原因");
        } else {
            hashMap.put("orderId", orderId);
            hashMap.put("optionId", serviceId);
            hashMap.put("reason", orderCancelReason);
            // receive is true only when the chosen goods state is 2.
            hashMap.put("receive", isHasGoods);
            hashMap.put("remark", etDescribe.getText().toString());
            // Holds the URLs of the uploads that have finished successfully by the time of this
            // tap.
            hashMap.put("imageUrls", imageUrls);
            RestClients.getClient().setOrderRefund(hashMap).enqueue(new Callback<BaseEntity>() {
                @Override
                public void onResponse(Response<BaseEntity> response) {
                    if (response.body() != null && response.body().code == 0) {
                        showToast("提交申请成功");
                        // On success this screen closes together with the service-selection and
                        // order-detail screens through AppManager.
                        AppManager.getInstance().killActivity(AfterSalesActivity.class);
                        AppManager.getInstance().killActivity(ServiceSelectActivity.class);
                        AppManager.getInstance().killActivity(OrderDetailActivity.class);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    showToast("提交失败");
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        bimap = BitmapFactory.decodeResource(
                getResources(),
                R.mipmap.img_updata_after_sale);
        PublicWay.activityList.add(this);
        // The list is static, so images left from an earlier screen would otherwise show up in
        // this grid.
        Bimp.tempSelectBitmap.clear();//清空选中的图
        adapter = new ListAdapter(mContext);
        NoScrollGridView noScrollGridView = lvImg;
        noScrollGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        noScrollGridView.setAdapter(adapter);
        noScrollGridView.setOnItemClickListener((parent, view, position, id) -> {

            // Tapping a photo cell only hides the keyboard; the add cell sits at index size, e.g.
            // position 2 when two photos are shown.
            if (Bimp.tempSelectBitmap.size() != position) {
                dismissInputMethod();

            } else { // 点击加号，重新选择图片

                // Re-picking replaces the whole set: the list is cleared, an upload pass over the
                // empty list resets imageUrls, and the grid shows only the add cell until the
                // selector returns.
                Bimp.tempSelectBitmap.clear();
                sendSimpleImg();
                adapter.notifyDataSetChanged();
                dismissInputMethod();
                // Allows up to gridViewCount images with the camera on, and passes the chosen
                // paths to handleUpdate.
                SelectOptions selectOption = new SelectOptions.Builder()
                        .setSelectCount(gridViewCount)
                        .setHasCam(true)
                        .setCallback(images -> {
                            handleUpdate(images);
                        }).build();
                PictureSelectorActivity.show(mContext, selectOption);

            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the three picker click handlers to this activity.
        ButterKnife.bind(this);
    }

    /**
     * 处理返回结果
     */
    private void handleUpdate(String[] images) {
        // Wraps each non-null path in an ImageItem with a bitmap decoded at about 200 dp, then
        // starts a fresh upload pass over the whole list. The size check runs once, before the
        // loop.
        if (Bimp.tempSelectBitmap.size() < gridViewCount) {
            for (String path : images) {
                if (path != null) {
                    try {
                        ImageItem takePhoto = new ImageItem();
                        File file = new File(path);
                        Bitmap bm = Util.decodeFile(path, Util.dpToPx(200));
                        takePhoto.setFile(file);
                        takePhoto.setBitmap(bm);
                        takePhoto.setImagePath(path);
                        Bimp.tempSelectBitmap.add(takePhoto);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            sendSimpleImg();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传
     */
    private void sendSimpleImg() {
        // Every current image is uploaded again, not only new ones, because each pass starts
        // imageUrls from empty; this runs after every add, delete and re-pick.
        FileUploadManager uploadManager = FileUploadManager.getInstance();
        // Captured per pass so each callback can tell whether a newer pass has started since.
        final int batch = ++uploadBatch;
        imageUrls = "";
        // 多图上传，我们只需要反复调用就可以
        for (ImageItem imageItem : Bimp.tempSelectBitmap) {
            // A failed upload adds nothing, so its image has no URL in imageUrls; the user is told.
            uploadManager.upload(imageItem.getFile(), new FileUploadCallback() {
                @Override
                public void onSuccess(String key, ResponseInfo info, JSONObject response, String imageUrl) {  // 这个地方就是返回上传好的文件路径
                    // Stale pass: e.g. a delete started pass 3 while this callback belongs to pass
                    // 2, so its URL is dropped.
                    if (batch != uploadBatch) {
                        return;
                    }
                    Log.d("===imageUrl", imageUrl);
                    // URLs are appended in completion order, which need not match the grid order.
                    imageUrls += imageUrl + ",";
                    Log.d("===certificateUrls", imageUrls);
                    showToast("上传成功");

                }

                @Override
                public void onFailure(String key, ResponseInfo info, JSONObject response) {
                    // Failures are reported only for the current pass.
                    if (batch == uploadBatch) {
                        showToast("图片上传失败");
                    }
                }
            });
        }
    }

    @OnClick({R.id.ll_service_type, R.id.ll_good_state, R.id.ll_sale_cause})
    public void onViewClicked(View view) {
        // The service and goods-state pickers need the loaded data. The reason picker is let
        // through and checks status instead, which can only become 1 or 2 after data has loaded.
        if (afterSalesData == null && view.getId() != R.id.ll_sale_cause) {
            return;
        }
        // A new dialog is made on each tap; its selection comes back to onOrderCancelItem, which
        // acts on the type set below.
        orderCancelDialog = new OrderCancelDialog(mContext);
        orderCancelDialog.setOnOrderCancelInterface(this::onOrderCancelItem);
        switch (view.getId()) {
            case R.id.ll_service_type:
                type = 1;
                orderCancelDialog.setListType(type);
                // The second argument is -1 here and the parsed serviceId in the goods-state case.
                orderCancelDialog.setListServiceData(afterSalesData.getService(), -1);
                orderCancelDialog.show();
                break;
            case R.id.ll_good_state:
                type = 2;
                orderCancelDialog.setListType(type);
                orderCancelDialog.setListServiceData(afterSalesData.getService(), Integer.parseInt(serviceId));
                orderCancelDialog.show();
                break;
            case R.id.ll_sale_cause:
                type = 0;
                orderCancelDialog.setListType(type);
                // The reason list follows the goods state: status 1 uses reason_1 and status 2
                // uses reason_2.
                if (status == 1 || status == 2) {
                    switch (status) {
                        case 1:
                            orderCancelDialog.setListData(afterSalesData.getReason().getReason_1());
                            break;
                        case 2:
                            orderCancelDialog.setListData(afterSalesData.getReason().getReason_2());
                            break;
                    }
                    orderCancelDialog.show();
                } else {
                    showToast("请先选择货物状态");
                }


                break;
        }
    }

    @Override
    public void onOrderCancelItem(int pos) {
        switch (type) {
            case 0:
                switch (status) {
                    case 1:
                        orderCancelReason = afterSalesData.getReason().getReason_1().get(pos).getReason();
                        break;
                    case 2:
                        orderCancelReason = afterSalesData.getReason().getReason_2().get(pos).getReason();
                        break;
                }
                tvSaleCause.setText(orderCancelReason);
                break;
            case 1:
                // Changing the service updates serviceId and the label but leaves status,
                // isHasGoods and the reason as they were.
                serviceName = afterSalesData.getService().get(pos).getName();
                serviceId = afterSalesData.getService().get(pos).getId() + "";
                tvServiceType.setText(serviceName);
                break;
            case 2:
                for (AfterSalesEntity.DataBean.ServiceBean serviceBean : afterSalesData.getService()) {
                    // pos indexes the productStatus list of the service matching serviceId; a
                    // status other than 1 or 2 leaves isHasGoods unchanged.
                    if (serviceId.equals(serviceBean.getId() + "")) {
                        status = serviceBean.getProductStatus().get(pos).getStatus();
                        switch (status) {
                            case 1:
                                isHasGoods = false;
                                break;
                            case 2:
                                isHasGoods = true;
                                break;
                        }
                        tvGoodState.setText(serviceBean.getProductStatus().get(pos).getText());
                    }

                }

                break;

        }

    }


    /**
     * 根据Adapter的数据，更新GridView
     */

    public class ListAdapter extends BaseAdapter {

        private int selectedPosition = -1;
        private LayoutInflater inflater;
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

            // One cell per image plus the add cell, e.g. 3 images give 4 cells; at 5 images the
            // add cell is dropped and the count stays 5.
            return (Bimp.tempSelectBitmap.size() == gridViewCount) ? gridViewCount
                    : Bimp.tempSelectBitmap.size() + 1;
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

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_after_sale_update_img, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grid_image);
                holder.img_del = (ImageView) convertView.findViewById(R.id.img_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The listener is set again on every bind, so a recycled view deletes the position it
            // now shows; a delete starts a new upload pass over the remaining images.
            holder.img_del.setOnClickListener(new View.OnClickListener() { // 删除图
                @Override
                public void onClick(View v) {
                    Bimp.tempSelectBitmap.remove(position);
                    sendSimpleImg();
                    adapter.notifyDataSetChanged();
                }
            });

            // The cell at index size is the add cell: placeholder image and no delete icon.
            if (position == Bimp.tempSelectBitmap.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.img_updata_after_sale));
                holder.img_del.setVisibility(View.GONE);
                if (position == gridViewCount) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.img_del.setVisibility(View.VISIBLE);
                holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView img_del;
        }


    }

    /**
     * 动态设置输键盘隐藏
     */
    protected void dismissInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                this.INPUT_METHOD_SERVICE);

        // The window token comes from the focused view, so the keyboard is hidden only while some
        // view has focus.
        if (getCurrentFocus() != null
                && imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);

        }
    }


}
