package com.meldatix.dlapp.improve.adred;

/**
 * 广告红包弹窗操作监听
 */

public interface AdRedDialogClickListener {
    /**
     * 点击，关闭按钮
     */
    void onClose();

    /**
     * 点击领取红包item
     *
     * @param position 当前item集合下标
     * @param item     当前item
     */
    void onItemClick(int position, AdRedItem item);
}
