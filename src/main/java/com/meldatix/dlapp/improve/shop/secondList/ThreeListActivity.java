/*
 * Hosts a goods list under a dark toolbar, reading the toolbar title, a query map and an optional
 * type from the intent.
 */
package com.meldatix.dlapp.improve.shop.secondList;

import android.text.TextUtils;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;

import java.util.Map;

public class ThreeListActivity extends BaseDarkToolBarActivity {

    /**
     * 参数
     */
    private Map<String, Object> map;

    @Override
    protected int getContentView() {
        return R.layout.activity_second_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        String title = getIntent().getStringExtra("title");
        String type = getIntent().getStringExtra("type");
        map = (Map<String, Object>) getIntent().getSerializableExtra("map");
        setToolBarTitle(title);
        // Any non-empty type, whatever its text, selects presenter type 1. An empty or absent type
        // selects the goods list.
        if (TextUtils.isEmpty(type)) {
            addFragment(R.id.fragment_container, ThreeListFragment.newInstance(map));
        } else {
            addFragment(R.id.fragment_container, ThreeListFragment.newInstance(map, 1));
        }
    }
}
