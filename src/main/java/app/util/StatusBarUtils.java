/*
 * Sets the status bar color from a color resource and switches the icon style between dark and
 * light. Both public entry points go through setStatusBarColor, then change one visibility flag on
 * the window's decor view.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class StatusBarUtils {

    public static void setStatusBarColor2(Activity activity, @ColorRes int colorRes) {
        // Uses the activity's window.
        setStatusBarColor(activity.getWindow(), colorRes);
    }

    /** A light bar with dark icons. */
    public static void setDarkStatusBar(Window window, @ColorRes int colorRes) {
        setStatusBarColor(window, colorRes);
        View decor = window.getDecorView();
        // The OR keeps all other visibility flags as they were and only turns on light-bar mode.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A dark bar with light icons. */
    public static void setLightStatusBar(Window window, @ColorRes int colorRes) {
        setStatusBarColor(window, colorRes);
        View decor = window.getDecorView();
        // The AND with the inverted flag clears only light-bar mode and leaves every other flag
        // set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void setStatusBarColor(Window window, @ColorRes int colorRes) {
        // The window must draw its own system bar backgrounds for the color below to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(window.getContext(), colorRes));
    }
}
