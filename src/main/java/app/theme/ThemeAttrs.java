package app.theme;

import colors.ColorMath;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import resolve.AttrResolver;

public class ThemeAttrs {

    public static int resolveAttrOr(Context context, int attr, int fallback) {
        TypedValue value = AttrResolver.resolve(context, attr);
        // When the resolver returns null, the fallback is returned instead of value.data.
        return value != null ? value.data : fallback;
    }

    public static int resolveNamedAttr(Context context, int packageId, String name) {
        return AttrResolver.resolveNamed(context, packageId, name);
    }

    public static int resolveViewAttr(View view, int attr) {
        return AttrResolver.resolveFromView(view, attr);
    }

    public static int resolveViewAttrOr(View view, int attr, int fallback) {
        return resolveAttrOr(view.getContext(), attr, fallback);
    }

    // Scales the foreground's own alpha by the given factor before compositing it over the background.
    public static int blendWithAlpha(int backgroundColor, int foregroundColor, float alpha) {
        // The factor scales the foreground's existing alpha rather than replacing it, so a
        // foreground alpha of 200 with factor 0.5 rounds to 100.
        int newAlpha = Math.round(Color.alpha(foregroundColor) * alpha);
        int blended = ColorMath.withAlpha(foregroundColor, newAlpha);
        return compositeOver(backgroundColor, blended);
    }

    public static int compositeOver(int backgroundColor, int foregroundColor) {
        // ColorMath.composite takes the foreground first, the reverse of this method's parameter
        // order.
        return ColorMath.composite(foregroundColor, backgroundColor);
    }

}
