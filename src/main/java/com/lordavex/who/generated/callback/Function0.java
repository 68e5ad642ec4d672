/*
 * Adapts a Kotlin no-argument function to a shared Listener. invoke() forwards the index fixed at
 * construction, so one listener can tell which of several callbacks fired, and returns the Unit it
 * gives back.
 */
package com.lordavex.who.generated.callback;

import kotlin.Unit;

public final class Function0 implements kotlin.jvm.functions.Function0<Unit> {
  final Function0.Listener listener;

  final int index;

  public Function0(Function0.Listener listener, int index) {
    this.listener = listener;
    this.index = index;
  }

  @Override
  public Unit invoke() {
    return listener._internalCallbackInvoke(index);
  }

  public interface Listener {
    Unit _internalCallbackInvoke(int index);
  }
}
