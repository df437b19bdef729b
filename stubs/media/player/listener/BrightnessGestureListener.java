// Stand-in for the player library's media.player.listener.BrightnessGestureListener (the ExoPlayer wrapper library is not served).
package media.player.listener;

/** Hears a brightness swipe on the player (max and new level, 0..max). */
public interface BrightnessGestureListener {
    void onBrightness(int max, int progress);
}
