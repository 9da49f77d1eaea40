/*
 * Wraps one PartnerConfig given at construction and returns it through getConfig; with no setter,
 * the reference never changes.
 */
package com.meldatix.dlapp.event;

import com.meldatix.dlapp.network.model.partner.PartnerConfig;

/**
 * 通知更新 PartnerConfig 配置
 */

public class PartnerConfigEvent {

    private PartnerConfig mConfig;

    public PartnerConfigEvent(PartnerConfig config) {
        this.mConfig = config;
    }

    public PartnerConfig getConfig() {
        return mConfig;
    }

}
