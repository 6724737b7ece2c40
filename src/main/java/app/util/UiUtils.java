/*
 * Converts dp to pixels, reads the screen size, and looks up strings and colors with fallbacks for
 * unknown resource ids.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class UiUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. Example: 10dp at density 2.75 is
        // 27.5, plus 0.5 is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /** An unknown id gives "". */
    public static String getStringSafe(Context context, @StringRes int id, Object... args) {
        try {
            // The arguments fill the string's format placeholders.
            return context.getString(id, args);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    /** An unknown id gives 0 (transparent). */
    public static int getColorSafe(Context context, @ColorRes int id) {
        try {
            return ContextCompat.getColor(context, id);
        } catch (Resources.NotFoundException e) {
            // A caller cannot tell this result apart from a real transparent color.
            return 0;
        }
    }

    public static Point getScreenSize(Context context) {
        // Width and height come from the resources' display metrics, in pixels.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
