// Stands in for GSYVideoPlayer's exo2 ExoPlayerCacheManager: the cache choice handed to CacheFactory.
package tv.danmaku.ijk.media.exo2;

public class ExoPlayerCacheManager {
}
