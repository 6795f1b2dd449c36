// Stands in for Umeng share's ShareAction: shares a link; with no platform app reachable it goes to the system share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The result is reported once the share sheet is opened.
     */
    public void share() {
        listener.onStart(platform);
        // The platform picks no app here. The chooser text is the title, then the description on
        // its own line if it is not empty, then the URL.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n"
                        + (TextUtils.isEmpty(web.getDescription()) ? "" : web.getDescription() + "\n") + web.toUrl());
        try {
            activity.startActivity(Intent.createChooser(send, web.getTitle()));
            listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            listener.onError(platform, e);
        }
    }
}
