/*
 * Holds references to the four views of the supporter badge dialog layout: an image, an OK button
 * and two text views. It declares no bindable variables, so it only inflates or binds
 * fragment_supporter_badge_dialog and exposes the views for the caller to fill in and wire up.
 * Every factory method passes that layout resource id to the data binding library, which returns
 * the concrete subclass.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentSupporterBadgeDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final WhoButton okBtn;

  @NonNull
  public final WhoTextView specialPeopleTv;

  @NonNull
  public final WhoTextView supporterBadgeTv;

  /**
   * Each view is assigned once here and never reassigned; the local field count is supplied by the
   * concrete subclass.
   */
  protected FragmentSupporterBadgeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView5, WhoButton okBtn, WhoTextView specialPeopleTv,
      WhoTextView supporterBadgeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView5 = imageView5;
    this.okBtn = okBtn;
    this.specialPeopleTv = specialPeopleTv;
    this.supporterBadgeTv = supporterBadgeTv;
  }

  @NonNull
  public static FragmentSupporterBadgeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot true adds the inflated root to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSupporterBadgeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupporterBadgeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; the layout resource id is what ties these factories to
    // this dialog's layout.
    return ViewDataBinding.<FragmentSupporterBadgeDialogBinding>inflateInternal(inflater, R.layout.fragment_supporter_badge_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSupporterBadgeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so nothing is attached and no parent layout parameters are
    // applied.
    return ViewDataBinding.<FragmentSupporterBadgeDialogBinding>inflateInternal(inflater, R.layout.fragment_supporter_badge_dialog, null, false, component);
  }

  public static FragmentSupporterBadgeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSupporterBadgeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, because the result is cast to this type.
    return (FragmentSupporterBadgeDialogBinding)bind(component, view, R.layout.fragment_supporter_badge_dialog);
  }
}
