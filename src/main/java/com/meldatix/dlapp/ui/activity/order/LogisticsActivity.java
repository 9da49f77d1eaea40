/*
 * Shows the tracking history of one parcel whose number, carrier code and carrier name arrive as
 * Intent extras. initView fills the header and makes the number copyable, and initData starts two
 * chained asynchronous requests: the first asks which carrier the number belongs to, and its first
 * match is passed to logisCount, which fetches the tracking events. Those events are appended to
 * the shared list, which LogisticsAdapter reads to fill the ListView, highlighting the first row.
 * The list is created in initView and the second callback appends to it, so initView must run
 * before that response arrives.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.LogisticsCountEntity;
import com.meldatix.dlapp.entity.LogisticsEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;

import java.util.ArrayList;

import retrofit.Call;
import retrofit.Response;

public class LogisticsActivity extends BaseActivity {


    /**
     * Each of these fields is filled by the binding class below, which fails if an id is missing
     * from the layout or the view has a different type.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.txt_shipping_name)
    TextView txtShippingName;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.txt_logistics_null)
    TextView txtLogisticsNull;
    @BindView(R.id.logistics_info)
    ListView logisticsInfo;
    @BindView(R.id.logistics_ll)
    LinearLayout logisticsLl;
    private String shipping_code;
    private String shipping_name;
    /**
     * The parcel number is used for the carrier lookup, the tracking query, the header text and
     * the clipboard copy.
     */
    private String number;
    /**
     * Holds the tracking events shown by the adapter; logisCount adds to it and never clears it.
     */
    private ArrayList<LogisticsEntity.DataBean> list;
    private ApiService restclient;
    private String type;
    private int count;

    @Override
    public int getLayoutId() {
        return R.layout.logistics_layout;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        commonHeadTitle.setText("物流信息");
        Intent intent = getIntent();
        shipping_code = intent.getStringExtra("shipping_code");
        number = intent.getStringExtra("number");
        shipping_name = intent.getStringExtra("shipping_name");
        list = new ArrayList<>();
        // If the extra is missing, string concatenation shows the word null after the label
        // instead of failing.
        txtNumber.setText("快递单号:" + number);
        // Appending an empty string makes setText receive the text null rather than a null
        // reference when the extra is absent.
        txtShippingName.setText(shipping_name + "");

        txtNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //获取剪贴板管理器：
                ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the raw number is copied, without the label shown in the TextView.
                cm1.setText(number);
                showToast("复制成功");
            }
        });
    }

    /**************************************************************************
     *物流公司code:http://www.kuaidi100.com/autonumber/autoComNum?resultv2=1&text=快递单号
     * 快递接口查询：http://m.kuaidi100.com/query
     *********************************************************************************/
    @Override
    public void initData() {
        restclient= RestClients.getClient();
        // The number goes into the lookup query string exactly as it was passed in the Intent.
        Call<LogisticsCountEntity> call=restclient.getLogisticsCount("http://www.kuaidi100.com/autonumber/autoComNum?resultv2=1&text="+number);
        call.enqueue(new retrofit.Callback<LogisticsCountEntity>() {
            @Override
            public void onResponse(Response<LogisticsCountEntity> response) {
                // When the call fails, returns no body or finds no carrier, no tracking request is
                // made and the screen keeps its initial layout state.
                if (response.isSuccess()){
                LogisticsCountEntity logisticsEntivity=response.body();
                if (logisticsEntivity!=null){
                    if (logisticsEntivity.auto.size()>0){
                        // Only the first carrier code in the auto list is used, even when the
                        // lookup returns several candidates.
                        logisCount(logisticsEntivity.auto.get(0).comCode);
                    }
                }}
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void logisCount(final String logisticeType) {
        restclient= RestClients.getClient();
        // The carrier code from the lookup and the parcel number together select the tracking
        // record.
        Call<LogisticsEntity> call = restclient.getLogistics("http://m.kuaidi100.com/query", logisticeType, number);
        call.enqueue(new retrofit.Callback<LogisticsEntity>() {
            @Override
            public void onResponse(Response<LogisticsEntity> response) {
                // The screen only changes when a body arrives and its message is exactly ok;
                // otherwise the views stay as they were.
                if (response.body() != null && "ok".equals(response.body().message)) {
                    // The empty-state text is hidden first and shown again only when the status is
                    // not 200.
                    txtLogisticsNull.setVisibility(View.GONE);
                    LogisticsEntity logisticsEntity = response.body();
                    if (logisticsEntity.status.equals("200")) {
                        // New events are appended to the existing list rather than replacing it.
                        list.addAll(logisticsEntity.data);
                        // A fresh adapter is attached after each successful response, so the
                        // ListView redraws from the whole list.
                        logisticsInfo.setAdapter(new LogisticsAdapter());
                    } else {
                        txtLogisticsNull.setVisibility(View.VISIBLE);
                        txtLogisticsNull.setText("物流信息暂未更新");
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }


    private class LogisticsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its id, since the events carry no id of their own.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // Rows are recycled: a new row is inflated and its subviews looked up once, and a
            // reused row gets its holder back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getBaseContext(), R.layout.item_logistics, null);
                viewHolder.content = (TextView) convertView.findViewById(R.id.content);
                viewHolder.time = (TextView) convertView.findViewById(R.id.time);
                viewHolder.view = convertView.findViewById(R.id.image);
                // The background is captured right after inflation, because a recycled row may
                // still carry the highlight from a row 0 it showed earlier.
                viewHolder.defaultBackground = viewHolder.view.getBackground();
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.content.setText(list.get(i).context);
            viewHolder.time.setText(list.get(i).time);
            // Only position 0 gets the login_btn background. Other rows get back the background
            // their layout gave them.
            if (i == 0) {
                viewHolder.view.setBackgroundResource(R.drawable.login_btn);
            } else {
                viewHolder.view.setBackgroundDrawable(viewHolder.defaultBackground);
            }
            return convertView;
        }

        /**
         * Caches the row's subviews and its original background so recycling needs no repeated
         * lookups.
         */
        public class ViewHolder {
            TextView content;
            TextView time;
            View view;
            Drawable defaultBackground;
        }

    }

}
