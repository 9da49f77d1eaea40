/*
 * Runs the shop search screen: a SearchView on top, a list of saved keywords below it, and a
 * goods-list fragment driven by ShopCateGoodsPresenter. A query from the keyboard, the search
 * button or a history tag goes through doSearch to the presenter. The presenter reports back
 * through the SearchCallback methods, which show errors, toggle the history panel and add
 * keywords. The keyword list is loaded from AppOperator under shop_search_history when the screen
 * is built and written back in onDestroy.
 */
package com.meldatix.dlapp.improve.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.AppOperator;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.SearchCallback;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.improve.shop.other.ShopCateGoodsFragment;
import com.meldatix.dlapp.improve.shop.other.ShopCateGoodsPresenter;
import com.quavelor.library.utils.DeviceUtils;
import com.quavelor.library.utils.DialogHelper;
import com.quavelor.library.utils.click.NoDoubleClickUtils;
import com.quavelor.library.widget.FlowLayout;

import java.util.HashMap;

/**
 * <p>描述：商城-搜索</p>
 */
public class ShopSearchActivity extends BaseDarkToolBarActivity implements SearchCallback{

    @BindView(R.id.view_searcher)
    SearchView mSearchView;

    @BindView(R.id.his_flowLayout)
    FlowLayout mHisFlowLayout;
    @BindView(R.id.ll_history)
    LinearLayout mLlHistory;


    /**
     * 启动方法
     *
     * @param context Conext
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, ShopSearchActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    private ShopCateGoodsPresenter mPresenter;

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitle("");

        mSearchView.requestFocus();
        mSearchView.setFocusable(true);
        //保证键一直能弹出
        mViewSearchEditor = (EditText) mSearchView.findViewById(R.id.search_src_text);
        mViewSearchEditor.setTextSize(11);
        mViewSearchEditor.setTextColor(getBaseContext().getResources().getColor(R.color.white));
        ImageView ivView = (ImageView) mSearchView.findViewById(R.id.search_mag_icon);
        ivView.setPadding(16,8,6,7);//修改左边放大镜距离

        // This is the same inner view as mViewSearchEditor, looked up again only to set the hint
        // colour.
        final EditText textView = (EditText) mSearchView.findViewById(R.id.search_src_text);
        textView.setHintTextColor(getBaseContext().getResources().getColor(R.color.white));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                doSearch(query);
                // Returning true tells SearchView that the submit was handled here.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to SearchView's default handling, so
                // searches run only on submit.
                return false;
            }
        });

        // No category is passed and params hold only type 1, so unlike ProductCateActivity no
        // cateId is sent.
        ShopCateGoodsFragment fragment = ShopCateGoodsFragment.newInstance(null, false, false);
        addFragment(R.id.lay_container, fragment);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        mPresenter = new ShopCateGoodsPresenter(fragment, params);
        mPresenter.setSearchCallback(this);
        mLlHistory.setVisibility(View.VISIBLE);
        // The screen starts with history visible and the result list hidden; the callbacks below
        // switch the history panel later.
        mPresenter.showRecyclerView(false);
        initHistory();
    }

    @OnClick({R.id.tv_search, R.id.iv_delete})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_search:
                // The button trims the typed text, while keyboard submit passes the query as
                // typed.
                doSearch(mViewSearchEditor.getText().toString().trim());
                break;
            case R.id.iv_delete:
                // The confirm dialog appears only when tags exist. Confirming clears both the
                // visible tags and the stored list.
                if (mHisFlowLayout.getTags() != null && !mHisFlowLayout.getTags().isEmpty()) {
                    DialogHelper.getConfirmDialog(ShopSearchActivity.this, "提示",
                            "确认清空搜索历史记录吗？",
                            "确认", "取消", true,
                            (dialog1, whichButton) -> {
                                mHisFlowLayout.cleanTag();
                                AppOperator.getInstance().clearSearchHistory("shop_search_history");
                            }).show();

                }
                break;
        }
    }

    private void doSearch(String query) {
        // The keyboard is hidden before every search, whichever path started it.
        DeviceUtils.hideSoftKeyboard(mViewSearchEditor);
        mPresenter.doSearchKeyword(query);
    }

    private void initHistory() {
        mHisFlowLayout.setListData(AppOperator.getInstance().getSearchHistory("shop_search_history"));
        mHisFlowLayout.setOnTagClickListener(text -> {
            // Ignores the tap if the activity is destroyed or the editor was never assigned.
            // Otherwise the tag fills the editor, the cursor moves to its end, and the tag is
            // searched.
            if (isDestroyed()||mViewSearchEditor==null)return;
            mViewSearchEditor.setText(text);
            mViewSearchEditor.setSelection(text.length());
            doSearch(text);
        });
    }

    private EditText mViewSearchEditor;

    @Override
    public void onSearchSuccess() {

    }

    @Override
    public void onSearchFailure(int strId) {
        // Each callback returns early after destruction, so a result that arrives late touches no
        // views.
        if (isDestroyed())return;
        showToastCenter(strId);
    }

    @Override
    public void onSearchFailure(String str) {
        if (isDestroyed())return;
        showToastCenter(str);
    }

    @Override
    public void showHistoryView(boolean show) {
        if (isDestroyed())return;
        mLlHistory.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAddHistory(String keyword) {
        if (isDestroyed())return;
        mHisFlowLayout.addTag(keyword);
    }

    @Override
    protected void onDestroy() {
        // The tags are saved before super.onDestroy(), taking the current contents of
        // mHisFlowLayout, including keywords added during this visit.
        AppOperator.getInstance().saveSearchHistory("shop_search_history", mHisFlowLayout.getTags());
        super.onDestroy();
    }
}
