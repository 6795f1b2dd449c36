package com.dev.base.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String message) {
        // 失败回调的message可能为空
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }
}
