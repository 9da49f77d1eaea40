/*
 * Binds each red packet to a row whose icons, title and amount depend on the packet's status and
 * businessType, and makes the receive icon the only tap target. A tap acts on the item's status at
 * that moment: -1 shows a notice, 0 opens the packet on the server, and 1 shows its details. A
 * successful open rewrites the item in place, starts a result or detail screen and refreshes the
 * list, so later taps and rebinds treat it as opened without a reload. Type 1 packets always go to
 * RedPacketDetailsActivity by id; other types go to ReceiveRedpacketActivity with a DataBean under
 * "key".
 */
package com.meldatix.dlapp.improve.redpackets;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.OpenRedpacketResult;
import com.meldatix.dlapp.improve.base.BaseCallBack;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.redpackets.RedPackets;
import com.meldatix.dlapp.ui.activity.home.ReceiveRedpacketActivity;
import com.meldatix.dlapp.ui.activity.home.RedPacketDetailsActivity;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.utils.DialogHelper;
import com.quavelor.library.utils.click.NoDoubleClickUtils;

import retrofit.Callback;
import retrofit.Response;

public class RedPacketsListAdapter extends BaseRecyclerAdapter<RedPackets> {

    /**
     * Only the context is taken from the callback; the callback object itself is not kept.
     */
    public RedPacketsListAdapter(BaseCallBack callBack) {
        super(callBack.getContext(), 2);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_list_red_packets, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, RedPackets redPackets, int position) {
        final RedPackets item = redPackets;
        final ViewHolder vh = (ViewHolder) holder;
        // Statuses -1 and 0 both show the closed type image and hide the amount, and differ only
        // in the receive icon; status 1 swaps in the opened image and shows the formatted total.
        switch (item.status) {
            case -1:
                vh.mIvReceive.setImageResource(R.mipmap.ic_red_packets_cannot_receive);
                vh.mIvRedType.setImageResource(item.businessType == 1 ? R.mipmap.ic_red_packets_consume : R.mipmap.ic_red_packets_share);
                vh.mTvAmount.setVisibility(View.GONE);
                break;
            case 0:
                vh.mIvReceive.setImageResource(R.mipmap.ic_red_packets_receive);
                vh.mIvRedType.setImageResource(item.businessType == 1 ? R.mipmap.ic_red_packets_consume : R.mipmap.ic_red_packets_share);
                vh.mTvAmount.setVisibility(View.GONE);
                break;
            case 1:
                vh.mIvReceive.setImageResource(R.mipmap.ic_red_packets_received);
                vh.mIvRedType.setImageResource(item.businessType == 1 ? R.mipmap.ic_red_packets_consume_open : R.mipmap.ic_red_packets_share_open);
                vh.mTvAmount.setVisibility(View.VISIBLE);
                vh.mTvAmount.setText(StringUtils.toDecimalString2(item.getTotalAmount()));
                break;
        }
        // businessType 1 gets the consumption title and every other value, 0 included, the share
        // title, matching the image choice above.
        vh.mTvTitle.setText(item.businessType == 1 ? "消费红包" : "分享红包");
        vh.mTvContent.setText(item.detail);
        vh.mTvTime.setText(item.createTime);
        vh.mIvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continues only when NoDoubleClickUtils.check returns false for this view's id,
                // so a quick repeat tap does not fire a second action.
                if (!NoDoubleClickUtils.check(view.getId())) {
                    // Status is read when tapped, not when bound, so once OpenRed sets it to 1 the
                    // same row goes to details even before it is rebound.
                    switch (item.status) {
                        case -1:
                            //弹窗   未收货
                            DialogHelper.getMessageDialog(mContext, "提示", "确认收货后才可拆取 红包，您还没有确认收货！", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();
                            break;
                        case 0:
                            //拆开红包
                            OpenRed(item);
                            break;
                        case 1:
                            //红包详情
                            showRedDetail(item);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Builds the result data from the fields OpenRed stores on the item, so a packet opened in
     * this session shows the same amounts and time as it did right after opening.
     */
    private void showRedDetail(RedPackets item) {
        if (item.businessType == 1) {
            // The id travels as a String extra made by concatenation, for example 57 becomes "57".
            mContext.startActivity(new Intent(mContext, RedPacketDetailsActivity.class).putExtra("TYPE", item.businessType).putExtra("ID", item.id + ""));
        } else {

            Intent intent = new Intent(mContext, ReceiveRedpacketActivity.class);
            Bundle bundle = new Bundle();
            OpenRedpacketResult.DataBean dataBean = new OpenRedpacketResult.DataBean();
            dataBean.id = item.id;
            dataBean.businessType = item.businessType;
            dataBean.openAmount = item.actualAmount;
            dataBean.openIntegral = item.integralAmount;
            dataBean.receiveTime = item.receiveTime;
            bundle.putSerializable("key", dataBean);
            intent.putExtras(bundle);
            mContext.startActivity(intent);

        }
    }

    /**
     * 拆开红包
     */
    private void OpenRed(RedPackets item) {
        // A non-success HTTP status or empty body returns silently, as does onFailure, and the row
        // stays unopened and can be tapped again.
        RestClients.getClient().getOpenRedPacket(item.id + "").enqueue(new Callback<OpenRedpacketResult>() {
            @Override
            public void onResponse(Response<OpenRedpacketResult> response) {
                if (!response.isSuccess() || response.body() == null) {
                    return;
                }
                if (response.body().code == 0) {
                    final OpenRedpacketResult openRedpacketResult = response.body();
                    Bundle bundle = new Bundle();
                    // The Bundle holds the server's data object itself, so the count set to 0 a
                    // few lines later is what the result screen receives, since the bundle is only
                    // written out when startActivity sends it.
                    bundle.putSerializable("key", openRedpacketResult.data);
                    item.status = 1;
                    // The server amounts are narrowed to float to fit the item's fields;
                    // showRedDetail later reads them back from here.
                    item.actualAmount = (float) openRedpacketResult.data.openAmount;
                    item.integralAmount = (float) openRedpacketResult.data.openIntegral;
                    item.receiveTime = openRedpacketResult.data.receiveTime;
                    openRedpacketResult.data.count = 0;
                    if (item.businessType == 1) {
                        // Type 1 ignores the prepared bundle and opens the detail screen by id, as
                        // showRedDetail does.
                        mContext.startActivity(new Intent(mContext, RedPacketDetailsActivity.class).putExtra("TYPE", item.businessType).putExtra("ID", item.id + ""));
                    } else {
                        Intent intent = new Intent(mContext, ReceiveRedpacketActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                    // Rebinds every row, so this one switches to the opened icon and shows its
                    // amount.
                    notifyDataSetChanged();
                } else {
                    // The HTTP status message goes to the log, while the user sees the API's own
                    // message from the body.
                    Log.d("=====", response.message());
                    ToastUtils.showShort(response.body().message);
                }

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Looks up the six row views once per inflated row, so binding does not search the view tree
     * each time.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvRedType;
        TextView mTvAmount;
        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvTime;
        ImageView mIvReceive;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvRedType = (ImageView) itemView.findViewById(R.id.iv_red_type);
            mTvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mIvReceive = (ImageView) itemView.findViewById(R.id.iv_receive);
        }
    }

}
