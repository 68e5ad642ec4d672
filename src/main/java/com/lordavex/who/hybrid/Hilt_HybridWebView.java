/*
 * Base for a FrameLayout view that injects itself through Hilt during construction. Each
 * constructor calls inject() unless the view is in edit mode, so layout previews skip injection.
 * inject() gets the component from a lazily built ViewComponentManager and passes this view to
 * HybridWebView_GeneratedInjector once.
 */
package com.lordavex.who.hybrid;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HybridWebView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  /**
   * False until the first inject(); later calls do nothing.
   */
  private boolean injected;

  Hilt_HybridWebView(Context context) {
    super(context);
    // Injection runs inside the constructor, so subclass fields are set before any subclass
    // constructor body runs.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_HybridWebView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_HybridWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * This overload calls the four-argument FrameLayout constructor, which exists only from API 21.
   */
  @TargetApi(21)
  Hilt_HybridWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                     int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  public final ViewComponentManager viewComponentManager() {
    // Unlike the fragment bases, this lazy creation takes no lock.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return viewComponentManager().generatedComponent();
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return viewComponentManager();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a call from a subclass or during injection does not
      // inject twice.
      injected = true;
      ((HybridWebView_GeneratedInjector) generatedComponent()).injectHybridWebView(UnsafeCasts.unsafeCast(this));
    }
  }
}
