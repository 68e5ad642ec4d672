/*
 * Declares the view fields and model variable for the no-coin live stream dialog layout, leaving
 * setModel to a concrete subclass. The inflate and bind factories all resolve through
 * ViewDataBinding with the fragment_live_stream_no_coin_dialog layout. The overloads without a
 * component fill it in from DataBindingUtil.getDefaultComponent. The constructor hands the root
 * and field count to ViewDataBinding and stores each view reference once, so the fields are final
 * and set before any binding pass.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.dialog.livestreamnocoin.LiveStreamNoCoinViewModel;

public abstract class FragmentLiveStreamNoCoinDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonBuyCoin;

  @NonNull
  public final AppCompatImageButton buttonCancel;

  @NonNull
  public final WhoButton buttonShowAll;

  /**
   * These two fields are bindings of an included list item layout rather than plain views, so that
   * layout's views are reached through them.
   */
  @NonNull
  public final ListitemPopularUserLiveTabBinding customPopularUserLiveFirst;

  @NonNull
  public final ListitemPopularUserLiveTabBinding customPopularUserLiveSecond;

  @NonNull
  public final ConstraintLayout linearLayoutSuggestedStreams;

  @NonNull
  public final LinearLayout linearLayoutSuggestions;

  @NonNull
  public final WhoTextView textViewEnjoyStreams;

  @NonNull
  public final WhoTextView textViewMatchCostDescription;

  @NonNull
  public final WhoTextView textViewSeparator;

  @NonNull
  public final WhoTextView textViewTitle;

  @NonNull
  public final View viewFirstStream;

  @NonNull
  public final View viewSecondStream;

  @Bindable
  protected LiveStreamNoCoinViewModel mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. ViewDataBinding sizes
   * its per-field observer slots from it.
   */
  protected FragmentLiveStreamNoCoinDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonBuyCoin, AppCompatImageButton buttonCancel,
      WhoButton buttonShowAll, ListitemPopularUserLiveTabBinding customPopularUserLiveFirst,
      ListitemPopularUserLiveTabBinding customPopularUserLiveSecond,
      ConstraintLayout linearLayoutSuggestedStreams, LinearLayout linearLayoutSuggestions,
      WhoTextView textViewEnjoyStreams, WhoTextView textViewMatchCostDescription,
      WhoTextView textViewSeparator, WhoTextView textViewTitle, View viewFirstStream,
      View viewSecondStream) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBuyCoin = buttonBuyCoin;
    this.buttonCancel = buttonCancel;
    this.buttonShowAll = buttonShowAll;
    this.customPopularUserLiveFirst = customPopularUserLiveFirst;
    this.customPopularUserLiveSecond = customPopularUserLiveSecond;
    this.linearLayoutSuggestedStreams = linearLayoutSuggestedStreams;
    this.linearLayoutSuggestions = linearLayoutSuggestions;
    this.textViewEnjoyStreams = textViewEnjoyStreams;
    this.textViewMatchCostDescription = textViewMatchCostDescription;
    this.textViewSeparator = textViewSeparator;
    this.textViewTitle = textViewTitle;
    this.viewFirstStream = viewFirstStream;
    this.viewSecondStream = viewSecondStream;
  }

  public abstract void setModel(@Nullable LiveStreamNoCoinViewModel model);

  @Nullable
  public LiveStreamNoCoinViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentLiveStreamNoCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument form with the default component. The component-taking
    // overloads are marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveStreamNoCoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveStreamNoCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout without a parent, so no
    // container's layout params are applied to its root.
    return ViewDataBinding.<FragmentLiveStreamNoCoinDialogBinding>inflateInternal(inflater, R.layout.fragment_live_stream_no_coin_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLiveStreamNoCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveStreamNoCoinDialogBinding>inflateInternal(inflater, R.layout.fragment_live_stream_no_coin_dialog, root, attachToRoot, component);
  }

  /**
   * view is expected to be the root of fragment_live_stream_no_coin_dialog, since the binding
   * looked up for that layout id is cast to this type.
   */
  public static FragmentLiveStreamNoCoinDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveStreamNoCoinDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentLiveStreamNoCoinDialogBinding)bind(component, view, R.layout.fragment_live_stream_no_coin_dialog);
  }
}
