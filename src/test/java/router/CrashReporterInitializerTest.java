package router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterInitializerTest {

    @Test
    public void routeOpensItsActivityAndUnknownRouteOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        CrashReporterInitializer.getRouter().build("/app/tally/about").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zw.mine.app.tally.module.about.WebViewActivity", started.getComponent().getClassName());

        CrashReporterInitializer.getRouter().build("/app/tally/none").navigation(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
