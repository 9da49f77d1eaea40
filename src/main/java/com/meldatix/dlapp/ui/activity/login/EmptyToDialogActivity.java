/*
 * Shows a LoginDialog built from the oauth and type intent extras over the login layout.
 * getContentView shows the dialog and then returns that layout for the base class.
 */
package com.meldatix.dlapp.ui.activity.login;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.dialog.LoginDialog;
import com.meldatix.dlapp.improve.base.activities.BaseActivity;

/**
 * Shows the login dialog on top of the login layout.
 */
public class EmptyToDialogActivity extends BaseActivity {
    private String type;
    private String oauth;

    @Override
    protected int getContentView() {
        oauth = getIntent().getStringExtra("oauth");
        type = getIntent().getStringExtra("type");
        LoginDialog dialog = new LoginDialog(this, oauth,type);
        dialog.show();
        return R.layout.activity_login;
    }
}
