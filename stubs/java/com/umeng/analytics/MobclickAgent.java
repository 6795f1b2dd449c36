// Stands in for Umeng analytics' MobclickAgent: page statistics, not collected by the stand-in.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
