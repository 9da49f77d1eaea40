package com.meldatix.dlapp.improve.media;

/**
 * 图片选择模块使用的工具，见 com.meldatix.dlapp.util.Util
 */
public class Util extends com.meldatix.dlapp.util.Util {
}
