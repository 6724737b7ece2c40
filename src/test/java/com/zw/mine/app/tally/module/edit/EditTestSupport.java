package com.zw.mine.app.tally.module.edit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import databinding.edit.RecordBinding;

/** Waits for the background executor and the main looper; finds a record editor page. */
public class EditTestSupport {

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The editor page of a type (0 expense, 1 income). */
    public static RecordBinding page(FragmentActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("extra_record_type") == type) {
                return DataBindingUtil.getBinding(fragment.getView());
            }
        }
        throw new AssertionError("no page of type " + type);
    }
}
