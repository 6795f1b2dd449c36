/*
 * Serializable holder for share text and links that builds the Umeng web media for a share.
 * iconUrl is normalized from null to an empty string. createThumb reads iconUrl as either a
 * resource id or an image address.
 */
package com.bralevo.news.share;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;

public class ShareInfo implements Serializable {

    private final String empty = "";

    private String title;
    private String body;
    private String otherBody;
    private String iconUrl;
    private String clickUrl;
    public ShareInfo() {

    }

    public ShareInfo(String body, String otherBody, String title, String clickUrl, String iconUrl) {
        this.body = body;
        this.otherBody = otherBody;
        this.title = title;
        this.clickUrl = clickUrl;
        this.iconUrl = iconUrl;

        // null becomes an empty string, so iconUrl is never null after this constructor; the
        // no-argument constructor leaves it null.
        if (null == iconUrl || empty.equals(iconUrl)) {
            this.iconUrl = empty;
        }
    }

    public String getOtherBody() {
        return otherBody;
    }

    public void setOtherBody(String otherBody) {
        this.otherBody = otherBody;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        if (null == iconUrl || empty.equals(iconUrl)) {
            this.iconUrl = empty;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }


    public String getClickUrl() {
        return clickUrl;
    }


    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }


    @Override
    public String toString() {
        return "ShareInfo [iconUrl=" + iconUrl + ", title=" + title
                + ", body=" + body + ", otherBody=" + otherBody + ", clickUrl=" + clickUrl + "]";
    }

    UMImage createThumb(Context context) {
        UMImage umImage;
        // An all-digit iconUrl such as "123" is parsed to 123 and used as a resource id; digits
        // beyond int range make parseInt throw NumberFormatException.
        if (isNumeric(iconUrl)) {
            umImage = new UMImage(context, Integer.parseInt(iconUrl));
        } else {
            umImage = new UMImage(context, iconUrl);
        }

        return umImage;
    }

    UMWeb buildWebMedia(Context context) {
        // The thumbnail comes from createThumb and body becomes the description; otherBody is not
        // used here.
        UMWeb web = new UMWeb(clickUrl);
        web.setThumb(createThumb(context));
        web.setTitle(title);
        web.setDescription(body);

        return web;
    }

    private boolean isNumeric(String str) {
        // The emptiness check is needed because \\d* also matches the empty string, which would
        // otherwise reach parseInt and throw.
        return !TextUtils.isEmpty(str) && str.matches("\\d*");
    }

}
