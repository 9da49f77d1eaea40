/*
 * Plain serializable holder for one tracking entry's time, formatted time and text.
 */
package com.meldatix.dlapp.entity;

import java.io.Serializable;

public class LogisticsInfoBean implements Serializable {
    public String time;
    public String ftime;
    public String context;
}
