/*
 * Exposes the views of the story display screen as typed fields and holds the story display view
 * model that drives them. The static inflate and bind methods create a binding for the
 * fragment_story_display layout, or attach one to a view already built from it. The object that
 * supplies binding adapters comes from the caller or, by default, from DataBindingUtil. The
 * constructor fills each view field once and it never changes after that. The model can change at
 * any time through setModel, which a concrete subclass implements to schedule a rebind.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.callbutton.PrivateCallButton;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.customviews.storyview.StoriesProgressView;
import com.lordavex.who.domain.mediaplayer.view.MediaPlayerView;
import com.lordavex.who.ui.story.display.user.StoryDisplayUserViewModel;

/**
 * Abstract because setModel and the binding logic live in a subclass. Code outside this package
 * and its subclasses cannot call the protected constructor, so it obtains instances through
 * inflate or bind.
 */
public abstract class FragmentStoryDisplayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton buttonFavorite;

  @NonNull
  public final PrivateCallButton buttonPrivateCall;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final FrameLayout frameLayoutImageProgress;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final AppCompatImageView imageViewOnlineStatusIndicator;

  @NonNull
  public final AppCompatImageView imageViewUserCountry;

  @NonNull
  public final AppCompatImageView imageViewVerified;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutCountryInfo;

  @NonNull
  public final LinearLayout linearlayoutFavCount;

  @NonNull
  public final LinearLayout linearlayoutOnlineStatus;

  @NonNull
  public final AppCompatImageButton moreOverflowButton;

  /**
   * Declared as a plain View, so only View methods such as click or touch listeners are available
   * without a cast; the same holds for previous.
   */
  @NonNull
  public final View next;

  @NonNull
  public final View previous;

  @NonNull
  public final FrameLayout profilePictureContainer;

  @NonNull
  public final AppCompatImageButton reportButton;

  @NonNull
  public final StoriesProgressView storiesProgressView;

  @NonNull
  public final WhoTextView storyDisplayAge;

  @NonNull
  public final AppCompatImageView storyDisplayImage;

  @NonNull
  public final WhoTextView storyDisplayNick;

  @NonNull
  public final LinearLayout storyDisplayProfile;

  @NonNull
  public final MediaPlayerView storyDisplayVideo;

  @NonNull
  public final ProgressBar storyDisplayVideoProgress;

  @NonNull
  public final ConstraintLayout storyOverlay;

  @NonNull
  public final WhoTextView textViewOnlineStatusIndicator;

  @NonNull
  public final WhoTextView textViewReviewStatus;

  @NonNull
  public final WhoTextView textViewUserCountry;

  @NonNull
  public final WhoTextView textViewUserLikeCount;

  @Bindable
  protected StoryDisplayUserViewModel mModel;

  /**
   * Takes every view already located by the caller, in the same order as the fields, and only
   * stores them. _localFieldCount tells the base class how many observable values it must keep
   * listener slots for.
   */
  protected FragmentStoryDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton buttonFavorite, PrivateCallButton buttonPrivateCall,
      CircularProfilePicture circularProfilePicture, AppCompatImageButton closeButton,
      FrameLayout frameLayoutImageProgress, Guideline guideline6,
      AppCompatImageView imageViewOnlineStatusIndicator, AppCompatImageView imageViewUserCountry,
      AppCompatImageView imageViewVerified, LinearLayout linearLayout,
      LinearLayout linearLayoutCountryInfo, LinearLayout linearlayoutFavCount,
      LinearLayout linearlayoutOnlineStatus, AppCompatImageButton moreOverflowButton, View next,
      View previous, FrameLayout profilePictureContainer, AppCompatImageButton reportButton,
      StoriesProgressView storiesProgressView, WhoTextView storyDisplayAge,
      AppCompatImageView storyDisplayImage, WhoTextView storyDisplayNick,
      LinearLayout storyDisplayProfile, MediaPlayerView storyDisplayVideo,
      ProgressBar storyDisplayVideoProgress, ConstraintLayout storyOverlay,
      WhoTextView textViewOnlineStatusIndicator, WhoTextView textViewReviewStatus,
      WhoTextView textViewUserCountry, WhoTextView textViewUserLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFavorite = buttonFavorite;
    this.buttonPrivateCall = buttonPrivateCall;
    this.circularProfilePicture = circularProfilePicture;
    this.closeButton = closeButton;
    this.frameLayoutImageProgress = frameLayoutImageProgress;
    this.guideline6 = guideline6;
    this.imageViewOnlineStatusIndicator = imageViewOnlineStatusIndicator;
    this.imageViewUserCountry = imageViewUserCountry;
    this.imageViewVerified = imageViewVerified;
    this.linearLayout = linearLayout;
    this.linearLayoutCountryInfo = linearLayoutCountryInfo;
    this.linearlayoutFavCount = linearlayoutFavCount;
    this.linearlayoutOnlineStatus = linearlayoutOnlineStatus;
    this.moreOverflowButton = moreOverflowButton;
    this.next = next;
    this.previous = previous;
    this.profilePictureContainer = profilePictureContainer;
    this.reportButton = reportButton;
    this.storiesProgressView = storiesProgressView;
    this.storyDisplayAge = storyDisplayAge;
    this.storyDisplayImage = storyDisplayImage;
    this.storyDisplayNick = storyDisplayNick;
    this.storyDisplayProfile = storyDisplayProfile;
    this.storyDisplayVideo = storyDisplayVideo;
    this.storyDisplayVideoProgress = storyDisplayVideoProgress;
    this.storyOverlay = storyOverlay;
    this.textViewOnlineStatusIndicator = textViewOnlineStatusIndicator;
    this.textViewReviewStatus = textViewReviewStatus;
    this.textViewUserCountry = textViewUserCountry;
    this.textViewUserLikeCount = textViewUserLikeCount;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted and leaves the views
   * showing default values on the next binding pass.
   */
  public abstract void setModel(@Nullable StoryDisplayUserViewModel model);

  /**
   * Returns the field directly, so it reflects the latest setModel call even before the views have
   * been rebound.
   */
  @Nullable
  public StoryDisplayUserViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component, so any adapters it supplies are applied; the resulting
   * root has no parent.
   */
  @NonNull
  public static FragmentStoryDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the root standalone, without layout
    // parameters from any container.
    return ViewDataBinding.<FragmentStoryDisplayBinding>inflateInternal(inflater, R.layout.fragment_story_display, null, false, component);
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the inflated view is added
   * to it at once.
   */
  @NonNull
  public static FragmentStoryDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoryDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form, and each passes the fixed
    // layout resource so the returned binding always matches this class's fields.
    return ViewDataBinding.<FragmentStoryDisplayBinding>inflateInternal(inflater, R.layout.fragment_story_display, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_story_display, using the default
   * component.
   */
  public static FragmentStoryDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoryDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup chooses the binding class by the layout id given here, and the cast relies
    // on that id matching this class.
    return (FragmentStoryDisplayBinding)ViewDataBinding.bind(component, view, R.layout.fragment_story_display);
  }
}
