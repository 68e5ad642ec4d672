/*
 * The constructor looks up each view by id under the given root and writes it straight into the
 * fragment's fields, so those fields cannot be private; unbind drops the target reference first
 * and then nulls the same fields so the fragment no longer holds the views.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

/**
 * Binds the five views of the buy-coin dialog (fragment_buy_coin); each one is required. unbind
 * clears them once; a second unbind throws.
 */
public class BuyCoinDialogFragment_ViewBinding implements Unbinder {
  private BuyCoinDialogFragment target;

  @UiThread
  public BuyCoinDialogFragment_ViewBinding(BuyCoinDialogFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException naming the quoted
    // field; fields set on earlier lines stay set.
    target.buttonBuyCoin = Utils.findRequiredViewAsType(source, R.id.button_buy_coin, "field 'buttonBuyCoin'", Button.class);
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    target.imageViewBuyCoin = Utils.findRequiredViewAsType(source, R.id.image_view_buy_coin, "field 'imageViewBuyCoin'", ImageView.class);
    target.textViewBuyCoinTitle = Utils.findRequiredViewAsType(source, R.id.text_view_buy_coin_title, "field 'textViewBuyCoinTitle'", TextView.class);
    target.textViewBuyCoinDesc = Utils.findRequiredViewAsType(source, R.id.text_view_buy_coin_desc, "field 'textViewBuyCoinDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCoinDialogFragment target = this.target;
    // The target reference is the only flag telling whether unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBuyCoin = null;
    target.buttonCancel = null;
    target.imageViewBuyCoin = null;
    target.textViewBuyCoinTitle = null;
    target.textViewBuyCoinDesc = null;
  }
}
