/*
 * Shows a two-pane category browser: root categories in a list on the left and the selected root's
 * children in a grid on the right. When its view is created, it binds the views, sets the title
 * and requests the category menu from the API. The first entry of the response's data supplies the
 * left list. Selecting a left row, by a tap or from the starting position read in initBundle,
 * refills the grid. It also switches between the grid and the empty-state text. The static show
 * methods start ShopCateActivity with the same bundle keys that initBundle reads.
 */
package com.meldatix.dlapp.ui.activity.classification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ShopCateNewEntity;
import com.meldatix.dlapp.improve.base.fragments.BaseLazyFragment;
import com.meldatix.dlapp.improve.shop.cate.ShopCateActivity;
import com.meldatix.dlapp.improve.shop.cate.ShopCateAdapter;
import com.meldatix.dlapp.improve.shop.cate.ShopCateLeftAdapter;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.Response;

public class ClassificationFragment extends BaseLazyFragment{
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.rlTitleBar)
    FrameLayout rlTitleBar;
    @BindView(R.id.lv_root_cate)
    ListView mLvRootCate;
    @BindView(R.id.gv_child_cate)
    GridView mGvChildCate;
    @BindView(R.id.tv_child_cate_empty)
    TextView mTvChildCateEmpty;
    Unbinder unbinder;
    private ShopCateAdapter mCateRightAdapter;
    private ShopCateLeftAdapter mCateLeftAdapter;
    /**
     * Index of the root category selected first; it stays 0 when no bundle value is given.
     */
    private int mTabPosition = 0;

    private long mCateId;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classification;
    }

    public static void show(@NonNull Context context, long cateId, int tabPosition) {
        Intent intent = new Intent(context, ShopCateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("cateId", cateId);
        bundle.putInt("tabPosition", tabPosition);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void show(@NonNull Context context, int tabPosition) {
        Intent intent = new Intent(context, ShopCateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tabPosition", tabPosition);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initBundle(@NonNull Bundle bundle) {
        // A missing cateId becomes 0.
        mCateId = bundle.getLong("cateId", 0);
        // getInt without a default yields 0 when the key is absent, so the first root row is
        // selected.
        mTabPosition = bundle.getInt("tabPosition");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before the title and bar fields below are used; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        measureTitleBarHeight(rlTitleBar);
        commonHeadTitle.setText("商品分类");
        getMyData();
        return view;
    }

    @BindView(R.id.classfication_ll)
    LinearLayout classficationLl;
    private int id;


    private void getMyData( ) {

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("type","1");
        stringObjectMap.put("specialType","0");
        getApiService().getShopNewMenu(stringObjectMap).enqueue(new Callback<ShopCateNewEntity>() {
            @Override
            public void onResponse(Response<ShopCateNewEntity> response) {
                // Unsuccessful responses carry no body and the list may be empty
                if (response.body() == null || response.body().getData() == null
                        || response.body().getData().isEmpty()) {
                    return;
                }
                // Only the first top-level entry is used, and its children become the rows of the
                // left list.
                initView(response.body().getData().get(0));
            }

            // Failures are ignored, which leaves both panes without adapters.
            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void initView(ShopGoodsCategory  blogNew) {
        // The views are unbound once onDestroyView has run, so a late response is dropped.
        if (blogNew != null && mGvChildCate != null && mLvRootCate != null) {
            // The grid adapter starts empty here; handleOnItemClick fills it for the chosen root.
            mCateRightAdapter = new ShopCateAdapter(mContext, getImageLoader());
            mCateRightAdapter.setMaxCount(Integer.MAX_VALUE);
            mGvChildCate.setAdapter(mCateRightAdapter);


            mCateLeftAdapter = new ShopCateLeftAdapter(mContext, blogNew.getChildren());
            mLvRootCate.setAdapter(mCateLeftAdapter);
            mLvRootCate.setOnItemClickListener((parent, view, position, id) -> handleOnItemClick(position));
            // Applies the starting selection; for example, a tabPosition of 2 shows the children
            // of the third root.
            handleOnItemClick(mTabPosition);
            // Posted so the scroll runs on a later pass of the UI thread, after the list has taken
            // the new adapter.
            mLvRootCate.post(() -> mLvRootCate.smoothScrollToPosition(mTabPosition));
        }
    }

    private void handleOnItemClick(int position) {
        // Ignores calls made before initView has created both adapters.
        if (mCateLeftAdapter == null || mCateRightAdapter == null) return;
        mCateLeftAdapter.changeSelected(position);
        ShopGoodsCategory cateSelected = mCateLeftAdapter.getItem(position);
        // changeSelected has already run by this point, so a null item moves the left highlight
        // while the grid keeps its old contents.
        if (cateSelected == null) return;
        List<ShopGoodsCategory> categoryList = cateSelected.getChildren();
        mCateRightAdapter.resetItem(categoryList);
        // The empty-state text and the grid are always shown as opposites, so exactly one of them
        // is visible.
        mTvChildCateEmpty.setVisibility(categoryList.isEmpty() ? View.VISIBLE : View.GONE);
        mGvChildCate.setVisibility(!categoryList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
