package player;

/** The player kind the launcher app chose. */
public class PlayerRegistry {
    /**
     * Null until the launcher picks a player.
     */
    public static Class<?> playerClass;
}
