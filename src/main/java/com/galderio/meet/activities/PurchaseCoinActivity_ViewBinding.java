/*
 * Fills PurchaseCoinActivity's seven view fields from its layout root, looking each up by id with
 * findRequiredViewAsType and casting it to the field's type. A missing or wrongly typed view stops
 * binding with an error that names the quoted field. @UiThread marks the constructor for the main
 * thread, where view lookups belong.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PurchaseCoinActivity_ViewBinding implements Unbinder {
  @UiThread
  public PurchaseCoinActivity_ViewBinding(PurchaseCoinActivity target, View source) {
    target.textViewCoinUserCoinCount = Utils.findRequiredViewAsType(source, 2131363151, "field 'textViewCoinUserCoinCount'", TextView.class);
    target.textViewGenderCost = Utils.findRequiredViewAsType(source, 2131363154, "field 'textViewGenderCost'", TextView.class);
    target.textViewMessageCost = Utils.findRequiredViewAsType(source, 2131363157, "field 'textViewMessageCost'", TextView.class);
    target.textViewCoinPurchaseTitle = Utils.findRequiredViewAsType(source, 2131363207, "field 'textViewCoinPurchaseTitle'", TextView.class);
    target.textViewCoinPurchaseDesc = Utils.findRequiredViewAsType(source, 2131363206, "field 'textViewCoinPurchaseDesc'", TextView.class);
    target.recyclerViewCoinItems = Utils.findRequiredViewAsType(source, 2131362898, "field 'recyclerViewCoinItems'", RecyclerView.class);
    // Same id as buttonPurchaseContinue in the match and message bindings, so the three purchase
    // screens share it for their continue button.
    target.buttonPurchaseContinue = Utils.findRequiredViewAsType(source, 2131362046, "field 'buttonPurchaseContinue'", Button.class);
  }
}
