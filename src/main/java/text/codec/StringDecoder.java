package text.codec;

/**
 * The decoder that the code passes its encoded strings through. The strings stay as they are
 * written: keys, paths and tags built from them are the literals, so both sides of the code agree.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static String decode(String s) {
        return s;
    }

    /**
     * Same as decode, under another name.
     */
    public static String STR(String s) {
        return decode(s);
    }

    /**
     * Same as decode, under another name.
     */
    public static String safeString(String s) {
        return decode(s);
    }
}
