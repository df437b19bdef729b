package home;

/** The launcher app's server; a saved "projectHost" replaces it. */
public class ServerConfig {
    /**
     * Public and mutable, so whichever code assigns it last wins.
     */
    public static String host = "http://127.0.0.1:8787";
}
