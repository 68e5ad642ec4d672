/*
 * Holds the eight views of listitem_profile_story. The root constraint layout wraps a framed
 * profile picture card, an online-status indicator card with its image, a second image for the
 * story display, and a progress frame with a text label. inflate builds a fresh tree and bind
 * wraps an existing one, both through ViewDataBinding with the layout id listitem_profile_story. A
 * concrete subclass supplies the views through the protected constructor. Overloads that omit the
 * component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;

@SuppressWarnings("unchecked")
public abstract class ListitemProfileStoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayoutProgressBar;

  @NonNull
  public final ImageView imageviewOnlineStatusIndicatorContainer;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final CardView onlineStatusIndicatorContainer;

  @NonNull
  public final CardView profilePictureCardview;

  @NonNull
  public final FrameLayout profilePictureContainer;

  @NonNull
  public final ImageView storyDisplayProfilePicture;

  @NonNull
  public final WhoTextView textViewProgress;

  /**
   * Parameter order is positional. Three pairs share a type, namely the two FrameLayouts, the two
   * ImageViews and the two CardViews, so swapping either member of a pair compiles but wires the
   * wrong view.
   */
  protected ListitemProfileStoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayoutProgressBar,
      ImageView imageviewOnlineStatusIndicatorContainer, ConstraintLayout mainContent,
      CardView onlineStatusIndicatorContainer, CardView profilePictureCardview,
      FrameLayout profilePictureContainer, ImageView storyDisplayProfilePicture,
      WhoTextView textViewProgress) {
    // The superclass stores the root and prepares space for the given number of observed fields
    // before the views are recorded.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutProgressBar = frameLayoutProgressBar;
    this.imageviewOnlineStatusIndicatorContainer = imageviewOnlineStatusIndicatorContainer;
    this.mainContent = mainContent;
    this.onlineStatusIndicatorContainer = onlineStatusIndicatorContainer;
    this.profilePictureCardview = profilePictureCardview;
    this.profilePictureContainer = profilePictureContainer;
    this.storyDisplayProfilePicture = storyDisplayProfilePicture;
    this.textViewProgress = textViewProgress;
  }

  @NonNull
  public static ListitemProfileStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one. This is the non-deprecated
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemProfileStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated item joins root immediately. Otherwise root only lends
    // its layout parameters, and the caller adds the view later.
    return ViewDataBinding.<ListitemProfileStoryBinding>inflateInternal(inflater, R.layout.listitem_profile_story, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemProfileStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemProfileStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree stays detached, and layout parameters on its root are not
    // resolved until it is placed in a container.
    return ViewDataBinding.<ListitemProfileStoryBinding>inflateInternal(inflater, R.layout.listitem_profile_story, null, false, component);
  }

  public static ListitemProfileStoryBinding bind(@NonNull View view) {
    // Uses the default component, matching what inflate passes.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemProfileStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the library builds the binding for listitem_profile_story, which
    // is chosen by the layout id passed here.
    return (ListitemProfileStoryBinding)bind(component, view, R.layout.listitem_profile_story);
  }
}
