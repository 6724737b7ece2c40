/*
 * Draws a marker view at an offset from the highlighted point and records the screen rectangle it
 * covered, so a touch listener can test whether a touch landed on the marker. The rectangle only
 * reflects the last draw; before the first draw it is an empty rectangle at the origin.
 */
package app.tally.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.components.MarkerView;

public class ChartMarkerView extends MarkerView {
    /**
     * Returned directly by getBound and overwritten on every draw, so callers see the latest
     * position.
     */
    private RectF bounds = new RectF();

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        // The translation makes the view's own draw paint at the marker position; restoreToCount
        // undoes it so later chart drawing is unaffected.
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);

        // Remember where the marker was drawn so touches can be hit-tested against it.
        float left = posX + offset.x;
        float top = posY + offset.y;
        float right = left + getMeasuredWidth();
        float bottom = top + getMeasuredHeight();
        bounds.set(left, top, right, bottom);
    }

    public RectF getBound() {
        return bounds;
    }
}
