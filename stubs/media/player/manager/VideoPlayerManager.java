// Stand-in for the player library's media.player.manager.VideoPlayerManager (the ExoPlayer wrapper library is not served).
package media.player.manager;

import android.app.Activity;

import media.player.factory.PlayerFactory;
import media.player.listener.BrightnessGestureListener;
import media.player.listener.FastForwardListener;
import media.player.listener.VolumeGestureListener;
import videolib.common.player.widget.VideoPlayerView;

/** Builds the player of a screen around the screen's VideoPlayerView. */
public final class VideoPlayerManager {
    private VideoPlayerManager() {
    }

    public static class Builder {
        private final Activity activity;
        private final int type;
        private final int viewId;
        private PlayerFactory factory;
        private boolean gestureEnabled;
        private boolean showSwitch;
        private boolean showPreview;
        private BrightnessGestureListener brightnessListener;
        private VolumeGestureListener volumeListener;
        private FastForwardListener fastForwardListener;

        /** @param viewId the id of the screen's VideoPlayerView */
        public Builder(Activity activity, int type, int viewId) {
            this.activity = activity;
            this.type = type;
            this.viewId = viewId;
        }

        public Builder setDataSource(PlayerFactory factory) {
            this.factory = factory;
            return this;
        }

        public Builder setGestureEnabled(boolean enabled) {
            gestureEnabled = enabled;
            return this;
        }

        /** Whether the controller offers the switch-episode button. */
        public Builder setShowSwitch(boolean show) {
            showSwitch = show;
            return this;
        }

        /** Whether seeking shows a preview frame. */
        public Builder setShowPreview(boolean show) {
            showPreview = show;
            return this;
        }

        public Builder setBrightnessListener(BrightnessGestureListener listener) {
            brightnessListener = listener;
            return this;
        }

        public Builder setVolumeListener(VolumeGestureListener listener) {
            volumeListener = listener;
            return this;
        }

        public Builder setFastForwardListener(FastForwardListener listener) {
            fastForwardListener = listener;
            return this;
        }

        /** The player, or null when the screen has no VideoPlayerView under viewId. */
        public ExoPlayerManager create() {
            VideoPlayerView view = activity.findViewById(viewId);
            if (view == null) {
                return null;
            }
            PlayerFactory f = factory != null ? factory : new PlayerFactory(activity);
            ExoPlayerManager manager = new ExoPlayerManager(activity, view, f.createPlayer(), type);
            manager.setGestures(gestureEnabled, brightnessListener, volumeListener, fastForwardListener);
            view.setSwitchShown(showSwitch);
            view.setPreviewShown(showPreview);
            return manager;
        }
    }
}
