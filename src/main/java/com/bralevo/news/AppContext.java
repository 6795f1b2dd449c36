/*
 * Application entry point that first runs the base setup and then selects the Exo player and its
 * cache for the video player factories. It then initializes the API, share and push singletons
 * with the application context. It registers itself as the push callback, so a successful
 * registration stores the device token in Hawk.
 */
package com.bralevo.news;

import com.orhanobut.hawk.Hawk;
import com.dev.base.BaseApplication;
import com.bralevo.news.http.ApiManager;
import com.bralevo.news.share.PushHelper;
import com.bralevo.news.share.ShareManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.umeng.message.IUmengRegisterCallback;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class AppContext extends BaseApplication implements IUmengRegisterCallback {

    @Override
    public void onCreate() {
        // Base setup runs before the factories and managers below are configured.
        super.onCreate();
        PlayerFactory.setPlayManager(new Exo2PlayerManager());
        CacheFactory.setCacheManager(new ExoPlayerCacheManager());
        ApiManager.getInstance().init(getApplicationContext());
        ShareManager.getInstance().init(getApplicationContext());
        PushHelper.getInstance().init(getApplicationContext(),this);
    }

    @Override
    public void onSuccess(String deviceToken) {
        // The token is stored in Hawk under DEVICE_TOKEN_KEY.
        Hawk.put(AppConstants.DEVICE_TOKEN_KEY, deviceToken);
    }

    @Override
    public void onFailure(String errorCode, String errorDesc) {

    }
}
