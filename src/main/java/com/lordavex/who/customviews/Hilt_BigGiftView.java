/*
 * Base class that BigGiftView extends so that Hilt can inject it. Every constructor calls inject
 * unless the view is being drawn by the layout editor. inject takes the view component from a
 * component manager that is created on first use, casts it to the generated injector and fills the
 * view's fields once. Because this runs inside the superclass constructor, the fields are set
 * before any of BigGiftView's own field initializers or constructor body run.
 */
package com.lordavex.who.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BigGiftView extends ConstraintLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;

    private boolean injected = false;

    Hilt_BigGiftView(Context context) {
        super(context);
        // Edit mode, as in layout previews, has no Hilt component, so injection is skipped and the
        // injected fields stay null there.
        if (!(isInEditMode())) {
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewComponentManager componentManager() {
        // First created during inject inside the constructor, then reused for every later
        // generatedComponent call.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        // The flag makes any later call to inject do nothing, so the fields are written only once.
        if (!injected) {
            injected = true;
            BigGiftView_GeneratedInjector injector = ((BigGiftView_GeneratedInjector) this.generatedComponent());
            BigGiftView mView = (BigGiftView) UnsafeCasts.unsafeCast(this);
            injector.inject(mView);
        }
    }

    Hilt_BigGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!(isInEditMode())) {
            inject();
        }
    }

    Hilt_BigGiftView(Context context, @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!(isInEditMode())) {
            inject();
        }
    }

    @TargetApi(21)
    Hilt_BigGiftView(Context context, @Nullable AttributeSet attrs,
                     int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!(isInEditMode())) {
            inject();
        }
    }
}
