// Stand-in for the player library's VideoPlayerView (the ExoPlayer wrapper library is not served): the
// video surface with its title, controls, gesture read-outs and the overlays the screen switches
// (reward ad, share, casting, device list). The overlays are the children with the ids used below.
package videolib.common.player.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhpphls.juzi.R;

import media.player.listener.BrightnessGestureListener;
import media.player.listener.FastForwardListener;
import media.player.listener.VolumeGestureListener;
import media.player.manager.ExoPlayerManager;

public class VideoPlayerView extends FrameLayout {
    private static final int LEVELS = 100;

    private ExoPlayerManager manager;
    private TextureView surface;
    private boolean gestureEnabled;
    private boolean switchShown;
    private boolean previewShown;
    private boolean fastForwarding;
    private int normalHeight = Integer.MIN_VALUE;
    private BrightnessGestureListener brightnessListener;
    private VolumeGestureListener volumeListener;
    private FastForwardListener fastForwardListener;
    private final GestureDetector detector;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                PlayerControlView controls = getPlaybackControlView();
                if (controls != null) {
                    if (controls.isVisible()) {
                        controls.hide();
                    } else {
                        controls.show(isPaused());
                    }
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!gestureEnabled || e1 == null || Math.abs(dy) <= Math.abs(dx) || getHeight() == 0) {
                    return false;
                }
                int step = Math.round(dy * LEVELS / getHeight());
                if (e1.getX() < getWidth() / 2f) {
                    changeBrightness(step);
                } else {
                    changeVolume(step);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestureEnabled && fastForwardListener != null && manager != null) {
                    fastForwarding = true;
                    fastForwardListener.onFastForward((int) manager.getCurrentPosition());
                }
            }
        });
    }

    private int resizeMode;

    /** The picture's fit (ExoPlayer's resize modes: 0 fit, 1 fixed width, 3 fill, 4 zoom); the surface here fills the view in each. */
    public int getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    /** Puts the video surface under the layout's children. */
    public void initView() {
        if (surface == null) {
            surface = new TextureView(getContext());
            addView(surface, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (manager != null && manager.getPlayer() != null) {
            manager.getPlayer().setVideoTextureView(surface);
        }
    }

    public void attach(ExoPlayerManager manager) {
        this.manager = manager;
    }

    public void setGestures(boolean enabled, BrightnessGestureListener brightness, VolumeGestureListener volume,
                            FastForwardListener fastForward) {
        gestureEnabled = enabled;
        brightnessListener = brightness;
        volumeListener = volume;
        fastForwardListener = fastForward;
    }

    public void setSwitchShown(boolean shown) {
        switchShown = shown;
    }

    public void setPreviewShown(boolean shown) {
        previewShown = shown;
    }

    public PlayerControlView getPlaybackControlView() {
        return findViewById(R.id.exo_controller);
    }

    public View getGestureBrightnessLayout() {
        return findViewById(R.id.exo_gesture_brightness_layout);
    }

    public View getGestureAudioLayout() {
        return findViewById(R.id.exo_gesture_audio_layout);
    }

    public View getGestureFastForwardLayout() {
        return findViewById(R.id.exo_gesture_fast_layout);
    }

    public void setTitle(String title) {
        TextView tv = findViewById(R.id.exo_video_title);
        if (tv != null) {
            tv.setText(title);
        }
    }

    public void setAdRewardState(int visibility) {
        setState(R.id.exo_ad_reward_layout, visibility);
    }

    public boolean getAdRewardVisibilty() {
        return isShown(R.id.exo_ad_reward_layout);
    }

    public void setShareState(int visibility) {
        setState(R.id.exo_share_layout, visibility);
    }

    public boolean getShareStateVisibilty() {
        return isShown(R.id.exo_share_layout);
    }

    public void setLeLinkState(int visibility) {
        setState(R.id.exo_lelink_layout, visibility);
    }

    public boolean getLeLinkVisibilty() {
        return isShown(R.id.exo_lelink_layout);
    }

    public void setLeLinkDevicesState(int visibility) {
        setState(R.id.exo_lelink_devices_layout, visibility);
    }

    /** Full screen fills the window; back from it restores the height the layout gave. */
    public void setFullScreen(boolean full) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }
        if (normalHeight == Integer.MIN_VALUE) {
            normalHeight = lp.height;
        }
        lp.height = full ? ViewGroup.LayoutParams.MATCH_PARENT : normalHeight;
        setLayoutParams(lp);
    }

    public void onDestroy() {
        PlayerControlView controls = getPlaybackControlView();
        if (controls != null) {
            controls.setCallBack(null);
        }
        manager = null;
    }

    /** Playback started or stopped; a stop the user asked for keeps the controls up. */
    public void onPlayingChanged(boolean playing, boolean playWhenReady) {
        PlayerControlView controls = getPlaybackControlView();
        if (controls == null) {
            return;
        }
        if (playing) {
            controls.report(PlayerControlView.STATE_PLAYING);
        } else if (!playWhenReady) {
            controls.show(true);
            controls.report(PlayerControlView.STATE_PAUSED);
        }
    }

    private boolean isPaused() {
        return manager != null && manager.getPlayer() != null && !manager.getPlayer().getPlayWhenReady();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            endGesture();
        }
        return handled || super.onTouchEvent(event);
    }

    /** A gesture ended: its read-out goes away and fast play returns to normal speed. */
    private void endGesture() {
        hide(getGestureBrightnessLayout());
        hide(getGestureAudioLayout());
        hide(getGestureFastForwardLayout());
        if (fastForwarding && manager != null) {
            manager.setPlaybackParameters(1f, 1f);
        }
        fastForwarding = false;
    }

    private void changeBrightness(int step) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        float current = attrs.screenBrightness < 0 ? 0.5f : attrs.screenBrightness;
        int level = clamp(Math.round(current * LEVELS) + step, LEVELS);
        attrs.screenBrightness = level / (float) LEVELS;
        activity.getWindow().setAttributes(attrs);
        if (brightnessListener != null) {
            brightnessListener.onBrightness(LEVELS, level);
        }
    }

    private void changeVolume(int step) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return;
        }
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int level = clamp(audio.getStreamVolume(AudioManager.STREAM_MUSIC) + Math.round(step * max / (float) LEVELS), max);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
        if (volumeListener != null) {
            volumeListener.onVolume(max, level);
        }
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }

    private void setState(int id, int visibility) {
        View v = findViewById(id);
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    private boolean isShown(int id) {
        View v = findViewById(id);
        return v != null && v.getVisibility() == VISIBLE;
    }

    private static void hide(View v) {
        if (v != null) {
            v.setVisibility(GONE);
        }
    }
}
