/*
 * A base activity with a shared title bar: setContentView inflates the subclass layout into a stub
 * below the bar, binds views, and wires the back and right images to this activity's click
 * handling. The title helpers find bar views by id each time and return them so callers can adjust
 * them further. A loading overlay is shown and hidden on request and is always hidden in onPause.
 * The class also requests camera and storage permissions and finishes itself when a result arrives
 * for request code 1.
 */
package com.meldatix.dlapp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.util.Util;

/***
 * Description: 带标题栏的基类
 */
public abstract class MyBasicActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Assigned only in setContentView. Until then showLoadingDailog and hideLoadingDailog,
     * including the call from onPause, would throw a NullPointerException.
     */
    private LinearLayout llLoadingDailog;
    public LinearLayout getTitleLayout() {
        return (LinearLayout) this.findViewById(R.id.ll_titlebar);
    }

    public FrameLayout getBasicRootview() {
        return (FrameLayout) this.findViewById(R.id.basicrootview);
    }

    /**
     * The stub must be inflated before ButterKnife.bind, because the subclass's bound views exist
     * only after inflation. A ViewStub can inflate only once, so this works for a single call per
     * activity.
     */
    @Override
    public void setContentView(int layoutResID) {
        ViewStub stubcontent = (ViewStub) this.findViewById(R.id.viewstub_content);
        FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams) stubcontent.getLayoutParams();
        localLayoutParams.topMargin = this.margintop;
        // A margintop of 0 or less also hides the title bar. For example, 0 gives content flush at
        // the top with no bar.
        if (this.margintop < 1) {
            findViewById(R.id.ll_titlebar).setVisibility(View.GONE);
        }
        stubcontent.setLayoutResource(layoutResID);
        stubcontent.inflate();
        ButterKnife.bind(this);
        this.mImageback = (ImageView) findViewById(R.id.imageview_back);
        this.rightImageView = (ImageView) findViewById(R.id.imageview_msg);
        llLoadingDailog = (LinearLayout) findViewById(R.id.llprogress_layout);
        this.mImageback.setOnClickListener(this);
        this.rightImageView.setOnClickListener(this);
    }

    @Override
    public TextView setTitle(String title) {
        TextView titleTextView = (TextView) findViewById(R.id.title);
        // With a null title the current text is kept, but the view is still returned.
        if (title != null) {
            titleTextView.setText(title);
        }
        return titleTextView;
    }

    /**
     * 左边的返回
     */
    @Override
    public TextView settitleLeftText(String title) {
        // Made visible even when title is null, so an empty left text can show.
        TextView textview = (TextView) findViewById(R.id.tv_titleLeftText);
        textview.setVisibility(View.VISIBLE);
        if (title != null) {
            textview.setText(title);
        }
        return textview;
    }

    @Override
    public TextView setTextContent(int id ,String text){
        TextView textview = (TextView) findViewById(id);
        textview.setVisibility(View.VISIBLE);
        if (text!= null){
            textview.setText(text);
        }
        return textview;
    }
    /**
     * Swaps the back image for the left text view, which gets a drawable on its left side and is
     * routed to this activity's click handler.
     */
    public void setBack(){
        findViewById(R.id.imageview_back).setVisibility(View.GONE);

        TextView tvleft = settitleLeftText("返回");
        tvleft.setOnClickListener(this);
        Drawable drawable= getResources().getDrawable(R.mipmap.img_back);
        // setCompoundDrawables draws only drawables that have bounds, so the bounds are set to the
        // drawable's minimum size first.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tvleft.setCompoundDrawables(drawable,null,null,null);
        tvleft.setCompoundDrawablePadding((int)getResources().getDimension(R.dimen.dp_5));
    }

    @Override
    public TextView settitleRightText(String titleRightText) {
        TextView textview = (TextView) findViewById(R.id.tv_titleRightText);
        // The right image is hidden on every call, but the text is shown only for non-null input,
        // so null leaves both hidden.
        findViewById(R.id.imageview_msg).setVisibility(View.GONE);
        if (titleRightText != null) {
            textview.setText(titleRightText);
            textview.setVisibility(View.VISIBLE);
        }
        return textview;
    }

    public ImageView setBackImage(int resId) {
        ImageView iview = (ImageView) findViewById(R.id.imageview_back);
        iview.setImageResource(resId);
        return iview;
    }

    public ImageView seImageUrl(int resId, String url) {
        ImageView iview = (ImageView) findViewById(resId);
        Util.ImagemyLoad(this, iview, url);
        return iview;
    }
    /**
     * 设置右边的图片
     */
    public ImageView setImessageImage(int resId) {
        ImageView imessageImage = (ImageView) findViewById(R.id.imageview_msg);
        imessageImage.setImageResource(resId);
        return imessageImage;
    }

    public ImageView setImage(int imggeviewId, int resId) {
        ImageView imagview = (ImageView) findViewById(imggeviewId);
        imagview.setImageResource(resId);
        return imagview;
    }
    @Override
    public View setViewVisible(int viewId, int viesible){
        View view = findViewById(viewId);
        view.setVisibility(viesible);
        return view;
    }

    /**
     * 点击事件
     * @param viewid
     */
    protected View setOnclick(int viewid){
        View view = findViewById(viewid);
        view.setOnClickListener(this);
        return view;
    }

    public boolean checkCameraPermission() {
        final int REQUEST_CODE_CAMERA = 2;
        boolean permissionGranted = true;
        // Below API 23 this skips the check and returns true. On newer versions, if either
        // permission is missing, both are requested together under code 2 and false is returned.
        // The user's answer arrives later in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_CAMERA);
            permissionGranted = false;
        }
        return permissionGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only passes the result to the superclass. No per-code handling happens here, so callers
        // must check again after the user answers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideLoadingDailog();
    }
    public void showLoadingDailog () {
        llLoadingDailog.setVisibility(View.VISIBLE);
        // The overlay is disabled as well as shown, and hideLoadingDailog only hides it.
        llLoadingDailog.setEnabled(false);
    }
    public void hideLoadingDailog() {
        llLoadingDailog.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any result for request code 1 closes this activity, whatever the result code or
            // data.
            case 1:
                finish();
                break;
            default:
                break;
        }
    }
}
