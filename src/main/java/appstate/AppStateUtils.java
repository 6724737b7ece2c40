/*
 * Reads and writes the app's saved settings, and tells whether the current process is the main
 * one. Each setter uses apply, so the change is visible to getters right away and written to disk
 * in the background. isLoading and isAppInBackground both return the fingerprint-lock value that
 * loadReminderState reads.
 */
package appstate;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import java.util.List;

/**
 * The app's saved settings, kept in SharedPreferences. Each setter and its getter use the same key.
 */
public class AppStateUtils {

    /**
     * All settings share this single file.
     */
    private static final String PREFS_NAME = "app_state";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_BUDGET = "month_budget";
    private static final String KEY_FINGERPRINT_LOCK = "fingerprint_lock";
    private static final String KEY_AMOUNT_HIDDEN = "amount_hidden";
    private static final String KEY_AUTO_BACKUP = "auto_backup";

    private static SharedPreferences prefs(Context context) {
        // Uses the application context so the given Context is not held, and every caller gets the
        // same preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isPrivacyAccepted(Context context) {
        // False until setPrivacyAgreed(true) has been saved.
        return prefs(context).getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public static void setPrivacyAgreed(Context context, boolean agreed) {
        prefs(context).edit().putBoolean(KEY_PRIVACY_AGREED, agreed).apply();
    }

    public static float getBudget(Context context) {
        // 0 when no budget has been saved.
        return prefs(context).getFloat(KEY_BUDGET, 0F);
    }

    public static void saveBudget(Context context, float budget) {
        prefs(context).edit().putFloat(KEY_BUDGET, budget).apply();
    }

    /** The fingerprint-lock setting. */
    public static boolean loadReminderState(Context context) {
        return prefs(context).getBoolean(KEY_FINGERPRINT_LOCK, false);
    }

    public static void saveReminderState(Context context, boolean enabled) {
        // Writes the key that loadReminderState reads, which the two aliases below also return.
        prefs(context).edit().putBoolean(KEY_FINGERPRINT_LOCK, enabled).apply();
    }

    public static boolean isAmountHidden(Context context) {
        return prefs(context).getBoolean(KEY_AMOUNT_HIDDEN, false);
    }

    public static void setAmountHidden(Context context, boolean hidden) {
        prefs(context).edit().putBoolean(KEY_AMOUNT_HIDDEN, hidden).apply();
    }

    /**
     * Off until enabled.
     */
    public static boolean isAutoBackupEnabled(Context context) {
        return prefs(context).getBoolean(KEY_AUTO_BACKUP, false);
    }

    public static void setAutoBackupEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_AUTO_BACKUP, enabled).apply();
    }

    /** Whether amounts start masked: the fingerprint lock is on (StateHolder.init). */
    public static boolean isLoading(Context context) {
        return loadReminderState(context);
    }

    /** Whether the app locks when it comes back: the fingerprint lock is on (MineApp). */
    public static boolean isAppInBackground(Context context) {
        return loadReminderState(context);
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or process list falls through to true below.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only this process's entry matters. A process whose name differs from the package
            // name, such as one with a ":suffix", returns false.
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        // If this process is not in the list, it is assumed to be the main process.
        return true;
    }
}
