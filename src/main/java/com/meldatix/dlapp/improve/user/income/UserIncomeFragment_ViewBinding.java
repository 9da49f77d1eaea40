/*
 * Connects the UserIncomeFragment view fields to views in an inflated layout and later disconnects
 * them. The constructor looks up each field's view in source by its resource id and assigns it to
 * the target. unbind sets every one of those fields, and the stored target, back to null.
 * Construction must happen before unbind, and unbind may succeed only once.
 */
package com.meldatix.dlapp.improve.user.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldatix.dlapp.R;
import com.github.mikephil.charting.charts.PieChart;

public class UserIncomeFragment_ViewBinding<T extends UserIncomeFragment> implements Unbinder {
    /**
     * Holds the fragment whose fields are filled in. It becomes null after unbind, which is how a
     * second unbind is detected.
     */
    protected T target;

    @UiThread
    public UserIncomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Marked @UiThread, so the constructor runs on the main thread. Each lookup requires the
        // view to exist in source with the given type, and the quoted field text appears in the
        // error thrown when the view is missing or has the wrong type.
        target.mTvCurrMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_curr_money_title, "field 'mTvCurrMoneyTitle'", TextView.class);
        target.mTvCurrMoney = Utils.findRequiredViewAsType(source, R.id.tv_curr_money, "field 'mTvCurrMoney'", TextView.class);
        target.mTvUsedMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_used_money_title, "field 'mTvUsedMoneyTitle'", TextView.class);
        target.mTvUsedMoney = Utils.findRequiredViewAsType(source, R.id.tv_used_money, "field 'mTvUsedMoney'", TextView.class);
        target.mChartIncome = Utils.findRequiredViewAsType(source, R.id.chart_income, "field 'mChartIncome'", PieChart.class);
        target.mTvIncomeColor1 = Utils.findRequiredViewAsType(source, R.id.tv_income_color1, "field 'mTvIncomeColor1'", TextView.class);
        target.mTvIncomeLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_income_label1, "field 'mTvIncomeLabel1'", TextView.class);
        target.mTvIncomeAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_income_amount1, "field 'mTvIncomeAmount1'", TextView.class);
        target.mTvIncomeColor2 = Utils.findRequiredViewAsType(source, R.id.tv_income_color2, "field 'mTvIncomeColor2'", TextView.class);
        target.mTvIncomeLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_income_label2, "field 'mTvIncomeLabel2'", TextView.class);
        target.mTvIncomeAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_income_amount2, "field 'mTvIncomeAmount2'", TextView.class);
        target.mTvIncomeColor3 = Utils.findRequiredViewAsType(source, R.id.tv_income_color3, "field 'mTvIncomeColor3'", TextView.class);
        target.mTvIncomeLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_income_label3, "field 'mTvIncomeLabel3'", TextView.class);
        target.mTvIncomeAmount3 = Utils.findRequiredViewAsType(source, R.id.tv_income_amount3, "field 'mTvIncomeAmount3'", TextView.class);
        target.mTvTotalIncomeLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_income_label, "field 'mTvTotalIncomeLabel'", TextView.class);
        target.mTvTotalIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_income_amount, "field 'mTvTotalIncomeAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws IllegalStateException instead of clearing
        // anything again.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // From here on, the fragment's view fields stay null until a new binding is
            // constructed, so any code that touches them afterwards sees null.
            target.mTvCurrMoneyTitle = null;
            target.mTvCurrMoney = null;
            target.mTvUsedMoneyTitle = null;
            target.mTvUsedMoney = null;
            target.mChartIncome = null;
            target.mTvIncomeColor1 = null;
            target.mTvIncomeLabel1 = null;
            target.mTvIncomeAmount1 = null;
            target.mTvIncomeColor2 = null;
            target.mTvIncomeLabel2 = null;
            target.mTvIncomeAmount2 = null;
            target.mTvIncomeColor3 = null;
            target.mTvIncomeLabel3 = null;
            target.mTvIncomeAmount3 = null;
            target.mTvTotalIncomeLabel = null;
            target.mTvTotalIncomeAmount = null;
            this.target = null;
        }
    }
}
