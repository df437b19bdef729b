// Stand-in for the player library's media.player.factory.PlayerFactory (the ExoPlayer wrapper library is not served).
package media.player.factory;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

/** Makes the ExoPlayer that plays the video. */
public class PlayerFactory {
    private final Context context;

    public PlayerFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public ExoPlayer createPlayer() {
        return new ExoPlayer.Builder(context).build();
    }
}
