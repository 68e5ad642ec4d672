/*
 * Connects a VerificationRequiredDialogFragment to five views under a root view, and later
 * releases them. The constructor fills the fragment's view fields from source, and unbind sets
 * them back to null once; a second unbind throws.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class VerificationRequiredDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value here marks the bindings as cleared.
   */
  private VerificationRequiredDialogFragment target;

  @UiThread
  public VerificationRequiredDialogFragment_ViewBinding(
      VerificationRequiredDialogFragment target, View source) {
    // The target is stored before its fields are filled, so a later unbind can reach the same
    // fragment.
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageButton.class);
    target.verifyButton = Utils.findRequiredViewAsType(source, com.lordavex.who.R.id.buttonVerify, "field 'verifyButton'", Button.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, com.lordavex.who.R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, com.lordavex.who.R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, com.lordavex.who.R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationRequiredDialogFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views from the layout after unbinding.
    target.closeButton = null;
    target.verifyButton = null;
    target.imageViewIcon = null;
    target.textViewTitle = null;
    target.textViewDescription = null;
  }
}
