/*
 * Forwards lifecycle events to TallyChartViewModel. It handles only ON_CREATE, calling the model's
 * onCreate with the owner, and returns at once when hasOwner is true.
 */
package com.zw.mine.app.tally.module.chart;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TallyChartViewModel_LifecycleAdapter implements GeneratedAdapter {
    final TallyChartViewModel model;

    TallyChartViewModel_LifecycleAdapter(TallyChartViewModel model) {
        this.model = model;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasOwner, MethodCallsLogger logger) {
        boolean hasCalledFlag = logger != null;
        if (hasOwner) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger present, the call runs only if approveCall allows it, which guards
            // against repeats.
            if (!hasCalledFlag || logger.approveCall("onCreate", 2)) {
                model.onCreate(owner);
            }
        }
    }
}
