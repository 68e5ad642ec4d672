/*
 * Binds CoinGainsBottomSheetDialog's progress layout, web view, title bar and close button from a
 * root view, then clears them on unbind(). The constructor must come before any use of those
 * fields. unbind() nulls them and may be called only once.
 */
package com.lordavex.who.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class CoinGainsBottomSheetDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() clears it. A null value marks a binding that was
   * already released.
   */
  private CoinGainsBottomSheetDialog coinGainsBottomSheetDialog;

  @UiThread
  public CoinGainsBottomSheetDialog_ViewBinding(CoinGainsBottomSheetDialog coinGainsBottomSheetDialog,
      View view) {
    this.coinGainsBottomSheetDialog = coinGainsBottomSheetDialog;
    coinGainsBottomSheetDialog.linearLayoutProgress = Utils.findRequiredViewAsType(view, R.id.linearlayout_progress, "field 'linearLayoutProgress'", LinearLayout.class);
    coinGainsBottomSheetDialog.myWebView = Utils.findRequiredViewAsType(view, R.id.myWebView, "field 'myWebView'", WebView.class);
    coinGainsBottomSheetDialog.constraintLayoutTitle = Utils.findRequiredViewAsType(view, R.id.constraint_layout_title, "field 'constraintLayoutTitle'", ConstraintLayout.class);
    coinGainsBottomSheetDialog.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    coinGainsBottomSheetDialog.imageButtonClose = Utils.findRequiredViewAsType(view, R.id.imageButtonClose, "field 'imageButtonClose'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CoinGainsBottomSheetDialog coinGainsBottomSheetDialog = this.coinGainsBottomSheetDialog;
    // Guards against a repeated unbind(): the second call throws IllegalStateException instead of
    // silently doing nothing.
    if (coinGainsBottomSheetDialog == null) {
        throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Cleared before the fields so the guard above catches any later call.
      this.coinGainsBottomSheetDialog = null;
      coinGainsBottomSheetDialog.linearLayoutProgress = null;
      coinGainsBottomSheetDialog.myWebView = null;
      coinGainsBottomSheetDialog.constraintLayoutTitle = null;
      coinGainsBottomSheetDialog.toolbarTitle = null;
      coinGainsBottomSheetDialog.imageButtonClose = null;
    }
  }
}
