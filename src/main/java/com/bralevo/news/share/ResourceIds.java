/*
 * Copies selected generated R resource ids into nested classes grouped by resource kind:
 * drawables, strings, layouts, view ids and styles. Each field takes the value of the R entry with
 * the same name, so code can reach these ids through this package without naming R directly.
 * Renaming or removing a matching resource breaks compilation here. The classes hold only static
 * fields.
 */
package com.bralevo.news.share;

public final class ResourceIds {
    /**
     * Drawable ids. Each nested class is initialized on its own at first use, so reading one group
     * does not initialize the others.
     */
    public static final class DrawableIds {
        /**
         * Values are assigned by the resource build and are not chosen here, so they can change
         * between builds and should not be stored or compared across builds.
         */
        public static final int umeng_socialize_back_icon = com.bralevo.news.R.drawable.umeng_socialize_back_icon;
        public static final int umeng_socialize_btn_bg = com.bralevo.news.R.drawable.umeng_socialize_btn_bg;
        public static final int umeng_socialize_collect = com.bralevo.news.R.drawable.umeng_socialize_collect;
        public static final int umeng_socialize_collect_sel = com.bralevo.news.R.drawable.umeng_socialize_collect_sel;
        public static final int umeng_socialize_copy = com.bralevo.news.R.drawable.umeng_socialize_copy;
        public static final int umeng_socialize_copyurl = com.bralevo.news.R.drawable.umeng_socialize_copyurl;
        public static final int umeng_socialize_delete = com.bralevo.news.R.drawable.umeng_socialize_delete;
        public static final int umeng_socialize_ding = com.bralevo.news.R.drawable.umeng_socialize_ding;
        public static final int umeng_socialize_edit_bg = com.bralevo.news.R.drawable.umeng_socialize_edit_bg;
        public static final int umeng_socialize_fav = com.bralevo.news.R.drawable.umeng_socialize_fav;
        public static final int umeng_socialize_gmail = com.bralevo.news.R.drawable.umeng_socialize_gmail;
        public static final int umeng_socialize_like = com.bralevo.news.R.drawable.umeng_socialize_like;
        public static final int umeng_socialize_menu_default = com.bralevo.news.R.drawable.umeng_socialize_menu_default;
        public static final int umeng_socialize_more = com.bralevo.news.R.drawable.umeng_socialize_more;
        public static final int umeng_socialize_qq = com.bralevo.news.R.drawable.umeng_socialize_qq;
        public static final int umeng_socialize_qzone = com.bralevo.news.R.drawable.umeng_socialize_qzone;
        public static final int umeng_socialize_report = com.bralevo.news.R.drawable.umeng_socialize_report;
        public static final int umeng_socialize_share_music = com.bralevo.news.R.drawable.umeng_socialize_share_music;
        public static final int umeng_socialize_share_video = com.bralevo.news.R.drawable.umeng_socialize_share_video;
        public static final int umeng_socialize_share_web = com.bralevo.news.R.drawable.umeng_socialize_share_web;
        public static final int umeng_socialize_sina = com.bralevo.news.R.drawable.umeng_socialize_sina;
        public static final int umeng_socialize_sms = com.bralevo.news.R.drawable.umeng_socialize_sms;
        public static final int umeng_socialize_wechat = com.bralevo.news.R.drawable.umeng_socialize_wechat;
        public static final int umeng_socialize_wxcircle = com.bralevo.news.R.drawable.umeng_socialize_wxcircle;
    }

    /**
     * String ids; app_name is the only entry here without the umeng_socialize_ prefix.
     */
    public static final class StringIds {
        public static final int app_name = com.bralevo.news.R.string.app_name;
        public static final int umeng_socialize_sharetodouban = com.bralevo.news.R.string.umeng_socialize_sharetodouban;
        public static final int umeng_socialize_sharetolinkin = com.bralevo.news.R.string.umeng_socialize_sharetolinkin;
        public static final int umeng_socialize_sharetorenren = com.bralevo.news.R.string.umeng_socialize_sharetorenren;
        public static final int umeng_socialize_sharetosina = com.bralevo.news.R.string.umeng_socialize_sharetosina;
        public static final int umeng_socialize_sharetotencent = com.bralevo.news.R.string.umeng_socialize_sharetotencent;
        public static final int umeng_socialize_sharetotwitter = com.bralevo.news.R.string.umeng_socialize_sharetotwitter;
    }

    /**
     * Layout resource ids; these are distinct from the view ids in ViewIds below, even where names
     * look alike.
     */
    public static final class LayoutIds {
        public static final int socialize_share_menu_item = com.bralevo.news.R.layout.socialize_share_menu_item;
        public static final int umeng_socialize_oauth_dialog = com.bralevo.news.R.layout.umeng_socialize_oauth_dialog;
        public static final int umeng_socialize_share = com.bralevo.news.R.layout.umeng_socialize_share;
        public static final int upush_bar_image_notification = com.bralevo.news.R.layout.upush_bar_image_notification;
        public static final int upush_notification = com.bralevo.news.R.layout.upush_notification;
    }

    /**
     * View ids from R.id; field names match the R.id names exactly, including the mixed-case
     * webView.
     */
    public static final class ViewIds {
        public static final int notification_bar_image = com.bralevo.news.R.id.notification_bar_image;
        public static final int notification_large_icon1 = com.bralevo.news.R.id.notification_large_icon1;
        public static final int notification_large_icon2 = com.bralevo.news.R.id.notification_large_icon2;
        public static final int notification_text = com.bralevo.news.R.id.notification_text;
        public static final int notification_title = com.bralevo.news.R.id.notification_title;
        public static final int progress_bar_parent = com.bralevo.news.R.id.progress_bar_parent;
        public static final int root = com.bralevo.news.R.id.root;
        public static final int socialize_image_view = com.bralevo.news.R.id.socialize_image_view;
        public static final int socialize_text_view = com.bralevo.news.R.id.socialize_text_view;
        public static final int umeng_back = com.bralevo.news.R.id.umeng_back;
        public static final int umeng_del = com.bralevo.news.R.id.umeng_del;
        public static final int umeng_image_edge = com.bralevo.news.R.id.umeng_image_edge;
        public static final int umeng_share_btn = com.bralevo.news.R.id.umeng_share_btn;
        public static final int umeng_share_icon = com.bralevo.news.R.id.umeng_share_icon;
        public static final int umeng_socialize_follow = com.bralevo.news.R.id.umeng_socialize_follow;
        public static final int umeng_socialize_follow_check = com.bralevo.news.R.id.umeng_socialize_follow_check;
        public static final int umeng_socialize_share_bottom_area = com.bralevo.news.R.id.umeng_socialize_share_bottom_area;
        public static final int umeng_socialize_share_edittext = com.bralevo.news.R.id.umeng_socialize_share_edittext;
        public static final int umeng_socialize_share_titlebar = com.bralevo.news.R.id.umeng_socialize_share_titlebar;
        public static final int umeng_socialize_share_word_num = com.bralevo.news.R.id.umeng_socialize_share_word_num;
        public static final int umeng_socialize_titlebar = com.bralevo.news.R.id.umeng_socialize_titlebar;
        public static final int umeng_title = com.bralevo.news.R.id.umeng_title;
        public static final int umeng_web_title = com.bralevo.news.R.id.umeng_web_title;
        public static final int upush_notification1 = com.bralevo.news.R.id.upush_notification1;
        public static final int upush_notification2 = com.bralevo.news.R.id.upush_notification2;
        public static final int webView = com.bralevo.news.R.id.webView;
    }

    /**
     * Style ids copied from R.style, read like the other groups through static fields.
     */
    public static final class StyleIds {
        public static final int Theme_UMDefault = com.bralevo.news.R.style.Theme_UMDefault;
        public static final int umeng_socialize_popup_dialog = com.bralevo.news.R.style.umeng_socialize_popup_dialog;
    }
}
