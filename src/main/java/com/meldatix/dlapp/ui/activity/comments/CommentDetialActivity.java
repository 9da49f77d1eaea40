/*
 * Shows one product comment in full: author name and avatar, time, a five-icon rank, text,
 * parameter name and any attached images. initView sets the title and reads the "commentsId"
 * intent extra, and initData then sends the detail request through the shared API client and fills
 * the views from the callback. An HTTP error status is passed to isLogin, and a network failure
 * shows a toast. A response whose body code is not 0 leaves the layout as it was inflated.
 */
package com.meldatix.dlapp.ui.activity.comments;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.CommentDetialEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.util.StatusBarUtils;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.DateUtilsOrder;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.CircleImageView;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class CommentDetialActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.comment_detial_img)
    CircleImageView commentDetialImg;
    @BindView(R.id.comment_detial_nickname)
    TextView commentDetialNickname;
    @BindView(R.id.describe_one)
    ImageView describeOne;
    @BindView(R.id.describe_two)
    ImageView describeTwo;
    @BindView(R.id.describe_three)
    ImageView describeThree;
    @BindView(R.id.describe_four)
    ImageView describeFour;
    @BindView(R.id.describe_five)
    ImageView describeFive;
    @BindView(R.id.comment_detial_time)
    TextView commentDetialTime;
    @BindView(R.id.comment_detial_content)
    TextView commentDetialContent;
    @BindView(R.id.img_ll)
    LinearLayout img_ll;
    @BindView(R.id.comment_detial_pramtent)
    TextView commentDetialPramtent;
    @BindView(R.id.comment_detial_ll)
    LinearLayout commentDetialLl;
    /**
     * API client obtained from RestClients in initData, before the request is made.
     */
    private ApiService restclient;
    /**
     * Holds the body of the latest successful response; the callback fills every view from it.
     */
    private CommentDetialEntity commentDetialEntity;
    private String commentsId;
    /**
     * Reassigned for each image added to img_ll.
     */
    private LinearLayout.LayoutParams params;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detial;
    }

    @Override
    public void initView() {
        StatusBarUtils.getStatusBarLightMode(getWindow());
        commonHeadTitle.setText("评论详情");
        Intent intent = getIntent();
        // Null when the extra is missing, and passed to the request unchanged.
        commentsId = intent.getStringExtra("commentsId");
    }

    @Override
    public void initData() {
        restclient = RestClients.getClient();
        Call<CommentDetialEntity> call = restclient.getCommentDetial(commentsId);
        call.enqueue(new Callback<CommentDetialEntity>() {
            @Override
            public void onResponse(Response<CommentDetialEntity> response) {
                // An unsuccessful status skips the body entirely and goes to isLogin below.
                if (response.isSuccess()) {
                    commentDetialEntity = response.body();
                    // Only body code 0 fills the views; any other code leaves them untouched, with
                    // no message shown.
                    if (commentDetialEntity.code == 0) {
                        // For anonymous comments the nickname becomes a fixed label and the avatar
                        // becomes the default image, so neither user field is read.
                        if (commentDetialEntity.data.anonymous) {
                            commentDetialNickname.setText("匿名用户");
                            commentDetialImg.setImageResource(R.mipmap.img_default);
                        } else {
                            commentDetialNickname.setText(commentDetialEntity.data.userNickName);
                            Util.ImagemyLoad(context,commentDetialImg,commentDetialEntity.data.userAvatar);
                        }
                        commentDetialTime.setText(DateUtilsOrder.formatDate(commentDetialEntity.data.createTime));
                        btnimg(commentDetialEntity.data.goodsRank, describeOne, describeTwo, describeThree, describeFour, describeFive);
                        // An empty text is replaced by a fixed notice, so the content area never
                        // appears blank.
                        if (StringUtils.isEmpty(commentDetialEntity.data.content)) {
                            commentDetialContent.setText("该评论没有评论内容");
                        } else {
                            commentDetialContent.setText(commentDetialEntity.data.content);
                        }
                        commentDetialPramtent.setText(commentDetialEntity.data.parameterName);
                        // Adds one full-width image view per image URL, in list order. With
                        // adjustViewBounds and WRAP_CONTENT height, each image's height follows
                        // its aspect ratio.
                        for (int i=0;i<commentDetialEntity.data.imageList.size();i++){
                            ImageView   imageview=new ImageView(context);
                            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageview.setAdjustViewBounds(true);
                            params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            imageview.setLayoutParams(params);
                         Util.ImageshopingLoad(context,imageview,commentDetialEntity.data.imageList.get(i));
                            img_ll.addView(imageview);
                        }
                    }
                } else {
                    // Hands the HTTP status code to isLogin; the body is not read in this case.
                    isLogin(response.code());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // Called when no response arrives at all, for example when there is no connection,
                // as opposed to an error status, which goes to isLogin.
                Toast.makeText(context, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Maps a rank of 1 to 5 onto five icons: the first rank icons use solid images and the rest
     * use empty ones. Positions 1, 3 and 5 use "up" images and positions 2 and 4 use "down"
     * images. For example, rank 3 gives solid up, solid down, solid up, empty down, empty up.
     */
    private void btnimg(int image, ImageView img_on, ImageView img_tw, ImageView img_th, ImageView img_fo, ImageView img_fi) {
        switch (image) {
            case 1:
                img_on.setImageResource(R.mipmap.img_comment_solid_up);
                img_tw.setImageResource(R.mipmap.img_comment_empty_down);
                img_th.setImageResource(R.mipmap.img_comment_empty_up);
                img_fo.setImageResource(R.mipmap.img_comment_empty_down);
                img_fi.setImageResource(R.mipmap.img_comment_empty_up);
                break;
            case 2:
                img_on.setImageResource(R.mipmap.img_comment_solid_up);
                img_tw.setImageResource(R.mipmap.img_comment_soli_down);
                img_th.setImageResource(R.mipmap.img_comment_empty_up);
                img_fo.setImageResource(R.mipmap.img_comment_empty_down);
                img_fi.setImageResource(R.mipmap.img_comment_empty_up);
                break;
            case 3:
                img_on.setImageResource(R.mipmap.img_comment_solid_up);
                img_tw.setImageResource(R.mipmap.img_comment_soli_down);
                img_th.setImageResource(R.mipmap.img_comment_solid_up);
                img_fo.setImageResource(R.mipmap.img_comment_empty_down);
                img_fi.setImageResource(R.mipmap.img_comment_empty_up);
                break;
            case 4:
                img_on.setImageResource(R.mipmap.img_comment_solid_up);
                img_tw.setImageResource(R.mipmap.img_comment_soli_down);
                img_th.setImageResource(R.mipmap.img_comment_solid_up);
                img_fo.setImageResource(R.mipmap.img_comment_soli_down);
                img_fi.setImageResource(R.mipmap.img_comment_empty_up);
                break;
            case 5:
                img_on.setImageResource(R.mipmap.img_comment_solid_up);
                img_tw.setImageResource(R.mipmap.img_comment_soli_down);
                img_th.setImageResource(R.mipmap.img_comment_solid_up);
                img_fo.setImageResource(R.mipmap.img_comment_soli_down);
                img_fi.setImageResource(R.mipmap.img_comment_solid_up);
                break;
            // A rank outside 1 to 5 leaves all five icons as they were set in the layout.
            default:

                break;
        }

    }

}
