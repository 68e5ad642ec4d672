/*
 * Assigns seven views of PurchaseCoinFragment by id, each through a required lookup. A layout that
 * lacks any of these ids, or holds a view of another type, makes the bind fail with the quoted
 * field name. No reference to the target is kept, so unbind cannot clear anything.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class PurchaseCoinFragment_ViewBinding implements Unbinder {
  @UiThread
  public PurchaseCoinFragment_ViewBinding(PurchaseCoinFragment target, View source) {
    target.textViewCoinUserCoinCount = Utils.findRequiredViewAsType(source, R.id.text_view_coin_user_coin_count, "field 'textViewCoinUserCoinCount'", TextView.class);
    target.textViewGenderCost = Utils.findRequiredViewAsType(source, R.id.text_view_gender_cost, "field 'textViewGenderCost'", TextView.class);
    target.textViewMessageCost = Utils.findRequiredViewAsType(source, R.id.text_view_message_cost, "field 'textViewMessageCost'", TextView.class);
    target.textViewCoinPurchaseTitle = Utils.findRequiredViewAsType(source, R.id.text_view_coin_purchase_title, "field 'textViewCoinPurchaseTitle'", TextView.class);
    target.textViewCoinPurchaseDesc = Utils.findRequiredViewAsType(source, R.id.text_view_coin_purchase_desc, "field 'textViewCoinPurchaseDesc'", TextView.class);
    target.recyclerViewCoinItems = Utils.findRequiredViewAsType(source, R.id.recycler_view_coin_items, "field 'recyclerViewCoinItems'", RecyclerView.class);
    target.buttonPurchaseContinue = Utils.findRequiredViewAsType(source, R.id.button_purchase_continue, "field 'buttonPurchaseContinue'", Button.class);
  }

  /**
   * Empty, so the fields keep pointing at the old views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
