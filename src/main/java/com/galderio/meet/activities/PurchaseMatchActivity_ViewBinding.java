/*
 * Fills PurchaseMatchActivity's five view fields from its layout root by id, casting each to the
 * field's type through findRequiredViewAsType. Binding fails with an error naming the quoted field
 * if any view is absent or of another type. Only assignment happens here; no listeners or text are
 * set.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PurchaseMatchActivity_ViewBinding implements Unbinder {
  @UiThread
  public PurchaseMatchActivity_ViewBinding(PurchaseMatchActivity target, View source) {
    target.textViewMatchTitle = Utils.findRequiredViewAsType(source, 2131363160, "field 'textViewMatchTitle'", TextView.class);
    target.textViewMatchRemainingTime = Utils.findRequiredViewAsType(source, 2131363161, "field 'textViewMatchRemainingTime'", TextView.class);
    target.textViewMatchDesc = Utils.findRequiredViewAsType(source, 2131363158, "field 'textViewMatchDesc'", TextView.class);
    target.recyclerViewMatchPurchaseItems = Utils.findRequiredViewAsType(source, 2131362899, "field 'recyclerViewMatchPurchaseItems'", RecyclerView.class);
    target.buttonPurchaseContinue = Utils.findRequiredViewAsType(source, 2131362046, "field 'buttonPurchaseContinue'", Button.class);
  }
}
