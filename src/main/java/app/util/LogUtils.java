/*
 * Builds log tags with a shared prefix and writes info and error lines through android.util.Log.
 */
package app.util;

import android.util.Log;

public class LogUtils {

    public static String buildTag(Class<?> clazz) {
        // Example: a class named LogUtils gives "Tally_LogUtils".
        return "Tally_" + clazz.getSimpleName();
    }

    public static String register(Class<?> clazz) {
        // Gives the same result as buildTag.
        return buildTag(clazz);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
