/*
 * Resolves theme attributes through the Material library's MaterialAttributes and blends colors
 * with ColorUtils. The view-based overloads work through the view's Context. blendWithAlpha feeds
 * compositeOver, which hides ColorUtils' reversed argument order.
 */
package app.theme;

import androidx.core.graphics.ColorUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

public class ThemeAttrs {

    /**
     * Returns the resolved TypedValue's raw data field. If the lookup yields null, the caller's
     * fallback is returned instead.
     */
    public static int resolveAttrOr(Context context, int attr, int fallback) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        return value != null ? value.data : fallback;
    }

    /**
     * Unlike resolveAttrOr, this method and resolveViewAttr take no fallback and pass straight to
     * resolveOrThrow.
     */
    public static int resolveNamedAttr(Context context, int packageId, String name) {
        return MaterialAttributes.resolveOrThrow(context, packageId, name);
    }

    public static int resolveViewAttr(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view, attr);
    }

    /**
     * Resolves through the view's Context, so a missing attribute gives the fallback.
     */
    public static int resolveViewAttrOr(View view, int attr, int fallback) {
        return resolveAttrOr(view.getContext(), attr, fallback);
    }

    // Scales the foreground's own alpha by the given factor before compositing it over the background.
    public static int blendWithAlpha(int backgroundColor, int foregroundColor, float alpha) {
        // Example: a foreground with alpha 200 and factor 0.5 gives round(100.0) = 100.
        int newAlpha = Math.round(Color.alpha(foregroundColor) * alpha);
        int blended = ColorUtils.setAlphaComponent(foregroundColor, newAlpha);
        return compositeOver(backgroundColor, blended);
    }

    public static int compositeOver(int backgroundColor, int foregroundColor) {
        // ColorUtils.compositeColors takes the foreground first, the reverse of this method's parameter
        // order.
        return ColorUtils.compositeColors(foregroundColor, backgroundColor);
    }

}
