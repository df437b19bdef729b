// Stand-in for the TV-casting library's cast.util.ObjectUtils (not served).
package cast.util;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }
}
