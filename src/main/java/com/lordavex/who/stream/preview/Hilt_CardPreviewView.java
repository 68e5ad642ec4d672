/*
 * Base FrameLayout that injects its subclass CardPreviewView as soon as the view is constructed.
 * The component manager is created on first use. inject then looks up the view component, casts it
 * to CardPreviewView_GeneratedInjector and passes this view in.
 */
package com.lordavex.who.stream.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CardPreviewView extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected = false;

  Hilt_CardPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Layout editor previews run without the app's dependency graph, so injection is skipped there
    // and the injected fields stay null.
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes injection happen only once, even if a subclass calls inject again.
    if (!injected) {
      injected = true;
      CardPreviewView_GeneratedInjector injector = (CardPreviewView_GeneratedInjector) generatedComponent();
      CardPreviewView cardPreview = UnsafeCasts.<CardPreviewView>unsafeCast(this);
      injector.inject(cardPreview);
    }
  }
}
