/*
 * Assigns each bound view of GenderSelectActivity by looking up its id under the given root view
 * and casting it to the field's type; ButterKnife.bind runs this constructor.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GenderSelectActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if the id is absent or the view has another type, naming the field in the
   * message, so a layout change that drops one of these views fails at bind time rather than on a
   * later click.
   */
  @UiThread
  public GenderSelectActivity_ViewBinding(GenderSelectActivity target, View source) {
    target.imageViewMaleTick = Utils.findRequiredViewAsType(source, 2131362515, "field 'imageViewMaleTick'", ImageView.class);
    target.imageViewFemaleTick = Utils.findRequiredViewAsType(source, 2131362503, "field 'imageViewFemaleTick'", ImageView.class);
    target.linearLayoutSignUpProgress = Utils.findRequiredViewAsType(source, 2131362708, "field 'linearLayoutSignUpProgress'", LinearLayout.class);
    target.imageviewwIcon = Utils.findRequiredViewAsType(source, 2131362548, "field 'imageviewwIcon'", ImageView.class);
    target.constraintLayoutMale = Utils.findRequiredViewAsType(source, 2131362149, "field 'constraintLayoutMale'", ConstraintLayout.class);
    target.constraintLayoutFemale = Utils.findRequiredViewAsType(source, 2131362143, "field 'constraintLayoutFemale'", ConstraintLayout.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, 2131362015, "field 'buttonContinue'", Button.class);
  }

  /**
   * Does nothing, so the activity's fields keep their view references.
   */
  @Override
  public void unbind() {
  }
}
