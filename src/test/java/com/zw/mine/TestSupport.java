/*
 * Shared base and helpers for the Robolectric tests. Records are inserted straight through the
 * database's record DAO, and lists are measured and laid out by hand so their rows exist. Two
 * polling helpers drive the main looper and the app's background executor until work has finished.
 * Tests call awaitBackground after any action that queues work, and waitFor when they need one
 * specific condition.
 */
package com.zw.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.download.RecordEntity;
import app.task.MainThreadPoster;

/**
 * Base of the app's tests. Robolectric gives each test a new application but keeps static fields, so before each
 * test the app's database, the view model factory (which holds the application) and the event bus (with the
 * subscribers and main-thread queue of earlier tests) start anew; the permissions the home screen asks for are
 * granted.
 */
public abstract class TestSupport {

    public static final long TIME = 1700000000000L;

    @Before
    public void resetStatics() throws Exception {
        ThreadPoolExecutor executor = MainThreadPoster.getExecutor();
        // Waits up to 500 rounds of 10 ms, about five seconds, for tasks queued by an earlier
        // test, so none of them uses the database after it is closed below; on timeout the reset
        // goes on anyway.
        for (int i = 0; i < 500 && executor.getCompletedTaskCount() < executor.getTaskCount(); i++) {
            Thread.sleep(10);
        }
        // Taking the old instance out of the static field means the next getInstance finds it
        // null, and closing it releases the previous test's database.
        TallyDatabase old = (TallyDatabase) clear(TallyDatabase.class, "instance");
        if (old != null) {
            old.close();
        }
        clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        clear(EventBus.class, "defaultInstance");
        // Granted up front, so screens do not stop at a permission request unless a test denies
        // them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Reads a private static field, sets it to null and returns what it held; a misspelled name
     * throws NoSuchFieldException.
     */
    private static Object clear(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }

    /** type 0 expense, 1 income; category is a seeded unique name such as CanYin or XinZi. Returns the id. */
    public static long addRecord(String syncId, int type, double amount, String category, String remark, long time) {
        RecordEntity record = new RecordEntity();
        record.setTag(syncId);
        record.setPriority(type);
        record.setSpeed(amount);
        record.setUrl(category);
        record.setFilePath(remark);
        record.setEndTime(time);
        // The value insert returns is passed back as the id; the sync id, type, amount, category,
        // remark and time go into tag, priority, speed, url, file path and end time.
        return TallyDatabase.getInstance().getRecordDao().insert(record);
    }

    /** Lays out a list in a 1000 x 5000 px area, so that its rows are there to find and click. */
    public static void layOut(View view) {
        // EXACTLY specs force the size whatever the layout params say; layout must follow measure
        // for the children to get positions.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 5000);
    }

    /**
     * With storage refused, taps the view, recreates the screen, taps the view again on the new screen and grants
     * what that screen asks, then lets the work finish.
     */
    public static <T extends Activity> void tapAgainAfterRecreateAndGrant(Class<T> type, int viewId) {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        controller.get().findViewById(viewId).performClick();
        T recreated = controller.recreate().get();
        recreated.findViewById(viewId).performClick();
        // Read from the recreated screen: if only the old screen had asked, this is null and the
        // next line throws.
        ShadowActivity.PermissionsRequest request = shadowOf(recreated).getLastRequestedPermission();
        // Two grants, matching the two storage permissions denied above.
        recreated.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        awaitBackground();
    }

    /** Runs the main looper and lets the app's background executor work until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Each of at most 1000 rounds advances the paused main looper 20 ms, running delayed
        // messages, and sleeps 10 ms of real time for the executor's threads, about ten seconds in
        // all.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Waits until the background executor has no task left and the main looper is idle. */
    public static void awaitBackground() {
        ThreadPoolExecutor executor = MainThreadPoster.getExecutor();
        // Twice, a pause apart: a task a worker has just taken from the queue is counted nowhere
        // until the worker starts it.
        for (int pass = 0; pass < 2; pass++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
            // getTaskCount counts queued, running and finished tasks, and getCompletedTaskCount
            // counts only finished ones, so equal counts mean nothing is waiting or running.
            waitFor(() -> executor.getCompletedTaskCount() == executor.getTaskCount()
                    && shadowOf(Looper.getMainLooper()).isIdle());
        }
    }
}
