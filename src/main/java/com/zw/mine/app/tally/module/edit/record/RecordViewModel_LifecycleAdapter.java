/*
 * Relays lifecycle events to a RecordViewModel. ON_CREATE calls its onCreate and ON_DESTROY calls
 * its onDestroy, each with the owner, while the ON_ANY pass and every other event do nothing.
 */
package com.zw.mine.app.tally.module.edit.record;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RecordViewModel_LifecycleAdapter implements GeneratedAdapter {
  final RecordViewModel viewModel;

  RecordViewModel_LifecycleAdapter(RecordViewModel viewModel) {
      this.viewModel = viewModel;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // When a logger is present the call runs only if approveCall returns true; with no logger it
      // always runs.
      if (!hasLogger || logger.approveCall("onCreate", 2)) {
        viewModel.onCreate(owner);
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 2)) {
        viewModel.onDestroy(owner);
      }
      return;
    }
  }
}
