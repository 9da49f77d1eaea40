/*
 * Hosts the picture selector fragment and handles its permissions. show stores the options in a
 * static field, and initWidget starts the storage permission request that, once granted, builds
 * PictureSelectorFragment from those options into fl_content. If storage is refused, any
 * registered view is removed and a dialog is shown in which both buttons finish the activity.
 * setDataView stores the view that receives camera permission results, and removeView casts it to
 * Fragment, so that view must be a support Fragment.
 */
package com.meldatix.dlapp.improve.media;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseToolBarActivity;
import com.meldatix.dlapp.improve.media.config.SelectOptions;
import com.quavelor.library.permissions.PermissionUtils;
import com.quavelor.library.utils.DialogHelper;

import java.util.List;

public class PictureSelectorActivity extends BaseToolBarActivity implements PictureSelectorContract.Operator
{

    /**
     * Static, so it holds the options of the latest show call and is shared by every instance;
     * show must run before the activity builds its fragment.
     */
    private static SelectOptions mOption;
    private PictureSelectorContract.View mView;

    public static void show(Context context, SelectOptions options)
    {
        mOption = options;
        context.startActivity(new Intent(context, PictureSelectorActivity.class));
    }

    @Override
    protected int getContentView()
    {
        return R.layout.activity_picture_selector;
    }

    @Override
    protected void initWidget()
    {
        super.initWidget();
        setStatusBarDarkMode();
        // 申请存储权限
        requestExternalStorage();
    }

    /**
     * 请求使用相机
     */
    @Override
    public void requestCamera()
    {
        // On denial the view is told first, then the dialog opens. Its settings button opens the
        // application settings list without finishing, and cancel does nothing.
        PermissionUtils.requestLaunchCamera(getRxPermissions(), new PermissionUtils.RequestPermission()
        {
            @Override
            public void onSuccess()
            {
                if (mView != null)
                {
                    mView.onOpenCameraSuccess();
                }
            }

            @Override
            public void onFailure(List<String> failurePermissions, List<String> askNeverAgainPermissions)
            {
                if (mView != null)
                {
                    mView.onCameraPermissionDenied();
                }
                DialogHelper.getConfirmDialog(PictureSelectorActivity.this, "温馨提示",
                        "没有权限, 您需要去设置中开启相机权限.",
                        "去设置", "取消", false, (dialog, which) ->
                        {
                            // 打开应用设置界面.
                            startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                        }, (dialog, which) ->
                        {
                        }).show();
            }
        });
    }

    @Override
    public void requestExternalStorage()
    {
        PermissionUtils.requestExternalStorage(getRxPermissions(), new PermissionUtils.RequestPermission()
        {
            @Override
            public void onSuccess()
            {
                // Builds the fragment only while no view is registered, so a repeated grant does
                // not replace a view already set via setDataView.
                if (mView == null)
                {
                    handleView();
                }
            }

            @Override
            public void onFailure(List<String> failurePermissions, List<String> askNeverAgainPermissions)
            {
                removeView();
                DialogHelper.getConfirmDialog(PictureSelectorActivity.this, "温馨提示",
                        "没有权限, 您需要去设置中开启读取手机存储权限.",
                        "去设置", "取消", false, (dialog, which) ->
                        {
                            // 打开应用设置界面.
                            startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                            // Both dialog buttons finish the activity; the settings button first
                            // opens the application settings list.
                            finish();
                        }, (dialog, which) -> finish()).show();
            }
        });
    }

    @Override
    public void onBack()
    {
        // Back from the view is routed to toolbar up navigation.
        onSupportNavigateUp();
    }

    @Override
    public void setDataView(PictureSelectorContract.View view)
    {
        mView = view;
    }

    private void removeView()
    {
        if (mView != null)
        {
            try
            {
                // Runs synchronously and is allowed after state is saved. A failure, including a
                // view that is not a Fragment, is printed and ignored.
                getSupportFragmentManager().beginTransaction()
                        .remove(((Fragment) mView))
                        .commitNowAllowingStateLoss();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void handleView()
    {
        try
        {
            // Replace swaps whatever is in fl_content for a new fragment built from the static
            // options.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, PictureSelectorFragment.newInstance(mOption))
                    .commitNowAllowingStateLoss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
