// Stands in for GSYVideoPlayer's PlayerFactory: where the app picks the players' decoder.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    public static void setPlayManager(Object manager) {
        // The stand-in players decode nothing, so the choice is not kept.
    }
}
