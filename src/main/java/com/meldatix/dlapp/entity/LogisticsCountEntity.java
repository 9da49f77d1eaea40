package com.meldatix.dlapp.entity;

import java.util.List;

/**
 * kuaidi100's guess of the courier company for a tracking number, best match first.
 */
public class LogisticsCountEntity {
    public List<AutoBean> auto;

    public static class AutoBean {
        public String comCode;
    }
}
