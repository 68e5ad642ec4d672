package com.lordavex.who.customviews.callbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects PrivateCallButton's fields from the view's Hilt component at
 * construction time.
 */
public abstract class Hilt_PrivateCallButton extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_PrivateCallButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Layout previews run in edit mode without a Hilt component, so injection is skipped there and
    // injected fields stay null.
    if (!isInEditMode()) {
      inject();
    }
  }

  /**
   * This returns the Component managed by Dagger Hilt.
   */
  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ViewComponentManager componentManager() {
    // Lazily created so the manager exists only once a component is actually requested, and is
    // reused afterwards.
    if (this.componentManager == null) {
      this.componentManager = this.createComponentManager();
    }
    return this.componentManager;
  }

  /**
   * This creates the component manager used by Dagger Hilt.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  /**
   * Injects this view's dependencies once.
   */
  protected void inject() {
    // The flag guards against a second inject() call, for example from a subclass constructor that
    // also injects.
    if (!injected) {
      injected = true;
      ((PrivateCallButton_GeneratedInjector) this.generatedComponent()).inject(UnsafeCasts.<PrivateCallButton>unsafeCast(this));
    }
  }
}
