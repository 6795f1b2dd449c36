// Stands in for GSYVideoPlayer's exo2 Exo2PlayerManager: the decoder choice handed to PlayerFactory.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
