/*
 * Holds app-wide constants (request codes, item and view type keys, Hawk storage keys and intent
 * extra names) plus static helpers for screen size, status bar height and login state kept in
 * Hawk. isLoggedIn and logout share SESSION_ID_KEY. Login is decided only by whether a non-empty
 * session id is stored, so removing that key is what logs a user out.
 */
package com.bralevo.news;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

public class AppConstants {

    /**
     * Request codes are consecutive and distinct so a result handler can tell which started
     * activity returned; a new code must not reuse an existing value.
     */
    public static final int REQUEST_CODE_LOGIN = 10000;
    public static final int REQUEST_CODE_REGISTER = 10001;
    public static final int REQUEST_CODE_SETTING = 10002;
    public static final int REQUEST_CODE_4 = 10003;
    public static final int REQUEST_CODE_5 = 10004;
    public static final int REQUEST_CODE_AREA_SELECTION = 10005;

    /**
     * Item types are the string codes "1" to "5" plus SVIDEO_TYPE, while the VIEW_TYPE values
     * below are a separate int set numbered 1 to 6, so the two sets must not be mixed up.
     */
    public final static String ITEM_TYPE_1 = "1";
    public final static String ITEM_TYPE_2 = "2";
    public final static String ITEM_TYPE_3 = "3";
    public final static String ITEM_TYPE_4 = "4";
    public final static String ITEM_TYPE_5 = "5";
    public final static String SVIDEO_TYPE = "svideo";
    public static final int VIEW_TYPE_RIGHT_IMAGE = 1;
    public static final int VIEW_TYPE_BOTTOM_MULTI_IMAGE = 2;
    public static final int VIEW_TYPE_BOTTOM_IMAGE = 3;
    public static final int VIEW_TYPE_LEFT_IMAGE = 4;
    public static final int VIEW_TYPE_VIDEO = 5;
    public static final int VIEW_TYPE_SHORT_VIDEO = 6;

    public final static String DISPLAY_MODE_1 = "1";
    public final static String DISPLAY_MODE_2 = "2";
    public static final String TAB_NAME_RECOMMEND = "推荐";
    public static final String TAB_NAME_VIDEO = "视频";
    public static final String TAB_NAME_SHORT_VIDEO = "小视频";
    public static final String TAB_NAME_DISCOUNT = "折扣";
    public static final int ZERO_INDEX = 0;
    /**
     * 255 is the top of the 0 to 255 alpha range, which means fully opaque.
     */
    public static final int ALPHA_OPAQUE = 255;

    /**
     * Keys for values kept in Hawk; changing a key string orphans any data already stored under
     * the old key.
     */
    public static final String SESSION_ID_KEY = "hawk_key_session_id";
    public static final String USER_INFO_KEY   = "hawk_key_user_info";
    public static final String FIRST_START_KEY = "hawk_key_is_first_start";

    public final static String DEVICE_TOKEN_KEY = "device_token";
    public final static String CHANNEL_ID_KEY   = "channel_id";

    public static final String NEWS_ITEM_EXTRA = "news_item";
    public static final String COMMENT_ITEM_EXTRA = "comment_item";
    public static final String DATA_EXTRA = "data";
    public static final String POSITION_EXTRA = "position";
    public static final String ID_EXTRA = "id";
    public static final String TYPE_EXTRA = "type";
    public static final String SHOW_ANIMATION_EXTRA = "is_show_animation";
    public static final String TITLE_EXTRA = "title";
    public static final String PID_EXTRA = "pid";
    public static final String AREA_LIST_EXTRA = "area_list";
    public static final String PICTURE_URLS_EXTRA = "picture_urls";
    public static final String OP_EXTRA = "op";
    public static final String SEARCH_KEYWORD_EXTRA = "search_keyword";
    public static final String TOPIC_ID_EXTRA = "topic_id";
    public static final String TYPE_ID_EXTRA = "type_id";
    public static final String MEMBER_ID_EXTRA = "mem_id";
    public static final String NEWS_TYPE = "news";
    public static final String VIDEO_TYPE = "video";
    public static final String S_VIDEO_TYPE = "s_video";
    public static final String NEWS_CATEGORY ="news";
    public static final String VIDEO_CATEGORY ="video";

    /**
     * Returns {width, height} in pixels of the default display; context must be an Activity or the
     * cast throws ClassCastException.
     */
    public static int[] getScreenSize(Context context) {
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        return new int[]{point.x, point.y};
    }

    public static boolean isLoggedIn() {
        // Hawk.get returns null for a missing key and TextUtils.isEmpty treats null and an empty
        // string alike, so an absent session id and an empty one both give false.
        return !TextUtils.isEmpty((String) Hawk.get(SESSION_ID_KEY));
    }

    /**
     * Deletes both the session key and the user info key; isLoggedIn looks only at the
     * session key.
     */
    public static void logout(Activity activity) {
        Hawk.delete(SESSION_ID_KEY);
        Hawk.delete(USER_INFO_KEY);
    }

    /**
     *   * 获取状态栏高度
     *   *
     *   * @param context 上下文
     *   * @return 状态栏高度
     *   
     */ 
    public static int getStatusBarHeight(Context context) { 
        // Stays 0 when the platform dimen is not found, because getIdentifier returns 0 in that
        // case.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android"); 
        if (resourceId > 0) { 
            result = context.getResources().getDimensionPixelSize(resourceId); 
        } 
        return result; 
    } 

}
