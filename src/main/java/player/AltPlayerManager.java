package player;

/** The launcher app's third player choice; the launcher only names the class. */
public class AltPlayerManager {
}
