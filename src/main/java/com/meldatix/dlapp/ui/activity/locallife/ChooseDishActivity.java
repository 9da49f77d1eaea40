/*
 * Lists a local-life shop's service packages with a count stepper on each row, keeps a running
 * total, and places one order covering all chosen counts. initView reads the shop id, sale count
 * and distance from the intent and sets up the list. initData fetches the shop and its lifes
 * array, which initUI copies into mLifes, sizing mCounts to match. The adapter's add and reduce
 * buttons change mCounts and call updateMoney. The pay button builds a goods query from the
 * non-zero counts, requests an order and opens OrderPayDialog with the server total minus the
 * accumulated cloud offset; tapping a row opens LocalServerDetailActivity.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.dialog.OrderPayDialog;
import com.meldatix.dlapp.entity.ScanCodeTmpEntity;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.Url;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.DoubleUtils;
import com.meldatix.dlapp.utils.StringUtils;
import com.squareup.okhttp.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * 本地生活商家的服务（套餐）列表：选份数后一起下单，经 OrderPayDialog（type 4）支付；
 * 点某项进入该服务详情
 */
public class ChooseDishActivity extends BaseActivity {
    private String shopId, distance;
    private int saleCount;
    /**
     * Empty until initUI runs; dialing is skipped while it is empty.
     */
    private String phoneno;
    /**
     * mLifes and mCounts are parallel: mCounts[i] is the chosen count for mLifes.get(i). initUI
     * replaces both together, and mCounts starts empty so updateMoney before loading sums nothing.
     */
    private List<JSONObject> mLifes = new ArrayList<>();
    private int[] mCounts = new int[0];
    /**
     * Both are recomputed from scratch by updateMoney; cloudOffset is also subtracted from the
     * server total when paying.
     */
    private double totleMoney, cloudOffset;
    private DishAdapter adapter;
    private TextView tvTotal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_dish;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopid");
        saleCount = intent.getIntExtra("saleCount", 0);
        distance = intent.getStringExtra("distance");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_shop_tel).setOnClickListener(this);
        findViewById(R.id.tv_dish_pay).setOnClickListener(this);
        tvTotal = (TextView) findViewById(R.id.tv_dish_total);
        ((TextView) findViewById(R.id.tv_shop_sale)).setText(Html.fromHtml("消费人数<font color = \"#fa2f5a\">" + saleCount + "</font>"));
        TextView tvDistance = (TextView) findViewById(R.id.tv_shop_distance);
        // A null or empty distance hides the label instead of showing "距".
        if (TextUtils.isEmpty(distance)) {
            tvDistance.setVisibility(View.GONE);
        } else {
            tvDistance.setText("距" + distance);
        }
        ListView listView = (ListView) findViewById(R.id.lv_dish);
        adapter = new DishAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows map one to one onto mLifes. The detail screen gets lifeId, saleCount read
                // as a string under "sell", and this screen's distance.
                JSONObject life = mLifes.get(position);
                startActivity(new Intent(context, LocalServerDetailActivity.class)
                        .putExtra("life_id", life.optString("lifeId"))
                        .putExtra("sell", life.optString("saleCount"))
                        .putExtra("distance", distance));
            }
        });
        // Shows the zero total while mCounts is still empty.
        updateMoney();
    }

    @Override
    public void initData() {
        // An HTTP failure goes to isLogin with the status code. A body code other than 0 shows the
        // ApiResultEnum message; a missing code counts as -1 and so also shows an error. Any
        // exception, including a missing "data" object, shows the parse-failure toast.
        RestClients.getClient().getLocalShopGoods(shopId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                if (!response.isSuccess()) {
                    isLogin(response.code());
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.optInt("code", -1) != 0) {
                        showToast(ApiResultEnum.valueOfCodeMessage(json.optInt("code"), json.optString("message")));
                        return;
                    }
                    initUI(json.getJSONObject("data"));
                } catch (Exception e) {
                    showToast("数据解析失败");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("网络连接失败，请稍后重试");
            }
        });
    }

    /**
     * Reloading resets every count to zero, because mCounts is rebuilt. A missing lifes array
     * leaves an empty list.
     */
    private void initUI(JSONObject data) {
        ((TextView) findViewById(R.id.common_head_title)).setText(data.optString("shopName"));
        ((TextView) findViewById(R.id.tv_shop_name)).setText(data.optString("shopName"));
        ((TextView) findViewById(R.id.tv_shop_address)).setText(data.optString("address"));
        Util.ImageshopingLoad(context, (ImageView) findViewById(R.id.iv_shop_cover), data.optString("cover"));
        phoneno = data.optString("mobile");
        ((TextView) findViewById(R.id.tv_shop_tel)).setText(phoneno);
        mLifes.clear();
        JSONArray lifes = data.optJSONArray("lifes");
        for (int i = 0; lifes != null && i < lifes.length(); i++) {
            mLifes.add(lifes.optJSONObject(i));
        }
        // Must follow the fill loop so both arrays have the same length; the adapter and
        // updateMoney index them with the same i.
        mCounts = new int[mLifes.size()];
        adapter.notifyDataSetChanged();
        updateMoney();
    }

    /**
     * 合计 = Σ 单价 × 份数，云币抵扣同样按份数累加
     */
    private void updateMoney() {
        // A missing price or offset counts as 0. Example: prices 25.5 with count 2 and 10 with
        // count 1 give 61; offsets 3 with count 2 and 0 give 6, shown as "￥" + 61 formatted + "-"
        // + 6 formatted.
        totleMoney = 0;
        cloudOffset = 0;
        for (int i = 0; i < mCounts.length; i++) {
            totleMoney = DoubleUtils.add(totleMoney, DoubleUtils.mul(mLifes.get(i).optDouble("teamBuyPrice", 0), mCounts[i]));
            cloudOffset = DoubleUtils.add(cloudOffset, DoubleUtils.mul(mLifes.get(i).optDouble("cloudOffset", 0), mCounts[i]));
        }
        tvTotal.setText(priceText(totleMoney, cloudOffset));
    }

    /**
     * The offset is appended after a dash as a separate figure, not subtracted; a zero offset
     * drops the suffix.
     */
    private static String priceText(double price, double offset) {
        return "￥" + StringUtils.toDecimalString2(price) + (offset == 0 ? "" : "-" + StringUtils.toDecimalString2(offset));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
            case R.id.tv_shop_tel:
                if (!TextUtils.isEmpty(phoneno)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneno)));
                }
                break;
            case R.id.tv_dish_pay:
                // Without an access token, the login screen opens instead of ordering.
                if (!SharedPreferenceUtil.hasAccessToken()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                provisionalOrder();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * 下单：每个选了份数的服务一项 goods=<lifeId>-<份数>
     */
    private void provisionalOrder() {
        // Only non-zero counts are included, joined by "&" with no leading separator. Example:
        // lifeIds 11 and 13 with counts 2 and 1 give "goods=11-2&goods=13-1".
        StringBuilder goods = new StringBuilder();
        for (int i = 0; i < mCounts.length; i++) {
            if (mCounts[i] > 0) {
                goods.append(goods.length() == 0 ? "" : "&").append("goods=").append(mLifes.get(i).optString("lifeId")).append("-").append(mCounts[i]);
            }
        }
        if (goods.length() == 0) {
            showToast("请选择服务");
            return;
        }
        // The goods string is appended as the query of Url.LOCALORDER.
        Call<ScanCodeTmpEntity> call = RestClients.getClient().getOrderBilling(Url.LOCALORDER + "?" + goods, "2");
        call.enqueue(new Callback<ScanCodeTmpEntity>() {
            @Override
            public void onResponse(Response<ScanCodeTmpEntity> response) {
                if (response.isSuccess()) {
                    ScanCodeTmpEntity entity = response.body();
                    if (entity.code == 0) {
                        // The dialog is type 4 and gets the amount to pay as the server
                        // totalAmount minus the locally summed cloudOffset, for example 61 - 6 =
                        // 55, with the offset and the order id as a string.
                        new OrderPayDialog(context, 4, ChooseDishActivity.this, DoubleUtils.sub(entity.data.totalAmount, cloudOffset), cloudOffset, 0, "" + entity.data.orderId, 0, false, 0).show();
                    } else {
                        showToast(ApiResultEnum.valueOfCodeMessage(entity.code, entity.message));
                    }
                } else {
                    isLogin(response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                showToast("网络连接失败，请稍后重试");
            }
        });
    }

    /**
     * Rows come from mLifes and counts from mCounts. Because convertView is reused, every field
     * and both listeners are set again on each bind, so a recycled row never acts on its old
     * position.
     */
    private class DishAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mLifes.size();
        }

        @Override
        public Object getItem(int position) {
            return mLifes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_dish, parent, false);
            }
            JSONObject life = mLifes.get(position);
            Util.ImageshopingLoad(context, (ImageView) convertView.findViewById(R.id.iv_dish_cover), life.optString("cover"));
            ((TextView) convertView.findViewById(R.id.tv_dish_name)).setText(life.optString("name"));
            ((TextView) convertView.findViewById(R.id.tv_dish_sell)).setText("已售" + life.optInt("saleCount"));
            ((TextView) convertView.findViewById(R.id.tv_dish_price)).setText(priceText(life.optDouble("teamBuyPrice", 0), life.optDouble("cloudOffset", 0)));
            TextView tvCount = (TextView) convertView.findViewById(R.id.tv_dish_count);
            tvCount.setText("" + mCounts[position]);
            View reduce = convertView.findViewById(R.id.tv_dish_reduce);
            // INVISIBLE rather than GONE keeps the row layout steady while the count is 0.
            reduce.setVisibility(mCounts[position] > 0 ? View.VISIBLE : View.INVISIBLE);
            tvCount.setVisibility(mCounts[position] > 0 ? View.VISIBLE : View.INVISIBLE);
            reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard keeps counts from going below zero.
                    if (mCounts[position] > 0) {
                        mCounts[position]--;
                        notifyDataSetChanged();
                        updateMoney();
                    }
                }
            });
            convertView.findViewById(R.id.tv_dish_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No upper limit applies. Each change redraws the rows and then refreshes the
                    // total.
                    mCounts[position]++;
                    notifyDataSetChanged();
                    updateMoney();
                }
            });
            return convertView;
        }
    }
}
