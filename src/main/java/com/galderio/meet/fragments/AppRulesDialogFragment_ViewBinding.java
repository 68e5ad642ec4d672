/*
 * Assigns AppRulesDialogFragment's accept button from the inflated view when ButterKnife.bind runs
 * on that fragment; unbind releases nothing.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class AppRulesDialogFragment_ViewBinding implements Unbinder {
    @UiThread
    public AppRulesDialogFragment_ViewBinding(AppRulesDialogFragment target, View source) {
        // ButterKnife throws IllegalStateException, naming this field, if the id is absent or the
        // view is not a Button.
        target.buttonAcceptRules = Utils.findRequiredViewAsType(source, R.id.buttonAcceptRules, "field 'buttonAcceptRules'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
