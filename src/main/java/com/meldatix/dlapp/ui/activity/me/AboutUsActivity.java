/*
 * Fills the About screen: getLayoutId names the layout, initView sets a light status bar and the
 * title, and initData writes a version line built from this app's installed package information.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.util.StatusBarUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.about_ll)
    LinearLayout aboutLl;
    @BindView(R.id.about_version)
    TextView tvVersion;
    @BindView(R.id.about_version_status)
    TextView tvStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText(getResources().getString(R.string.settings_about_app));
    }

    @Override
    public void initData() {
        // The line is "V" followed by whatever getVersionCode returns, so a failed lookup shows
        // only "V".
        tvVersion.setText(String.format("V%s", getVersionCode()));

    }

    /**
     * 获取版本号
     */

    private String getVersionCode() {
        // Despite the method name, the result is the package's versionName rather than its numeric
        // version code; it stays empty if the package manager throws NameNotFoundException.
        String localVersion = "";
        try {
            PackageInfo packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            localVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;

    }
}
