/*
 * Hosts the paged fans list, supplying UserFansAdapter to the base recycler fragment and taking
 * its presenter from UserFansPresenter. Row taps are deliberately ignored.
 */
package com.meldatix.dlapp.improve.user.fans;

import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseRecyclerFragment;
import com.meldatix.dlapp.network.model.user.UserFansInfo;

/**
 * 我的粉丝Fragment
 */

public class UserFansFragment extends BaseRecyclerFragment<UserFansContract.IPresenter, UserFansInfo>
        implements UserFansContract.IView {

    /**
     * Creating the presenter here is enough to wire it, because its constructor calls setPresenter
     * on this fragment; the returned object is therefore not kept.
     */
    public static UserFansFragment newInstance() {
        UserFansFragment fragment = new UserFansFragment();
        new UserFansPresenter(fragment);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter<UserFansInfo> getAdapter() {
        // mContext and getImageLoader come from the base fragment, so this must run after the
        // fragment is attached.
        return new UserFansAdapter(mContext, getImageLoader());
    }

    @Override
    protected void onItemClick(UserFansInfo userFansInfo, int position) {
        // do nothing
    }
}
