/*
 * Handles social sharing and platform sign-in through one lazily created instance. init stores a
 * context that onActivityResult and release later pass to UMShareAPI, so init must run before
 * either of them. The two board methods build a list dialog from the PLATFORM_NAMES labels. A
 * tapped row maps by index into PLATFORMS and goes to shareMedia. shareMedia takes data from the
 * ShareCallback, fires onShareStart, then passes the built web media to a ShareAction, so one
 * callback object follows a share from the dialog tap to its end.
 */
package com.bralevo.news.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;

/**
 * Shares links and signs in through the Umeng share SDK. A share asks its ShareCallback for the
 * data first; null means there is nothing to share and nothing happens.
 */
public class ShareManager {

    /**
     * PLATFORMS and PLATFORM_NAMES are paired by index, so both arrays must keep the same order
     * and length; a dialog row index picks the platform directly.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
    private static final String[] PLATFORM_NAMES = {"微信", "朋友圈", "QQ", "微博"};

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ShareManager instance;
    /**
     * Set only by init; onActivityResult and release read it through UMShareAPI.get.
     */
    private Context context;

    private ShareManager() {}

    /**
     * The unlocked first check skips locking once the instance exists; the second check inside the
     * lock stops two threads that both saw null from each building an instance.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }

        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * On success the listener gets the platform profile, with keys "iconurl", "name" and "openid".
     */
    public void authorize(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    public void release() {
        UMShareAPI.get(context).release();
    }

    /**
     * Shares straight to one platform. onShareStart runs before the share and onShareDone once
     * it has ended, whatever the outcome.
     */
    public void shareMedia(Activity activity, SHARE_MEDIA platform, ShareCallback callback) {
        ShareInfo shareInfo = callback.provideData();
        if (shareInfo == null) {
            return;
        }
        // Reached only when provideData returned data, so an empty share never fires onShareStart.
        callback.onShareStart();
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(shareInfo.buildWebMedia(activity))
                .setCallback(new UMShareListener() {
                    // Left empty because onShareStart has already been sent before share() is
                    // called.
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        callback.onShareDone();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        callback.onShareDone();
                    }
                })
                .share();
    }

    /**
     * The platforms plus a collect entry, labelled by the current state; the entry calls
     * onCollect.
     */
    public void showShareBoard(Activity activity, ShareCallback callback, boolean collected) {
        // Copies the labels into an array one slot longer so the shared constant is never changed;
        // the extra last slot, index 4 here, is the collect entry.
        String[] items = Arrays.copyOf(PLATFORM_NAMES, PLATFORM_NAMES.length + 1);
        items[PLATFORM_NAMES.length] = collected ? "取消收藏" : "收藏";
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    // Example: tapping row 2 shares to PLATFORMS[2], QQ; tapping row 4, past the
                    // last platform, calls onCollect.
                    if (which < PLATFORMS.length) {
                        shareMedia(activity, PLATFORMS[which], callback);
                    } else {
                        callback.onCollect();
                    }
                })
                .show();
    }

    /**
     * The platforms only, for passing an item on.
     */
    public void showReportShareBoard(Activity activity, ShareCallback callback) {
        new AlertDialog.Builder(activity)
                .setItems(PLATFORM_NAMES, (dialog, which) -> shareMedia(activity, PLATFORMS[which], callback))
                .show();
    }

    public interface ShareCallback {
        /**
         * The data to share, or null for none.
         */
        ShareInfo provideData();

        void onShareStart();

        void onShareDone();

        void onCollect();
    }

    /**
     * Shares nothing and ignores every event; callers override what they need.
     */
    public static class EmptyShareCallback implements ShareCallback {
        @Override
        public ShareInfo provideData() {
            return null;
        }

        @Override
        public void onShareStart() {
        }

        @Override
        public void onShareDone() {
        }

        @Override
        public void onCollect() {
        }
    }
}
