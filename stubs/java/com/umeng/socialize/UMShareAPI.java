// Stands in for Umeng share's UMShareAPI: third-party sign-in; no platform app is reached, so every sign-in ends cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Reports the sign-in as started and then cancelled; no account data is ever handed back.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onCancel(platform, 0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform screen is opened, so no result comes back.
    }

    public void release() {
        // Nothing is held.
    }
}
