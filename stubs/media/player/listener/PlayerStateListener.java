// Stand-in for the player library's media.player.listener.PlayerStateListener (the ExoPlayer wrapper library is not served).
package media.player.listener;

import com.google.android.exoplayer2.ExoPlaybackException;

/** Hears the player's state: start, loading, end, errors and play/pause. */
public interface PlayerStateListener {
    void onPlayStart(long currentPosition);

    void onLoadingChanged();

    void onPlayEnd();

    void onPlayerError(ExoPlaybackException error);

    void onPlayingChanged(boolean playing);
}
