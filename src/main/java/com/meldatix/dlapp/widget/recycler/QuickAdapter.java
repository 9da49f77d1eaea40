/*
 * A generic RecyclerView adapter. The subclass supplies a layout for each view type and fills each
 * row in convert, which receives a holder that caches its views. Each row is inflated from
 * getLayoutId(viewType) and bound to the item at its position in the caller's list, which is kept
 * by reference.
 */
package com.meldatix.dlapp.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：子类给出条目布局（getLayoutId）并在 convert 中绑定数据。
 * 数据列表由调用者持有，改动后调用 notifyDataSetChanged。
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.VH> {
    private final List<T> mData;

    public QuickAdapter(List<T> data) {
        mData = data;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void convert(VH holder, T data, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself; the parent
        // only supplies the layout params.
        return new VH(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return mData == null ? 0 : mData.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();

        public VH(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        private <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }

        public void setText(int id, String text) {
            // The id must refer to a TextView, or the cast fails.
            TextView view = getView(id);
            view.setText(text);
        }
    }
}
