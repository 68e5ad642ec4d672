/*
 * Gives typed access to the twenty views of the fragment_premium_media_receiver_selection layout
 * and holds one bindable variable, a PremiumMediaViewModel. The views include back and send
 * buttons, a circular profile picture, a text input, three guidelines, a first-user row with name,
 * check box and VIP badge, a receiver RecyclerView, an empty-list warning block, several labels,
 * and blur and shadow views. setModel is left to a subclass, while getModel only reads the stored
 * field. All static inflate and bind factories resolve to this layout id through ViewDataBinding.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoEditText;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.ui.premiummedia.PremiumMediaViewModel;

public abstract class FragmentPremiumMediaReceiverSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final WhoButton buttonSend;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final WhoEditText editTextSearchUserInput;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTopBarBottom;

  @NonNull
  public final AppCompatImageView imageViewFirstUserCheckBox;

  @NonNull
  public final AppCompatImageView imageViewFirstUserVipBadge;

  @NonNull
  public final ConstraintLayout layoutEmptyListWarning;

  @NonNull
  public final LinearLayoutCompat layoutFirstUserContainer;

  @NonNull
  public final RecyclerView recyclerViewReceiver;

  @NonNull
  public final WhoTextView textViewChoosePeople;

  @NonNull
  public final WhoTextView textViewEmptyListWarning1;

  @NonNull
  public final WhoTextView textViewEmptyListWarning2;

  @NonNull
  public final WhoTextView textViewFirstUserName;

  @NonNull
  public final WhoTextView textViewQuit;

  @NonNull
  public final WhoTextView textViewSendToMorePeople;

  @NonNull
  public final View viewBlurEffect;

  @NonNull
  public final View viewShadow;

  /**
   * Holds the value last passed to setModel. It is null until then, so getModel callers and any
   * binding expression must allow for null.
   */
  @Bindable
  protected PremiumMediaViewModel mModel;

  /**
   * Parameters follow the field order. Neighbouring parameters of the same type, such as the three
   * Guidelines, the two AppCompatImageViews or the six WhoTextViews, would still compile if a
   * subclass passed them swapped, but the fields would then point at the wrong views.
   */
  protected FragmentPremiumMediaReceiverSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton buttonBack, WhoButton buttonSend,
      CircularProfilePicture circularProfilePicture, WhoEditText editTextSearchUserInput,
      Guideline guidelineLeft, Guideline guidelineRight, Guideline guidelineTopBarBottom,
      AppCompatImageView imageViewFirstUserCheckBox, AppCompatImageView imageViewFirstUserVipBadge,
      ConstraintLayout layoutEmptyListWarning, LinearLayoutCompat layoutFirstUserContainer,
      RecyclerView recyclerViewReceiver, WhoTextView textViewChoosePeople,
      WhoTextView textViewEmptyListWarning1, WhoTextView textViewEmptyListWarning2,
      WhoTextView textViewFirstUserName, WhoTextView textViewQuit,
      WhoTextView textViewSendToMorePeople, View viewBlurEffect, View viewShadow) {
    // _localFieldCount sets how many observable fields the base class can track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is assigned once to a final field, so these references never change after
    // construction.
    this.buttonBack = buttonBack;
    this.buttonSend = buttonSend;
    this.circularProfilePicture = circularProfilePicture;
    this.editTextSearchUserInput = editTextSearchUserInput;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTopBarBottom = guidelineTopBarBottom;
    this.imageViewFirstUserCheckBox = imageViewFirstUserCheckBox;
    this.imageViewFirstUserVipBadge = imageViewFirstUserVipBadge;
    this.layoutEmptyListWarning = layoutEmptyListWarning;
    this.layoutFirstUserContainer = layoutFirstUserContainer;
    this.recyclerViewReceiver = recyclerViewReceiver;
    this.textViewChoosePeople = textViewChoosePeople;
    this.textViewEmptyListWarning1 = textViewEmptyListWarning1;
    this.textViewEmptyListWarning2 = textViewEmptyListWarning2;
    this.textViewFirstUserName = textViewFirstUserName;
    this.textViewQuit = textViewQuit;
    this.textViewSendToMorePeople = textViewSendToMorePeople;
    this.viewBlurEffect = viewBlurEffect;
    this.viewShadow = viewShadow;
  }

  /**
   * Left abstract so the subclass can store the model and schedule a rebind in one step. This
   * class supplies only the field and the getter.
   */
  public abstract void setModel(@Nullable PremiumMediaViewModel model);

  @Nullable
  public PremiumMediaViewModel getModel() {
    // Returns the stored reference without starting a binding pass.
    return mModel;
  }

  @NonNull
  public static FragmentPremiumMediaReceiverSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumMediaReceiverSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumMediaReceiverSelectionBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout, instead of inflating a second copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPremiumMediaReceiverSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // This is where the layout is inflated when a parent may be given. With attachToRoot true, the
    // inflated view is added to root.
    return ViewDataBinding.<FragmentPremiumMediaReceiverSelectionBinding>inflateInternal(inflater, R.layout.fragment_premium_media_receiver_selection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPremiumMediaReceiverSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form, but with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentPremiumMediaReceiverSelectionBinding>inflateInternal(inflater, R.layout.fragment_premium_media_receiver_selection, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPremiumMediaReceiverSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind. The view must come from this layout for the lookup and
    // the cast to succeed.
    return (FragmentPremiumMediaReceiverSelectionBinding)bind(component, view, R.layout.fragment_premium_media_receiver_selection);
  }
}
