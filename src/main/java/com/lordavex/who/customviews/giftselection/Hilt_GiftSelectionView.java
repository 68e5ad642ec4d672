/*
 * Lets GiftSelectionView, a ConstraintLayout, receive its fields from Hilt. Every constructor
 * calls the matching ConstraintLayout constructor and then inject(), except in a layout editor
 * preview, where isInEditMode() is true. inject() reaches the ViewComponent through
 * generatedComponent(), which uses a ViewComponentManager that is created on first use and kept
 * afterwards.
 */
package com.lordavex.who.customviews.giftselection;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GiftSelectionView extends ConstraintLayout implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first getOrCreateComponentManager call; from then on, that call returns
   * the same manager.
   */
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_GiftSelectionView(Context context) {
    super(context);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_GiftSelectionView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_GiftSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * The four-argument View constructor taking defStyleRes exists from API level 21, so this
   * constructor is marked for that level.
   */
  @TargetApi(21)
  Hilt_GiftSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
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
    // Can be overridden to supply another manager. It runs only when the componentManager field is
    // still null.
    return new ViewComponentManager(this, false);
  }

  /**
   * This returns the component manager used by Dagger Hilt.
   */
  public GeneratedComponentManager componentManager() {
    return this.getOrCreateComponentManager();
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ViewComponentManager getOrCreateComponentManager() {
    if (this.componentManager == null) {
      this.componentManager = this.createComponentManager();
    }
    return this.componentManager;
  }

  /**
   * Injects this view's dependencies once.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call, so any later inject() call returns at once,
      // even one made during injection.
      injected = true;
      ((GiftSelectionView_GeneratedInjector) this.generatedComponent()).inject(UnsafeCasts.<GiftSelectionView>unsafeCast(this));
    }
  }
}
