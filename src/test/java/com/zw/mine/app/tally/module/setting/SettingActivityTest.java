/*
 * Exercises SettingActivity under Robolectric. Tapping the CSV row writes a file into the csv
 * folder of the backup directory in the background, and the menu dialog reaches this screen, whose
 * export-data row opens BackupFileActivity. The fingerprint row is hidden on a bare device and
 * shown once hardware, a secure keyguard and an enrolled print exist. In the CSV, records added
 * with type 0 are written as 支出 and type 1 as 收入.
 */
package com.zw.mine.app.tally.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zw.account.R;
import com.zw.mine.app.tally.module.backup.BackupFileActivity;
import com.zw.mine.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.privacy.dialog.MenuDialogFragment;
import app.state.StateHolder;
import appstate.AppStateUtils;
import date.MonthUtils;
import storage.CacheDirUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends TestSupport {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start and resume, so the rows are laid out and clickable.
     */
    private SettingActivity start() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void exportCsvWritesOneRowPerRecord() throws Exception {
        addRecord("r1", 0, 12.5, "CanYin", "lunch", TIME);
        addRecord("r2", 0, 3, "JiaoTong", "bus, late", TIME);
        addRecord("r3", 1, 1000, "XinZi", "pay", TIME);
        start().findViewById(R.id.layoutExportCsv).performClick();
        // The export runs in the background, so the file is read only after that work has
        // finished.
        awaitBackground();

        File[] files = new File(CacheDirUtils.getBackupDir(app), "csv").listFiles();
        assertEquals(1, files.length);
        List<String> lines = Files.readAllLines(files[0].toPath(), StandardCharsets.UTF_8);
        // One header line plus one line per record: 1 + 3 = 4.
        assertEquals(4, lines.size());
        assertEquals("UUID,金额,分类,类型,日期,时间戳（毫秒）,备注", lines.get(0));
        // Every row shares these middle columns: the formatted date, then the same time as raw
        // milliseconds.
        String date = MonthUtils.formatDate(TIME) + "," + TIME + ",";
        // 12.5 is written as 12.50, with two decimals, and the category as its display string
        // rather than its key CanYin.
        assertTrue(lines.contains("r1,12.50," + app.getString(R.string.tyFoodAndBeverage) + ",支出," + date + "lunch"));
        // The note holds a comma, so it is wrapped in double quotes to stay one CSV field.
        assertTrue(lines.contains("r2,3.00," + app.getString(R.string.tyTraffic) + ",支出," + date + "\"bus, late\""));
        // Row order is not pinned, since contains is used; 1000 becomes 1000.00 with no thousands
        // separator.
        assertTrue(lines.contains("r3,1000.00," + app.getString(R.string.tyIncomeSalary) + ",收入," + date + "pay"));
    }

    @Test
    public void exportCsvWithNoRecordsWritesHeaderAlone() throws Exception {
        start().findViewById(R.id.layoutExportCsv).performClick();
        awaitBackground();
        File[] files = new File(CacheDirUtils.getBackupDir(app), "csv").listFiles();
        assertEquals(1, Files.readAllLines(files[0].toPath(), StandardCharsets.UTF_8).size());
    }

    @Test
    public void exportCsvAfterTheScreenIsRecreatedAsksThroughTheNewScreen() throws Exception {
        tapAgainAfterRecreateAndGrant(SettingActivity.class, R.id.layoutExportCsv);
        // The helper drives the tap across a recreation; the only check is that a single CSV file
        // results.
        assertEquals(1, new File(CacheDirUtils.getBackupDir(app), "csv").listFiles().length);
    }

    @Test
    public void menuOpensSettingsWhoseExportDataRowOpensBackupScreen() {
        // A bare AppCompatActivity hosts the menu, so the path into settings does not depend on
        // any other screen.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MenuDialogFragment.show(host);
        shadowOf(Looper.getMainLooper()).idle();
        MenuDialogFragment menu = (MenuDialogFragment) host.getSupportFragmentManager().findFragmentByTag("menu_dialog");
        RecyclerView items = menu.getDialog().findViewById(R.id.recyclerMenu);
        ((ViewGroup) items.findViewHolderForAdapterPosition(1).itemView).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent that the menu started is used to build the activity, so the screen opens
        // exactly as the menu launched it.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.layoutExportData).performClick();
        assertEquals(BackupFileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child, and clicking it must finish the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fingerprintRowHiddenWithoutHardware() {
        assertEquals(View.GONE, start().findViewById(R.id.layoutFingerprint).getVisibility());
    }

    private ShadowFingerprintManager giveFingerprintHardware() {
        // All the conditions are set together: the fingerprint feature, detected hardware with one
        // enrolled print, and a secure keyguard. The tests therefore don't show which one the
        // screen checks.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        return fingerprint;
    }

    @Test
    public void fingerprintSwitchSavesLockAfterCheck() {
        ShadowFingerprintManager fingerprint = giveFingerprintHardware();
        SettingActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutFingerprint).getVisibility());
        activity.findViewById(R.id.fingerprintSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first idle lets the switch start the check. authenticationSucceeds then reports
        // success, and the second idle runs what that success posts.
        fingerprint.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppStateUtils.loadReminderState(app));
        // The loading flag must be cleared once the check ends.
        assertFalse(StateHolder.getInstance().isLoading());
        assertTrue(((CompoundButton) activity.findViewById(R.id.fingerprintSwitch)).isChecked());
    }

    @Test
    public void closingFingerprintCheckReturnsSwitch() {
        giveFingerprintHardware();
        SettingActivity activity = start();
        CompoundButton fingerprintSwitch = activity.findViewById(R.id.fingerprintSwitch);
        fingerprintSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the check dialog without authenticating must turn the switch back off and
        // leave the saved state false.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(fingerprintSwitch.isChecked());
        assertFalse(AppStateUtils.loadReminderState(app));
    }
}
