package com.meldatix.dlapp.improve.shop.dialog;

import android.app.Dialog;

/**
 * D lets the callback receive the concrete dialog type without a cast.
 */
public interface OnDialogClickListener<D extends Dialog> {

    /**
     * Called when a view in the dialog is clicked
     *
     * @param dlg the dialog
     * @param tag tag of the clicked view
     */
    void onDialogClick(D dlg, String tag);
}
