package com.bralevo.news;

import com.orhanobut.hawk.Hawk;
import com.dev.base.BaseApplication;
import com.bralevo.news.http.ApiManager;
import com.bralevo.news.share.PushHelper;
import com.bralevo.news.share.ShareManager;
import com.shuyu.gsyvideoplayer.i.c_2;
import com.umeng.message.IUmengRegisterCallback;

import tv.danmaku.ijk.media.a.d_2;

/**
 * Serves as the application class and also as the push registration callback, so the device token
 * comes back into onSuccess below.
 */
public class AppContext extends BaseApplication implements IUmengRegisterCallback {

    @Override
    public void onCreate() {
        super.onCreate();
        c_2.a(new tv.danmaku.ijk.media.a.b_2());
        com.shuyu.gsyvideoplayer.e.a_2.a(new d_2());
        ApiManager.getInstance().init2(getApplicationContext());
        ShareManager.getInstance().init(getApplicationContext());
        // Passes this application as the callback, which makes onSuccess receive the token; it
        // runs after the share and API setup.
        PushHelper.getInstance().init(getApplicationContext(),this);
    }

    @Override
    public void onSuccess(String deviceToken) {
        // The token is stored in Hawk under DEVICE_TOKEN_KEY.
        Hawk.put(AppConstants.DEVICE_TOKEN_KEY, deviceToken);
    }

    @Override
    public void onFailure(String s, String s1) {

    }
}
