/*
 * Shows a two-pane category browser: a list of top-level categories on the left and a grid of the
 * selected one's children on the right. After the base activity reads the bundle and sets the
 * title, initData asks the shop menu API for the category tree. The first root it returns goes to
 * initView. initView builds both adapters, and every selection then goes through
 * handleOnItemClick, whether it comes from a tap or from the starting tab. That method marks the
 * left row and either refills the grid or shows the empty text.
 */
package com.meldatix.dlapp.improve.shop.cate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ShopCateNewEntity;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.Response;

public class ShopCateActivity extends BaseDarkToolBarActivity {

    /**
     * Starts the screen with a category id and the left-list row to select first.
     */
    public static void show(@NonNull Context context, long cateId, int tabPosition) {
        Intent intent = new Intent(context, ShopCateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("cateId", cateId);
        bundle.putInt("tabPosition", tabPosition);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * With no cateId extra, initBundle reads the default 0, which still passes its check.
     */
    public static void show(@NonNull Context context, int tabPosition) {
        Intent intent = new Intent(context, ShopCateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tabPosition", tabPosition);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.lv_root_cate)
    ListView mLvRootCate;
    @BindView(R.id.gv_child_cate)
    GridView mGvChildCate;
    @BindView(R.id.tv_child_cate_empty)
    TextView mTvChildCateEmpty;

    private long mCateId;
    /**
     * Index of the left-list row that is selected and scrolled to once data arrives. It comes from
     * the bundle and is 0 when the extra is absent.
     */
    private int mTabPosition = 0;
    private ShopCateLeftAdapter mCateLeftAdapter;
    private ShopCateAdapter mCateRightAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_cate;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mCateId = bundle.getLong("cateId", 0L);
        mTabPosition = bundle.getInt("tabPosition");
        // Only a negative cateId makes this return false, which reports the bundle as not
        // accepted.
        return mCateId >= 0;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        setTitle("商品分类");
    }

    @Override
    protected void initData() {
        super.initData();

        requestCategoryList();
    }

    private void requestCategoryList() {
        // The shop menu query always uses type 1 and specialType 0.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("specialType", "0");
        getApiService().getShopNewMenu(map).enqueue(new Callback<ShopCateNewEntity>() {
            @Override
            public void onResponse(Response<ShopCateNewEntity> response) {
                ShopCateNewEntity body = response.body();
                // The first top-level category holds the tree shown on this screen
                if (body != null && body.getData() != null && !body.getData().isEmpty()) {
                    initView(body.getData().get(0));
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    private void initView(ShopGoodsCategory data) {
        if (data != null) {
            // Integer.MAX_VALUE lifts the adapter's default cap of 10, so in practice every child
            // shows as an ordinary cell and no "more" cell appears.
            mCateRightAdapter = new ShopCateAdapter(this, getImageLoader());
            mCateRightAdapter.setMaxCount(Integer.MAX_VALUE);
            mGvChildCate.setAdapter(mCateRightAdapter);

            mCateLeftAdapter = new ShopCateLeftAdapter(this, data.getChildren());
            mLvRootCate.setAdapter(mCateLeftAdapter);

            mLvRootCate.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long id) ->
                    handleOnItemClick(position)
            );

            // Selects the starting tab before any tap, so the grid is filled on first show.
            handleOnItemClick(mTabPosition);

            // post defers the scroll until the list has taken its new adapter, so the scroll
            // targets laid-out rows.
            mLvRootCate.post(() -> mLvRootCate.smoothScrollToPosition(mTabPosition));
        }
    }

    private void handleOnItemClick(int position) {
        // Both adapters exist only after initView runs, so calls made before the response arrives
        // do nothing.
        if (mCateLeftAdapter != null && mCateRightAdapter != null) {
            mCateLeftAdapter.changeSelected(position);

            ShopGoodsCategory item = mCateLeftAdapter.getItem(position);
            if (item != null) {
                List<ShopGoodsCategory> data = item.getChildren();

                mCateRightAdapter.resetItem(data);

                // Exactly one of the empty text and the grid is visible: the text for a root with
                // no children, the grid otherwise.
                mTvChildCateEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                mGvChildCate.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
    }
}
