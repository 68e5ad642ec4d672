/*
 * Declares the view fields and the two bindable variables of the premium media upload progress
 * layout, plus static factories that inflate or bind that layout. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with the layout id, and the concrete subclass fills the
 * fields and implements the setters. Callers inflate or bind first, then set the callbacks and the
 * view state. The getters return null until the matching setter has run.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.premiummediaprogress.PremiumMediaUploadCallbacks;
import com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewState;

public abstract class ViewPremiumMediaUploadProgressBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonSelectAllCancel;

  @NonNull
  public final WhoButton buttonSelectAllTryAgain;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final AppCompatImageView imageViewMediaThumbnail;

  @NonNull
  public final AppCompatImageView imageViewMoreIcon;

  @NonNull
  public final AppCompatImageView imageViewPremiumMediaFailed;

  @NonNull
  public final LinearLayout layoutViewMore;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewFailedMedia;

  @NonNull
  public final RecyclerView recyclerViewReceiver;

  @NonNull
  public final WhoTextView textViewInfo;

  @NonNull
  public final WhoTextView textViewMoreInfo;

  @NonNull
  public final WhoTextView textViewProgress;

  @NonNull
  public final WhoTextView textViewSelectAllMediaFailed;

  @NonNull
  public final WhoTextView textViewUploadedMediaCount;

  @NonNull
  public final View viewWhiteLine;

  /**
   * Receives the click actions and is kept here so the subclass's click handlers can read it at
   * the moment a click arrives.
   */
  @Bindable
  protected PremiumMediaUploadCallbacks mInnerCallbacks;

  /**
   * Holds the view state from which visibility, progress, texts and thumbnail are derived on each
   * rebind; null is allowed.
   */
  @Bindable
  protected PremiumMediaViewState mState;

  /**
   * Stores each view handed in by the subclass, in a fixed parameter order that the subclass's
   * casts must follow. _localFieldCount is the number of observable fields the binding watches.
   */
  protected ViewPremiumMediaUploadProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoButton buttonSelectAllCancel, WhoButton buttonSelectAllTryAgain,
      AppCompatImageView imageViewClose, AppCompatImageView imageViewMediaThumbnail,
      AppCompatImageView imageViewMoreIcon, AppCompatImageView imageViewPremiumMediaFailed,
      LinearLayout layoutViewMore, ProgressBar progressBar, RecyclerView recyclerViewFailedMedia,
      RecyclerView recyclerViewReceiver, WhoTextView textViewInfo, WhoTextView textViewMoreInfo,
      WhoTextView textViewProgress, WhoTextView textViewSelectAllMediaFailed,
      WhoTextView textViewUploadedMediaCount, View viewWhiteLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSelectAllCancel = buttonSelectAllCancel;
    this.buttonSelectAllTryAgain = buttonSelectAllTryAgain;
    this.imageViewClose = imageViewClose;
    this.imageViewMediaThumbnail = imageViewMediaThumbnail;
    this.imageViewMoreIcon = imageViewMoreIcon;
    this.imageViewPremiumMediaFailed = imageViewPremiumMediaFailed;
    this.layoutViewMore = layoutViewMore;
    this.progressBar = progressBar;
    this.recyclerViewFailedMedia = recyclerViewFailedMedia;
    this.recyclerViewReceiver = recyclerViewReceiver;
    this.textViewInfo = textViewInfo;
    this.textViewMoreInfo = textViewMoreInfo;
    this.textViewProgress = textViewProgress;
    this.textViewSelectAllMediaFailed = textViewSelectAllMediaFailed;
    this.textViewUploadedMediaCount = textViewUploadedMediaCount;
    this.viewWhiteLine = viewWhiteLine;
  }

  /**
   * The shown implementation stores the value, sets a dirty bit and requests a rebind, so views
   * change on the next binding pass rather than inside this call.
   */
  public abstract void setInnerCallbacks(@Nullable PremiumMediaUploadCallbacks innerCallbacks);

  @Nullable
  public PremiumMediaUploadCallbacks getInnerCallbacks() {
    return mInnerCallbacks;
  }

  /**
   * Like setInnerCallbacks, this only stores the state and requests a rebind; the views are
   * rewritten later in executeBindings.
   */
  public abstract void setState(@Nullable PremiumMediaViewState state);

  @Nullable
  public PremiumMediaViewState getState() {
    return mState;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ViewPremiumMediaUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ViewPremiumMediaUploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both non-deprecated inflate overloads end here or in the overload below, which differ only in
   * whether a parent is given.
   */
  @Deprecated
  @NonNull
  public static ViewPremiumMediaUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPremiumMediaUploadProgressBinding>inflateInternal(inflater, com.lordavex.who.R.layout.view_premium_media_upload_progress, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewPremiumMediaUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPremiumMediaUploadProgressBinding>inflateInternal(inflater, com.lordavex.who.R.layout.view_premium_media_upload_progress, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ViewPremiumMediaUploadProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the data binding runtime which binding class to create for the given view.
   */
  @Deprecated
  public static ViewPremiumMediaUploadProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewPremiumMediaUploadProgressBinding)bind(component, view, com.lordavex.who.R.layout.view_premium_media_upload_progress);
  }
}
