/*
 * Collects the shop name, mobile number, introduction and URL, and validates them in turn. It then
 * passes each value to the host activity and asks it to move to the next page. Arguments supply
 * the current page index and, when type is "0", the values to prefill.
 */
package com.meldatix.dlapp.ui.fragment.merch;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseFragment;
import com.meldatix.dlapp.util.Util;

public class MerchOneFragment extends BaseFragment {
    @BindView(R.id.et_shopname)
    EditText etShopname;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.ll_downapp)
    LinearLayout llDownapp;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_url)
    EditText etUrl;

    private FragmentInterface.OnGetUrlListener onGetUrlListener;
    private int curritem;
    private String type;
    private String name;
    private String mobile;
    private String content;
    private String url;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_merchantenty;
    }

    @Override
    protected void initView() {
        // currentItem defaults to 1 when absent; the next-step click asks the host for this value
        // plus one.
        curritem = getArguments().getInt("currentItem", 1);
        type = getArguments().getString("type");
        if ("0".equals(type)) {
            name = getArguments().getString("name");
            mobile = getArguments().getString("mobile");
            content = getArguments().getString("content");
            url = getArguments().getString("url");

            etShopname.setText(name);
            etMobile.setText(mobile);
            etContent.setText(content);
            etUrl.setText(url);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the fragment no longer holds the activity after it
        // detaches.
        this.onGetUrlListener = null;
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // The checks run in order and the first failure shows a dialog and stops. The URL field is
        // not checked, so it may be empty.
        if (etShopname == null || etShopname.length() <= 0) {
            showdialog("请输入店铺名称");
            return;
        }
        if (etMobile == null || etMobile.length() <= 0) {
            showdialog("请输入联系手机号");
            return;
        } else {
            // The format check uses the trimmed number, while getMobile below receives the text as
            // typed.
            if (!Util.isMobile(etMobile.getText().toString().trim())) {
                showdialog("请输入正确的手机号");
                return;
            }
        }

        if (etContent == null || etContent.length() <= 0) {
            showdialog("请输入店铺简介");
            return;
        }

        // All fields are delivered before setcurrentItem, so the host already has them when it
        // changes page.
        onGetUrlListener.getContent(etContent.getText().toString());
        onGetUrlListener.getMobile(etMobile.getText().toString());
        onGetUrlListener.getShopName(etShopname.getText().toString());
        onGetUrlListener.getUrl(etUrl.getText().toString());
        onGetUrlListener.setcurrentItem(curritem + 1);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the listener makes attach throw, so the click handler can
        // rely on it being set.
        if (activity instanceof FragmentInterface.OnGetUrlListener) {
            onGetUrlListener = (FragmentInterface.OnGetUrlListener) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }
}
