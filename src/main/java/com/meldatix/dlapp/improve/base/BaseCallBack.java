/*
 * Gives an adapter its host's Context and the host's Glide RequestManager for loading images.
 */
package com.meldatix.dlapp.improve.base;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * 列表页提供给适配器的上下文与图片加载器
 */
public interface BaseCallBack {

    Context getContext();

    RequestManager getImageLoader();
}
