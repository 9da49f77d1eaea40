/*
 * Lets the user pick a cover image and a business licence image, shows each at once with Glide,
 * uploads it through FileUploadManager and passes the returned URL to the host activity. onAttach
 * requires the activity to implement FragmentInterface.OnGetUrlListener, and every result goes
 * through that listener. The complete button sends no data itself and only calls setMerchDate.
 * When the arguments carry type "0", initData first passes the stored cover and licence URLs to
 * the listener and loads them into the two image views.
 */
package com.meldatix.dlapp.ui.fragment.merch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseFragment;
import com.meldatix.dlapp.improve.media.PictureSelectorActivity;
import com.meldatix.dlapp.improve.media.config.SelectOptions;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.upload.FileUploadCallback;
import com.meldatix.dlapp.utils.upload.FileUploadManager;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public class MerchImageFragment extends BaseFragment {

    @BindView(R.id.cover_image)
    ImageView coverImage;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.cover_ll)
    LinearLayout coverLl;
    @BindView(R.id.business_license_image)
    ImageView businessLicenseImage;
    @BindView(R.id.business_license_ll)
    LinearLayout businessLicenseLl;
    /**
     * Set in onAttach, which Android runs before initData or any click can use it.
     */
    private FragmentInterface.OnGetUrlListener onGetUrlListener;

    private int mCurrItem;

    /**
     * Built once on the first pick and reused for later previews.
     */
    private RequestOptions mOptions;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_merch_image;

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Bundle bundle =getArguments();
        if (bundle != null) {
            mCurrItem = bundle.getInt("currentItem", 0);
            // 获取商家信息
            String mMerchType = bundle.getString("type");
            // Only type "0" forwards and displays stored URLs; any other value leaves both images
            // empty until the user picks one.
            if ("0".equals(mMerchType)) {
                String cover =bundle.getString("cover");
                String licence =bundle.getString("licence");
                onGetUrlListener.getBusiness(licence);
                onGetUrlListener.getCover(cover);
                Util.ImageshopingLoad(getActivity(),coverImage,cover);
                Util.ImageshopingLoad(getActivity(),businessLicenseImage,licence);
            }
        }
    }


    @OnClick({R.id.business_license_ll, R.id.cover_ll, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The licence tile passes true and the cover tile false; that flag decides which image
            // view and which listener method get the result.
            case R.id.business_license_ll:
                ReadAlbum(true);
                break;
            case R.id.cover_ll:
                ReadAlbum(false);
                break;
            case R.id.tv_complete:
                onGetUrlListener.setMerchDate();
                break;
            default:
                break;
        }
    }

    /**
     * 打开系统相册
     */
    public void ReadAlbum(boolean isBusiness) {
        // Allows exactly one image and offers the camera, so the callback uses only images[0].
        PictureSelectorActivity.show(context, new SelectOptions.Builder()
                .setSelectCount(1)
                .setHasCam(true)
                .setCallback(images -> handleUpdate(images[0], isBusiness)).build());
    }

    private void handleUpdate(String filePath, boolean isBusiness) {
        if (mOptions == null) {
            mOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        // The preview loads from the local path before the upload ends, so it is shown even if the
        // upload then fails.
        Glide.with(this)
                .load(filePath)
                .apply(mOptions)
                .into(isBusiness ? businessLicenseImage : coverImage);

        // 上传文件
        FileUploadManager.getInstance().upload(filePath, new FileUploadCallback() {
            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject response, String
                    imageUrl) {
                Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_LONG).show();
                //调用 采集信息方法 回传值过去
                if (isBusiness) {
                    onGetUrlListener.getBusiness(imageUrl);
                } else {
                    onGetUrlListener.getCover(imageUrl);
                }

            }
            @Override
            public void onFailure(String key, ResponseInfo info, JSONObject response) {
                Toast.makeText(getActivity(), "上传失败", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the listener fails at attach time instead of on first
        // use.
        if (activity instanceof FragmentInterface.OnGetUrlListener) {
            onGetUrlListener = (FragmentInterface.OnGetUrlListener) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

}
