/*
 * Declares the view fields of the start-call-or-live-stream dialog layout and the static factories
 * that create its binding. The inflate overloads either inflate
 * fragment_start_call_or_live_stream_dialog on its own or into a given parent, and bind attaches
 * to a view that is already inflated. Each overload without a component argument delegates with
 * DataBindingUtil's default component. A subclass passes the views it has mapped into the
 * protected constructor, which stores them once in final fields.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class FragmentStartCallOrLiveStreamDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardViewLiveBroadcast;

  @NonNull
  public final LinearLayout cardViewOneToOne;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WhoTextView tvLivestream;

  @NonNull
  public final WhoTextView tvOneToOne;

  protected FragmentStartCallOrLiveStreamDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardViewLiveBroadcast, LinearLayout cardViewOneToOne,
      Guideline guideline, ConstraintLayout rootView, WhoTextView tvLivestream,
      WhoTextView tvOneToOne) {
    // The local field count tells the base class how many observed fields to track;
    // FragmentStartCallOrLiveStreamDialogBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewLiveBroadcast = cardViewLiveBroadcast;
    this.cardViewOneToOne = cardViewOneToOne;
    this.guideline = guideline;
    this.rootView = rootView;
    this.tvLivestream = tvLivestream;
    this.tvOneToOne = tvOneToOne;
  }

  @NonNull
  public static FragmentStartCallOrLiveStreamDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component so that callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStartCallOrLiveStreamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<FragmentStartCallOrLiveStreamDialogBinding>inflateInternal(inflater, R.layout.fragment_start_call_or_live_stream_dialog, null, false, component);
  }

  @NonNull
  public static FragmentStartCallOrLiveStreamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStartCallOrLiveStreamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot true, the inflated layout is added to that parent directly.
    return ViewDataBinding.<FragmentStartCallOrLiveStreamDialogBinding>inflateInternal(inflater, R.layout.fragment_start_call_or_live_stream_dialog, root, attachToRoot, component);
  }

  public static FragmentStartCallOrLiveStreamDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartCallOrLiveStreamDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is looked up for this layout id and its result is cast to this type.
    return (FragmentStartCallOrLiveStreamDialogBinding)bind(component, view, R.layout.fragment_start_call_or_live_stream_dialog);
  }
}
