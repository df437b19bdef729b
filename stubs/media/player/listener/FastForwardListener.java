// Stand-in for the player library's media.player.listener.FastForwardListener (the ExoPlayer wrapper library is not served).
package media.player.listener;

/** Hears a long press on the player, which plays fast until released. */
public interface FastForwardListener {
    void onFastForward(int currentPosition);
}
