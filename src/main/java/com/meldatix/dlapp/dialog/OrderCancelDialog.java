/*
 * Shows a titled list of either order-cancel reasons or after-sales service options and reports
 * the chosen row index to an OnOrderCancelInterface when confirm is pressed. Callers configure it
 * through the setters before show(), because onCreate reads the title, description, type and lists
 * only once, in initData. The adapter reports taps through onSelectItemListener, which only
 * records the index; the confirm handler passes that index on and closes the dialog.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.OrderReasonAdapter;
import com.meldatix.dlapp.entity.AfterSalesEntity;
import com.meldatix.dlapp.entity.OrderReasonBean;
import com.meldatix.dlapp.improve.afterSales.OnOrderCancelInterface;
import com.quavelor.library.widget.NoScrollListView;

import java.util.ArrayList;

public class OrderCancelDialog extends Dialog {

    private TextView tvTitle, tvDes;
    private NoScrollListView listView;
    private ImageView imgDel;
    private OrderReasonAdapter adapter;
    private ArrayList<OrderReasonBean> arrayListReason;
    private ArrayList<AfterSalesEntity.DataBean.ServiceBean> serviceList;
    private Context context;
    private String title;
    private String des;
    /**
     * Selected service id from setListServiceData; it reaches the adapter only when type is 2.
     */
    private int id;
    private Button btnSure;
    /**
     * Last row index reported by the adapter. It starts at 0, so confirming without a tap reports
     * 0.
     */
    private int position;
    private OnOrderCancelInterface onOrderCancelInterface;

    public void setOnOrderCancelInterface(OnOrderCancelInterface onOrderCancelInterface) {
        this.onOrderCancelInterface = onOrderCancelInterface;
    }

    private int type = 0;  // 0: reason list, 1: service list, 2: service list with the selected id

    public OrderCancelDialog(@NonNull Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;

    }

    /**
     * Only stores the list and id; calls made after onCreate has run change nothing on screen.
     */
    public void setListServiceData(ArrayList<AfterSalesEntity.DataBean.ServiceBean> listReturn, int service) {

        this.serviceList = listReturn;
        this.id = service;

    }

    public void setListType(int type) {
        this.type = type;
    }

    public void setListDes(String des) {
        this.des = des;
    }

    public void setListTitle(String title) {
        this.title = title;
    }

    public void setListData(ArrayList<OrderReasonBean> listData) {
        arrayListReason = listData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_cancle);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDes = (TextView) findViewById(R.id.tv_des);
        listView = (NoScrollListView) findViewById(R.id.lv_item);
        btnSure = (Button) findViewById(R.id.btn_sure);
        imgDel = (ImageView) findViewById(R.id.img_del);

        // Precondition: setOnOrderCancelInterface must have been called, since the callback runs
        // without a null check. It receives the row index, not the item.
        btnSure.setOnClickListener(v -> {

            onOrderCancelInterface.onOrderCancelItem(position); //使用接口回调传值
            dismiss();
        });

        imgDel.setOnClickListener(v -> dismiss());

        initData();
    }


    /**
     * A field initialiser, so the listener exists before initData passes it to the adapter; this
     * inside the lambda is the dialog.
     */
    OnSelectItemListener onSelectItemListener = position -> {
        this.position = position;

    };


    private void initData() {

        // A null or empty title or description hides its view instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(des)) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setText(des);
        }
        // An empty or null list for the chosen type makes the method return with no adapter set. A
        // type outside 0 to 2 also leaves the list empty, though the title and description are
        // already applied.
        switch (type) {
            case 0:
                if (arrayListReason == null || arrayListReason.size() == 0) {
                    return;
                } else {
                    adapter = new OrderReasonAdapter(context);
                    adapter.setReasonData(arrayListReason);
                    adapter.setOnSelectItemListener(onSelectItemListener);
                    listView.setAdapter(adapter);
                }
                break;
            case 1:
                if (serviceList == null || serviceList.size() == 0) {
                    return;
                } else {
                    adapter = new OrderReasonAdapter(context);
                    // Type 1 passes -1 as the id, whereas type 2 passes the id given to
                    // setListServiceData.
                    adapter.setListServiceData(serviceList, -1);
                    adapter.setType(1);
                    adapter.setOnSelectItemListener(onSelectItemListener);
                    listView.setAdapter(adapter);
                }
                break;
            case 2:
                if (serviceList == null || serviceList.size() == 0) {
                    return;
                } else {
                    adapter = new OrderReasonAdapter(context);
                    adapter.setListServiceData(serviceList, id);
                    adapter.setType(2);
                    adapter.setOnSelectItemListener(onSelectItemListener);
                    listView.setAdapter(adapter);
                }
                break;
        }

    }


    /**
     * Implemented by onSelectItemListener and registered with each OrderReasonAdapter that
     * initData creates.
     */
    public interface OnSelectItemListener {
        void onSelectItem(int position);
    }


}
