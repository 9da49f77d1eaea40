/*
 * Loads one goods item's details by goodsid, then shows a bottom PopupWindow that lists its specs
 * through SourceParAdapter. The dialog implements the adapter's check and count callbacks.
 * Checking a spec writes LitePal rows at once: one LocalServerEntity per shop and one
 * LocalServerNumEntity per spec. Unchecking deletes them, and the plus and minus buttons rewrite
 * the stored count of a selected spec. The popup is built only after a successful detail reply,
 * because the adapter needs the spec list and the promotion. The confirm button only checks that
 * some spec is selected and then closes, since the rows already exist by then.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.SourceParAdapter;
import com.meldatix.dlapp.entity.LocalServerEntity;
import com.meldatix.dlapp.entity.LocalServerNumEntity;
import com.meldatix.dlapp.entity.ParticularsEntitiy;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.widget.SimplexToast;
import com.quavelor.library.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * No content view is set on the dialog itself. Its decor view serves as the anchor for the popup.
 */
public class LiveGoodsAddCartDialog extends Dialog implements SourceParAdapter.CheckInterface, SourceParAdapter.ModifyCountInterface {
    private PopupWindow mPropertyWindow;
    private Context context;
    private ApiService restclient;
    private ParticularsEntitiy particularsEntitiy;

    /**
     * Zero means no limit in the checks below. Nothing in this class assigns it after this
     * initializer.
     */
    private int buyLimit = 0;
    /**
     * Supplier id from the detail reply. It is written as a string into the shopid column of both
     * row types and used in their queries.
     */
    private int millId;
    private String goodsid;

    /**
     * Set true on confirm once any spec is found selected.
     */
    private boolean isCheckd = false;
    private LocalServerEntity localServerEntity;
    private LocalServerNumEntity localServerNumEntity;
    private SourceParAdapter sourceParAdapter;
    /**
     * Id of the spec last passed to checkGroup. The confirm branch for buyLimit 1 deletes rows by
     * this id.
     */
    private int parameterListBeanid;

    /**
     * The list handed to SourceParAdapter. Selection flags and num values live on these beans, and
     * num is the count that checkGroup stores.
     */
    private List<ParticularsEntitiy.ParameterListBean> standardlist = new ArrayList<>();
    private String shopname;
    private String goodsname;

    /**
     * True only when the detail's promType is 1. Spec rows then also store discountType and the
     * old shop price.
     */
    private boolean isDiscount = false;
    private int discountType;
    private String imageurl;

    /**
     * Parsed with Integer.parseInt whenever a new spec row is saved, so a non-numeric room id
     * throws NumberFormatException there.
     */
    private String roomId;

    public LiveGoodsAddCartDialog(Context context, String roomid, String goodsid, String imageurl) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.goodsid = goodsid;
        this.imageurl = imageurl;
        this.roomId = roomid;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDate();
    }

    /**
     * Runs from onCreate. A 2xx reply with a code other than 0 leaves the dialog up with no popup,
     * and only a transport failure dismisses it.
     */
    private void setDate() {
        restclient = RestClients.getClient();
        Call<ParticularsEntitiy> call = restclient.getShopDetail(goodsid);
        call.enqueue(new Callback<ParticularsEntitiy>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(Response<ParticularsEntitiy> response) {
                if (response.isSuccess()) {
                    particularsEntitiy = response.body();
                    if (particularsEntitiy.getCode() == 0) {
                        // addAll appends to the list, so every successful load adds its parameter
                        // list.
                        standardlist.addAll(particularsEntitiy.getData().getParameterList());
                        if (particularsEntitiy.getData().getPromType() == 1) {
                            isDiscount = true;
                            discountType = particularsEntitiy.getData().getPromotion().getType();
                        } else {
                            isDiscount = false;
                        }
                        millId = particularsEntitiy.getData().getSupplierId();

                        shopname = particularsEntitiy.getData().getSupplierName();
                        goodsname = particularsEntitiy.getData().getName();
                        // Runs only after the fields above are set, because the adapter and the
                        // row writes read them.
                        showPropertyWindow();
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
                SimplexToast.show(context, "网络连接失败");
                dismiss();
            }
        });
    }

    /**
     * Builds the popup once, the first time it is called. Later calls only show it if it is
     * hidden.
     */
    private void showPropertyWindow() {
        // 加载弹出框的布局
        if (mPropertyWindow == null) {
            View contentView = getLayoutInflater().inflate(
                    R.layout.sourceparticlars_select_layout, null);
            mPropertyWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPropertyWindow.setContentView(contentView);
            // Lets the popup take the soft keyboard and resize for it instead of being covered.
            mPropertyWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPropertyWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            TextView tv_put_true = (TextView) contentView.findViewById(R.id.tv_put_true);//确认
            ImageView imgView_close = (ImageView) contentView.findViewById(R.id.imgView_close);//关闭

            mPropertyWindow.setFocusable(true);
            mPropertyWindow.setBackgroundDrawable(new BitmapDrawable());
            // The alpha is set to 1 both here and in poponDismissListener, so the dialog window
            // stays fully opaque.
            backgroundAlpha(1f);
            mPropertyWindow.setOnDismissListener(new LiveGoodsAddCartDialog.poponDismissListener());
            // 设置动画
            mPropertyWindow.setAnimationStyle(R.style.AnimationSEX);
            // 获取控件实例
            NoScrollListView propertyLv = (NoScrollListView) contentView
                    .findViewById(R.id.lv_commodity_property);
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.imgView_close:
                            // clearCheck resets the selection flags only. LitePal rows written by
                            // checkGroup stay stored.
                            clearCheck();
                            mPropertyWindow.dismiss();
                            mPropertyWindow.setOnDismissListener(new LiveGoodsAddCartDialog.poponDismissListener());
                            LiveGoodsAddCartDialog.this.dismiss();
                            break;
                        case R.id.tv_put_true:
                            // Since the limit is nonzero, this branch runs only when buyLimit is
                            // 1. It deletes the rows of the last touched spec and any shop row
                            // left with no spec rows, shows a toast, and keeps the popup open.
                            if (buyLimit != 0 && 1 == buyLimit) {
                                DataSupport.deleteAll(LocalServerNumEntity.class, "parameterid = ?", parameterListBeanid + "");
                                List<LocalServerEntity> mgoodslist = DataSupport.where("shopid=?", millId + "").find(LocalServerEntity.class);
                                for (LocalServerEntity item : mgoodslist) {
                                    List<LocalServerNumEntity> list = DataSupport.where("shopid=?", item.getShopid() + "").find(LocalServerNumEntity.class);
                                    if (list.size() == 0) {
                                        DataSupport.deleteAll(LocalServerEntity.class, "shopid = ?", item.getShopid() + "");
                                    }
                                }
                                SimplexToast.show(context, "超出购买次数");
                                break;
                            }
                            // Looks for any selected spec. The cart rows were already saved in
                            // checkGroup.
                            for (int i = 0; i < standardlist.size(); i++) {
                                if (standardlist.get(i).isGroupSelected()) {
                                    isCheckd = true;
                                }
                            }
                            if (isCheckd) {
                                SimplexToast.show(context, "加入购物车成功");
                                mPropertyWindow.dismiss();
                                dismiss();
                            } else {
                                SimplexToast.show(context, "您还没有选择商品规格哦");
                            }

                            break;
                    }
                }

            };
            tv_put_true.setOnClickListener(clickListener);
            imgView_close.setOnClickListener(clickListener);

            // The adapter receives the promotion and calls back into this dialog for checks and
            // count changes.
            sourceParAdapter = new SourceParAdapter(context, standardlist, particularsEntitiy.getData().getPromotion());
            sourceParAdapter.setCheckInterface(this);
            sourceParAdapter.setModifyCountInterface(this);
            propertyLv.setAdapter(sourceParAdapter);
        }

        if (!mPropertyWindow.isShowing()) {
            // Anchored to the bottom of the dialog's decor view.
            mPropertyWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Clears every selection in memory and refreshes the list without touching stored rows.
     */
    public void clearCheck() {
        for (int i = 0; i < standardlist.size(); i++) {
            standardlist.get(i).setGroupSelected(false);
        }
        sourceParAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkGroup(int position, final boolean isChecked, double price, double detion) {
        ParticularsEntitiy.ParameterListBean parameterListBean = standardlist.get(position);
        parameterListBeanid = parameterListBean.getId();
        standardlist.get(position).setGroupSelected(isChecked);
        sourceParAdapter.notifyDataSetChanged();
        if (parameterListBean.isGroupSelected()) {

            List<LocalServerNumEntity> shoppingDetailEntityList = DataSupport.where("parameterid = ?", "" + parameterListBean.getId()).find(LocalServerNumEntity.class);

            // One shop row per millId. An existing row is reused, and its first match is taken.
            List<LocalServerEntity> localServerEntityList = DataSupport.where("shopid = ?", "" + millId).find(LocalServerEntity.class);

            if (localServerEntityList == null || localServerEntityList.size() == 0) {
                localServerEntity = new LocalServerEntity();
                localServerEntity.setGoodsid(goodsid);
                localServerEntity.setParameterid(parameterListBean.getId());
                localServerEntity.setShopid(millId + "");
                localServerEntity.setBuyLimit(buyLimit);
                localServerEntity.setShopname(shopname);
                localServerEntity.setEditing(false);
                localServerEntity.setGroupSelected(false);
                localServerEntity.save();
            } else {
                localServerEntity = localServerEntityList.get(0);
            }

            if (shoppingDetailEntityList == null || shoppingDetailEntityList.size() == 0) {
                localServerNumEntity = new LocalServerNumEntity();
                localServerNumEntity.setLocalServerEntity(localServerEntity);
                // The stored count starts from the in-memory num, which the plus and minus buttons
                // may already have changed.
                localServerNumEntity.setCount(parameterListBean.getNum());
                localServerNumEntity.setParameterid(parameterListBean.getId());
                localServerNumEntity.setParametername(parameterListBean.getName());
                localServerNumEntity.setShopid(millId + "");
                localServerNumEntity.setGoodsimage(imageurl);
                localServerNumEntity.setGoodsid(goodsid);

                localServerNumEntity.setBuyLimit(buyLimit);
                localServerNumEntity.setEditing(false);
                localServerNumEntity.setLiveRoom(Integer.parseInt(roomId));

                localServerNumEntity.setDiscount(isDiscount);
                // oldPrice and distype are stored only for discounted goods.
                if (isDiscount) {
                    localServerNumEntity.setDistype(discountType);
                    localServerNumEntity.setOldPrice(parameterListBean.getShopPrice());
                }
                localServerNumEntity.setChildSelected(false);
                // price and detion come from the adapter's callback and are saved as price and
                // offsetIntegral.
                localServerNumEntity.setPrice(price);
                localServerNumEntity.setOffsetIntegral(detion);
                localServerNumEntity.setGoodsname(goodsname);
                localServerNumEntity.save();

            } else {
                // If several rows match the id, the loop keeps the count of the last one.
                int currount = 0;
                for (LocalServerNumEntity item : shoppingDetailEntityList) {
                    if (item.getParameterid() == parameterListBean.getId()) {
                        currount = item.getCount();
                    }
                }
                // A fresh entity with only count set, so updateAll writes just that column to
                // every row with this parameterid.
                LocalServerNumEntity localServerUpdateNumEntity = new LocalServerNumEntity();
                localServerUpdateNumEntity.setCount(parameterListBean.getNum() + currount);
                localServerUpdateNumEntity.updateAll("parameterid = ?", "" + parameterListBean.getId());
            }

        } else {
            DataSupport.deleteAll(LocalServerNumEntity.class, "parameterid = ?", parameterListBean.getId() + "");
            List<LocalServerEntity> mgoodslist = DataSupport.where("shopid=?", millId + "").find(LocalServerEntity.class);
            for (LocalServerEntity item : mgoodslist) {
                List<LocalServerNumEntity> list = DataSupport.where("shopid=?", item.getShopid() + "").find(LocalServerNumEntity.class);
                // A shop row goes only when no spec row with its shopid remains, and the delete
                // matches by that shopid.
                if (list.size() == 0) {
                    DataSupport.deleteAll(LocalServerEntity.class, "shopid = ?", item.getShopid() + "");
                }
            }
        }
    }

    @Override
    public void doIncrease(int position, View showCountView, int stock, boolean isChecked) {
        ParticularsEntitiy.ParameterListBean parameterListBean = standardlist.get(position);

        int currentCount = parameterListBean.getNum();
        currentCount++;

        if (buyLimit != 0 && currentCount > buyLimit) {
            SimplexToast.show(context, "超出购买次数");
        } else if (currentCount > stock) {
            SimplexToast.show(context, "数量超出库存");
        } else {
            parameterListBean.setNum(currentCount);
            ((TextView) showCountView).setText(currentCount + "");
            sourceParAdapter.notifyDataSetChanged();
            // An unselected spec changes only in memory, and that num is stored when checkGroup
            // later selects it.
            if (parameterListBean.isGroupSelected()) {
                LocalServerNumEntity localServerUpdateNumEntity = new LocalServerNumEntity();
                localServerUpdateNumEntity.setCount(parameterListBean.getNum());
                localServerUpdateNumEntity.updateAll("parameterid = ?", "" + parameterListBean.getId());
            }
        }
    }

    @Override
    public void doDecrease(int position, View showCountView, boolean isChecked) {
        ParticularsEntitiy.ParameterListBean parameterListBean = standardlist.get(position);
        int currentCount = parameterListBean.getNum();
        // The count never drops below 1.
        if (currentCount == 1) {
            return;
        }
        currentCount--;
        parameterListBean.setNum(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        sourceParAdapter.notifyDataSetChanged();
        if (parameterListBean.isGroupSelected()) {
            LocalServerNumEntity localServerUpdateNumEntity = new LocalServerNumEntity();
            localServerUpdateNumEntity.setCount(parameterListBean.getNum());
            localServerUpdateNumEntity.updateAll("parameterid = ?", "" + parameterListBean.getId());
        }
    }

    /**
     * Sets the dialog window's own alpha, where 0 is transparent and 1 is opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full alpha whenever the popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
