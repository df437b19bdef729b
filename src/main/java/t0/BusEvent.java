package t0;

/** An event of the launcher app's bus: "USER_LOGIN_OK", "USER_LOGIN_OUT", ... */
public class BusEvent {
    /**
     * Receivers match on this string, so the spelling must agree exactly.
     */
    public String type;

    public BusEvent(String type) {
        this.type = type;
    }
}
