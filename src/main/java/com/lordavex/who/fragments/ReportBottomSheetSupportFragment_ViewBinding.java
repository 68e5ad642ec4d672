/*
 * Assigns the seven view fields of ReportBottomSheetSupportFragment from its inflated layout for
 * ButterKnife; each lookup throws if its ID is missing or the view is of another type.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class ReportBottomSheetSupportFragment_ViewBinding implements Unbinder {
  /**
   * All seven views are required, including buttonUnderage and buttonScam, which the fragment may
   * hide later but which must still exist in the layout.
   */
  @UiThread
  public ReportBottomSheetSupportFragment_ViewBinding(ReportBottomSheetSupportFragment target,
      View source) {
    target.linearlayoutScreenshot = Utils.findRequiredViewAsType(source, R.id.linearlayoutScreenshot, "field 'linearlayoutScreenshot'", LinearLayout.class);
    target.imgScreenshot = Utils.findRequiredViewAsType(source, R.id.imgScreenshot, "field 'imgScreenshot'", ImageView.class);
    target.buttonUnderage = Utils.findRequiredViewAsType(source, R.id.buttonUnderage, "field 'buttonUnderage'", Button.class);
    target.buttonHarassment = Utils.findRequiredViewAsType(source, R.id.buttonHarassment, "field 'buttonHarassment'", Button.class);
    target.buttonScam = Utils.findRequiredViewAsType(source, R.id.buttonScam, "field 'buttonScam'", Button.class);
    target.buttonNudity = Utils.findRequiredViewAsType(source, R.id.buttonNudity, "field 'buttonNudity'", Button.class);
    target.buttonWrongGender = Utils.findRequiredViewAsType(source, R.id.buttonWrongGender, "field 'buttonWrongGender'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
