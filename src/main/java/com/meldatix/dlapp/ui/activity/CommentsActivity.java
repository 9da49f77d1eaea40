/*
 * Review screen for one ordered item. It reads the goods list and order id from the Intent, lets
 * the user rate, write text and pick up to three pictures, and then posts the review. Each picked
 * picture is shown and uploaded at once. The field uploading counts uploads still pending, and
 * imageUrls collects finished URLs. submit refuses to send while any upload is pending, then posts
 * the form and the joined URLs through NetTask and closes the screen on success.
 */
package com.meldatix.dlapp.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.entity.GoodsListBean;
import com.meldatix.dlapp.improve.media.PictureSelectorActivity;
import com.meldatix.dlapp.improve.media.config.SelectOptions;
import com.meldatix.dlapp.network.Callback;
import com.meldatix.dlapp.network.NetTask;
import com.meldatix.dlapp.network.Url;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.upload.FileUploadCallback;
import com.meldatix.dlapp.utils.upload.FileUploadManager;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评价晒单：为订单中的一件商品（"goodBean" 列表的第一件）打星、写评价、传图片（最多 3 张）后提交
 */
public class CommentsActivity extends BaseActivity {
    private static final String COMMENT_ADD = Url.URLHEAD + "shop/comment/add";
    /**
     * Cap across all picks; the picker is only ever asked for the slots still free.
     */
    private static final int MAX_IMAGES = 3;

    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.comment_goods_image)
    ImageView commentGoodsImage;
    @BindView(R.id.comment_goods_name)
    TextView commentGoodsName;
    @BindView(R.id.comment_rating)
    RatingBar commentRating;
    @BindView(R.id.comment_content_et)
    EditText commentContentEt;
    @BindView(R.id.comment_images_ll)
    LinearLayout commentImagesLl;
    @BindView(R.id.comment_add_image)
    ImageView commentAddImage;

    private GoodsListBean goodsBean;
    private String orderId;
    /**
     * Pictures added so far. Failed uploads are included, so a failed image still uses up a slot.
     */
    private int imageCount;
    /**
     * Uploads started but not yet answered; submit waits for this to drop to 0.
     */
    private int uploading;
    /**
     * Holds only successful uploads, in completion order, which can differ from the on-screen
     * order.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_comments;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        commonHeadTitle.setText("评价晒单");
        // The caller must pass a non-empty list under goodBean; only its first item is reviewed.
        List<GoodsListBean> list = (List<GoodsListBean>) getIntent().getSerializableExtra("goodBean");
        goodsBean = list.get(0);
        // orderId 有的页面以 String 传入，有的以 int 传入
        orderId = String.valueOf(getIntent().getExtras().get("orderId"));
        commentGoodsName.setText(goodsBean.goodsName);
        Util.ImageshopingLoad(context, commentGoodsImage, goodsBean.goodsCover);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back, R.id.comment_add_image, R.id.comment_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.comment_add_image:
                // The picker limit shrinks as pictures are added: with one picture already in, it
                // allows at most 2 more.
                PictureSelectorActivity.show(context, new SelectOptions.Builder()
                        .setSelectCount(MAX_IMAGES - imageCount)
                        .setHasCam(true)
                        .setCallback(images -> {
                            for (String image : images) addImage(image);
                        })
                        .build());
                break;
            case R.id.comment_submit:
                submit();
                break;
        }
    }

    private void addImage(String filePath) {
        imageCount++;
        // The add button hides once the third picture is in. For example, imageCount goes from 2
        // to 3, and 3 < 3 is false.
        commentAddImage.setVisibility(imageCount < MAX_IMAGES ? View.VISIBLE : View.GONE);
        ImageView imageView = new ImageView(context);
        // Thumbnails are 70 dp squares with an 8 dp right margin, converted to pixels for this
        // screen.
        int size = Util.dipTopx(context, 70);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = Util.dipTopx(context, 8);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index childCount - 1 puts each new thumbnail just before the container's last child, so
        // that last child stays at the end.
        commentImagesLl.addView(imageView, commentImagesLl.getChildCount() - 1, params);
        Util.ImageshopingLoad(context, imageView, filePath);
        // Counted before the upload starts, so a quick tap on submit already sees it as pending.
        uploading++;
        FileUploadManager.getInstance().upload(filePath, new FileUploadCallback() {
            @Override
            public void onSuccess(String key, ResponseInfo info, JSONObject response, String url) {
                // Both callbacks decrement the counter, so a finished upload of either kind stops
                // blocking submit.
                uploading--;
                imageUrls.add(url);
            }

            @Override
            public void onFailure(String key, ResponseInfo info, JSONObject response) {
                // 上传失败的图片不随评价提交
                uploading--;
                showToast("图片上传失败");
            }
        });
    }

    private void submit() {
        // Trimmed so that text made only of whitespace counts as empty.
        String content = commentContentEt.getText().toString().trim();
        if (content.length() == 0) {
            showToast("请填写评价内容");
            return;
        }
        // Blocking while uploads are pending ensures imageUrls is complete when it is sent.
        if (uploading > 0) {
            showToast("图片上传中，请稍候");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("goodsId", "" + goodsBean.goodsId);
        // A null spec id is sent as an empty string rather than the text "null".
        map.put("specId", goodsBean.specId == null ? "" : goodsBean.specId);
        // The rating is truncated to an int and raised to at least 1. For example, 0 stars is sent
        // as 1 and 3.5 stars as 3.
        map.put("goodsRank", "" + Math.max(1, (int) commentRating.getRating()));
        map.put("content", content);
        // Uploaded URLs are joined with commas: two uploads a and b give "a,b", and no uploads
        // give an empty string.
        map.put("images", TextUtils.join(",", imageUrls));
        // Only onSuccess acts here, showing a toast and closing the screen. After a failure the
        // screen stays open with the form as it was.
        new NetTask<>(BaseEntity.class, this).getData(1, COMMENT_ADD, map, new Callback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity response) {
                showToast("评价成功");
                finish();
            }

            @Override
            public void onFail(String result) {

            }
        });
    }
}
