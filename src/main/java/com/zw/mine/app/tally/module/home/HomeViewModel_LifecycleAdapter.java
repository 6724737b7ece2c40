/*
 * Relays lifecycle events to HomeViewModel. ON_CREATE calls onCreate and ON_DESTROY calls
 * onDestroy with the owner, which registers and unregisters the model on EventBus. The ON_ANY pass
 * and all other events do nothing.
 */
package com.zw.mine.app.tally.module.home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HomeViewModel_LifecycleAdapter implements GeneratedAdapter {
  final HomeViewModel viewModel;

  HomeViewModel_LifecycleAdapter(HomeViewModel viewModel) {
      this.viewModel = viewModel;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // A non-null logger gates the call through approveCall; without one, the call always runs.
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
