/*
 * Connects each view field of SlotMachineActivity to its widget in the inflated layout, using
 * ButterKnife. The constructor looks up every id under the given source view, checks it against
 * the field's declared type, and assigns it to the target. All twenty lookups are required, so a
 * layout missing any of these ids cannot be bound. unbind leaves the fields as they are.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galderio.meet.R;

public class SlotMachineActivity_ViewBinding implements Unbinder {
  /**
   * Runs on the UI thread. Each Utils.findRequiredViewAsType call finds a view by id under source
   * and casts it to the given class. The quoted field description appears in the error if the view
   * is absent or of another type.
   */
  @UiThread
  public SlotMachineActivity_ViewBinding(SlotMachineActivity target, View source) {
    // Field order here does not matter, but every id listed must exist in the activity's layout
    // for binding to succeed.
    target.imageViewSlotHandle = Utils.findRequiredViewAsType(source, R.id.imageViewSlotHandle, "field 'imageViewSlotHandle'", ImageView.class);
    target.imageButtonSpin = Utils.findRequiredViewAsType(source, R.id.imageButtonSpin, "field 'imageButtonSpin'", Button.class);
    target.viewFlipper1 = Utils.findRequiredViewAsType(source, R.id.viewFlipper1, "field 'viewFlipper1'", ViewFlipper.class);
    target.viewFlipper2 = Utils.findRequiredViewAsType(source, R.id.viewFlipper2, "field 'viewFlipper2'", ViewFlipper.class);
    target.viewFlipper3 = Utils.findRequiredViewAsType(source, R.id.viewFlipper3, "field 'viewFlipper3'", ViewFlipper.class);
    target.textViewNumCoins = Utils.findRequiredViewAsType(source, R.id.textViewNumCoins, "field 'textViewNumCoins'", TextView.class);
    target.textViewBet = Utils.findRequiredViewAsType(source, R.id.textViewBet, "field 'textViewBet'", TextView.class);
    target.textViewResult = Utils.findRequiredViewAsType(source, R.id.textViewResult, "field 'textViewResult'", TextView.class);
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.mainScrollView, "field 'mainScrollView'", ScrollView.class);
    target.linearLayoutInfoContainerOuter = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfoContainerOuter, "field 'linearLayoutInfoContainerOuter'", LinearLayout.class);
    target.imageViewLights = Utils.findRequiredViewAsType(source, R.id.imageViewLights, "field 'imageViewLights'", ImageView.class);
    target.linearLayoutInfoContaier = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfoContaier, "field 'linearLayoutInfoContaier'", LinearLayout.class);
    target.textViewInfoRules = Utils.findRequiredViewAsType(source, R.id.textViewInfoRules, "field 'textViewInfoRules'", TextView.class);
    target.textViewInfoRulesTitle = Utils.findRequiredViewAsType(source, R.id.textViewInfoRulesTitle, "field 'textViewInfoRulesTitle'", TextView.class);
    target.imageButtonDecrement = Utils.findRequiredViewAsType(source, R.id.imageButtonDecrement, "field 'imageButtonDecrement'", ImageButton.class);
    target.imageButtonIncrement = Utils.findRequiredViewAsType(source, R.id.imageButtonIncrement, "field 'imageButtonIncrement'", ImageButton.class);
    target.linearLayoutInfo = Utils.findRequiredViewAsType(source, R.id.linearLayoutInfo, "field 'linearLayoutInfo'", LinearLayout.class);
    target.buttonPurchaseCoin = Utils.findRequiredViewAsType(source, R.id.buttonPurchaseCoin, "field 'buttonPurchaseCoin'", AppCompatTextView.class);
    target.buttonCloseInfo = Utils.findRequiredViewAsType(source, R.id.buttonCloseInfo, "field 'buttonCloseInfo'", ImageButton.class);
    target.buttonCloseDialog = Utils.findRequiredViewAsType(source, R.id.buttonCloseDialog, "field 'buttonCloseDialog'", AppCompatImageButton.class);
  }

  /**
   * Calling this has no effect, so the activity's view fields stay set after unbind, and later
   * callbacks that read them still see the same views.
   */
  @Override
  public void unbind() {
    // bound views are left in place
  }
}
