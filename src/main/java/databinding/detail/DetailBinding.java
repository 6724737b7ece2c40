/*
 * Holds the views and variables for a record detail screen built by data binding. A subclass
 * passes in the inflated views and implements the three setters, which store the activity, the
 * detail record and the view model used for binding.
 */
package databinding.detail;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zw.mine.app.tally.module.detail.RecordDetailInfo;
import com.zw.mine.app.tally.module.detail.RecordDetailViewModel;

public abstract class DetailBinding extends ViewDataBinding {

    protected Activity activity;

    public final TextView amountText;

    public final TextView dateText;

    protected RecordDetailInfo detail;

    public final FrameLayout contentLayout;
    public final TextView categoryText;
    public final TextView editText;

    public final TextView noteText;

    protected RecordDetailViewModel viewModel;

    /**
     * Arguments are positional: textView becomes editText, and textView2, textView3, textView5 and
     * textView6 become amount, date, note and category. view2, the toolbar, textView4 and
     * textView7 are accepted but not stored.
     */
    protected DetailBinding(Object obj, View view, int i, TextView textView, View view2, FrameLayout frameLayout, Toolbar toolbar, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(obj, view, i);
        this.editText = textView;
        this.contentLayout = frameLayout;
        this.amountText = textView2;
        this.dateText = textView3;
        this.noteText = textView5;
        this.categoryText = textView6;
    }

    public abstract void setActivity(Activity activity);

    public abstract void setDetail(RecordDetailInfo detail);

    public abstract void setViewModel(RecordDetailViewModel recordDetailViewModel);
}
