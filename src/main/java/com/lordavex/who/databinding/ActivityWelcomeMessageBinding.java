/*
 * Gives typed access to the welcome-message screen's views plus a slot for its view model, and
 * inflates or binds that layout. A subclass passes all twenty-four views to the constructor, which
 * stores them in final fields. That subclass also has to supply setModel, while getModel only
 * reads back mModel. Every static factory ends in the superclass's bind or inflateInternal with
 * this layout's id. The non-deprecated overloads fill in the library's default binding component.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoEditText;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.welcomemessage.WelcomeMessageViewModel;

public abstract class ActivityWelcomeMessageBinding extends ViewDataBinding {
  /**
   * View fields are final and assigned once in the constructor, so the references they hold never
   * change after construction.
   */
  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final WhoButton buttonSelect;

  @NonNull
  public final WhoEditText edittextWelcomeMessage;

  @NonNull
  public final AppCompatImageView imageViewInfoCircle;

  @NonNull
  public final AppCompatImageView imageViewShowMore;

  @NonNull
  public final AppBarLayout layoutAppBar;

  @NonNull
  public final ConstraintLayout layoutGiftSelect;

  @NonNull
  public final ConstraintLayout layoutInfoMessage;

  @NonNull
  public final ConstraintLayout layoutMediaSelect;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final LinearLayout layoutWelcomeMessageFeatures;

  @NonNull
  public final RecyclerView recyclerViewMedia;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat switchWelcomeMessage;

  @NonNull
  public final WhoTextView textViewFirstDescription;

  @NonNull
  public final WhoTextView textViewSelectMediaDescription;

  @NonNull
  public final WhoTextView textViewSelectedMediaCount;

  @NonNull
  public final WhoTextView textViewTitle;

  @NonNull
  public final WhoTextView textViewTitleExplanation;

  @NonNull
  public final WhoTextView textViewTitleSelectGift;

  @NonNull
  public final WhoTextView textViewTitleSelectMedia;

  @NonNull
  public final WhoTextView textViewTitleSelectMessage;

  @NonNull
  public final WhoTextView textViewTitleSwitch;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected WelcomeMessageViewModel mModel;

  protected ActivityWelcomeMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView buttonBack, WhoButton buttonSelect,
      WhoEditText edittextWelcomeMessage, AppCompatImageView imageViewInfoCircle,
      AppCompatImageView imageViewShowMore, AppBarLayout layoutAppBar,
      ConstraintLayout layoutGiftSelect, ConstraintLayout layoutInfoMessage,
      ConstraintLayout layoutMediaSelect, LinearLayout layoutSwitch,
      LinearLayout layoutWelcomeMessageFeatures, RecyclerView recyclerViewMedia,
      NestedScrollView scrollView, SwitchCompat switchWelcomeMessage,
      WhoTextView textViewFirstDescription, WhoTextView textViewSelectMediaDescription,
      WhoTextView textViewSelectedMediaCount, WhoTextView textViewTitle,
      WhoTextView textViewTitleExplanation, WhoTextView textViewTitleSelectGift,
      WhoTextView textViewTitleSelectMedia, WhoTextView textViewTitleSelectMessage,
      WhoTextView textViewTitleSwitch, Toolbar toolbar) {
    // _localFieldCount tells the superclass how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonSelect = buttonSelect;
    this.edittextWelcomeMessage = edittextWelcomeMessage;
    this.imageViewInfoCircle = imageViewInfoCircle;
    this.imageViewShowMore = imageViewShowMore;
    this.layoutAppBar = layoutAppBar;
    this.layoutGiftSelect = layoutGiftSelect;
    this.layoutInfoMessage = layoutInfoMessage;
    this.layoutMediaSelect = layoutMediaSelect;
    this.layoutSwitch = layoutSwitch;
    this.layoutWelcomeMessageFeatures = layoutWelcomeMessageFeatures;
    this.recyclerViewMedia = recyclerViewMedia;
    this.scrollView = scrollView;
    this.switchWelcomeMessage = switchWelcomeMessage;
    this.textViewFirstDescription = textViewFirstDescription;
    this.textViewSelectMediaDescription = textViewSelectMediaDescription;
    this.textViewSelectedMediaCount = textViewSelectedMediaCount;
    this.textViewTitle = textViewTitle;
    this.textViewTitleExplanation = textViewTitleExplanation;
    this.textViewTitleSelectGift = textViewTitleSelectGift;
    this.textViewTitleSelectMedia = textViewTitleSelectMedia;
    this.textViewTitleSelectMessage = textViewTitleSelectMessage;
    this.textViewTitleSwitch = textViewTitleSwitch;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so this class never writes mModel itself; only a subclass's implementation can.
   */
  public abstract void setModel(@Nullable WelcomeMessageViewModel model);

  @Nullable
  public WelcomeMessageViewModel getModel() {
    // Returns null until a subclass stores a model, because mModel has no initializer.
    return mModel;
  }

  public static ActivityWelcomeMessageBinding bind(@NonNull View view) {
    // Uses the library's default component, which stays null unless one has been set on
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWelcomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library builds the matching binding for a view that is
    // already inflated.
    return (ActivityWelcomeMessageBinding)bind(component, view, R.layout.activity_welcome_message);
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return (ActivityWelcomeMessageBinding)inflateInternal(inflater, R.layout.activity_welcome_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no container, so the inflated view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWelcomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false attach means the XML root's layout parameters are not resolved
    // against any container.
    return (ActivityWelcomeMessageBinding)inflateInternal(inflater, R.layout.activity_welcome_message, null, false, component);
  }
}
