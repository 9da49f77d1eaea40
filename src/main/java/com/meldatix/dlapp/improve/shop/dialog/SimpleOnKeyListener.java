/*
 * Back-key handler for dialogs, whose behaviour is fixed by a type code set at construction. Code
 * 0 dismisses the dialog and finishes the owning activity, 1 only dismisses, and 2 ignores the
 * key. The static factories give each code a name.
 */
package com.meldatix.dlapp.improve.shop.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class SimpleOnKeyListener implements DialogInterface.OnKeyListener {

    private Activity activity;
    private int onKeyType;

    public SimpleOnKeyListener(Activity activity, int type) {
        this.onKeyType = type;
        this.activity = activity;
    }

    public static SimpleOnKeyListener dismissNotKillActivity(Activity activity) {
        return new SimpleOnKeyListener(activity, 1);
    }

    public static SimpleOnKeyListener dismissKillActivity(Activity activity) {
        return new SimpleOnKeyListener(activity, 0);
    }

    public static SimpleOnKeyListener notDismissNotKillActivity(Activity activity) {
        return new SimpleOnKeyListener(activity, 2);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key triggers an action; other keys go straight to the return below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onKeyType == 0) {
                dialog.dismiss();
                activity.finish();
            } else if (1 == onKeyType) {
                dialog.dismiss();
            } else if (2 == onKeyType) {
                //do nothing
            }
        }
        // Returning true consumes every key event, so the dialog's own back handling never runs
        // and type 2 keeps the dialog open.
        return true;
    }
}
