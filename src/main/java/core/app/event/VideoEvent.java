package core.app.event;

/** Asks the screen that opened a special to show this video instead of opening its detail. */
public class VideoEvent {
    /**
     * Id of the video to show.
     */
    public final int id;

    public VideoEvent(int id) {
        this.id = id;
    }
}
