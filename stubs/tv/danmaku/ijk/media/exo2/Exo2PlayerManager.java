// Stand-in for GSYVideoPlayer's ExoPlayer module (tv.danmaku.ijk.media.exo2): the launcher app only names the class as its player choice.
package tv.danmaku.ijk.media.exo2;

/**
 * Empty here; GSYVideoPlayer's class plays media through ExoPlayer.
 */
public class Exo2PlayerManager {
}
