package com.lordavex.who.generated.callback;

import android.view.View;

/**
 * Turns view clicks into calls on a shared Listener. Each click passes the fixed index given at
 * construction together with the clicked View, so one listener can serve many click sources.
 */
public final class OnClickListener implements View.OnClickListener {
  final OnClickListener.Listener listener;

  final int index;

  public OnClickListener(OnClickListener.Listener listener, int index) {
    this.listener = listener;
    this.index = index;
  }

  @Override
  public void onClick(View view) {
      listener._internalCallbackOnClick(index, view);
  }

  public interface Listener {
    void _internalCallbackOnClick(int index, View view);
  }
}
