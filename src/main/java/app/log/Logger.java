/*
 * Static logging helpers that write warnings and errors to logcat under a tag derived from the
 * caller's class.
 */
package app.log;

import android.util.Log;

import java.util.Locale;

public class Logger {

    public static void log(int level, Object caller, Throwable throwable, String message, Object... params) {

        // Levels below WARN return before any formatting, so debug and info never print.
        if (level < Log.WARN)
            return;
        // A Class caller is used as is, and any other object by its runtime class. For example,
        // warn(this, "n=%d", 3) from Foo logs "n=3" under the tag FileDownloader.Foo.
        final Class<?> clz = caller instanceof Class ?
                (Class<?>) caller : caller.getClass();
        String tag = "FileDownloader." + clz.getSimpleName();

        Log.println(level, tag, String.format(Locale.ENGLISH, message, params));

        if (throwable != null)
            throwable.printStackTrace();
    }

    public static void debug(Object caller, String message, Object... params) {
        Logger.log(Log.DEBUG, caller, null, message, params);
    }

    public static void info(Object caller, String message, Object... params) {
        Logger.log(Log.INFO, caller, null, message, params);
    }

    public static void warn(Object caller, String message, Object... params) {
        Logger.log(Log.WARN, caller, null, message, params);
    }

    public static void error(Object caller, String message, Object... params) {
        Logger.log(Log.ERROR, caller, null, message, params);
    }

}
