/*
 * Fills FeedbackActivity's text field and send button by id from the root view when
 * ButterKnife.bind runs; a missing view throws.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        target.editTextFeedback = (EditText) Utils.findRequiredViewAsType(source, 2131362241, "field 'editTextFeedback'", EditText.class);
        target.buttonSend = (Button) Utils.findRequiredViewAsType(source, 2131362054, "field 'buttonSend'", Button.class);
    }

    /**
     * Unbinding releases nothing, so both fields keep their views.
     */
    public void unbind() {
    }
}
