/*
 * Base binding for a settings screen with rows for exporting data, exporting CSV and a fingerprint
 * switch. It has two bindable variables, an activity and a presenter. Subclasses map the layout
 * and implement the two setters, which store the values that the click handling and view updates
 * read.
 */
package app.ui.setting;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zw.mine.app.tally.module.setting.CsvExportViewModel;

public abstract class SettingBinding extends ViewDataBinding {
    protected Activity activity;
    protected CsvExportViewModel presenter;
    public final ConstraintLayout layoutExportData;
    public final ConstraintLayout layoutExportCsv;
    public final ConstraintLayout layoutFingerprint;
    public final SwitchCompat fingerprintSwitch;

    /**
     * Only the three row layouts and the switch are kept; the toolbar and the text views are
     * accepted but not stored.
     */
    protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layoutExportData, ConstraintLayout layoutExportCsv, ConstraintLayout layoutFingerprint, SwitchCompat fingerprintSwitch, View toolbar, TextView tvExportCsv, TextView tvExportCsvTip, TextView tvExportData, TextView tvExportDataTip, TextView tvFingerprintSecret) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutExportData = layoutExportData;
        this.layoutExportCsv = layoutExportCsv;
        this.layoutFingerprint = layoutFingerprint;
        this.fingerprintSwitch = fingerprintSwitch;
    }

    public abstract void setActivity(Activity activity);

    public abstract void setPresenter(CsvExportViewModel presenter);
}
