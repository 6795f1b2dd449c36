// Stands in for GSYVideoPlayer's GSYSampleCallBack: player events, each a no-op until overridden.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Has only three of the library's player events.
 */
public class GSYSampleCallBack {

    /** Play was asked for and the video starts preparing. */
    public void onStartPrepared(String url, Object... objects) {
    }

    /** The video is ready and plays. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The start button was tapped on an idle player. */
    public void onClickStartIcon(String url, Object... objects) {
    }
}
