/*
 * Lists business categories as CheckedTextView rows with at most one row checked. A tap on a row
 * stores its position and redraws so only that row is checked. It then passes the category's id as
 * a String and its name to the registered listener, id first.
 */
package com.meldatix.dlapp.improve.shop.merchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.CategoryEntity;

import java.util.List;

/**
 * 直供商家入驻的经营分类（单选）。点选一行后把分类 id 和名称交给 OnCategoryIdInterface
 */
public class CategoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<CategoryEntity> mList;
    /**
     * -1 matches no position, so no row is checked until the first tap.
     */
    private int mSelected = -1;
    private OnCategoryIdInterface mOnCategoryIdInterface;

    public CategoryAdapter(Context context, List<CategoryEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setOnCategoryIdInterface(OnCategoryIdInterface onCategoryIdInterface) {
        mOnCategoryIdInterface = onCategoryIdInterface;
    }

    @Override
    public int getCount() {
        // Only getCount tolerates a null list; getItem and getView would throw on one, but the
        // list view asks for no rows while the count is 0.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false);
        }
        final CategoryEntity item = mList.get(position);
        CheckedTextView tvName = (CheckedTextView) convertView.findViewById(R.id.tv_category);
        tvName.setText(item.name);
        tvName.setChecked(position == mSelected);
        // A new listener is set on every bind and replaces the one left on a recycled row, so the
        // captured position and item always match the row now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = position;
                notifyDataSetChanged();
                if (mOnCategoryIdInterface != null) {
                    // cateId is turned into text with String.valueOf before it is handed over.
                    mOnCategoryIdInterface.getCategoryId(String.valueOf(item.cateId));
                    mOnCategoryIdInterface.getCategoryName(item.name);
                }
            }
        });
        return convertView;
    }
}
