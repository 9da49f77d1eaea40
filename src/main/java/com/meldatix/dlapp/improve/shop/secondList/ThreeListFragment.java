/*
 * Shows a two-column grid of goods whose pages come from ThreeListPresenter. Each factory method
 * builds the presenter right away, and the presenter's constructor attaches it to the fragment.
 * The query map and the type are held only in the presenter, not in fragment arguments.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;
import com.meldatix.dlapp.improve.base.fragments.BaseRecyclerFragment;
import com.meldatix.dlapp.improve.shop.other.ShopCateGoodsAdapter;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;
import com.meldatix.dlapp.widget.GridMainItemDecoration;
import com.quavelor.library.utils.DeviceUtils;

import java.util.Map;

public class ThreeListFragment extends BaseRecyclerFragment<ThreeListContract.IPresenter, ShopGoods> implements ThreeListContract.IView {

    public static ThreeListFragment newInstance(Map<String, Object> map) {
        ThreeListFragment fragment = new ThreeListFragment();
        // The presenter is not stored here, because its constructor calls setPresenter on the
        // fragment. Its type stays 0, the goods list.
        new ThreeListPresenter(fragment, map);
        return fragment;
    }

    public static ThreeListFragment newInstance(Map<String, Object> map, int type) {
        ThreeListFragment fragment = new ThreeListFragment();
        // Passes the type to the presenter, so that any value other than 0 loads the coupon or
        // footprint list instead of goods.
        new ThreeListPresenter(fragment, map, type);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_list;
    }

    @Override
    protected BaseRecyclerAdapter<ShopGoods> getAdapter() {
        return new ShopCateGoodsAdapter(mContext, false);
    }

    @Override
    protected void onItemClick(ShopGoods bean, int position) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Uses two columns with 6dp, converted to pixels, as spacing. The same value is also set
        // as the decoration's top spacing.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        final int spacing = DeviceUtils.dp2px(mContext, 6);
        GridMainItemDecoration itemDecoration = new GridMainItemDecoration(2, spacing, true);
        itemDecoration.setSpacingTop(spacing);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(itemDecoration);
        return mLayoutManager;
    }
}
