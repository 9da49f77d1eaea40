/*
 * Shows one kind of points balance as text amounts and a three-slice pie chart. The fragment's
 * variant is either type 0 or any other type value. newInstance stores the type in the arguments
 * bundle and initBundle reads it back; the type then chooses the labels, the slice and swatch
 * colors, and the API request. initWidget sets the labels and colors, blanks the amounts, empties
 * the chart and then styles it. lazyInitData starts the request, and its success callback fills
 * the amounts and redraws the pie from income buckets "0", "1" and "2". Each bucket shares one
 * index across its text row, its swatch color and its slice.
 */
package com.meldatix.dlapp.improve.user.income;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.fragments.BaseLazyFragment;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.model.user.UserIncome;
import com.meldatix.dlapp.utils.StringUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/*
* @Description : 消费积分 OR 抵用积分
*/
public class UserIncomeFragment extends BaseLazyFragment {

    /**
     * Zero selects the first set of labels and colors, and every other value selects the second.
     * It stays 0 when no argument was given.
     */
    private int mIncomeType = 0;

    @BindView(R.id.tv_curr_money_title)
    TextView mTvCurrMoneyTitle;
    @BindView(R.id.tv_curr_money)
    TextView mTvCurrMoney;
    @BindView(R.id.tv_used_money_title)
    TextView mTvUsedMoneyTitle;
    @BindView(R.id.tv_used_money)
    TextView mTvUsedMoney;

    @BindView(R.id.chart_income)
    PieChart mChartIncome;
    @BindView(R.id.tv_income_color1)
    TextView mTvIncomeColor1;
    @BindView(R.id.tv_income_label1)
    TextView mTvIncomeLabel1;
    @BindView(R.id.tv_income_amount1)
    TextView mTvIncomeAmount1;
    @BindView(R.id.tv_income_color2)
    TextView mTvIncomeColor2;
    @BindView(R.id.tv_income_label2)
    TextView mTvIncomeLabel2;
    @BindView(R.id.tv_income_amount2)
    TextView mTvIncomeAmount2;
    @BindView(R.id.tv_income_color3)
    TextView mTvIncomeColor3;
    @BindView(R.id.tv_income_label3)
    TextView mTvIncomeLabel3;
    @BindView(R.id.tv_income_amount3)
    TextView mTvIncomeAmount3;
    @BindView(R.id.tv_total_income_label)
    TextView mTvTotalIncomeLabel;
    @BindView(R.id.tv_total_income_amount)
    TextView mTvTotalIncomeAmount;

    /**
     * The type is stored under "incomeType", the same key initBundle reads, so it survives
     * fragment re-creation through the arguments bundle.
     */
    public static UserIncomeFragment newInstance(int param1) {
        UserIncomeFragment fragment = new UserIncomeFragment();
        Bundle args = new Bundle();
        args.putInt("incomeType", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_income;
    }

    @Override
    protected void initBundle(@NonNull Bundle bundle) {
        super.initBundle(bundle);
        // Falls back to 0 when the key is absent.
        mIncomeType = bundle.getInt("incomeType", 0);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        updateViewName();
        initIncomeChart();
    }

    @Override
    protected void lazyInitData() {
        requestIncomeDate();
    }

    private void updateViewName() {
        mTvCurrMoneyTitle.setText(mIncomeType == 0 ? "目前消费积分" : "目前抵用积分");
        mTvUsedMoneyTitle.setText(mIncomeType == 0 ? "已使用消费积分" : "已使用抵用积分");
        mTvIncomeLabel1.setText(mIncomeType == 0 ? "消费红包" : "消费赠送");
        mTvIncomeLabel2.setText(mIncomeType == 0 ? "分享红包" : "注册邀请");
        mTvIncomeLabel3.setText("其他");

        // The swatch backgrounds must be GradientDrawable shapes in the layout, or these casts
        // throw ClassCastException. Each swatch is given the same color as its pie slice; for
        // example, with type 1 the third swatch gets #F9036F.
        GradientDrawable myGrad1 = (GradientDrawable)mTvIncomeColor1.getBackground();
        myGrad1.setColor(getIncomeColor(1));
        GradientDrawable myGrad2 = (GradientDrawable)mTvIncomeColor2.getBackground();
        myGrad2.setColor(getIncomeColor(2));
        GradientDrawable myGrad3 = (GradientDrawable)mTvIncomeColor3.getBackground();
        myGrad3.setColor(getIncomeColor(3));

        // The amounts start blank and the chart starts with no entries, so no figures appear until
        // the request succeeds.
        mTvCurrMoney.setText("");
        mTvUsedMoney.setText("");
        mTvIncomeAmount1.setText("");
        mTvIncomeAmount2.setText("");
        mTvIncomeAmount3.setText("");
        initPieData(new ArrayList<>());
        mChartIncome.setCenterText("");
    }

    // 消费 or 收益 饼状图
    private void initIncomeChart() {
        mChartIncome.setUsePercentValues(true);
        mChartIncome.getDescription().setEnabled(false);
        mChartIncome.setExtraOffsets(5, 10, 5, 5);

        // Slice labels, drawn values (turned off in initPieData) and the legend are all disabled,
        // which leaves the swatch and text rows as the only key to the slices.
        mChartIncome.setDrawSliceText(false);
        mChartIncome.setDrawHoleEnabled(true);
        mChartIncome.setTransparentCircleColor(Color.WHITE);
        mChartIncome.setTransparentCircleAlpha(110);
        mChartIncome.setHoleRadius(80f);
        mChartIncome.setTransparentCircleRadius(43f);
        mChartIncome.setDrawCenterText(true);

        mChartIncome.setOnChartValueSelectedListener(null);
        mChartIncome.setNoDataText("暂无数据");
        mChartIncome.setRotationEnabled(false);

        Legend mLegend = mChartIncome.getLegend();
        mLegend.setEnabled(false);
    }

    // 初始化饼状数据
    private void initPieData(List<PieEntry> list) {
        // Each call builds a fresh data set and replaces the chart's data. An empty list therefore
        // clears the chart, and three entries redraw it.
        PieDataSet dataSet = new PieDataSet(list, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);

        // Colors are applied by entry index: entry 0 (key "0") gets color 1, entry 1 gets color 2,
        // and entry 2 gets color 3, matching the swatches.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getIncomeColor(1));
        colors.add(getIncomeColor(2));
        colors.add(getIncomeColor(3));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        mChartIncome.setData(data);
        // Any highlighted slice left over from earlier data is cleared before the redraw and the
        // 1400 ms animation.
        mChartIncome.highlightValues(null);
        mChartIncome.invalidate();
        mChartIncome.animateX(1400);

    }

    /**
     * Maps slot 1 to 3 to a color for the current type; any slot other than 2 or 3 falls back to
     * the slot-1 color. For example, mIncomeType 0 with type 2 gives #D60C18, and mIncomeType 1
     * with type 5 gives #FBE004.
     */
    private int getIncomeColor(int type) {
        String colorString = mIncomeType == 0 ? "#FF6C04" : "#FBE004";
        if (type == 2) {
            colorString = mIncomeType == 0 ? "#D60C18" : "#0075FF";
        } else if (type == 3) {
            colorString = mIncomeType == 0 ? "#04B0FF" : "#F9036F";
        }
        return Color.parseColor(colorString);
    }

    // 获取用户消费积分 OR 抵用积分
    private void requestIncomeDate() {
        // The loading indicator shown here is dismissed in onComplete.
        showLoading();
        getApiService().getUserIncome(mIncomeType)
                .enqueue(new ApiResultCallback<UserIncome>() {

                    @Override
                    public void onSuccess(UserIncome data) {
                        // Amounts are formatted by StringUtils.toDecimalString2. The three bucket
                        // amounts, read by keys "0" to "2", feed both the text rows and the pie,
                        // where they are cast to float.
                        mTvCurrMoney.setText(StringUtils.toDecimalString2(data.getCurrentAmount()));
                        mTvUsedMoney.setText(StringUtils.toDecimalString2(data.getConsumeAmount()));
                        mTvIncomeAmount1.setText(StringUtils.toDecimalString2(data.getIncomeByKey("0")));
                        mTvIncomeAmount2.setText(StringUtils.toDecimalString2(data.getIncomeByKey("1")));
                        mTvIncomeAmount3.setText(StringUtils.toDecimalString2(data.getIncomeByKey("2")));

                        List<PieEntry> pieEntryList = new ArrayList<>();
                        pieEntryList.add(new PieEntry((float)data.getIncomeByKey("0")));
                        pieEntryList.add(new PieEntry((float)data.getIncomeByKey("1")));
                        pieEntryList.add(new PieEntry((float)data.getIncomeByKey("2")));
                        initPieData(pieEntryList);

                        mTvTotalIncomeAmount.setText(StringUtils.toDecimalString2(data.getTotalAmount()));
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // getContext() returns null once the fragment is detached, so the toast is
                        // skipped when the response arrives after that.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

}
