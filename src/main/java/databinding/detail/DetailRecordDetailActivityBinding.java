/*
 * Data binding for the record detail screen: each setter stores its variable, sets its dirty bit
 * under the lock, notifies the property id and requests a rebind. executeBindings later takes and
 * clears the bits together, then fills the detail views and the edit listener from them. The edit
 * text's clicks go through a PositionClickListener to onItemClick, which calls the view model's
 * openEdit with the bound activity. setVariable maps the ids 1, 14 and 13 to activity, detail and
 * view model.
 */
package databinding.detail;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zw.account.R;
import com.zw.mine.app.tally.module.detail.RecordDetailInfo;
import com.zw.mine.app.tally.module.detail.RecordDetailViewModel;

import app.listener.PositionClickListener;
import app.view.ViewHelper;

/**
 * Dirty bits: 0x1 activity, 0x2 detail, 0x4 view model, 0x8 full rebind.
 */
public class DetailRecordDetailActivityBinding extends DetailBinding implements PositionClickListener.OnItemClickCallback {

    /**
     * The layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views without binding expressions and their slot in the bindings array, e.g. the
     * toolbar at 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.viewDivider, 9);
        sViewsWithIds.put(R.id.tvTimeLabel, 10);
        sViewsWithIds.put(R.id.tvRemarkLabel, 11);
    }

    /**
     * All bits start set; invalidateAll in the constructor then replaces them with the full-rebind
     * bit.
     */
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final AppCompatImageView categoryIcon;
    // listeners
    private final View.OnClickListener editListener;

    public DetailRecordDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 12 views into one array, indexed as the superclass constructor
        // expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DetailRecordDetailActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[7], (View) bindings[9], (FrameLayout) bindings[1],
                (Toolbar) bindings[8], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[10],
                (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[11]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags mapBindings used to locate the views.
        this.rootLayout.setTag(null);
        this.categoryIcon = (AppCompatImageView) bindings[2];
        this.categoryIcon.setTag(null);
        this.editText.setTag(null);
        this.contentLayout.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.noteText.setTag(null);
        this.categoryText.setTag(null);
        setRootTag(root);
        // Position 1 is handed back to onItemClick, which ignores it.
        editListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Read once into a local; a null view model makes the click do nothing.
        RecordDetailViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openEdit(this.activity);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits together means a bit set by a setter during the rebind
        // stays for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecordDetailInfo detail = this.detail;
        // The record's category icon, name, amount, time and description; the background follows
        // the record type (0 expense, anything else income).
        if ((dirtyFlags & 0xaL) != 0 && detail != null) {
            Drawable background = AppCompatResources.getDrawable(contentLayout.getContext(),
                    detail.getRecordType() == 0 ? R.drawable.bg_category_expense : R.drawable.bg_category_income);
            ViewBindingAdapter.setBackground(this.contentLayout, background);
            ViewHelper.setSelectedState(this.contentLayout, true);
            ViewHelper.setIcon(this.categoryIcon, detail.getCategoryIcon());
            TextViewBindingAdapter.setText(this.categoryText, detail.getCategoryName());
            TextViewBindingAdapter.setText(this.amountText, detail.getAmount());
            TextViewBindingAdapter.setText(this.dateText, detail.getTime());
            TextViewBindingAdapter.setText(this.noteText, detail.getRemark());
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener never changes, so it is attached only on a full rebind.
            this.editText.setOnClickListener(this.editListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a rebind is due.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change triggers a rebind from here.
        return false;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setDetail(RecordDetailInfo detail) {
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RecordDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false, telling the caller the variable is not part of this layout.
        if (1 == variableId) {
            setActivity((Activity) variable);
        } else if (14 == variableId) {
            setDetail((RecordDetailInfo) variable);
        } else if (13 == variableId) {
            setViewModel((RecordDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops pending bits, since the full-rebind bit covers both the
            // detail views and the listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
