/*
 * Assigns CallCameraTabFragment's two video container fields from a source view when this binding
 * is built with that fragment and view; unbind releases nothing.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class CallCameraTabFragment_ViewBinding implements Unbinder {
    @UiThread
    public CallCameraTabFragment_ViewBinding(CallCameraTabFragment target, View source) {
        // Each lookup throws IllegalStateException, naming the field, if the id is absent or the
        // view has a different type.
        target.localVideoContainer = Utils.findRequiredViewAsType(source, R.id.localVideoContainer, "field 'localVideoContainer'", CardView.class);
        target.localVideoViewContainerOuter = Utils.findRequiredViewAsType(source, R.id.localVideoViewContainerOuter, "field 'localVideoViewContainerOuter'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
