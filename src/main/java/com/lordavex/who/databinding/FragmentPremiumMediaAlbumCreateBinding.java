/*
 * Abstract typed view holder for the premium media album-create screen, exposing fifteen views and
 * a bindable PremiumMediaViewModel. The constructor stores each view the subclass passes into a
 * final field, so every field is set once and never reassigned. Every static inflate and bind
 * helper ends in the library's inflateInternal or bind with the
 * fragment_premium_media_album_create layout, using DataBindingUtil's default component unless one
 * is given. The subclass implements setModel and decides what each view shows.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoButton;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.premiummedia.LayeredMediaView;
import com.lordavex.who.ui.premiummedia.PremiumMediaViewModel;

public abstract class FragmentPremiumMediaAlbumCreateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton buttonBack;

  @NonNull
  public final WhoButton buttonSend;

  @NonNull
  public final CardView cardViewSenderMessage;

  @NonNull
  public final TabLayout indicatorPremiumMediaGiftViewpager;

  @NonNull
  public final LayeredMediaView layeredMediaView;

  /**
   * The subclass binds this note field two-way to the model's sender message.
   */
  @NonNull
  public final TextInputEditText textInputEditNote;

  @NonNull
  public final TextInputLayout textInputLayoutNote;

  @NonNull
  public final WhoTextView textViewChoosePeople;

  @NonNull
  public final WhoTextView textViewGiftBody1;

  @NonNull
  public final WhoTextView textViewGiftBody2;

  @NonNull
  public final WhoTextView textViewGiftHeader;

  @NonNull
  public final View viewBottomGiftContainer;

  @NonNull
  public final View viewGiftTextShadow;

  @NonNull
  public final ViewPager2 viewPagerPremiumMediaGift;

  @NonNull
  public final View viewTopBarShadow;

  /**
   * Assigned through the subclass's setModel; getModel returns null until that call.
   */
  @Bindable
  protected PremiumMediaViewModel mModel;

  /**
   * The parameter order must match the subclass's call, which picks each view by binding slot. The
   * four WhoTextView parameters share a type, so swapping two of them would still compile but
   * would attach the wrong views to the fields.
   */
  protected FragmentPremiumMediaAlbumCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton buttonBack, WhoButton buttonSend,
      CardView cardViewSenderMessage, TabLayout indicatorPremiumMediaGiftViewpager,
      LayeredMediaView layeredMediaView, TextInputEditText textInputEditNote,
      TextInputLayout textInputLayoutNote, WhoTextView textViewChoosePeople,
      WhoTextView textViewGiftBody1, WhoTextView textViewGiftBody2, WhoTextView textViewGiftHeader,
      View viewBottomGiftContainer, View viewGiftTextShadow, ViewPager2 viewPagerPremiumMediaGift,
      View viewTopBarShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonSend = buttonSend;
    this.cardViewSenderMessage = cardViewSenderMessage;
    this.indicatorPremiumMediaGiftViewpager = indicatorPremiumMediaGiftViewpager;
    this.layeredMediaView = layeredMediaView;
    this.textInputEditNote = textInputEditNote;
    this.textInputLayoutNote = textInputLayoutNote;
    this.textViewChoosePeople = textViewChoosePeople;
    this.textViewGiftBody1 = textViewGiftBody1;
    this.textViewGiftBody2 = textViewGiftBody2;
    this.textViewGiftHeader = textViewGiftHeader;
    this.viewBottomGiftContainer = viewBottomGiftContainer;
    this.viewGiftTextShadow = viewGiftTextShadow;
    this.viewPagerPremiumMediaGift = viewPagerPremiumMediaGift;
    this.viewTopBarShadow = viewTopBarShadow;
  }

  public abstract void setModel(@Nullable PremiumMediaViewModel model);

  @Nullable
  public PremiumMediaViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentPremiumMediaAlbumCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so this overload differs from the deprecated one only in who
    // chooses the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPremiumMediaAlbumCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPremiumMediaAlbumCreateBinding bind(@NonNull View view) {
    // Uses the default component; unlike the inflate helpers, the result is not marked non-null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumMediaAlbumCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; with
    // attachToRoot true, the new view is added to root.
    return ViewDataBinding.<FragmentPremiumMediaAlbumCreateBinding>inflateInternal(inflater, R.layout.fragment_premium_media_album_create, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumMediaAlbumCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null root and no attaching.
    return ViewDataBinding.<FragmentPremiumMediaAlbumCreateBinding>inflateInternal(inflater, R.layout.fragment_premium_media_album_create, null, false, component);
  }

  @Deprecated
  public static FragmentPremiumMediaAlbumCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // fragment_premium_media_album_create.
    return (FragmentPremiumMediaAlbumCreateBinding)bind(component, view, R.layout.fragment_premium_media_album_create);
  }
}
