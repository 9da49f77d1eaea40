/*
 * Hosts the bill screen: it adds a UserBillFragment and builds a UserBillPresenter for it,
 * filtered to account types 1,2,3. Tapping the time label or icon opens a date dialog, created on
 * first use, and the chosen year and month update the label and reload the list through the
 * presenter.
 */
package com.meldatix.dlapp.improve.user.bill;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.quavelor.library.widget.dialog.DateChooseDialog;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class UserBillActivity extends BaseDarkToolBarActivity {

    @BindView(R.id.tv_bill_time)
    TextView mTvBillTime;

    private int mNowYear;
    private int mNowMonth;
    private UserBillPresenter mPresenter;
    private DateChooseDialog mChooseDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_bill;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setToolBarTitle("我的账单");
        UserBillFragment fragment = UserBillFragment.newInstance();
        addFragment(R.id.lay_container, fragment);
        Map<String, Object> queryMap = new LinkedHashMap<>();
        queryMap.put("accountTypes", "1,2,3");
        // The presenter's constructor calls setPresenter on the fragment itself, so the fragment
        // needs no further wiring here.
        mPresenter = new UserBillPresenter(fragment, queryMap);

        Calendar calendar = Calendar.getInstance();
        mNowYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 puts the month on the 1–12 scale that
        // updateBillTime compares against.
        mNowMonth = calendar.get(Calendar.MONTH) + 1;
    }

    @OnClick({R.id.tv_bill_time, R.id.iv_bill_time})
    public void onViewClicked() {
        // The dialog is built on the first tap only and reused after that, so its listener is
        // attached just once.
        if (mChooseDialog == null) initChooseDialog();
        mChooseDialog.show();
    }

    private void initChooseDialog() {
        if (mChooseDialog == null) {
            mChooseDialog = new DateChooseDialog(this);
            mChooseDialog.setOptionsSelectListener(this::updateBillTime);
        }
    }

    private void updateBillTime(int year, int month) {
        // The month is zero-padded, so month 3 is shown as "-03"; the current year and month
        // replace the number with the "本月" label.
        String time = String.format(Locale.CHINA, "%d-%02d", year, month);
        if (year == mNowYear && month == mNowMonth) time = "本月";
        mTvBillTime.setText(time);
        // Passing the new month to the presenter changes its query and starts a full reload.
        mPresenter.updateTime(year, month);
    }
}
