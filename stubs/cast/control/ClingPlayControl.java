// Stand-in for the TV-casting library's cast.control.ClingPlayControl (not served): commands go to the
// selected device; with none selected (this stand-in finds no device) each command fails.
package cast.control;

import cast.control.callback.ControlCallback;
import cast.entity.ClingResponse;
import cast.service.manager.ClingManager;

/** Plays, resumes and stops a video on the selected TV. */
public class ClingPlayControl {
    public static final int PLAY = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;

    private int currentState = STOP;

    public int getCurrentState() {
        return currentState;
    }

    /** Sends a new video to the TV. */
    public void playNew(String url, ControlCallback<Object> callback) {
        if (!hasDevice(callback)) {
            return;
        }
        currentState = PLAY;
        callback.success(new ClingResponse<Object>(url, "play"));
    }

    /** Resumes the video on the TV. */
    public void play(ControlCallback<Object> callback) {
        if (!hasDevice(callback)) {
            return;
        }
        currentState = PLAY;
        callback.success(new ClingResponse<Object>(null, "play"));
    }

    public void stop(ControlCallback<Object> callback) {
        if (!hasDevice(callback)) {
            return;
        }
        currentState = STOP;
        callback.success(new ClingResponse<Object>(null, "stop"));
    }

    private boolean hasDevice(ControlCallback<Object> callback) {
        if (ClingManager.getInstance().getSelectedDevice() == null) {
            currentState = STOP;
            callback.fail(new ClingResponse<Object>(null, "no device selected"));
            return false;
        }
        return true;
    }
}
