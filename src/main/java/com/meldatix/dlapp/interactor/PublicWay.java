/*
 * Process-wide static state: a mutable list of activities, an int num set to 6 and a shared goods
 * list. These are plain public fields with no synchronization, so any code can read or replace
 * them.
 */
package com.meldatix.dlapp.interactor;

import android.app.Activity;

import com.meldatix.dlapp.entity.ProviderGoodsInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {

    public static List<Activity> activityList = new ArrayList<>();
    public static int num = 6;

    public static ArrayList<ProviderGoodsInfoBean> goodsContentList = new ArrayList<>();
}
