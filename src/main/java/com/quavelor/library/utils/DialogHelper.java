/*
 * Builds preset AlertDialog.Builder objects and an indeterminate ProgressDialog without showing
 * them, so callers can change them further before calling show(). Every public builder starts from
 * getDialog, which sets the shared title and message. The overloads that take no listener pass
 * null to the full versions.
 */
package com.quavelor.library.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 常用对话框的构建；返回的 Builder 由调用者 show()
 */
public class DialogHelper {

    /**
     * Title and message are set only when they are not null and not empty, so passing null or ""
     * leaves that part unset instead of filling it with blank text.
     */
    private static AlertDialog.Builder getDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(message)) builder.setMessage(message);
        return builder;
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String title, String message,
                                                       String positiveText) {
        return getMessageDialog(context, title, message, positiveText, null);
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String title, String message,
                                                       String positiveText, DialogInterface.OnClickListener listener) {
        // A null listener still gives a working button, because AlertDialog buttons close the
        // dialog after any listener runs.
        return getDialog(context, title, message).setPositiveButton(positiveText, listener);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String positiveText, String negativeText, boolean cancelable,
                                                       DialogInterface.OnClickListener positiveListener) {
        return getConfirmDialog(context, title, message, positiveText, negativeText, cancelable, positiveListener, null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String positiveText, String negativeText, boolean cancelable,
                                                       DialogInterface.OnClickListener positiveListener,
                                                       DialogInterface.OnClickListener negativeListener) {
        // With cancelable false, neither the back key nor a touch outside can close the dialog, so
        // only the two buttons dismiss it.
        return getDialog(context, title, message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
    }

    public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] items,
                                                      String negativeText, DialogInterface.OnClickListener listener) {
        // No message is passed, so the item list is shown. Tapping an item reports its index to
        // listener, and the negative button has no listener and only dismisses.
        return getDialog(context, title, null)
                .setItems(items, listener)
                .setNegativeButton(negativeText, null);
    }

    public static ProgressDialog getProgressDialog(Context context) {
        // Indeterminate mode spins without showing a percentage; the dialog comes back unshown and
        // with no message.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        return dialog;
    }
}
