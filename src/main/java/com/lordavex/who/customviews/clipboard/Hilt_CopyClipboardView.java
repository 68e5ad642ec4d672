package com.lordavex.who.customviews.clipboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects CopyClipboardView's fields from the view's Hilt component during
 * construction.
 */
public abstract class Hilt_CopyClipboardView extends LinearLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_CopyClipboardView(Context context) {
    super(context);
    // Previews in edit mode have no Hilt component, so injection is skipped and injected fields
    // stay null.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_CopyClipboardView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_CopyClipboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * This returns the Component managed by Dagger Hilt.
   */
  @Override
  public final Object generatedComponent() {
    return this.getOrCreateComponentManager().generatedComponent();
  }

  /**
   * This creates the component manager used by Dagger Hilt.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  /**
   * This returns the component manager used by Dagger Hilt.
   */
  public GeneratedComponentManager componentManager() {
    // Exposes the same lazily created manager as getOrCreateComponentManager(), typed as the
    // generic interface.
    return this.getOrCreateComponentManager();
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ViewComponentManager getOrCreateComponentManager() {
    // Created on first use and cached, so every caller shares one manager for this view.
    if (this.componentManager == null) {
      this.componentManager = this.createComponentManager();
    }
    return this.componentManager;
  }

  /**
   * Injects this view's dependencies once.
   */
  protected void inject() {
    // Set before injecting so that repeated calls, including from a subclass constructor, inject
    // at most once.
    if (!injected) {
      injected = true;
      ((CopyClipboardView_GeneratedInjector) this.generatedComponent()).inject(UnsafeCasts.<CopyClipboardView>unsafeCast(this));
    }
  }
}
