package auth;

import android.content.Context;

/**
 * A plain stand-in for a sign-in guard. The app has no account or sign-in, so each method runs the
 * action at once.
 */
public class LoginGuard {

    public static void runIfLoggedIn(Context context, Runnable action) {
        action.run();
    }

    public static void run(Context context, Runnable action) {
        action.run();
    }

    public static void runGuarded(Context context, Runnable action) {
        action.run();
    }
}
