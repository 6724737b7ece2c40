/*
 * Resolves string, drawable and color resources from a Context. Several methods are alternate
 * names that call the same lookup.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class ResourceUtils {

    public static String getString(Context context, @StringRes int id) {
        return context.getString(id);
    }

    public static String getString(Context context, @StringRes int id, Object... args) {
        // The arguments fill the resource's format placeholders.
        return context.getString(id, args);
    }

    public static String getString2(Context context, @StringRes int id) {
        // Gives the same result as getString without arguments.
        return getString(context, id);
    }

    public static String getFormattedString(Context context, @StringRes int id, Object... args) {
        // Gives the same result as getString with format arguments.
        return getString(context, id, args);
    }

    public static Drawable getDrawable(Context context, @DrawableRes int id) {
        // Goes through ContextCompat so the call works on every supported API level.
        return ContextCompat.getDrawable(context, id);
    }

    public static int getColor2(Context context, @ColorRes int id) {
        // Returns the resolved ARGB color value, not the resource id.
        return ContextCompat.getColor(context, id);
    }
}
