/*
 * Shows a packet's details screen: the title, a scrolling notice line and a list of claim entries,
 * with the claim block or the "finished" text shown depending on type. initData fills the header
 * views, builds dataSet, picks which block is visible from type, and then hands the list and type
 * to RedAdapter. The adapter shares type with the activity, and type also decides how rows are
 * styled. The views are bound before initData runs, so the setters here can use them directly.
 */
package com.meldatix.dlapp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.RedPacketEntity;
import com.meldatix.dlapp.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/****
 * Description: 红包详情页
 */
public class ConsumptionRedDetailsActivity extends BaseActivity {
    @BindView(R.id.common_head_title)
    TextView tvTitle;// 标题
    @BindView(R.id.red_details_marquee)
    TextView tvMarquee;// 跑马灯信息
    @BindView(R.id.red_details_lv)
    MyListView lv;// 领取列表
    @BindView(R.id.red_details_finished)
    TextView tvFinished;// 已被领完
    @BindView(R.id.red_details_consumption)
    LinearLayout llConsumption;// 领取信息
    /**
     * Filled only by initVData, which must run before the adapter is built, because the adapter
     * keeps this same list reference.
     */
    private List<RedPacketEntity> dataSet;// 数据
    private int type;// 红包类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_details;
    }

    @Override
    public void initView() {

    }

    /**
     * Order matters here: initVData creates dataSet before it is passed to the adapter. If the
     * adapter were built first, it would hold null, and getCount would throw.
     */
    @Override
    public void initData() {
        tvTitle.setText(getResources().getString(R.string.me_avatar));
        initMarqueeInfo();
        initVData();
        // Only type 0 shows the consumption block. Any other value shows the finished text
        // instead, and the other view keeps its layout default.
        if (type == 0) {
            llConsumption.setVisibility(View.VISIBLE);
        } else {
            tvFinished.setVisibility(View.VISIBLE);
        }

        lv.setAdapter(new RedAdapter(context, dataSet, type));
    }

    /***
     * 初始化跑马灯信息
     */
    private void initMarqueeInfo() {
        tvMarquee.setText("Hello, 你好。Hello, 你好。Hello, 你好。Hello, 你好。Hello, 你好。");
    }

    /**
     * 初始化列表数据
     */
    private void initVData() {
        dataSet = new ArrayList<>();
        dataSet.add(new RedPacketEntity("Hello", 100.00));
        dataSet.add(new RedPacketEntity("Hello3", 100.00));
        dataSet.add(new RedPacketEntity("Hello4", 100.00));
        dataSet.add(new RedPacketEntity("Hello5", 100.00));
        dataSet.add(new RedPacketEntity("Hello6", 100.00));
    }

    /***
     * 列表适配器
     */
    private class RedAdapter extends BaseAdapter {
        /**
         * Holds its own references to the activity's list and type. It reads the list live and
         * never copies it.
         */
        private Context ctx;
        private List<RedPacketEntity> dataSet;
        private int type;

        public RedAdapter(Context ctx, List<RedPacketEntity> dataSet, int type) {
            this.ctx = ctx;
            this.dataSet = dataSet;
            this.type = type;
        }

        @Override
        public int getCount() {
            return dataSet.size();
        }

        @Override
        public RedPacketEntity getItem(int position) {
            return dataSet.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the view-holder pattern: a new row is inflated and its children are looked up once,
         * and a recycled row reuses the holder stored in its tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Passing parent with attachToRoot false lets the row's layout params come from
                // the list without adding the row twice.
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_red_details, parent, false);
                viewHolder.rlContainer = (RelativeLayout) convertView.findViewById(R.id.item_red_details_container);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.item_red_details_name);
                viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.item_red_details_amount);
                // The tag is the only link back to the holder; the else branch depends on it being
                // set here.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            RedPacketEntity item = dataSet.get(position);
            viewHolder.tvName.setText(item.getUser());
            viewHolder.tvPrice.setText("¥" + item.getAmount());

            // For type 0 both branches set the background and size on every bind. A recycled row
            // that last showed position 0 is therefore reset to white and 10sp rather than staying
            // red and 20sp.
            if (type == 0) {
                // The first entry, index 0, is drawn red at 20sp, and every later entry is drawn
                // white at 10sp.
                if (position == 0) {
                    viewHolder.rlContainer.setBackgroundColor(Color.RED);
                    viewHolder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    viewHolder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    viewHolder.rlContainer.setBackgroundColor(ctx.getResources().getColor(R.color.white));
                    viewHolder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    viewHolder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }
            }

            return convertView;
        }

        /**
         * Caches the three child views of a row so findViewById runs only when a row is inflated.
         */
        class ViewHolder {
            RelativeLayout rlContainer;
            TextView tvName;
            TextView tvPrice;
        }
    }
}
