/*
 * Fills a ListView with coupon items for goods, where each item is either a section title or a
 * coupon card drawn from the same layout. getView shows one part and hides the other by the item's
 * type. setImgData then wires the action button by the coupon's apply status. A claim goes to the
 * server through receiveCoupons and, on success, asks the host through OnRefreshCouponsInterface
 * to reload, so the host must register that listener before any claim can finish.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.entity.CouponsListBean;
import com.meldatix.dlapp.entity.MyCouponsEntity;
import com.meldatix.dlapp.improve.coupons.CouponsUtil;
import com.meldatix.dlapp.improve.shop.detail.OnRefreshCouponsInterface;
import com.meldatix.dlapp.network.RestClients;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;

public class GoodsCouponsAdapter extends BaseAdapter {

    /**
     * Set by setOnRefreshCouponsInterface and dereferenced when a claim succeeds, so it must be
     * registered first.
     */
    private OnRefreshCouponsInterface onRefreshCouponsInterface;
    private Context mContext;
    private List<CouponsListBean.DataBean> list;

    public void setOnRefreshCouponsInterface(OnRefreshCouponsInterface onRefreshCouponsInterface) {
        this.onRefreshCouponsInterface = onRefreshCouponsInterface;
    }

    public GoodsCouponsAdapter(Context mContext, List<CouponsListBean.DataBean> list) {

        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a view is inflated and its holder stored as the tag only when none is
        // passed in; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_coupons, null);
            viewHolder = new ViewHolder();
            viewHolder.llData = (LinearLayout) convertView.findViewById(R.id.ll_data);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tvFullReduction = (TextView) convertView.findViewById(R.id.tv_full_reduction);
            viewHolder.tvCouponsTypeName = (TextView) convertView.findViewById(R.id.tv_coupons_type_name);
            viewHolder.tvCouponsTypeUse = (TextView) convertView.findViewById(R.id.tv_coupons_type_use);
            viewHolder.tvCouponsGot = (TextView) convertView.findViewById(R.id.tv_coupons_got);
            viewHolder.tvCouponsTime = (TextView) convertView.findViewById(R.id.tv_coupons_time);
            viewHolder.imgReceive = (ImageView) convertView.findViewById(R.id.img_receive);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CouponsListBean.DataBean dataBean = list.get(position);
        // The type must not be null, since a switch on a null String throws NullPointerException.
        // A type matching neither case leaves the recycled row's visibility and text as they were.
        switch (dataBean.type) {
            case "summary"://优惠劵标题
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                viewHolder.llData.setVisibility(View.GONE);
                viewHolder.tvTitle.setText(dataBean.summary.title);
                break;
            case "product"://优惠劵信息
                viewHolder.tvTitle.setVisibility(View.GONE);
                viewHolder.llData.setVisibility(View.VISIBLE);
                viewHolder.tvMoney.setText(dataBean.product.moneyDesc);
                viewHolder.tvFullReduction.setText(dataBean.product.conditionsDesc);
                viewHolder.tvCouponsTypeName.setText(dataBean.product.title);
                viewHolder.tvCouponsTypeUse.setText(dataBean.product.prompt);
                // The validity period joins the start and end strings with a hyphen, so start A
                // and end B show as A-B.
                viewHolder.tvCouponsTime.setText(dataBean.product.validStartTime + "-" + dataBean.product.validEndTime);
                viewHolder.tvCouponsGot.setText(dataBean.product.statusDesc);
                setImgData(dataBean.product, viewHolder.tvCouponsGot, viewHolder.imgReceive);
                break;
        }


        return convertView;
    }

    /**
     * 设置点击状态
     */
    private void setImgData(CouponsListBean.DataBean.ProductBean product, TextView tvCouponsGot, ImageView imgReceive) {

        // The same null rule applies as for the type switch, and an unmatched status leaves both
        // views as the recycled row had them. Each matched case sets both visibilities, so a row
        // reused from another status does not keep the wrong view showing.
        switch (product.applyStatus) {
            case "apply"://未领取
                tvCouponsGot.setVisibility(View.VISIBLE);
                imgReceive.setVisibility(View.GONE);
                // The id is captured at bind time, so the click claims the coupon this row showed
                // when it was bound.
                tvCouponsGot.setOnClickListener(view -> receiveCoupons(product.id));
                break;
            case "applied"://已领取
                tvCouponsGot.setVisibility(View.GONE);
                imgReceive.setVisibility(View.VISIBLE);
                imgReceive.setImageResource(R.mipmap.img_receive);
                break;
            case "jump"://使用
                tvCouponsGot.setVisibility(View.VISIBLE);
                imgReceive.setVisibility(View.GONE);
                tvCouponsGot.setOnClickListener(view -> {
                    // Copies only the fields the next screen is given from the product into a
                    // MyCouponsEntity before handing it to CouponsUtil.
                    MyCouponsEntity myCouponsEntity = new MyCouponsEntity();
                    myCouponsEntity.couponId = product.id;
                    myCouponsEntity.targetUrl = product.targetUrl;
                    myCouponsEntity.conditionsDesc = product.conditionsDesc;
                    myCouponsEntity.title = product.title;
                    CouponsUtil.goToNextActivity(mContext, myCouponsEntity);
                });
                break;
        }
    }

    /**
     * 领取优惠劵
     */
    private void receiveCoupons(int couponsId) {
        // The coupon id is sent as its decimal string, so 42 becomes "42". The request runs
        // asynchronously and the callback handles its outcome.
        RestClients.getClient().getCoupons(couponsId + "").enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Response<BaseEntity> response) {
                // An empty body ends the handling silently, with no message.
                if (response.body() == null) {
                    return;
                }
                // Code 0 counts as success: the host is asked to reload rather than this row being
                // updated in place. Any other code shows the server's message.
                if (response.body().code == 0) {
                    onRefreshCouponsInterface.refreshCoupons();
                } else {
                    Toast.makeText(mContext, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            // Network failures are ignored and the row stays unchanged.
            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated view.
     */
    class ViewHolder {
        LinearLayout llData;
        TextView tvTitle;
        TextView tvMoney;
        TextView tvFullReduction;
        TextView tvCouponsTypeName;
        TextView tvCouponsTypeUse;
        TextView tvCouponsTime;
        TextView tvCouponsGot;
        ImageView imgReceive;
    }
}
