/*
 * Holds one process-wide static flag, false until code sets it.
 */
package app.helper;

public class GlobalFlags {
    public static boolean firstTimeSubscreen;
}
