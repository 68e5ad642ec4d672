/*
 * Fills FeedbackActivity's text field and send button by id from the root view when
 * ButterKnife.bind runs; a missing view throws.
 */
package com.lordavex.who.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        target.editTextFeedback = (EditText) Utils.findRequiredViewAsType(source, R.id.edittext_feedback, "field 'editTextFeedback'", EditText.class);
        target.buttonSend = (Button) Utils.findRequiredViewAsType(source, R.id.button_send, "field 'buttonSend'", Button.class);
    }

    /**
     * Unbinding releases nothing, so both fields keep their views.
     */
    public void unbind() {
    }
}
