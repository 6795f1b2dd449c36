// Stands in for GSYVideoPlayer's CacheFactory: where the app picks the players' video cache.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {

    public static void setCacheManager(Object manager) {
        // The stand-in players load no video, so there is nothing to cache.
    }
}
