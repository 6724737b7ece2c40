/*
 * Routes ON_CREATE to CategorySortViewModel.onCreate with the owner; no other lifecycle event
 * reaches the view model through this adapter.
 */
package com.zw.mine.app.tally.module.edit.category;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CategorySortViewModel_LifecycleAdapter implements GeneratedAdapter {
    final CategorySortViewModel model;

    CategorySortViewModel_LifecycleAdapter(CategorySortViewModel model) {
        this.model = model;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // Runs only without a logger or when approveCall allows it, so a logger can stop a
            // second call for the same event.
            if (!hasLogger || logger.approveCall("onCreate", 2)) {
                model.onCreate(owner);
            }
        }
    }
}
