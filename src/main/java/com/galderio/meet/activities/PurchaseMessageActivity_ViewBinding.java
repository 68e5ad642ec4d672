/*
 * Fills PurchaseMessageActivity's eight view fields, each found by id in source and cast through
 * findRequiredViewAsType, which raises an error naming the quoted field when a view is missing or
 * mistyped. The default and user-profile constraint layouts are both bound together, so the layout
 * must contain both, whichever one the activity shows.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PurchaseMessageActivity_ViewBinding implements Unbinder {
  @UiThread
  public PurchaseMessageActivity_ViewBinding(PurchaseMessageActivity target, View source) {
    target.constraintLayoutPurchaseMessageDefault = Utils.findRequiredViewAsType(source, 2131362154, "field 'constraintLayoutPurchaseMessageDefault'", ConstraintLayout.class);
    target.constraintLayoutPurchaseMessageUserProfile = Utils.findRequiredViewAsType(source, 2131362155, "field 'constraintLayoutPurchaseMessageUserProfile'", ConstraintLayout.class);
    target.imageViewProfilePic = Utils.findRequiredViewAsType(source, 2131362875, "field 'imageViewProfilePic'", ImageView.class);
    target.textViewMessageRemainingTime = Utils.findRequiredViewAsType(source, 2131363166, "field 'textViewMessageRemainingTime'", TextView.class);
    // Desc and DescAlt are separate required views; both must exist in the layout for binding to
    // succeed.
    target.textViewMessageUserProfileDesc = Utils.findRequiredViewAsType(source, 2131363164, "field 'textViewMessageUserProfileDesc'", TextView.class);
    target.textViewMessageUserProfileDescAlt = Utils.findRequiredViewAsType(source, 2131363165, "field 'textViewMessageUserProfileDescAlt'", TextView.class);
    target.recyclerViewMessagePurchaseItems = Utils.findRequiredViewAsType(source, 2131362900, "field 'recyclerViewMessagePurchaseItems'", RecyclerView.class);
    // Shares its id with the continue button in the other purchase bindings.
    target.buttonPurchaseContinue = Utils.findRequiredViewAsType(source, 2131362046, "field 'buttonPurchaseContinue'", Button.class);
  }
}
