/*
 * Shows a tabbed pager of ClassificationListFragment pages built from intent extras: a toolbar
 * title, an array of tab titles and a list of integer ids, with one page per id. With one id or
 * none the tab strip is hidden; with more, it scrolls.
 */
package com.meldatix.dlapp.ui.activity.classification;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.meldatix.dlapp.improve.base.activities.BasePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassificationListActivity extends BasePagerActivity {
    private String[] titleArray;
    private ArrayList<Integer> idsList;
    List<Fragment> fragments = new ArrayList<>();
    @Override
    protected List<Fragment> getFragments() {
        // Appends one page per id, in list order, to the shared fragments list.
        for (Integer integer : idsList) {
            fragments.add(ClassificationListFragment.newInstance(integer));
        }
        return fragments;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String[] getTitles() {
        return titleArray;
    }

    @Override
    protected void initWidget() {
        // The extras are read first so that titleArray and idsList are already set when
        // super.initWidget() runs.
        String title = getIntent().getStringExtra("title");
        titleArray = getIntent().getStringArrayExtra("titleArray");
        idsList = getIntent().getIntegerArrayListExtra("ids");
        setToolBarTitle(title);
        super.initWidget();
        if (idsList.size() <= 1) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }



}
