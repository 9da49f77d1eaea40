/*
 * Shows the goods of one category. show() packs the category into the intent, initBundle reads it
 * back, and initWidget titles the screen with the category's name. initWidget then adds a
 * goods-list fragment and wires a presenter to it, with the category id as a parameter.
 */
package com.meldatix.dlapp.improve.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.improve.shop.other.ShopCateGoodsFragment;
import com.meldatix.dlapp.improve.shop.other.ShopCateGoodsPresenter;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;

import java.util.HashMap;

public class ProductCateActivity extends BaseDarkToolBarActivity {

    private ShopGoodsCategory mGoodsCategory;
    private ShopCateGoodsPresenter mPresenter;

    public static void show(@NonNull Context context, ShopGoodsCategory category) {
        Intent intent = new Intent(context, ProductCateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", category);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_product_cate;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Reads the same "category" key that show() writes, and returns false when no such entry
        // is present.
        mGoodsCategory = (ShopGoodsCategory) bundle.getSerializable("category");
        return mGoodsCategory != null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        setTitle(mGoodsCategory.getName());

        ShopCateGoodsFragment fragment = ShopCateGoodsFragment.newInstance(mGoodsCategory, false, false);
        addFragment(R.id.lay_container, fragment);

        HashMap<String, Object> params = new HashMap<>();
        params.put("cateId", mGoodsCategory.getId());
        params.put("type", 1);
        // The presenter receives the fragment and the query parameters: cateId carries this
        // category's id, and type is fixed at 1.
        mPresenter = new ShopCateGoodsPresenter(fragment, params);
    }

}
