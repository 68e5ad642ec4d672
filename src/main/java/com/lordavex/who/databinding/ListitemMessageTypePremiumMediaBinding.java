/*
 * Holds final references to the eight views of the listitem_message_type_premium_media layout, so
 * callers reach them without looking them up by id. Static factories either inflate that layout or
 * attach to a view already inflated from it. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the matching overload that takes one, so
 * each path reaches inflateInternal or the base bind with the same layout id. No bindable variable
 * is declared here, so this class carries view references only.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.premiummedia.MediaThumbnailContainerView;

public abstract class ListitemMessageTypePremiumMediaBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageViewLockedState;

  @NonNull
  public final ConstraintLayout layoutInnerContainer;

  @NonNull
  public final ConstraintLayout layoutOuterContainer;

  @NonNull
  public final ConstraintLayout layoutTimeAndLockedStateContainer;

  @NonNull
  public final WhoTextView textViewHour;

  @NonNull
  public final WhoTextView textViewMessage;

  @NonNull
  public final WhoTextView textViewStatus;

  @NonNull
  public final MediaThumbnailContainerView viewMediaThumbnailContainer;

  /**
   * The views are assigned in parameter order, so a subclass must pass them in exactly this
   * sequence. The three ConstraintLayout parameters share a type, so swapping two of them would
   * compile and then silently point fields at the wrong containers.
   */
  protected ListitemMessageTypePremiumMediaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageViewLockedState,
      ConstraintLayout layoutInnerContainer, ConstraintLayout layoutOuterContainer,
      ConstraintLayout layoutTimeAndLockedStateContainer, WhoTextView textViewHour,
      WhoTextView textViewMessage, WhoTextView textViewStatus,
      MediaThumbnailContainerView viewMediaThumbnailContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewLockedState = imageViewLockedState;
    this.layoutInnerContainer = layoutInnerContainer;
    this.layoutOuterContainer = layoutOuterContainer;
    this.layoutTimeAndLockedStateContainer = layoutTimeAndLockedStateContainer;
    this.textViewHour = textViewHour;
    this.textViewMessage = textViewMessage;
    this.textViewStatus = textViewStatus;
    this.viewMediaThumbnailContainer = viewMediaThumbnailContainer;
  }

  @NonNull
  public static ListitemMessageTypePremiumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so this overload and the four-argument one inflate
    // the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypePremiumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed to inflation unchanged; when root is given, it can also
    // supply layout params for the new row.
    return ViewDataBinding.<ListitemMessageTypePremiumMediaBinding>inflateInternal(inflater, R.layout.listitem_message_type_premium_media, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemMessageTypePremiumMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypePremiumMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is created detached and the caller must add it to
    // a hierarchy itself.
    return ViewDataBinding.<ListitemMessageTypePremiumMediaBinding>inflateInternal(inflater, R.layout.listitem_message_type_premium_media, null, false, component);
  }

  public static ListitemMessageTypePremiumMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemMessageTypePremiumMediaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of the premium media layout, because the base bind resolves the
    // binding from that layout id and the result is cast to this type.
    return (ListitemMessageTypePremiumMediaBinding)bind(component, view, R.layout.listitem_message_type_premium_media);
  }
}
