/*
 * Splits the requested permissions by their current grant state. When some are not granted and the
 * platform supports runtime requests, they go through a fragment found by tag. That fragment holds
 * the already-granted list and a single pending callback, and turns the system's answer into
 * granted, denied and never-ask-again lists.
 */
package com.quavelor.library.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限请求：已授予的权限直接返回，其余通过一个无界面的 Fragment 向系统申请，
 * 在 onRequestPermissionsResult 中按授予、拒绝、拒绝且不再询问分组回调。
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    interface Result {
        void onResult(List<String> granted, List<String> denied, List<String> neverAskAgain);
    }

    private FragmentActivity mActivity;
    /**
     * Exactly one of mActivity and mFragment is set, depending on the constructor; getContext and
     * request use the activity when it is present.
     */
    private Fragment mFragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        mFragment = fragment;
    }

    private Context getContext() {
        return mActivity != null ? mActivity : mFragment.getActivity();
    }

    boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    void request(Result result, String... permissions) {
        List<String> granted = new ArrayList<>();
        List<String> pending = new ArrayList<>();
        for (String p : permissions) {
            (isGranted(p) ? granted : pending).add(p);
        }
        // Below API 23 nothing is prompted: permissions not already granted are reported at once
        // as denied, with an empty never-ask-again list.
        if (pending.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result.onResult(granted, pending, new ArrayList<String>());
            return;
        }
        // A fragment caller uses its child fragment manager, so the helper fragment is tied to
        // that fragment.
        FragmentManager fm = mActivity != null ? mActivity.getSupportFragmentManager() : mFragment.getChildFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // Committed synchronously so the fragment is attached before requestPermissions is
            // called on it.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.mGranted = granted;
        // One fragment and one callback serve every request from this host; a new request replaces
        // a callback that is still waiting.
        fragment.mResult = result;
        fragment.requestPermissions(pending.toArray(new String[0]), REQUEST_CODE);
    }

    public static class PermissionsFragment extends Fragment {
        List<String> mGranted;
        Result mResult;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Answers with another request code, or arriving after the callback was consumed, are
            // ignored.
            if (requestCode != REQUEST_CODE || mResult == null) return;
            // Starts from the permissions that were already granted, so the granted list covers
            // the whole request.
            List<String> granted = mGranted != null ? mGranted : new ArrayList<String>();
            List<String> denied = new ArrayList<>();
            List<String> never = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A missing grant result counts as a denial.
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    // A denied permission for which no rationale should be shown is also listed as
                    // never-ask-again.
                    if (!shouldShowRequestPermissionRationale(permissions[i])) never.add(permissions[i]);
                }
            }
            Result result = mResult;
            // Cleared before the call, so the callback can start a new request whose fresh mResult
            // this method will not overwrite.
            mResult = null;
            result.onResult(granted, denied, never);
        }
    }
}
