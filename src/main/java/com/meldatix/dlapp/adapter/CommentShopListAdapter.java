/*
 * Shows a list of goods reviews, one row per GoodsCommentBean. Each row has the reviewer's avatar
 * and nickname, the review time, a five-icon rating, the review text, a parameter name and a grid
 * of attached images. getView reuses rows through a ViewHolder whose fields ButterKnife fills from
 * the row layout, and the holder is kept as the view's tag. btnimg draws the rating icons from the
 * goods rank, and each bind gives the row's grid a new SourceCommentDetialImgAdapter over that
 * review's image list.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.GoodsCommentBean;
import com.meldatix.dlapp.util.Util;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.CircleImageView;
import com.quavelor.library.widget.NoScrollGridView;

import java.util.List;

public class CommentShopListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Reviews in display order. getCount, getItem and getView all index straight into this list.
     */
    private List<GoodsCommentBean> list;

    public CommentShopListAdapter(Context context, List<GoodsCommentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_shop_list, null);
            // Binding happens only for a freshly inflated row. Recycled rows take their holder
            // back from the tag.
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        GoodsCommentBean listBean = list.get(position);
        viewholder.sourceCommentTime.setText(listBean.createTime);
        // Anonymous reviews get the default avatar and the fixed anonymous-user name in place of
        // the reviewer's own. Both branches set the nickname, so a recycled row never shows the
        // previous reviewer's name.
        if (listBean.anonymous) {
            viewholder.sourceCommentImg.setImageResource(R.mipmap.img_default);
            viewholder.sourceCommentNickname.setText("匿名用户");
        } else {
            viewholder.sourceCommentNickname.setText(listBean.userNickName);
            Util.ImagemyLoad(context, viewholder.sourceCommentImg, listBean.userAvatar);
        }

        // The rank decides which of the five icons are drawn filled (see btnimg).
        btnimg(listBean.goodsRank, viewholder.describeOne, viewholder.describeTwo, viewholder.describeThree, viewholder.describeFour, viewholder.describeFive);

        // Content that StringUtils.isEmpty treats as empty is replaced by a fixed notice that the
        // user wrote no text.
        if (StringUtils.isEmpty(listBean.content)) {
            viewholder.sourceCommentContent.setText("此用户没有添加评论内容");
        } else {
            viewholder.sourceCommentContent.setText(listBean.content);
        }
        viewholder.sourceCommentPratent.setText(listBean.parameterName);

        // A new image adapter is made on every bind, even for a recycled row, so the grid always
        // shows this review's images.
        SourceCommentDetialImgAdapter adapter = new SourceCommentDetialImgAdapter(context, listBean.imageList);
        viewholder.sourceGv.setAdapter(adapter);
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the enclosing adapter.
     */
    static class ViewHolder {
        @BindView(R.id.source_comment_tv)
        TextView sourceCommentTv;
        @BindView(R.id.source_comment_img)
        CircleImageView sourceCommentImg;
        @BindView(R.id.source_comment_nickname)
        TextView sourceCommentNickname;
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
        @BindView(R.id.source_comment_time)
        TextView sourceCommentTime;
        @BindView(R.id.source_comment_pratent)
        TextView sourceCommentPratent;
        @BindView(R.id.source_comment_content)
        TextView sourceCommentContent;
        @BindView(R.id.source_gv)
        NoScrollGridView sourceGv;
        @BindView(R.id.source_comment_ll)
        LinearLayout sourceCommentLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Draws a rank from 1 to 5 on five icons that alternate an "up" image and a "down" image. The
     * first rank icons get the solid variant and the rest the empty one; for rank 3, icons one to
     * three are solid and four and five are empty. Any other rank matches no case and sets
     * nothing, so the icons keep whatever they showed before.
     */
    private void btnimg(int btn, ImageView iv, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5) {
        switch (btn) {
            case 1:
                iv.setImageResource(R.mipmap.img_comment_solid_up);
                iv2.setImageResource(R.mipmap.img_comment_empty_down);
                iv3.setImageResource(R.mipmap.img_comment_empty_up);
                iv4.setImageResource(R.mipmap.img_comment_empty_down);
                iv5.setImageResource(R.mipmap.img_comment_empty_up);
                break;
            case 2:
                iv.setImageResource(R.mipmap.img_comment_solid_up);
                iv2.setImageResource(R.mipmap.img_comment_soli_down);
                iv3.setImageResource(R.mipmap.img_comment_empty_up);
                iv4.setImageResource(R.mipmap.img_comment_empty_down);
                iv5.setImageResource(R.mipmap.img_comment_empty_up);
                break;
            case 3:
                iv.setImageResource(R.mipmap.img_comment_solid_up);
                iv2.setImageResource(R.mipmap.img_comment_soli_down);
                iv3.setImageResource(R.mipmap.img_comment_solid_up);
                iv4.setImageResource(R.mipmap.img_comment_empty_down);
                iv5.setImageResource(R.mipmap.img_comment_empty_up);
                break;
            case 4:
                iv.setImageResource(R.mipmap.img_comment_solid_up);
                iv2.setImageResource(R.mipmap.img_comment_soli_down);
                iv3.setImageResource(R.mipmap.img_comment_solid_up);
                iv4.setImageResource(R.mipmap.img_comment_soli_down);
                iv5.setImageResource(R.mipmap.img_comment_empty_up);
                break;
            case 5:
                iv.setImageResource(R.mipmap.img_comment_solid_up);
                iv2.setImageResource(R.mipmap.img_comment_soli_down);
                iv3.setImageResource(R.mipmap.img_comment_solid_up);
                iv4.setImageResource(R.mipmap.img_comment_soli_down);
                iv5.setImageResource(R.mipmap.img_comment_solid_up);
                break;
        }

    }
}
