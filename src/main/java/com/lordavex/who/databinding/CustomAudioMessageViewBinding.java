/*
 * Gives typed access to fourteen views of the custom_audio_message_view layout. These are two
 * parallel groups, one set of names with a Second suffix and one without, each holding an image
 * button, a seek bar, two WhoTextViews, a progress bar and a LinearLayout, plus two further
 * LinearLayouts. It declares no bindable variables, so it only locates views, and the concrete
 * subclass finds them and passes them to the constructor. Instances come from inflate, which
 * creates the views from the layout, or from bind, which wraps existing ones; the overloads
 * without a component forward to DataBindingUtil.getDefaultComponent().
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

public abstract class CustomAudioMessageViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonPlay;

  @NonNull
  public final ImageButton buttonPlaySecond;

  @NonNull
  public final WhoTextView hourTextview;

  @NonNull
  public final WhoTextView hourTextviewSecond;

  @NonNull
  public final LinearLayout layoutAdressee;

  @NonNull
  public final LinearLayout layoutMine;

  @NonNull
  public final ProgressBar progressbarAudio;

  @NonNull
  public final ProgressBar progressbarAudioSecond;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootViewSecond;

  /**
   * The two seek bars have different declared types, AppCompatSeekBar here and plain SeekBar for
   * seekBarSecond, so code shared between them can only rely on SeekBar.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final SeekBar seekBarSecond;

  @NonNull
  public final WhoTextView textviewTime;

  @NonNull
  public final WhoTextView textviewTimeSecond;

  /**
   * Parameters are in alphabetical field order. The subclass takes each one from a different slot
   * of its bindings array, so this order must match its super call exactly.
   */
  protected CustomAudioMessageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonPlay, ImageButton buttonPlaySecond, WhoTextView hourTextview,
      WhoTextView hourTextviewSecond, LinearLayout layoutAdressee, LinearLayout layoutMine,
      ProgressBar progressbarAudio, ProgressBar progressbarAudioSecond, LinearLayout rootView,
      LinearLayout rootViewSecond, AppCompatSeekBar seekBar, SeekBar seekBarSecond,
      WhoTextView textviewTime, WhoTextView textviewTimeSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPlay = buttonPlay;
    this.buttonPlaySecond = buttonPlaySecond;
    this.hourTextview = hourTextview;
    this.hourTextviewSecond = hourTextviewSecond;
    this.layoutAdressee = layoutAdressee;
    this.layoutMine = layoutMine;
    this.progressbarAudio = progressbarAudio;
    this.progressbarAudioSecond = progressbarAudioSecond;
    this.rootView = rootView;
    this.rootViewSecond = rootViewSecond;
    this.seekBar = seekBar;
    this.seekBarSecond = seekBarSecond;
    this.textviewTime = textviewTime;
    this.textviewTimeSecond = textviewTimeSecond;
  }

  @NonNull
  public static CustomAudioMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomAudioMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned views are not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CustomAudioMessageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomAudioMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomAudioMessageViewBinding>inflateInternal(inflater, R.layout.custom_audio_message_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustomAudioMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomAudioMessageViewBinding>inflateInternal(inflater, R.layout.custom_audio_message_view, null, false, component);
  }

  @Deprecated
  public static CustomAudioMessageViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by layout id; the cast succeeds only when view was inflated from
    // custom_audio_message_view.
    return (CustomAudioMessageViewBinding)bind(component, view, R.layout.custom_audio_message_view);
  }
}
