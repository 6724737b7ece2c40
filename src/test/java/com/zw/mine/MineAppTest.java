package com.zw.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.coderpage.base.widget.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.state.StateHolder;
import appstate.AppStateUtils;

@RunWith(RobolectricTestRunner.class)
public class MineAppTest {

    @Test
    public void appStartsThroughItsHelpers() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MineApp);
        assertSame(app, MineApp.getAppContext());
        assertEquals(4, LoadingLayout.getGlobalConfig().size());
        // no lock set: amounts show
        assertFalse(StateHolder.getInstance().isLoading());
    }

    @Test
    public void fingerprintLockMasksAmountsAfterRestartAndOnReturn() {
        Application app = RuntimeEnvironment.getApplication();
        AppStateUtils.saveReminderState(app, true);
        // what MineApp.onCreate runs on the next start
        StateHolder.init(app);
        assertTrue(StateHolder.getInstance().isLoading());

        // a passed fingerprint check clears it, coming back to the app locks again
        StateHolder.getInstance().setLoading(false);
        Robolectric.buildActivity(Activity.class).create().destroy();
        assertTrue(StateHolder.getInstance().isLoading());

        AppStateUtils.saveReminderState(app, false);
        Robolectric.buildActivity(Activity.class).create();
        assertFalse(StateHolder.getInstance().isLoading());
    }
}
