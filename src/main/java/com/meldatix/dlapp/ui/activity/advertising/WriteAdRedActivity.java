/*
 * First screen for writing an ad red packet: it gathers a title, content and up to MAX_IMAGES
 * uploaded image urls, then passes them to SendAdvertisingActivity as intent extras. Each image
 * picked through PictureSelectorActivity is uploaded by FileUploadManager, and each successful
 * upload appends its url to mImages. The grid's ImageAdapter reads mImages directly. Entered with
 * type "1", the screen fills in the draft's title and content, and the draft's adRedId goes on to
 * the next step.
 */
package com.meldatix.dlapp.ui.activity.advertising;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.AdverDrafeEntity;
import com.meldatix.dlapp.improve.media.PictureSelectorActivity;
import com.meldatix.dlapp.improve.media.config.SelectOptions;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.upload.FileUploadCallback;
import com.meldatix.dlapp.utils.upload.FileUploadManager;
import com.qiniu.android.http.ResponseInfo;
import com.quavelor.library.widget.NoScrollGridView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 编写广告红包第一步：标题、广告内容和图片（最多 9 张，上传后记下地址）。
 * type "0" 新建；type "1" 从草稿箱进入，带入草稿（"draft"）继续编辑。下一步到 SendAdvertisingActivity 设金额并支付
 */
public class WriteAdRedActivity extends BaseActivity {
    /**
     * Caps the images both when picking and when keeping uploaded urls.
     */
    private static final int MAX_IMAGES = 9;
    private EditText etTitle, etContent;
    /**
     * Holds upload urls, not local paths; ImageAdapter shares the list, and the next step gets it
     * joined with commas.
     */
    private List<String> mImages = new ArrayList<>();
    private ImageAdapter adapter;
    /**
     * Set only on the type "1" path; when it is non-null, the next step gets an adRedId.
     */
    private AdverDrafeEntity.DataBean draft;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_ad_red;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        etTitle = (EditText) findViewById(R.id.et_ad_title);
        etContent = (EditText) findViewById(R.id.et_ad_content);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_ad_next).setOnClickListener(this);
        adapter = new ImageAdapter();
        ((NoScrollGridView) findViewById(R.id.gv_ad_images)).setAdapter(adapter);
        TextView title = (TextView) findViewById(R.id.common_head_title);
        if ("1".equals(getIntent().getStringExtra("type"))) {
            title.setText("编辑广告红包");
            // A missing or null draft extra leaves both fields blank.
            draft = (AdverDrafeEntity.DataBean) getIntent().getSerializableExtra("draft");
            if (draft != null) {
                etTitle.setText(draft.title);
                etContent.setText(draft.content);
            }
        } else {
            title.setText("发广告红包");
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_ad_next:
                // Both fields are trimmed before the check, so whitespace-only input is rejected
                // and the trimmed text is what gets sent.
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    showToast("请输入广告标题");
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    showToast("请输入广告内容");
                    return;
                }
                Intent intent = new Intent(context, SendAdvertisingActivity.class)
                        .putExtra("title", etTitle.getText().toString().trim())
                        .putExtra("content", etContent.getText().toString().trim())
                        .putExtra("imageUrls", TextUtils.join(",", mImages));
                if (draft != null) {
                    intent.putExtra("adRedId", String.valueOf(draft.adRedId));
                }
                startActivity(intent);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Reached only from the grid's add cell.
     */
    private void pickImages() {
        dismissInputMethod();
        PictureSelectorActivity.show(context, new SelectOptions.Builder()
                .setSelectCount(MAX_IMAGES - mImages.size())
                .setHasCam(true)
                .setCallback(images -> {
                    // Each picked path starts its own upload.
                    for (String image : images) upload(image);
                }).build());
    }

    private void upload(String path) {
        FileUploadManager.getInstance().upload(path, new FileUploadCallback() {
            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject response, String url) {
                // The cap is checked again on completion because uploads from several picks can
                // overlap; a url past MAX_IMAGES is dropped.
                if (mImages.size() < MAX_IMAGES) {
                    mImages.add(url);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String key, ResponseInfo info, JSONObject response) {
                // A failed upload only shows a toast, and that image is not added.
                showToast("图片上传失败");
            }
        });
    }

    /**
     * 已上传的图片，后面跟一个添加格（满 9 张时没有）
     */
    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Adds one add cell while below the cap: 3 images give 4 cells, and 9 images give 9
            // cells with no add cell.
            return mImages.size() < MAX_IMAGES ? mImages.size() + 1 : MAX_IMAGES;
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item, so getItem returns null at that position.
            return position < mImages.size() ? mImages.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so each branch below sets the delete button's visibility and the
            // image's click handler again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_write_ad_red_image, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.iv_ad_image);
            View delete = convertView.findViewById(R.id.iv_ad_image_del);
            if (position < mImages.size()) {
                Util.ImageshopingLoad(context, image, mImages.get(position));
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured when the row was bound; notifyDataSetChanged
                        // rebinds every row, so later rows get their shifted indices.
                        mImages.remove(position);
                        notifyDataSetChanged();
                    }
                });
                // Clears the picker handler that a recycled add cell may still carry.
                image.setOnClickListener(null);
            } else {
                // The add cell uses the platform's add icon and opens the picker.
                image.setImageResource(android.R.drawable.ic_input_add);
                delete.setVisibility(View.GONE);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickImages();
                    }
                });
            }
            return convertView;
        }
    }
}
