/*
 * Keeps a process-wide list of weak references to DialogFragment instances, so callers can look up
 * a tracked dialog by its exact class without keeping it alive. Entries whose dialog has been
 * collected stay in the list.
 */
package app.util;

import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DialogTracker {
    public static final DialogTracker instance = new DialogTracker();
    public static final List<WeakReference<DialogFragment>> dialogs = new ArrayList<>();

    /**
     * Matching uses getClass(), so a subclass of cls does not match; a cleared reference gives a
     * null class and is skipped.
     */
    public final WeakReference<DialogFragment> findDialog(Class<?> cls) {
        Intrinsics.checkNotNullParameter(cls, "cls");
        for (WeakReference<DialogFragment> reference : dialogs) {
            DialogFragment dialog = reference.get();
            Class<?> dialogClass = dialog != null ? dialog.getClass() : null;
            if (Intrinsics.areEqual(dialogClass, cls)) {
                return reference;
            }
        }
        return null;
    }

    /**
     * A null dialog equals the referent of any cleared reference, so it is added only when no
     * entry has been cleared.
     */
    public final void addDialog(DialogFragment dialog) {
        for (WeakReference<DialogFragment> reference : dialogs) {
            if (Intrinsics.areEqual(reference.get(), dialog)) {
                return;
            }
        }
        dialogs.add(new WeakReference<>(dialog));
    }

    public final void removeDialog(DialogFragment dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        WeakReference<DialogFragment> found = null;
        for (WeakReference<DialogFragment> reference : dialogs) {
            if (Intrinsics.areEqual(reference.get(), dialog)) {
                found = reference;
                break;
            }
        }
        if (found != null) {
            dialogs.remove(found);
        }
    }
}
