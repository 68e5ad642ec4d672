/*
 * Exposes the fourteen views of the item_top_gifters layout as final, non-null fields, so an
 * adapter or screen can fill them without any id lookups. A caller gets an instance either by
 * inflating the layout through one of the inflate overloads, which all end in
 * ViewDataBinding.inflateInternal, or by binding an already inflated root through bind. The
 * overloads that take no component use DataBindingUtil.getDefaultComponent().
 * ItemTopGiftersBindingImpl supplies the views in the constructor's parameter order.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;

/**
 * Each field is assigned exactly once, in the constructor, and is never reassigned, because all
 * fields are final.
 */
public abstract class ItemTopGiftersBinding extends ViewDataBinding {
  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final ConstraintLayout clFavoriteTopGifter;

  @NonNull
  public final ImageView ivFavoriteTopGifter;

  @NonNull
  public final AppCompatImageView ivTopGiftersRankImage;

  @NonNull
  public final LinearLayoutCompat llTopGiftersItemLiveContainer;

  @NonNull
  public final ProgressBar pbFavoriteLoading;

  /**
   * This is the root view of the layout; the subclass passes bindings[0] here.
   */
  @NonNull
  public final ConstraintLayout profileRatingInfoItemContainer;

  @NonNull
  public final ConstraintLayout rvFavoriteTopGifterParent;

  @NonNull
  public final RelativeLayout rvTopGiftersRank;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View seperatorView;

  @NonNull
  public final WhoTextView tvTopGifterCoinCount;

  @NonNull
  public final WhoTextView tvTopGifterName;

  @NonNull
  public final WhoTextView tvTopGiftersRank;

  @NonNull
  public final AppCompatImageView vipStateBadgeImage;

  /**
   * The view parameters follow the alphabetical order of the field names, not their order in the
   * layout, so any caller must pass the views in exactly this sequence.
   */
  protected ItemTopGiftersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProfilePicture circularProfilePicture, ConstraintLayout clFavoriteTopGifter,
      ImageView ivFavoriteTopGifter, AppCompatImageView ivTopGiftersRankImage,
      LinearLayoutCompat llTopGiftersItemLiveContainer, ProgressBar pbFavoriteLoading,
      ConstraintLayout profileRatingInfoItemContainer,
      ConstraintLayout rvFavoriteTopGifterParent, RelativeLayout rvTopGiftersRank,
      View seperatorView, WhoTextView tvTopGifterCoinCount, WhoTextView tvTopGifterName,
      WhoTextView tvTopGiftersRank, AppCompatImageView vipStateBadgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularProfilePicture = circularProfilePicture;
    this.clFavoriteTopGifter = clFavoriteTopGifter;
    this.ivFavoriteTopGifter = ivFavoriteTopGifter;
    this.ivTopGiftersRankImage = ivTopGiftersRankImage;
    this.llTopGiftersItemLiveContainer = llTopGiftersItemLiveContainer;
    this.pbFavoriteLoading = pbFavoriteLoading;
    this.profileRatingInfoItemContainer = profileRatingInfoItemContainer;
    this.rvFavoriteTopGifterParent = rvFavoriteTopGifterParent;
    this.rvTopGiftersRank = rvTopGiftersRank;
    this.seperatorView = seperatorView;
    this.tvTopGifterCoinCount = tvTopGifterCoinCount;
    this.tvTopGifterName = tvTopGifterName;
    this.tvTopGiftersRank = tvTopGiftersRank;
    this.vipStateBadgeImage = vipStateBadgeImage;
  }

  /**
   * With a non-null parent the inflater applies the root's layout params; attachToRoot true also
   * adds the inflated row to that parent.
   */
  @NonNull
  public static ItemTopGiftersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is inflated with a null parent and attachToRoot false, so the root's layout_
   * attributes from XML are ignored.
   */
  @NonNull
  public static ItemTopGiftersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller choose the binding component, but it still always inflates without a parent.
   */
  @NonNull
  @Deprecated
  public static ItemTopGiftersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTopGiftersBinding>inflateInternal(inflater, R.layout.item_top_gifters, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemTopGiftersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTopGiftersBinding>inflateInternal(inflater, R.layout.item_top_gifters, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated item_top_gifters layout; the lookup uses that layout
   * id and casts the result to this type.
   */
  public static ItemTopGiftersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopGiftersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTopGiftersBinding) bind(component, view, R.layout.item_top_gifters);
  }
}
