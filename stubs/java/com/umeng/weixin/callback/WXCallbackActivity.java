// Stand-in for Umeng share's WeChat callback screen (com.umeng.weixin.callback), which no
// registry serves: the base of the screen WeChat opens with its answer. Umeng's share results
// never come here (see ShareAction), so it is a plain Activity.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
