/*
 * Hosts the daily sign-in screen. It sets up the toolbar and collapsing app bar, adds a
 * UserSignFragment to the container and builds a UserSignPresenter around it, which wires the
 * fragment to the presenter. initData then closes the screen when there is no user info. Otherwise
 * it fills the header with avatar, nickname and points and asks the presenter for the month's
 * sign-in list. While started, it listens on EventBus for RefreshUserInfoEvent and refreshes the
 * header from the event's user info.
 */
package com.meldatix.dlapp.improve.user.sign;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.event.RefreshUserInfoEvent;
import com.meldatix.dlapp.improve.base.activities.BaseToolBarActivity;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.network.model.user.UserDetail;
import com.meldatix.dlapp.network.model.user.UserInfo;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.AppBarStateChangeListener;
import com.meldatix.dlapp.widget.CircleImageView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/* 每日签到 */
public class UserSignActivity extends BaseToolBarActivity {

    @BindView(R.id.layout_appbar)
    AppBarLayout mLayoutAppbar;

    @BindView(R.id.sign_nickname)
    TextView mSignNickname;

    @BindView(R.id.sign_amount)
    TextView mSignAmount;

    @BindView(R.id.iv_portrait)
    CircleImageView mIvPortrait;

    private UserSignPresenter mUserSignPresenter;

    /**
     * Plain launcher; takes any Context and passes no extras.
     */
    public static void show(@NonNull Context context) {
        context.startActivity(new Intent(context, UserSignActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_sign;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // 设置状态栏模式
        setStatusBarDarkMode();

        setToolBarTitle("每日签到");
        setToolBarColor(R.color.black);

        // appbar 监听滚动
        mLayoutAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

            }

            @Override
            public void onPercentageChanged(AppBarLayout appBarLayout, State state, double percentage) {
                // Fades the title view with the app bar's collapse percentage, or fades the whole
                // toolbar when there is no separate title view.
                if (mToolBarTitle != null) {
                    mToolBarTitle.setAlpha((float) percentage);
                } else {
                    mToolBar.setAlpha((float) percentage);
                }
            }
        });

        UserSignFragment fragment = UserSignFragment.newInstance();

        addFragment(R.id.lay_container, fragment);

        // The presenter's constructor calls fragment.setPresenter, so the fragment's click handler
        // can reach it; initData uses this same presenter to load the sign list.
        mUserSignPresenter = new UserSignPresenter(fragment);
    }

    @Override
    protected void initData() {
        super.initData();

        UserInfo userInfo = getUserInfo();

        // With no signed-in user, the screen closes without loading anything.
        if (userInfo == null) {
            finish();
        } else {
            updateUserInfoView(userInfo);

            mUserSignPresenter.loadSignList();
        }
    }

    public void updateUserInfoView(@NonNull UserInfo userInfo) {
        ImageLoaderUtils.loadPortrait(getImageLoader(), mIvPortrait, userInfo.getAvatar());
        mSignNickname.setText(userInfo.getNickName());
        // The points value is formatted by StringUtils.toDecimalString2 into a fixed label.
        mSignAmount.setText(String.format(Locale.CHINA, "抵用积分：%s", StringUtils.toDecimalString2(userInfo.getIntegral())));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events posted while the activity is stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views can be updated directly; events without user details
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshUserInfoEvent event) {
        if (event != null) {
            UserDetail userDetail = event.getUserDetail();

            if (userDetail != null && userDetail.getUserInfo() != null) {
                updateUserInfoView(userDetail.getUserInfo());
            }
        }
    }
}
