package player;

/** The system MediaPlayer choice of the launcher app's player; the launcher names the class and sets its log level. */
public class MediaPlayerManager {
    /**
     * Static, so one level applies to every use of this player.
     */
    public static int logLevel;
}
