/*
 * Base class that SupervisedCallWarningSafetyModeView extends so that Hilt fills its fields during
 * construction. Each of the four constructors calls the matching ConstraintLayout constructor and
 * then calls inject, except in edit mode. inject looks up the view component through a manager
 * that is built lazily. It casts the component to the generated injector and hands it the view
 * exactly once. Injection happens before the subclass's own field initializers run, so a subclass
 * that initializes an injected field would overwrite the injected value.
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

public abstract class Hilt_SupervisedCallWarningSafetyModeView extends ConstraintLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;

    private boolean injected = false;

    Hilt_SupervisedCallWarningSafetyModeView(Context context) {
        super(context);
        // Layout previews run in edit mode without a Hilt component, so injection is skipped and
        // the injected fields remain null.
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
        // Built on the first call, which comes from inject while the constructor is still running.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        // Subclasses may override this to supply a different manager; it is called at most once
        // per view.
        return new ViewComponentManager(this, false);
    }

    protected void inject() {
        // Once injected is true, repeated calls return without touching the fields.
        if (!injected) {
            injected = true;
            SupervisedCallWarningSafetyModeView_GeneratedInjector injector = ((SupervisedCallWarningSafetyModeView_GeneratedInjector) this.generatedComponent());
            // The cast succeeds because this abstract class is only ever instantiated through the
            // SupervisedCallWarningSafetyModeView subclass.
            SupervisedCallWarningSafetyModeView mView = (SupervisedCallWarningSafetyModeView) UnsafeCasts.unsafeCast(this);
            injector.inject(mView);
        }
    }

    Hilt_SupervisedCallWarningSafetyModeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!(isInEditMode())) {
            inject();
        }
    }

    Hilt_SupervisedCallWarningSafetyModeView(Context context, @Nullable AttributeSet attrs,
                                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!(isInEditMode())) {
            inject();
        }
    }

    @TargetApi(21)
    Hilt_SupervisedCallWarningSafetyModeView(Context context, @Nullable AttributeSet attrs,
                                             int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!(isInEditMode())) {
            inject();
        }
    }
}
