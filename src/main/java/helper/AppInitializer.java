/*
 * A static flag, set while holding the class lock, makes init return at once on every call after
 * the first in the same process. The context argument is not read.
 */
package helper;

import android.content.Context;

/**
 * Starts what needs the user's consent, once: from MineApp in the main process and again from
 * HomeActivity after consent. The app has no such service of its own, so this only records the run.
 */
public class AppInitializer {

    private static boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
