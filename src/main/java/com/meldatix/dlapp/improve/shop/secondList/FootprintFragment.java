/*
 * Shows visited goods in a two-column grid that ThreeListPresenter loads, and lets the user select
 * and delete entries. Checkbox changes from FootPrintAdapter and select-all both record choices in
 * selectMap, keyed by visit id. Delete joins the true entries into a comma list, sends it to the
 * delete API, and on success clears the selections and reloads the first page.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseRecyclerFragment;
import com.meldatix.dlapp.improve.widget.RecyclerRefreshLayout;
import com.meldatix.dlapp.network.model.ApiResult;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;
import com.meldatix.dlapp.widget.GridMainItemDecoration;
import com.quavelor.library.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.Response;

/**
 * 足迹
 */

public class FootprintFragment extends BaseRecyclerFragment<ThreeListContract.IPresenter, ShopGoods> implements ThreeListContract.IView, OnFootprintCheckInterface {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.collection_bottom)
    LinearLayout collectionBottom;
    Unbinder unbinder;
    @BindView(R.id.img_allchex)
    ImageView imgAllchex;
    @BindView(R.id.collection_allchex)
    LinearLayout collectionAllchex;
    /**
     * Maps visit id to selected state. Unticked entries stay in the map with false and are skipped
     * when deleting.
     */
    private Map<Integer, Boolean> selectMap = new HashMap<>();
    private StringBuilder listIds = new StringBuilder();
    private FootPrintAdapter footPrintAdapter;
    private boolean isCheckedAll;

    public static FootprintFragment newInstance(Map<String, Object> map, int shopFootprint) {
        FootprintFragment fragment = new FootprintFragment();
        // The presenter is built with this fragment, the request map and the list kind; its
        // reference is not stored here.
        new ThreeListPresenter(fragment, map, shopFootprint);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_foot_print;
    }

    @Override
    protected BaseRecyclerAdapter<ShopGoods> getAdapter() {
        // The adapter reference is saved here because setCheckData and the click handlers depend
        // on it, so they need getAdapter to have run first.
        footPrintAdapter = new FootPrintAdapter(mContext, false);
        footPrintAdapter.setOnFootprintCheckInterface(this::onCheckedItem);
        return footPrintAdapter;
    }

    public void setCheckData(boolean isChecked) {
        // The bottom bar holding select-all and delete shows only in selection mode. Rebinding
        // every row applies the adapter's checkbox visibility.
        if (isChecked) {
            collectionBottom.setVisibility(View.VISIBLE);
        } else {
            collectionBottom.setVisibility(View.GONE);
        }
        footPrintAdapter.setChecked(isChecked);
        footPrintAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onItemClick(ShopGoods shopGoods, int position) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        // The 6dp spacing and two columns match the gap count used for FootPrintAdapter's
        // itemWidth, so the square covers fit the grid.
        int spacing = DeviceUtils.dp2px(mContext, 6);
        GridMainItemDecoration itemDecoration = new GridMainItemDecoration(2, spacing, true);
        itemDecoration.setSpacingTop(spacing);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(itemDecoration);
        return mLayoutManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.collection_allchex, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collection_allchex:
                // Each branch flips the flag, swaps the icon and rebinds every row with the new
                // state. Every loaded item's visit id is also written into selectMap, because the
                // rebind changes checkboxes while their listeners are detached and so reports
                // nothing.
                if (isCheckedAll) {
                    isCheckedAll = false;
                    imgAllchex.setImageResource(R.mipmap.fzf);
                    footPrintAdapter.setCheckedAll(isCheckedAll);
                    footPrintAdapter.notifyDataSetChanged();
                    for (ShopGoods item : footPrintAdapter.getItems()) {
                        selectMap.put(item.getVisitId(), isCheckedAll);
                    }
                } else {
                    isCheckedAll = true;
                    imgAllchex.setImageResource(R.mipmap.fzg);
                    footPrintAdapter.setCheckedAll(isCheckedAll);
                    footPrintAdapter.notifyDataSetChanged();
                    for (ShopGoods item : footPrintAdapter.getItems()) {
                        selectMap.put(item.getVisitId(), isCheckedAll);
                    }
                }
                break;
            case R.id.tv_delete:
                // The builder is reset, then each selected visit id is appended with a trailing
                // comma. For example, ids 12 and 15 give "12,15," in HashMap iteration order. With
                // nothing selected, an empty string is sent.
                listIds.setLength(0);
                for (Map.Entry<Integer, Boolean> integerBooleanEntry : selectMap.entrySet()) {
                    if (integerBooleanEntry.getValue()) {
                        listIds.append(integerBooleanEntry.getKey() + ",");
                    }
                }
                deleteFootprint(listIds.toString());
                break;
        }
    }

    private void deleteFootprint(String listIds) {
        getApiService().deleteFootprint(listIds).enqueue(new Callback<ApiResult>() {
            @Override
            public void onResponse(Response<ApiResult> response) {
                // Only a non-null body with code 0 counts as success. Other codes and failures
                // leave selectMap and the list unchanged.
                if (response.body() != null && response.body().getCode() == 0) {
                    selectMap.clear();
                    mPresenter.onLoadPageData(true);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    public void onCheckedItem(int pos, boolean isChecked) {
        // The position maps straight to an item because this adapter is built without a header
        // row.
        selectMap.put(footPrintAdapter.getItem(pos).getVisitId(), isChecked);
    }
}
