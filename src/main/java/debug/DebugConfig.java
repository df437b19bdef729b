/*
 * A global debug switch: one static flag, false until some code sets it.
 */
package debug;

public class DebugConfig {
    public static boolean enabled;
}
