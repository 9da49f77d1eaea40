/*
 * Shows the month calendar and the sign-in button, and acts as the view for UserSignPresenter.
 * initWidget builds the weekday and date grids and resets the button to the unsigned state.
 * onLoadSignList then marks signed days and flips the button when today is among them. A
 * successful check-in marks today, refreshes the account and shows the reward. The isSignCheckIn
 * flag, also saved through AppOperator, decides whether a tap submits a check-in or only shows a
 * toast.
 */
package com.meldatix.dlapp.improve.user.sign;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.improve.base.fragments.BaseLazyFragment;
import com.meldatix.dlapp.improve.utils.DateUtils;
import com.meldatix.dlapp.network.model.user.SignCheckInReward;
import com.meldatix.dlapp.utils.StringUtils;
import com.quavelor.library.utils.DialogHelper;
import com.quavelor.library.widget.InnerGridView;
import com.quavelor.library.widget.OnMultiClickListener;
import com.quavelor.library.widget.dialog.CommonDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/* 每日签到 */
public class UserSignFragment extends BaseLazyFragment implements UserSignContract.IView {

    @BindView(R.id.tv_sign_date)
    TextView mTvSignDate;

    @BindView(R.id.gv_weeks)
    InnerGridView mGvWeeks;

    @BindView(R.id.gv_dates)
    InnerGridView mGvDates;

    @BindView(R.id.tv_sign)
    TextView mTvSign;

    /**
     * Set by UserSignPresenter's constructor through setPresenter; the click handler relies on it
     * being set before the button is tapped.
     */
    private UserSignPresenter mUserSignPresenter;

    private SignDateAdapter mSignDateAdapter;

    private ProgressDialog mProgressDialog;

    /**
     * True once today is known to be signed, either from the loaded list or from a successful
     * check-in.
     */
    private boolean isSignCheckIn = false;

    public static UserSignFragment newInstance() {
        return new UserSignFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_sign;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        Calendar calendar = Calendar.getInstance();

        mTvSignDate.setText(DateUtils.formatDate(calendar.getTimeInMillis()));

        mGvWeeks.setAdapter(new SignWeeksAdapter(mContext));

        mSignDateAdapter = new SignDateAdapter(mContext);
        mGvDates.setAdapter(mSignDateAdapter);

        // The button starts unsigned, and false is stored, until the sign list or a check-in says
        // otherwise.
        handleSignStatus(false);

        // 设置签到监听事件
        mTvSign.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Blocks a second check-in on the same day without calling the server.
                if (isSignCheckIn) {
                    showToast("您今天已经签过了，请明天继续哦！");
                } else {
                    mUserSignPresenter.doSignCheckIn();
                }
            }
        });
    }

    @Override
    public void setPresenter(UserSignContract.IPresenter presenter) {
        // The cast means only a UserSignPresenter may be passed; any other implementation throws
        // ClassCastException.
        mUserSignPresenter = (UserSignPresenter) presenter;
    }

    @Override
    public void onSignCheckInSuccess(SignCheckInReward data) {
        handleSignStatus(true);

        // Today's cell is found from the adapter's day of the month; the grid needs an explicit
        // refresh because modifySignStatus does not notify.
        mSignDateAdapter.modifySignStatus(mSignDateAdapter.getToday());
        mSignDateAdapter.notifyDataSetChanged();

        // 刷新用户资料
        AccountHelper.getInstance().refreshUserDetail();

        CommonDialog tipDialog = new CommonDialog(mContext);
        // A reward type of 1 picks the first label and any other value the second, e.g. amount 5
        // with type 2 gives the second label.
        tipDialog.setMessageWithPadding(String.format(
                Locale.CHINA,
                "恭喜您获得 %s %s。",
                StringUtils.toDecimalString2(data.getRewardAmount()),
                data.getRewardType() == 1 ? "消费积分" : "抵用积分"
        ));
        tipDialog.setRightButton("确定", null);
        tipDialog.show();
    }

    @Override
    public void onSignCheckInFailure(String Message) {
        showToast(Message);
    }

    @Override
    public void onLoadSignList(List<String> data) {
        if (data != null) {
            for (String str : data) {
                // For example, a string whose dash-separated parts are "a", "b" and "07" gives day
                // 7. Entries with fewer than three parts are skipped, and a non-numeric third part
                // throws NumberFormatException.
                String[] dates = str.split("-");
                if (dates.length >= 3) {
                    int day = Integer.parseInt(dates[2]);

                    mSignDateAdapter.modifySignStatus(day);

                    if (day == mSignDateAdapter.getToday()) // 今天的积分已经签到
                        handleSignStatus(true);
                }
            }

            // One refresh after all days are marked; a null list leaves the grid and button
            // unchanged.
            mSignDateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDialog(String info) {
        // Created on first use and reused for later submissions.
        if (mProgressDialog == null)
            mProgressDialog = DialogHelper.getProgressDialog(mContext);

        mProgressDialog.setMessage(info);
        // Not cancelable, so it stays up until hideDialog runs.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    public void hideDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * 处理签到状态
     *
     * @param isSignCheckIn 是否签到
     */
    private void handleSignStatus(boolean isSignCheckIn) {
        this.isSignCheckIn = isSignCheckIn;

        mTvSign.setText(isSignCheckIn ? "已签到" : "签到领抵用积分");
        mTvSign.setTextColor(Color.parseColor(isSignCheckIn ? "#040404" : "#D4000C"));

        // Persists the flag under "daily_sign_checkin" on every call, including the reset to false
        // in initWidget.
        AppOperator.getInstance().putBoolean("daily_sign_checkin", this.isSignCheckIn);
    }
}
