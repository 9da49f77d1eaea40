/*
 * Product popup with an image loaded by Glide, the name, the price with a ¥ prefix, and an
 * optional message line. Tapping the image or the look button opens GoodsDetailNewActivity with
 * the goods id in the extra "goodsid". Each of the three clickable views, close included,
 * dismisses the dialog.
 */
package com.meldatix.dlapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.detail.GoodsDetailNewActivity;

/**
 * 剪贴板或广告推送的商品弹窗：图片、名称、价格和广告语，点击查看商品详情。
 */
public class GoodsInfoDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String mName, mPrice, mImageUrl, mGoodsId, mMessage;

    public GoodsInfoDialog(Context context, String name, String price, String imageUrl, String goodsId, String message) {
        super(context, R.style.ShareDialog);
        mContext = context;
        mName = name;
        mPrice = price;
        mImageUrl = imageUrl;
        mGoodsId = goodsId;
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_info);
        ImageView ivGoods = findViewById(R.id.goods_info_img);
        ((TextView) findViewById(R.id.goods_info_name)).setText(mName);
        ((TextView) findViewById(R.id.goods_info_price)).setText("¥" + mPrice);
        TextView tvMessage = findViewById(R.id.goods_info_message);
        tvMessage.setText(mMessage);
        // A null or empty message hides the line instead of leaving a blank gap.
        tvMessage.setVisibility(mMessage == null || mMessage.isEmpty() ? View.GONE : View.VISIBLE);
        Glide.with(mContext).load(mImageUrl).into(ivGoods);
        ivGoods.setOnClickListener(this);
        findViewById(R.id.goods_info_look).setOnClickListener(this);
        findViewById(R.id.goods_info_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every registered view except close opens the detail page, so any new view given this
        // listener would navigate too.
        if (v.getId() != R.id.goods_info_close) {
            Intent intent = new Intent(mContext, GoodsDetailNewActivity.class);
            intent.putExtra("goodsid", mGoodsId);
            // Android requires FLAG_ACTIVITY_NEW_TASK when mContext is not an Activity, so callers
            // should pass an Activity.
            mContext.startActivity(intent);
        }
        dismiss();
    }
}
