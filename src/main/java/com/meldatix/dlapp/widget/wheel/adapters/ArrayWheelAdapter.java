/*
 * Adapts a list to a wheel picker: the item count is the list size, or zero for a null list, and
 * each item's text is the item itself when it is a CharSequence, otherwise its toString().
 */
package com.meldatix.dlapp.widget.wheel.adapters;

import android.content.Context;

import com.meldatix.dlapp.entity.CitysEntity;

import java.util.List;

/**
 * Array wheel adapter.
 */
public abstract class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	
    // items
    private List<T> items;

    public ArrayWheelAdapter(Context context, List<T> items) {
        super(context);

        this.items = items;
    }

    public CharSequence getItemText(int index) {
        // Indexes outside the list, such as -1 or items.size(), give null instead of throwing.
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

	@Override
	protected List<CitysEntity> getItemObject(int i) {
		// the item is looked up but not returned
		if (items != null && items.size() > 0) {
			items.get(i);
		}
		return null;
	}

	public int getItemsCount() {
        return items != null ? items.size() : 0;
    }
}
