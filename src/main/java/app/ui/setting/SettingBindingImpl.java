/*
 * Connects a settings layout to a CsvExportViewModel. Row clicks call presenter methods, the
 * fingerprint row's visibility follows the presenter's backup flag, and the switch's checked state
 * is bound both ways to its reminder flag. Setters and observed-field changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and updates
 * only the views whose bits are set, re-registering the presenter's observables in slots 0 and 1
 * when their sections run. The activity drives no view update and is read only when a row is
 * clicked.
 */
package app.ui.setting;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.listener.PositionClickListener;

import com.zw.account.R;
import com.zw.mine.app.tally.module.setting.CsvExportViewModel;

public class SettingBindingImpl extends SettingBinding implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the six unbound views to slots 5 to 10; slots 1 to 4, the three rows and the switch,
     * are not in this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tvExportData, 6);
        sViewsWithIds.put(R.id.tvExportDataTip, 7);
        sViewsWithIds.put(R.id.tvExportCsv, 8);
        sViewsWithIds.put(R.id.tvExportCsvTip, 9);
        sViewsWithIds.put(R.id.tvFingerprintSecret, 10);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener switchClickListener;
    private final View.OnClickListener exportDataClickListener;
    private final View.OnClickListener exportCsvClickListener;

    /**
     * Runs when the switch state changes and writes the new state into the presenter's reminder
     * flag; without a presenter or flag the change is dropped. Once that flag is registered in
     * slot 1, setting it marks bit 0x2, so the checked state is bound back onto the switch.
     */
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = fingerprintSwitch.isChecked();
            CsvExportViewModel presenter = SettingBindingImpl.this.presenter;
            if (presenter != null) {
                androidx.databinding.ObservableBoolean reminderEnabled = presenter.getReminderEnabled();
                if (reminderEnabled != null) {
                    reminderEnabled.set(checked);
                }
            }
        }
    };

    /**
     * Bits are 0x1 for the backup flag changing, 0x2 for the reminder flag changing, 0x4 for the
     * presenter being set, 0x8 for the activity being set, and 0x10 for a full rebind from
     * invalidateAll. Starting at -1 sets every bit, so a pass is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public SettingBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eleven slots: the root at 0, the rows and switch at 1 to 4, and the six views from the
        // id table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private SettingBindingImpl(DataBindingComponent bindingComponent, View view,
                               Object[] bindings) {
        // Argument order differs from slot order; for example, slot 8 is passed as tvExportCsv and
        // slot 6 as tvExportData, matching the id table.
        super(bindingComponent, view, 2, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (SwitchCompat) bindings[4], (View) bindings[5], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[10]);
        this.layoutExportData.setTag(null);
        this.layoutExportCsv.setTag(null);
        this.layoutFingerprint.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fingerprintSwitch.setTag(null);
        setRootTag(view);
        // Each listener forwards to onItemClick with a fixed position: 3 for the switch, 1 for the
        // export-data row, 2 for the export-CSV row.
        this.switchClickListener = new PositionClickListener(this, 3);
        this.exportDataClickListener = new PositionClickListener(this, 1);
        this.exportCsvClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1 and 13 are the ones the setters pass to notifyPropertyChanged; any other id leaves
        // the binding unchanged and returns false.
        if (1 == variableId) {
            setActivity((Activity) variable);
        } else if (13 == variableId) {
            setPresenter((CsvExportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, but every mask in executeBindings includes it, so the next pass
            // recomputes visibility and checked state and reattaches all listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeExportState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeFingerprintState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeExportState(androidx.databinding.ObservableBoolean exportState, int fieldId) {
        // Only field id 0 marks the binding dirty; any other id returns false and schedules no
        // work.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFingerprintState(androidx.databinding.ObservableBoolean fingerprintState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each case reads the fields first and does nothing without a presenter; a null activity is
     * still passed through.
     */
    @Override
    public final void onItemClick(int position, View child) {
        switch (position) {
            case 1:
                CsvExportViewModel presenter = this.presenter;
                Activity activity = this.activity;
                boolean isPresenterNotNull = (presenter != null) ? true : false;
                if (isPresenterNotNull) {
                    presenter.openBackupFile(activity);
                }
                break;
            case 2:
                CsvExportViewModel presenter2 = this.presenter;
                Activity activity2 = this.activity;
                boolean isPresenterNotNullOfCsvExport = (presenter2 != null) ? true : false;
                if (isPresenterNotNullOfCsvExport) {
                    presenter2.requestStoragePermission(activity2);
                }
                break;
            case 3:
                // Position 3 comes from the switch's click listener, so tapping the switch shows
                // the reminder dialog in addition to the inverse listener updating the flag.
                CsvExportViewModel presenter3 = this.presenter;
                Activity activity3 = this.activity;
                boolean isPresenterNotNullOfExportData = (presenter3 != null) ? true : false;
                if (isPresenterNotNullOfExportData) {
                    presenter3.showReminderDialog(activity3);
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized (this) {
            // Because the flags are taken and zeroed under the lock, a setter that runs during
            // this pass marks work for the next pass instead of losing it.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CsvExportViewModel presenter = this.presenter;
        int fingerprintVisibility = 0;
        boolean fingerprintChecked;
        // 0x17 covers every bit that can change visibility or checked state; 0x15 covers the
        // backup flag, the presenter and a full rebind.
        if ((flags & 0x17L) != 0) {
            long visibilityFlags = flags & 0x15L;
            if (visibilityFlags != 0) {
                androidx.databinding.ObservableBoolean fingerprintVisible;
                if (presenter != null) {
                    fingerprintVisible = presenter.getBackupEnabled();
                } else {
                    fingerprintVisible = null;
                }
                // Registering slot 0, even with null, drops observation of a replaced presenter's
                // flag, so its later changes no longer mark this binding dirty.
                updateRegistration(0, fingerprintVisible);
                boolean visible;
                if (fingerprintVisible != null) {
                    visible = fingerprintVisible.get();
                } else {
                    // A missing presenter or flag hides the fingerprint row, as if backup were
                    // off.
                    visible = false;
                }
                if (visibilityFlags != 0) {
                    flags |= visible ? 0x40L : 0x20L;
                }
                if (!visible) {
                    fingerprintVisibility = View.GONE;
                } else {
                    fingerprintVisibility = View.VISIBLE;
                }
            } else {
                fingerprintVisibility = 0;
            }
            // 0x16 covers the reminder flag, the presenter and a full rebind; the switch shows
            // unchecked when the presenter or flag is missing.
            if ((flags & 0x16L) != 0) {
                androidx.databinding.ObservableBoolean reminderEnabled;
                if (presenter != null) {
                    reminderEnabled = presenter.getReminderEnabled();
                } else {
                    reminderEnabled = null;
                }
                updateRegistration(1, reminderEnabled);
                if (reminderEnabled != null) {
                    fingerprintChecked = reminderEnabled.get();
                } else {
                    fingerprintChecked = false;
                }
            } else {
                fingerprintChecked = false;
            }
        } else {
            fingerprintChecked = false;
        }
        // Example: after setPresenter alone the flags are 0x4, so 0x15 and 0x16 both match and the
        // row and switch are refreshed, while 0x10 does not match and the listeners stay attached
        // as before.
        if ((flags & 0x10L) != 0) {
            this.layoutExportData.setOnClickListener(exportDataClickListener);
            this.layoutExportCsv.setOnClickListener(exportCsvClickListener);
            this.fingerprintSwitch.setOnClickListener(switchClickListener);
            // No plain checked-change listener is passed, only the inverse listener that copies
            // the switch state to the presenter.
            CompoundButtonBindingAdapter.setListeners(this.fingerprintSwitch, null, checkedChangeListener);
        }
        if ((flags & 0x15L) != 0) {
            this.layoutFingerprint.setVisibility(fingerprintVisibility);
        }
        if ((flags & 0x16L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.fingerprintSwitch, fingerprintChecked);
        }
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
        synchronized (this) {
            // 0x8 is in no mask that executeBindings checks, so the rebind requested here updates
            // no view; the new activity is used on the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPresenter(CsvExportViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // 0x4 is in both the visibility and checked masks, so a new presenter refreshes the
            // fingerprint row and switch and moves observation to its flags.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
}
