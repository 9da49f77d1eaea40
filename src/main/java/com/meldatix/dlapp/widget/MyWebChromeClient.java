package com.meldatix.dlapp.widget;

import android.webkit.WebChromeClient;

/**
 * 网页容器的 WebChromeClient（使用系统默认的 JS 对话框、进度与标题处理）
 */
public class MyWebChromeClient extends WebChromeClient {
}
