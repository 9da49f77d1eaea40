/*
 * Shows a bottom sheet that lists the coupons the caller passes in. The caller builds it with the
 * list, sets the callback and then shows it. onCreate wraps the list in a GoodsOrderCouponsAdapter
 * and hands that adapter the callback, so coupon taps go straight from the adapter to the callback
 * without passing through the dialog.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.GoodsOrderCouponsAdapter;
import com.meldatix.dlapp.entity.MyCouponsEntity;
import com.meldatix.dlapp.improve.afterSales.OnOrderCancelInterface;

import java.util.List;

/**
 * 确认订单时可用的优惠券，从底部弹出；点某张券的“立即使用”把它的位置回调给 OnOrderCancelInterface
 */
public class GoodsOrderCouponsDialog extends Dialog {
    private Context mContext;
    private List<MyCouponsEntity> mList;
    private OnOrderCancelInterface mOnOrderCancelInterface;

    public GoodsOrderCouponsDialog(Context context, List<MyCouponsEntity> list) {
        super(context, R.style.BottomDialog);
        mContext = context;
        mList = list;
    }

    /**
     * Call this before the dialog is first shown: onCreate reads the field once to pass it to the
     * adapter, so a later call never reaches the adapter.
     */
    public void setOnOrderCancelInterface(OnOrderCancelInterface onOrderCancelInterface) {
        mOnOrderCancelInterface = onOrderCancelInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_order_coupons);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        GoodsOrderCouponsAdapter adapter = new GoodsOrderCouponsAdapter(mContext, mList);
        adapter.setOnOrderCancelInterface(mOnOrderCancelInterface);
        ((ListView) findViewById(R.id.lv_coupons)).setAdapter(adapter);
    }
}
