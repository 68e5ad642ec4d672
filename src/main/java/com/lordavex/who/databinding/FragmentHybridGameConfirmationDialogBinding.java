/*
 * Gives typed access to the four views of the hybrid game confirmation dialog, the title, the
 * description and the positive and negative buttons, and holds the
 * HybridGameConfirmationDialogParams that supply their text. Instances come from the static bind
 * and inflate methods, which resolve the fragment_hybrid_game_confirmation_dialog layout through
 * the ViewDataBinding base class and cast the result. A concrete subclass implements setModel and
 * copies the params into the views.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.activities.gamecenter.game.confirmation.HybridGameConfirmationDialogParams;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentHybridGameConfirmationDialogBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton btnConfirmationNegative;

  @NonNull
  public final WhoButton btnConfirmationPositive;

  @NonNull
  public final WhoTextView tvDialogDescription;

  @NonNull
  public final WhoTextView tvDialogTitle;

  /**
   * Set through setModel; the subclass reads the four string resource ids from it.
   */
  @Bindable
  protected HybridGameConfirmationDialogParams mModel;

  /**
   * The subclass passes the views found at binding slots 1 to 4; _localFieldCount is 0 because
   * nothing here is observed.
   */
  protected FragmentHybridGameConfirmationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton btnConfirmationNegative, WhoButton btnConfirmationPositive,
      WhoTextView tvDialogDescription, WhoTextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmationNegative = btnConfirmationNegative;
    this.btnConfirmationPositive = btnConfirmationPositive;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogTitle = tvDialogTitle;
  }

  /**
   * The implementation stores the params, marks them dirty and schedules a rebind.
   */
  public abstract void setModel(@Nullable HybridGameConfirmationDialogParams model);

  /**
   * Null until setModel is called.
   */
  @Nullable
  public HybridGameConfirmationDialogParams getModel() {
    return mModel;
  }

  /**
   * Binds an existing hierarchy of this layout, using the default component.
   */
  public static FragmentHybridGameConfirmationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHybridGameConfirmationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid because the layout id identifies this binding class.
    return (FragmentHybridGameConfirmationDialogBinding)bind(component, view, R.layout.fragment_hybrid_game_confirmation_dialog);
  }

  @NonNull
  public static FragmentHybridGameConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHybridGameConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHybridGameConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout, optionally attaching it to root.
    return (FragmentHybridGameConfirmationDialogBinding)inflateInternal(inflater, R.layout.fragment_hybrid_game_confirmation_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHybridGameConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the hierarchy detached and without parent layout params.
    return (FragmentHybridGameConfirmationDialogBinding)inflateInternal(inflater, R.layout.fragment_hybrid_game_confirmation_dialog, null, false, component);
  }
}
