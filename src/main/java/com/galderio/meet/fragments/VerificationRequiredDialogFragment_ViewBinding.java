/*
 * Connects the dialog's five @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has another
 * type, so the layout must hold all five.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class VerificationRequiredDialogFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private VerificationRequiredDialogFragment target;

    @UiThread
    public VerificationRequiredDialogFragment_ViewBinding(VerificationRequiredDialogFragment target, View source) {
        this.target = target;

        target.closeButton = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'closeButton'", ImageButton.class);
        target.verifyButton = Utils.findRequiredViewAsType( source, R.id.verifyButton, "field 'verifyButton'", Button.class);
        target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType( source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewDescription = Utils.findRequiredViewAsType( source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        VerificationRequiredDialogFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the old view hierarchy.
        target.closeButton = null;
        target.verifyButton = null;
        target.imageViewIcon = null;
        target.textViewTitle = null;
        target.textViewDescription = null;
    }
}
