/*
 * Shows a two-level category browser: a list of the subcategories of one top-level category, and a
 * grid of the children of the selected subcategory, with a text view shown in place of the grid
 * when there are no children. initView reads the top-level index from the "classification" intent
 * extra and sets the title, and initData then requests the category menu with type "1" and
 * specialType "0". The success callback builds both adapters, preselects the first subcategory and
 * wires list clicks to rebuild the grid. An exception while filling the lists is logged and leaves
 * them without adapters, and a failed request changes nothing on screen.
 */
package com.meldatix.dlapp.ui.activity.classification;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.adapter.ClassificationKindAdapter;
import com.meldatix.dlapp.adapter.ClassificationLeftAdapter;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.GoodsCateMenuResult;
import com.meldatix.dlapp.network.Callback;
import com.meldatix.dlapp.network.api.GoodsAPi;
import com.meldatix.dlapp.util.StatusBarUtils;

import java.util.HashMap;

public class ClassificationActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.classfication_lv)
    ListView classficationLv;
    @BindView(R.id.classfication_gv)
    GridView classficationGv;
    @BindView(R.id.classfication_ll)
    LinearLayout classficationLl;
    @BindView(R.id.classfication_tv)
    TextView classficationTv;
    /**
     * Index into the menu result's top-level data list. The click handler reads it as
     * ClassificationActivity.this.id because onItemClick's own long id parameter shadows it.
     */
    private int id;
    /**
     * Kept in a field so that the click handler can move the highlighted row.
     */
    private ClassificationLeftAdapter leftAdapter;
    /**
     * Replaced with a new adapter each time a subcategory is selected.
     */
    private ClassificationKindAdapter kindAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_classfication;
    }

    @Override
    public void initView() {
        StatusBarUtils.getStatusBarLightMode(getWindow());
        Intent intent = getIntent();
        // When the extra is missing, the default 0 selects the first top-level category.
        id = intent.getIntExtra("classification", 0);
        commonHeadTitle.setText("分类");
    }

    @Override
    public void initData() {
      getMenu();

    }

    private void getMenu() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "1");
        hashMap.put("specialType", "0");
        GoodsAPi.getCateMenu((BaseActivity) context, hashMap, new Callback<GoodsCateMenuResult>() {
            @Override
            public void onSuccess(final GoodsCateMenuResult goodsCateMenuResult) {
                try {
                    // Throws if id is not a valid index into data; the catch below logs this, and
                    // the screen stays empty.
                    leftAdapter = new ClassificationLeftAdapter(context, goodsCateMenuResult.data.get(id).children);
                    // Row 0 is highlighted before the adapter is attached, so the highlight
                    // matches the grid that is filled from child 0 further down.
                    leftAdapter.changeSelected(0);
                    classficationLv.setAdapter(leftAdapter);
                    classficationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            leftAdapter.changeSelected(position);
                            // Each selection builds a fresh grid adapter from the children of the
                            // tapped subcategory. This runs later, on a click, so the surrounding
                            // try does not cover it.
                            kindAdapter=new ClassificationKindAdapter(context,goodsCateMenuResult.data.get(ClassificationActivity.this.id).children.get(position).children);
                            classficationGv.setAdapter(kindAdapter);
                            // With no children, the placeholder text is shown and the grid is
                            // hidden; otherwise the reverse.
                            if(goodsCateMenuResult.data.get(ClassificationActivity.this.id).children.get(position).children.size()<=0){
                                classficationTv.setVisibility(View.VISIBLE);
                                classficationGv.setVisibility(View.GONE);
                            }else {
                                classficationGv.setVisibility(View.VISIBLE);
                                classficationTv.setVisibility(View.GONE);
                            }
                        }
                    });
                    //初始化
                    kindAdapter=new ClassificationKindAdapter(context,goodsCateMenuResult.data.get(id).children.get(0).children);
                    classficationGv.setAdapter(kindAdapter);
                    // The same show-or-hide rule as the click handler, applied to the preselected
                    // first subcategory; if the top-level category has no subcategories, get(0)
                    // above throws and the catch logs it.
                    if(goodsCateMenuResult.data.get(id).children.get(0).children.size()<=0){
                        classficationTv.setVisibility(View.VISIBLE);
                        classficationGv.setVisibility(View.GONE);
                    }else {
                        classficationGv.setVisibility(View.VISIBLE);
                        classficationTv.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    Log.e("ClassificationActivity", "Failed to fill menu lists", ex);

                }
            }

            // On failure the screen keeps its empty lists and shows no message.
            @Override
            public void onFail(String msg) {

            }
        });
    }

}
