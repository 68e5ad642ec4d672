/*
 * Base ConstraintLayout for DiscoverPopularUserListView that fills the subclass's fields during
 * construction. Each constructor calls the matching super constructor and then inject, except in
 * edit mode. inject reaches the view component through generatedComponent, which creates a
 * ViewComponentManager on first use and caches it in componentManager. The injected flag makes
 * later inject calls do nothing.
 */
package com.lordavex.who.ui.discover.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DiscoverPopularUserListView extends ConstraintLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_DiscoverPopularUserListView(Context context) {
    super(context);
    // Injection is skipped when isInEditMode is true, so a layout preview tool can draw the view
    // without injecting it.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_DiscoverPopularUserListView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_DiscoverPopularUserListView(Context context, @Nullable AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode()) {
      inject();
    }
  }

  @TargetApi(21)
  Hilt_DiscoverPopularUserListView(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    // Passing false means the component is built without fragment bindings, so the view can be
    // hosted directly under an activity.
    return new ViewComponentManager(this, false);
  }

  public final ViewComponentManager getOrCreateComponentManager() {
    // The manager is created on the first call and reused afterwards; construction normally
    // triggers this through inject.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getOrCreateComponentManager();
  }

  protected void inject() {
    // The flag is set before injecting, so a repeated call from a subclass or caller does not
    // inject a second time.
    if (!injected) {
      injected = true;
      ((DiscoverPopularUserListView_GeneratedInjector) generatedComponent()).injectDiscoverPopularUserListView(UnsafeCasts.<DiscoverPopularUserListView>unsafeCast(this));
    }
  }
}
