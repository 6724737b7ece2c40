/*
 * Routes lifecycle events to RecordDetailViewModel. ON_CREATE calls onCreate and ON_DESTROY calls
 * onDestroy, each with the owner; other events, and the onAny pass, do nothing. When a
 * MethodCallsLogger is supplied, approveCall decides whether each call runs.
 */
package com.zw.mine.app.tally.module.detail;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RecordDetailViewModel_LifecycleAdapter implements GeneratedAdapter {
  final RecordDetailViewModel model;

  RecordDetailViewModel_LifecycleAdapter(RecordDetailViewModel model) {
    this.model = model;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The view model has no any-event handler, so the onAny dispatch returns before checking
    // events.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // Without a logger the call always runs; with one, it runs only when approveCall returns
      // true for this name.
      if (!hasLogger || logger.approveCall("onCreate", 2)) {
        model.onCreate(owner);
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 2)) {
        model.onDestroy(owner);
      }
      return;
    }
  }
}
