/*
 * Adds an injection step for SharedIdCopyClipboardView on top of CopyClipboardView. The
 * constructor calls inject() unless the view is drawn in a layout editor. The overridden inject
 * reaches the component through the GeneratedComponentManagerHolder interface and runs once,
 * guarded by this class's own flag.
 */
package com.lordavex.who.customviews.clipboard;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import org.jetbrains.annotations.Nullable;

public abstract class Hilt_SharedIdCopyClipboardView extends CopyClipboardView {
  private boolean injected = false;

  Hilt_SharedIdCopyClipboardView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SharedIdCopyClipboardView_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<SharedIdCopyClipboardView>unsafeCast(this));
    }
  }
}
