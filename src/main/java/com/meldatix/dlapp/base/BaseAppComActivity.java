/*
 * Base for screens without the shared title bar. onCreate registers with AppManager, sets
 * getLayoutId as the content view, binds ButterKnife fields, then runs initView and initData;
 * onDestroy unregisters.
 */
package com.meldatix.dlapp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.meldatix.dlapp.AppManager;

/**
 * 无标题栏的 Activity 基类：加载 getLayoutId() 并绑定视图，再依次调用 initView()、initData()
 */
public abstract class BaseAppComActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding must come after setContentView so the views exist, and before initView, which
        // may use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
