/*
 * Shows the current user's fans screen: a summary of four fan counts above an embedded list
 * fragment that pages through the individual fans. The toolbar title, the list fragment and the
 * invite button are set up in initWidget, while initData requests the counts once and writes them
 * into the bound TextViews when the call succeeds. If the call fails, the counters keep whatever
 * the layout gave them. The view fields are filled by the generated binding class before either
 * method uses them.
 */
package com.meldatix.dlapp.improve.user.fans;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.improve.share.ShareActivity;
import com.meldatix.dlapp.network.model.user.UserFansCount;

/**
 * 我的粉丝
 */

public class UserFansActivity extends BaseDarkToolBarActivity {

    /**
     * Filled by UserFansActivity_ViewBinding, which fails if the layout lacks any of these ids.
     */
    @BindView(R.id.tv_fans_total_count)
    TextView mTvFansTotalCount;
    @BindView(R.id.tv_fans_directly_count)
    TextView mTvFansDirectlyCount;
    @BindView(R.id.tv_fans_shop_count)
    TextView mTvFansShopCount;
    @BindView(R.id.tv_fans_local_count)
    TextView mTvFansLocalCount;
    @BindView(R.id.dialog_follower_join)
    Button mDialogFollowerJoin;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_fans;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        setToolBarTitle("我的粉丝");
        // The fragment comes from newInstance, which has already attached its presenter, so the
        // list can load without further wiring here.
        replaceFragment(R.id.fragment_container, UserFansFragment.newInstance());

        // 邀请好友按钮
        mDialogFollowerJoin.setOnClickListener(view -> startActivity(ShareActivity.class));

    }

    @Override
    protected void initData() {
        super.initData();

        // The request is queued asynchronously, so the counters show layout defaults until the
        // response arrives.
        getApiService().getFansCount().enqueue(new ApiResultCallback<UserFansCount>() {
            @Override
            public void onSuccess(UserFansCount data) {
                setupFansCountView(data);
            }

            @Override
            public void onFailure(ApiException e) {}

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Each count is converted with String.valueOf because setText with an int would be read as a
     * string resource id.
     */
    private void setupFansCountView(UserFansCount data) {
        mTvFansTotalCount.setText(String.valueOf(data.getTotalFans()));
        mTvFansDirectlyCount.setText(String.valueOf(data.getDfans()));
        mTvFansShopCount.setText(String.valueOf(data.getDsupplierFans()));
        mTvFansLocalCount.setText(String.valueOf(data.getDlocalShopFans()));
    }

}
