/*
 * Gives typed access to the seven views of the hybrid purchase dialog: the dialog container, a
 * progress area with its bar, a header with a close button and a title, and a HybridWebView. It
 * declares no bindable variables, so it is used for its view fields alone. All factory methods
 * resolve R.layout.hybrid_purchase_dialog, using ViewDataBinding.bind for an existing tree and
 * inflateInternal for a new one. DataBindingUtil.getDefaultComponent() is filled in where no
 * component is given.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.hybrid.HybridWebView;

@SuppressWarnings("unchecked")
public abstract class HybridPurchaseDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout hybridDialog;

  @NonNull
  public final LinearLayout hybridDialogProgress;

  @NonNull
  public final ProgressBar hybridProgressBar;

  @NonNull
  public final AppCompatImageButton hybridPurchaseClose;

  @NonNull
  public final ConstraintLayout hybridPurchaseHeader;

  @NonNull
  public final WhoTextView hybridPurchaseTitle;

  @NonNull
  public final HybridWebView hybridWebView;

  /**
   * Each view is stored once in a final field, with parameters in field order. _localFieldCount is
   * passed up unchanged to ViewDataBinding.
   */
  protected HybridPurchaseDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout hybridDialog, LinearLayout hybridDialogProgress,
      ProgressBar hybridProgressBar, AppCompatImageButton hybridPurchaseClose,
      ConstraintLayout hybridPurchaseHeader, WhoTextView hybridPurchaseTitle,
      HybridWebView hybridWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hybridDialog = hybridDialog;
    this.hybridDialogProgress = hybridDialogProgress;
    this.hybridProgressBar = hybridProgressBar;
    this.hybridPurchaseClose = hybridPurchaseClose;
    this.hybridPurchaseHeader = hybridPurchaseHeader;
    this.hybridPurchaseTitle = hybridPurchaseTitle;
    this.hybridWebView = hybridWebView;
  }

  /**
   * Returns a binding over a view already inflated from hybrid_purchase_dialog.
   */
  public static HybridPurchaseDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HybridPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes that the binding found for the view is of this type.
   */
  @Deprecated
  public static HybridPurchaseDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HybridPurchaseDialogBinding)bind(component, view, R.layout.hybrid_purchase_dialog);
  }

  @Deprecated
  @NonNull
  public static HybridPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged. With attachToRoot true, the inflated
    // layout is added to root.
    return (HybridPurchaseDialogBinding)inflateInternal(inflater, R.layout.hybrid_purchase_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static HybridPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HybridPurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned detached.
    return (HybridPurchaseDialogBinding)inflateInternal(inflater, R.layout.hybrid_purchase_dialog, null, false, component);
  }
}
