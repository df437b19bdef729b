// Stand-in for the player library's media.player.listener.VolumeGestureListener (the ExoPlayer wrapper library is not served).
package media.player.listener;

/** Hears a volume swipe on the player (max and new level, 0..max). */
public interface VolumeGestureListener {
    void onVolume(int max, int progress);
}
