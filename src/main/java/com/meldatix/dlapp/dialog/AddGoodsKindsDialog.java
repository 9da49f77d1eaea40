/*
 * Bottom sheet listing CategoryEntity names in a ListView. Tapping a row passes that category's
 * cateId and name to the AddKindsInterface, if one is set, and closes the dialog, while the cancel
 * text only closes it. The inline adapter reads the list by reference, so setAddKindsInterface
 * only has to be called before a row is tapped.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.CategoryEntity;
import com.meldatix.dlapp.interactor.AddKindsInterface;

import java.util.List;

/**
 * 选择本地商家的经营分类：点选一项后交给 AddKindsInterface 并关闭
 */
public class AddGoodsKindsDialog extends Dialog {
    private List<CategoryEntity> mList;
    private AddKindsInterface mAddKindsInterface;

    public AddGoodsKindsDialog(Context context, List<CategoryEntity> list) {
        super(context, R.style.BottomDialog);
        mList = list;
    }

    public void setAddKindsInterface(AddKindsInterface addKindsInterface) {
        mAddKindsInterface = addKindsInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_goods_kinds);
        // The sheet is pinned to the bottom edge at full screen width, and its height follows the
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_kinds_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_kinds);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list shows an empty sheet, where the cancel text still works.
                return mList == null ? 0 : mList.size();
            }

            @Override
            public Object getItem(int position) {
                return mList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row layout is inflated only when no recycled view is given; reused rows only
                // get their text replaced.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_category, parent, false);
                }
                ((CheckedTextView) convertView.findViewById(R.id.tv_category)).setText(mList.get(position).name);
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener a tap still closes the dialog, and nothing is chosen.
                if (mAddKindsInterface != null) {
                    mAddKindsInterface.addKinds(mList.get(position).cateId, mList.get(position).name);
                }
                dismiss();
            }
        });
    }
}
