// Stands in for GSYVideoPlayer's GSYVideoManager: tracks the playing player (its tag and list position) and passes pause, resume, release and leaving fullscreen to it.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.l.e_2;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private e_2 listener;
    private String playTag = "";
    private int playPosition = -1;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public e_2 listener() {
        return listener;
    }

    /**
     * The player that plays now, with its tag and position; null when none plays.
     */
    public void setListener(e_2 player) {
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
            INSTANCE.listener.aF();
        }
    }

    public static void onPause() {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.q();
        }
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.a(seek);
        }
    }

    public static boolean isFullState(Activity activity) {
        return fullPlayer(activity) != null;
    }

    /**
     * Closes the activity's fullscreen player; false when there is none.
     */
    public static boolean backFromWindowFull(Context context) {
        e_2 full = fullPlayer(context);
        if (full == null) {
            return false;
        }
        ((ViewGroup) full.getParent()).removeView(full);
        return true;
    }

    private static e_2 fullPlayer(Context context) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof e_2 && ((e_2) child).aN()) {
                return (e_2) child;
            }
        }
        return null;
    }
}
