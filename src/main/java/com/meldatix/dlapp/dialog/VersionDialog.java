/*
 * Builds a dialog with a title, a message and up to two buttons through the nested Builder. The
 * setters only store values. create makes the dialog, inflates dialog_version, fills the texts,
 * wires both buttons through bindButton and applies the cancel flag, so every setter must be
 * called before create to take effect.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.meldatix.dlapp.R;

/**
 * 版本更新 / 下载提示对话框：标题、说明文字，确定与（可选的）取消按钮。
 */
public class VersionDialog extends Dialog {

    public VersionDialog(Context context) {
        super(context, R.style.ShareDialog);
    }

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mMessage;
        private String mPositiveText;
        private String mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;
        /**
         * Defaults to true, so unless setCancelable(false) is called, the dialog closes on the
         * back key and on outside taps.
         */
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setDetailMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * Each call builds a new VersionDialog from the current settings. setContentView runs
         * here, before show, so findViewById can reach the views at once.
         */
        public VersionDialog create() {
            final VersionDialog dialog = new VersionDialog(mContext);
            dialog.setContentView(R.layout.dialog_version);
            ((TextView) dialog.findViewById(R.id.version_title)).setText(mTitle);
            ((TextView) dialog.findViewById(R.id.version_message)).setText(mMessage);
            bindButton(dialog, (TextView) dialog.findViewById(R.id.version_positive), mPositiveText,
                    mPositiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (TextView) dialog.findViewById(R.id.version_negative), mNegativeText,
                    mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setCancelable(mCancelable);
            // The same flag governs both the back key and outside taps.
            dialog.setCanceledOnTouchOutside(mCancelable);
            return dialog;
        }

        /**
         * A null text hides the button with GONE and sets no listener; for example, if
         * setNegativeButton is never called, mNegativeText stays null and only the positive button
         * shows. When a listener is given, the click passes this dialog and which to it without
         * dismissing, so the listener must dismiss the dialog itself to close it. When the
         * listener is null, the click just dismisses.
         */
        private void bindButton(final VersionDialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
