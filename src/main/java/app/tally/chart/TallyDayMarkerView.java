/*
 * Marker view for a daily chart entry whose data is a Tally. Each refresh shows the year, month
 * and day and the amount with a yen sign and two decimals, and remembers the entry. When
 * MarkerTouchListener calls performClick after a short tap on the marker, the remembered entry is
 * passed to the OnTallyDayClickListener.
 */
package app.tally.chart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zw.account.R;

import app.format.FormatUtils;
import app.util.ResourceUtils;
import app.view.ViewHelper;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import font.FontType;
import report.Tally;

public class TallyDayMarkerView extends ChartMarkerView {
    private TextView dateView;
    private TextView dataView;
    private OnTallyDayClickListener clickListener;
    private Entry currentEntry;

    public TallyDayMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        dataView = findViewById(R.id.tvData);
        dateView = findViewById(R.id.tvDate);
        ViewHelper.setFontFromAsset(dataView, FontType.QUICKSAND_MEDIUM);
        ViewHelper.setFontFromAsset(dateView, FontType.QUICKSAND_BOLD);

        // This sets the View click handler; the overload taking OnTallyDayClickListener below only
        // stores the entry listener, so the two coexist.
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

        // Entry data must be a Tally, otherwise the cast throws.
        Tally tally = (Tally) entry.getData();
        String dateInfo = ResourceUtils.getFormattedString(getContext(), R.string.tally_day_info_format, tally.getYear(),
                tally.getMonth(), tally.getDay());
        String dataInfo = "\u00a5" + FormatUtils.formatTwoDecimals(tally.getAmount());

        dateView.setText(dateInfo);
        dataView.setText(dataInfo);
        super.refreshContent(entry, highlight);
    }

    public void setOnClickListener(OnTallyDayClickListener listener) {
        clickListener = listener;
    }

    public interface OnTallyDayClickListener {
        void onEntryClick(View self, Entry entry);
    }
}
