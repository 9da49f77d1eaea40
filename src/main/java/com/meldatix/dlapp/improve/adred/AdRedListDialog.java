/*
 * Bottom-anchored dialog holding a horizontally scrolling single row of AdRedItem cards, built at
 * construction. The caller fills the list and sets the click listener through getAdapter, and can
 * reach the list view through getRecyclerView.
 */
package com.meldatix.dlapp.improve.adred;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.widget.BetterRecyclerView;
import com.quavelor.library.utils.DeviceUtils;
import com.quavelor.library.widget.dialog.CommonDialog;

/**
 * 同一位置广告红包列表，弹窗
 */

public class AdRedListDialog extends CommonDialog {
    private BetterRecyclerView mRecyclerView;
    private AdRedListAdapter mAdapter;

    public AdRedListDialog(@NonNull Context context) {
        super(context, R.style.dialog_common_transparent);
        initViews();
    }

    private void initViews() {
        View view = getLayoutInflater().inflate(R.layout.dialog_adred_list, null);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        // The 5 dp value is converted to pixels for the current screen density before being passed
        // along with the content view.
        super.setContent(view, DeviceUtils.dipTopx(mContext, 5.0F));
        setGravityBottom(70, true);

        // A fixed size lets the list skip re-measuring itself when the adapter's contents change.
        mRecyclerView.setHasFixedSize(true);
        // One span with horizontal orientation lays the cards out in a single scrolling row.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mAdapter = new AdRedListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    public BetterRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public AdRedListAdapter getAdapter() {
        return mAdapter;
    }
}
