/*
 * Shows a paged intro built from five bundled images, and leaves for MainActivity from a button on
 * the last page only. initView records the first install through SharedPreferenceUtil before any
 * page is built. initData inflates one page per image id in order, collects the pages, and hands
 * them to NormalPagerAdapter for the ViewPager.
 */
package com.meldatix.dlapp.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseAppComActivity;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.ui.adapter.NormalPagerAdapter;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:    预览页面
 */
public class PreviewActivity extends BaseAppComActivity {
    @BindView(R.id.preview_vp)
    ViewPager mVpImage;// 预览图片
    private NormalPagerAdapter pagerAdapter;
    private List<View> mViewList = new ArrayList<>();
    /**
     * The array's order is the page order, and its length sets the page count and which page is
     * last. With five ids, i == 4 gets the button.
     */
    private int[] mImageResIds = {
            R.mipmap.img_preview_one,
            R.mipmap.img_preview_two,
            R.mipmap.img_preview_three,
            R.mipmap.img_preview_four,
            R.mipmap.img_preview_five};

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public void initView() {
        SharedPreferenceUtil.putFirstInstall(); // 更新安装
    }

    @Override
    public void initData() {
        for (int i = 0; i < mImageResIds.length; i++) { // 设置预览页面值
            // A null root means the page's own layout params are not applied here; the pager sets
            // them when it adds the page.
            View view = LayoutInflater.from(this).inflate(R.layout.preview_item, null, false);
            TextView tv_preview = (TextView) view.findViewById(R.id.tv_preview);

            // 判断是否到最后一页
            if (i == (mImageResIds.length - 1)) {
                tv_preview.setVisibility(View.VISIBLE);
                tv_preview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // finish removes the intro, so pressing back in MainActivity does not
                        // return here.
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }
                });
            }

            ImageView iv = (ImageView) view.findViewById(R.id.preview_item_iv);
            iv.setImageResource(mImageResIds[i]);
            mViewList.add(view);
        }
        pagerAdapter = new NormalPagerAdapter(context, mViewList);
        mVpImage.setAdapter(pagerAdapter);

    }
}
