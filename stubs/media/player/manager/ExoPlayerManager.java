// Stand-in for the player library's media.player.manager.ExoPlayerManager (the ExoPlayer wrapper library is
// not served): plays one URL at a time with ExoPlayer on the screen's VideoPlayerView.
package media.player.manager;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import media.player.listener.BrightnessGestureListener;
import media.player.listener.FastForwardListener;
import media.player.listener.PlayerStateListener;
import media.player.listener.VolumeGestureListener;
import media.player.util.DisplayUtils;
import videolib.common.player.widget.VideoPlayerView;

public class ExoPlayerManager {
    private final Activity activity;
    private final VideoPlayerView view;
    private final int type;
    private ExoPlayer player;
    private boolean autoStart = true;
    private boolean started;
    /** Whether playback ran when the screen paused, so onResume goes on with it. */
    private boolean playingBeforePause;

    ExoPlayerManager(Activity activity, VideoPlayerView view, ExoPlayer player, int type) {
        this.activity = activity;
        this.view = view;
        this.player = player;
        this.type = type;
        view.attach(this);
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                view.onPlayingChanged(isPlaying, ExoPlayerManager.this.player != null && ExoPlayerManager.this.player.getPlayWhenReady());
            }
        });
    }

    void setGestures(boolean enabled, BrightnessGestureListener brightness, VolumeGestureListener volume,
                     FastForwardListener fastForward) {
        view.setGestures(enabled, brightness, volume, fastForward);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public VideoPlayerView getVideoPlayerView() {
        return view;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void setPlaybackParameters(float speed, float pitch) {
        if (player != null) {
            player.setPlaybackParameters(new PlaybackParameters(speed, pitch));
        }
    }

    /** Sets the video to play; it starts with startPlayer(). */
    public void setPlayUri(String uri) {
        if (player != null) {
            player.setMediaItem(MediaItem.fromUri(uri));
            started = false;
        }
    }

    /** Stops and forgets the current video. */
    public void reset() {
        if (player != null) {
            player.stop();
            player.clearMediaItems();
            started = false;
        }
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(Math.max(positionMs, 0));
        }
    }

    /** Prepares the video and plays it (or only prepares it when auto start is off). */
    public void startPlayer() {
        if (player == null || player.getMediaItemCount() == 0) {
            return;
        }
        player.prepare();
        player.setPlayWhenReady(autoStart || started);
        started = true;
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /** The video's length in ms, 0 while unknown. */
    public long getDuration() {
        if (player == null) {
            return 0;
        }
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public void addStateListener(final PlayerStateListener listener) {
        if (player == null) {
            return;
        }
        player.addListener(new Player.Listener() {
            private boolean reportedStart;

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && !reportedStart) {
                    reportedStart = true;
                    listener.onPlayStart(player.getCurrentPosition());
                } else if (state == Player.STATE_ENDED) {
                    reportedStart = false;
                    listener.onPlayEnd();
                } else if (state == Player.STATE_IDLE) {
                    reportedStart = false;
                }
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                listener.onLoadingChanged();
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                listener.onPlayingChanged(isPlaying);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                listener.onPlayerError(error instanceof ExoPlaybackException ? (ExoPlaybackException) error : null);
            }
        });
    }

    public void onPause() {
        if (player != null) {
            playingBeforePause = player.getPlayWhenReady();
            player.pause();
        }
    }

    public void onResume() {
        if (player != null && started && playingBeforePause) {
            player.play();
        }
    }

    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Back leaves full screen first; returns true when the screen itself may close. */
    public boolean onBackPressed() {
        if (DisplayUtils.isLandscape(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return false;
        }
        return true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        view.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }
}
