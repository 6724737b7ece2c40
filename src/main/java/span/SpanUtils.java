/*
 * Finds target's first index in the text's string form and, when found, spans exactly
 * target.length() characters with an anonymous ClickableSpan. The span forwards clicks to the
 * listener and paints the link with the given colour and underline choice.
 */
package span;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class SpanUtils {

    /** Makes the first occurrence of target clickable, in the given colour; absent text is left as is. */
    public static void setClickableSpan(SpannableString text, String target, View.OnClickListener listener,
                                        int color, boolean underline) {
        // indexOf is case-sensitive, so a target of "Privacy" does not match "privacy".
        int start = text.toString().indexOf(target);
        if (start < 0) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        }, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
