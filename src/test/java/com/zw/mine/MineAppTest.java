/*
 * Checks that the application starts through MineApp and sets up its shared helpers. It also
 * follows the amount lock kept in the StateHolder singleton: a saved reminder state makes init
 * lock it, only a passed fingerprint check unlocks it, and destroying the host locks it again.
 * Once the setting is off, creating a new activity leaves it unlocked.
 */
package com.zw.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.coderpage.base.widget.LoadingLayout;
import com.zw.mine.app.tally.module.records.RecordsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.state.StateHolder;
import appstate.AppStateUtils;

@RunWith(RobolectricTestRunner.class)
public class MineAppTest {

    @Test
    public void appStartsThroughItsHelpers() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MineApp);
        // getAppContext must hand back the very application Robolectric created for this test.
        assertSame(app, MineApp.getAppContext());
        assertEquals(4, LoadingLayout.getGlobalConfig().size());
        // no lock set: amounts show
        assertFalse(StateHolder.getInstance().isLoading());
    }

    @Test
    public void fingerprintLockMasksAmountsAfterRestartAndOnReturn() {
        Application app = RuntimeEnvironment.getApplication();
        // Saves the lock setting in the app's stored state before init reads it.
        AppStateUtils.saveReminderState(app, true);
        // what MineApp.onCreate runs on the next start
        StateHolder.init(app);
        assertTrue(StateHolder.getInstance().isLoading());

        // the records list's lock clears it only once a fingerprint check passes
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // Before the lock is clicked, the device gets fingerprint hardware, one enrolled
        // fingerprint and a secure lock screen.
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new RecordsViewModel(app).onLockClick(host.get());
        // Running the main looper starts the check, but without a fingerprint the lock stays on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StateHolder.getInstance().isLoading());
        // Delivers success to the pending authentication callback; the looper run after it lets
        // the result take effect.
        fingerprint.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(StateHolder.getInstance().isLoading());

        // coming back to the app locks again
        host.destroy();
        assertTrue(StateHolder.getInstance().isLoading());

        AppStateUtils.saveReminderState(app, false);
        // With the setting saved as off, creating another activity leaves the lock off.
        Robolectric.buildActivity(Activity.class).create();
        assertFalse(StateHolder.getInstance().isLoading());
    }
}
