/*
 * Binds SlotMachineActivity's widget fields to views under a given root and later clears them. The
 * constructor assigns each field from source using a layout id, a description naming the field,
 * and the expected view class. unbind resets every one of those fields to null.
 */
package com.lordavex.who.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class SlotMachineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which makes this field also the marker that
   * causes a second unbind to fail.
   */
  private SlotMachineActivity target;

  /**
   * Must run on the UI thread once the layout containing these ids is in place under source,
   * because every field is assigned immediately.
   */
  @UiThread
  public SlotMachineActivity_ViewBinding(SlotMachineActivity target, View source) {
    this.target = target;

    target.imageViewSlotHandle = Utils.findRequiredViewAsType(source, R.id.imageview_slot_handle, "field 'imageViewSlotHandle'", ImageView.class);
    target.imageButtonSpin = Utils.findRequiredViewAsType(source, R.id.imageButtonSpin, "field 'imageButtonSpin'", Button.class);
    target.viewFlipper1 = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper1'", ViewFlipper.class);
    target.viewFlipper2 = Utils.findRequiredViewAsType(source, R.id.viewFlipper2, "field 'viewFlipper2'", ViewFlipper.class);
    target.viewFlipper3 = Utils.findRequiredViewAsType(source, R.id.viewFlipper3, "field 'viewFlipper3'", ViewFlipper.class);
    target.textViewNumCoins = Utils.findRequiredViewAsType(source, R.id.textViewNumCoins, "field 'textViewNumCoins'", TextView.class);
    target.textViewBet = Utils.findRequiredViewAsType(source, R.id.textViewBet, "field 'textViewBet'", TextView.class);
    target.textViewResult = Utils.findRequiredViewAsType(source, R.id.textViewResult, "field 'textViewResult'", TextView.class);
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainScrollView'", ScrollView.class);
    target.linearLayoutInfoContainerOuter = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfoContainerOuter, "field 'linearLayoutInfoContainerOuter'", LinearLayout.class);
    target.imageViewLights = Utils.findRequiredViewAsType(source, R.id.imageViewLights, "field 'imageViewLights'", ImageView.class);
    target.linearLayoutInfoContaier = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfoContaier, "field 'linearLayoutInfoContaier'", LinearLayout.class);
    target.textViewInfoRules = Utils.findRequiredViewAsType(source, R.id.textViewInfoRules, "field 'textViewInfoRules'", TextView.class);
    target.textViewInfoRulesTitle = Utils.findRequiredViewAsType(source, R.id.textViewInfoRulesTitle, "field 'textViewInfoRulesTitle'", TextView.class);
    target.purchaseCoinContainer = Utils.findRequiredViewAsType(source, R.id.purchase_coin_container, "field 'purchaseCoinContainer'", LinearLayout.class);
    target.imageButtonDecrement = Utils.findRequiredViewAsType(source, R.id.imagebutton_decrement, "field 'imageButtonDecrement'", ImageButton.class);
    target.imageButtonIncrement = Utils.findRequiredViewAsType(source, R.id.imagebutton_increment, "field 'imageButtonIncrement'", ImageButton.class);
    target.linearLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'linearLayoutInfo'", LinearLayout.class);
    target.buttonPurchaseCoin = Utils.findRequiredViewAsType(source, R.id.buttonPurchaseCoin, "field 'buttonPurchaseCoin'", AppCompatTextView.class);
    target.buttonCloseInfo = Utils.findRequiredViewAsType(source, R.id.button_close_info, "field 'buttonCloseInfo'", ImageButton.class);
    target.buttonCloseDialog = Utils.findRequiredViewAsType(source, R.id.button_close_dialog, "field 'buttonCloseDialog'", AppCompatImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlotMachineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewSlotHandle = null;
    target.imageButtonSpin = null;
    target.viewFlipper1 = null;
    target.viewFlipper2 = null;
    target.viewFlipper3 = null;
    target.textViewNumCoins = null;
    target.textViewBet = null;
    target.textViewResult = null;
    target.mainScrollView = null;
    target.linearLayoutInfoContainerOuter = null;
    target.imageViewLights = null;
    target.linearLayoutInfoContaier = null;
    target.textViewInfoRules = null;
    target.textViewInfoRulesTitle = null;
    target.purchaseCoinContainer = null;
    target.imageButtonDecrement = null;
    target.imageButtonIncrement = null;
    target.linearLayoutInfo = null;
    target.buttonPurchaseCoin = null;
    target.buttonCloseInfo = null;
    target.buttonCloseDialog = null;
  }
}
