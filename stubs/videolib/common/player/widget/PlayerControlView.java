// Stand-in for the player library's modified ExoPlayer controller (the ExoPlayer wrapper library is not
// served): the controls over the video, shown on a tap and hidden after a while, with a state callback.
package videolib.common.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The player's controls (the layout's children); it tells its callback what the controls and playback do. */
public class PlayerControlView extends FrameLayout {
    /** Playback was paused (the controls stay up). */
    public static final int STATE_PAUSED = 1;
    /** Playback runs. */
    public static final int STATE_PLAYING = 2;
    /** The controls went away. */
    public static final int STATE_HIDDEN = 3;

    private static final long HIDE_AFTER_MS = 3000;

    /** Hears the control states above. */
    public interface CallBack {
        void onState(int state);
    }

    private CallBack callBack;
    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PlayerControlView(Context context) {
        super(context);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /** Shows the controls; they hide again after a while unless playback is paused. */
    public void show(boolean keep) {
        setVisibility(VISIBLE);
        removeCallbacks(hideAction);
        if (!keep) {
            postDelayed(hideAction, HIDE_AFTER_MS);
        }
    }

    public void hide() {
        removeCallbacks(hideAction);
        if (getVisibility() != GONE) {
            setVisibility(GONE);
            report(STATE_HIDDEN);
        }
    }

    void report(int state) {
        if (callBack != null) {
            callBack.onState(state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideAction);
        super.onDetachedFromWindow();
    }
}
