/*
 * Exposes the stream-finished summary block as three LinearLayoutCompat fields and three
 * WhoTextView fields. It has no bindable variables, so callers set values on these fields
 * directly. The inflate overloads call inflateInternal with the summary layout id and the default
 * binding component when none is given. bind wraps a view of this layout that is already inflated.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class LayoutStreamFinishedSummaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat layoutSummaryDuration;

  @NonNull
  public final LinearLayoutCompat layoutSummaryEarnedCoins;

  @NonNull
  public final LinearLayoutCompat layoutSummaryViews;

  @NonNull
  public final WhoTextView textViewTotalDuration;

  @NonNull
  public final WhoTextView tvEarnedCoin;

  @NonNull
  public final WhoTextView tvOverallViewerCount;

  /**
   * Parameters arrive in alphabetical field order, and the subclass must match that order when it
   * casts its binding slots. Swapping two arguments of the same type would still compile but point
   * the fields at the wrong views.
   */
  protected LayoutStreamFinishedSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat layoutSummaryDuration,
      LinearLayoutCompat layoutSummaryEarnedCoins, LinearLayoutCompat layoutSummaryViews,
      WhoTextView textViewTotalDuration, WhoTextView tvEarnedCoin,
      WhoTextView tvOverallViewerCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSummaryDuration = layoutSummaryDuration;
    this.layoutSummaryEarnedCoins = layoutSummaryEarnedCoins;
    this.layoutSummaryViews = layoutSummaryViews;
    this.textViewTotalDuration = textViewTotalDuration;
    this.tvEarnedCoin = tvEarnedCoin;
    this.tvOverallViewerCount = tvOverallViewerCount;
  }

  public static LayoutStreamFinishedSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutStreamFinishedSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStreamFinishedSummaryBinding>inflateInternal(inflater, R.layout.layout_stream_finished_summary, root, attachToRoot, component);
  }

  public static LayoutStreamFinishedSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutStreamFinishedSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutStreamFinishedSummaryBinding>inflateInternal(inflater, R.layout.layout_stream_finished_summary, null, false, component);
  }

  /**
   * For a view inflated elsewhere, such as an included layout, this gives typed access without
   * inflating again.
   */
  public static LayoutStreamFinishedSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutStreamFinishedSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutStreamFinishedSummaryBinding)bind(component, view, R.layout.layout_stream_finished_summary);
  }
}
