/*
 * Marker view for a monthly chart entry whose data is a Totals. Each refresh shows the year and
 * month and the income and expense, and keeps the entry for clicks. A click made through
 * performClick, as MarkerTouchListener does for short taps on the marker, forwards that entry to
 * the OnTallyMonthClickListener.
 */
package app.tally.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.zw.account.R;

import app.format.FormatUtils;
import app.util.ResourceUtils;
import app.view.ViewHelper;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import font.FontType;
import report.Totals;
import report.YearMonth;

public class TallyMonthMarkerView extends ChartMarkerView {
    private TextView dateView;
    private TextView dataView;
    private OnTallyMonthClickListener clickListener;
    private Entry currentEntry;

    public TallyMonthMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        dataView = findViewById(R.id.tvData);
        dateView = findViewById(R.id.tvDate);
        ViewHelper.setFontFromAsset(dataView, FontType.QUICKSAND_MEDIUM);
        ViewHelper.setFontFromAsset(dateView, FontType.QUICKSAND_BOLD);

        // This registers the View click handler; the overload below only stores the month entry
        // listener.
        setOnClickListener(this::onContentClicked);
    }

    private void onContentClicked(View view) {
        // Nothing happens before the first refresh or when no listener is set.
        if (clickListener != null && currentEntry != null)
            clickListener.onEntryClick(view, currentEntry);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        currentEntry = entry;

        // Entry data must be a Totals, otherwise the cast throws.
        Totals totals = (Totals) entry.getData();
        YearMonth month = totals.getMonth();
        String dateInfo = ResourceUtils.getFormattedString(getContext(), R.string.tally_month_info_format, month.getYear(), month.getMonth());
        // Income is passed first and expense second into the format arguments, each with the yen
        // sign in front.
        String dataInfo = ResourceUtils.getFormattedString(getContext(), R.string.tally_income_and_expense_format,
                "\u00a5" + FormatUtils.formatTwoDecimals(totals.getIncome()), "\u00a5" + FormatUtils.formatTwoDecimals(totals.getExpense()));

        dateView.setText(dateInfo);
        dataView.setText(dataInfo);
        super.refreshContent(entry, highlight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only delegates to the parent's drawing.
        super.onDraw(canvas);
    }

    public void setOnClickListener(OnTallyMonthClickListener listener) {
        clickListener = listener;
    }

    public interface OnTallyMonthClickListener {
        void onEntryClick(View self, Entry entry);
    }
}
