// Stands in for GSYVideoPlayer's GSYVideoManager: tracks the playing player (its tag and list position) and passes pause, resume, release and leaving fullscreen to it.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer listener;
    private String playTag = "";
    private int playPosition = -1;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public StandardGSYVideoPlayer listener() {
        return listener;
    }

    /**
     * The player that plays now, with its tag and position; null when none plays.
     */
    public void setListener(StandardGSYVideoPlayer player) {
        listener = player;
        playTag = player == null ? "" : player.getPlayTag();
        playPosition = player == null ? -1 : player.getPlayPosition();
    }

    public String getPlayTag() {
        return playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setNeedMute(boolean needMute) {
        // Nothing is decoded, so there is no sound to mute.
    }

    public void clearAllDefaultCache(Context context) {
        // Nothing is cached by the stand-in.
    }

    /** Stops the playing player and shows its cover again. */
    public static void releaseAllVideos() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoReset();
        }
    }

    public static void onPause() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onVideoResume(seek);
        }
    }

    public static boolean isFullState(Activity activity) {
        return fullPlayer(activity) != null;
    }

    /**
     * Closes the activity's fullscreen player; false when there is none.
     */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer full = fullPlayer(context);
        if (full == null) {
            return false;
        }
        ((ViewGroup) full.getParent()).removeView(full);
        return true;
    }

    private static StandardGSYVideoPlayer fullPlayer(Context context) {
        // The context must be the Activity itself or the cast throws; the library unwraps
        // ContextWrapper layers to find the activity.
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                return (StandardGSYVideoPlayer) child;
            }
        }
        return null;
    }
}
