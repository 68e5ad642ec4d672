/*
 * Holds final references to the become-streamer layout's views and two bindable variables: the
 * activity view model and a screen model. The setters are abstract; the implementing subclass
 * stores the value, marks it dirty and schedules a rebind. The static inflate and bind methods
 * create the binding, either by inflating fragment_become_streamer or by wrapping an existing view
 * from that layout.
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
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.domain.mediaplayer.view.MediaPlayerView;
import com.lordavex.who.ui.applystreamer.ApplyStreamerViewModel;
import com.lordavex.who.ui.applystreamer.customviews.ApplyStreamerPageTitle;
import com.lordavex.who.ui.applystreamer.onboarding.BecomePopularViewModel;

public abstract class FragmentBecomeStreamerBinding extends ViewDataBinding {
  @NonNull
  public final WhoButton buttonBecomeStreamer;

  @NonNull
  public final MediaPlayerView mediaPlayerViewExampleStreamers;

  @NonNull
  public final ApplyStreamerPageTitle pageTitle;

  @NonNull
  public final WhoTextView textViewHeader;

  @NonNull
  public final WhoTextView textViewHelp;

  @NonNull
  public final WhoTextView textViewHelpDescription;

  @NonNull
  public final WhoTextView textViewSubHeader;

  /**
   * The subclass setter writes this field and notifies property id 1 so expressions that use it
   * rebind.
   */
  @Bindable
  protected ApplyStreamerViewModel mActivityViewModel;

  /**
   * Read by the become-streamer button's click callback when it fires, not during view binding.
   */
  @Bindable
  protected BecomePopularViewModel mModel;

  /**
   * _localFieldCount sets how many observable slots the base class tracks; the implementing
   * subclass passes 1 for its state flow.
   */
  protected FragmentBecomeStreamerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WhoButton buttonBecomeStreamer, MediaPlayerView mediaPlayerViewExampleStreamers,
      ApplyStreamerPageTitle pageTitle, WhoTextView textViewHeader, WhoTextView textViewHelp,
      WhoTextView textViewHelpDescription, WhoTextView textViewSubHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBecomeStreamer = buttonBecomeStreamer;
    this.mediaPlayerViewExampleStreamers = mediaPlayerViewExampleStreamers;
    this.pageTitle = pageTitle;
    this.textViewHeader = textViewHeader;
    this.textViewHelp = textViewHelp;
    this.textViewHelpDescription = textViewHelpDescription;
    this.textViewSubHeader = textViewSubHeader;
  }

  public abstract void setActivityViewModel(@Nullable ApplyStreamerViewModel activityViewModel);

  @Nullable
  public ApplyStreamerViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  public abstract void setModel(@Nullable BecomePopularViewModel model);

  @Nullable
  public BecomePopularViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated view is added to
   * root.
   */
  @NonNull
  public static FragmentBecomeStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBecomeStreamerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_become_streamer and returns its binding; passing a null component works like
   * inflating without one.
   */
  @Deprecated
  @NonNull
  public static FragmentBecomeStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBecomeStreamerBinding>inflateInternal(inflater, R.layout.fragment_become_streamer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBecomeStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params from a container are not applied and the view is not
    // attached.
    return ViewDataBinding.<FragmentBecomeStreamerBinding>inflateInternal(inflater, R.layout.fragment_become_streamer, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout without inflating again.
   */
  public static FragmentBecomeStreamerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBecomeStreamerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the view came from fragment_become_streamer, since the layout id
    // decides which binding class is created.
    return (FragmentBecomeStreamerBinding)bind(component, view, R.layout.fragment_become_streamer);
  }
}
