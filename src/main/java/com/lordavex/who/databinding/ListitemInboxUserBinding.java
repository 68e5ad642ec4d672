/*
 * Abstract binding for the inbox user row layout. It keeps final references to the row's views and
 * to two nested badge bindings, plus the bindable conversation item. Every inflate and bind
 * factory ends in ViewDataBinding.inflateInternal or bind with the listitem_inbox_user layout,
 * using DataBindingUtil's default component unless one is given. ListitemInboxUserBindingImpl
 * fills the fields and implements setItem.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.customviews.profilepicture.CircularProfilePicture;
import com.lordavex.who.ui.main.inbox.model.ConversationUiModel;

public abstract class ListitemInboxUserBinding extends ViewDataBinding {
  @NonNull
  public final LayoutAgencyBadgeBinding agencyBadge;

  @NonNull
  public final AppCompatCheckBox cbMessageSelection;

  @NonNull
  public final CircularProfilePicture circularProfilePicture;

  @NonNull
  public final WhoTextView coinTextview;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final WhoTextView messageTextview;

  @NonNull
  public final WhoTextView messageTimeTextview;

  @NonNull
  public final AppCompatImageView pinnedMessageImageview;

  @NonNull
  public final LayoutResellerBadgeBinding resellerBadge;

  @NonNull
  public final WhoTextView usernameTextview;

  @NonNull
  public final AppCompatImageView verifiedImageview;

  @NonNull
  public final View viewMessageIndicator;

  @NonNull
  public final AppCompatImageView vipStateBadgeImage;

  /**
   * Read by getItem. ListitemInboxUserBindingImpl writes it in setItem and marks the item dirty
   * there, so views change only after the next binding pass.
   */
  @Bindable
  protected ConversationUiModel mItem;

  /**
   * _localFieldCount is the number of observed fields. ListitemInboxUserBindingImpl passes 2, for
   * the two badge bindings.
   */
  protected ListitemInboxUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutAgencyBadgeBinding agencyBadge, AppCompatCheckBox cbMessageSelection,
      CircularProfilePicture circularProfilePicture, WhoTextView coinTextview,
      ConstraintLayout mainContent, WhoTextView messageTextview, WhoTextView messageTimeTextview,
      AppCompatImageView pinnedMessageImageview, LayoutResellerBadgeBinding resellerBadge,
      WhoTextView usernameTextview, AppCompatImageView verifiedImageview, View viewMessageIndicator,
      AppCompatImageView vipStateBadgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agencyBadge = agencyBadge;
    this.cbMessageSelection = cbMessageSelection;
    this.circularProfilePicture = circularProfilePicture;
    this.coinTextview = coinTextview;
    this.mainContent = mainContent;
    this.messageTextview = messageTextview;
    this.messageTimeTextview = messageTimeTextview;
    this.pinnedMessageImageview = pinnedMessageImageview;
    this.resellerBadge = resellerBadge;
    this.usernameTextview = usernameTextview;
    this.verifiedImageview = verifiedImageview;
    this.viewMessageIndicator = viewMessageIndicator;
    this.vipStateBadgeImage = vipStateBadgeImage;
  }

  /**
   * Implementations must store the argument in mItem, or getItem will return a stale value.
   */
  public abstract void setItem(@Nullable ConversationUiModel item);

  @Nullable
  public ConversationUiModel getItem() {
    return mItem;
  }

  @NonNull
  public static ListitemInboxUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload that takes a component, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemInboxUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemInboxUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates listitem_inbox_user into root, attaching it only when attachToRoot
    // is true, and returns the binding created for that layout cast to this type.
    return ViewDataBinding.<ListitemInboxUserBinding>inflateInternal(inflater, R.layout.listitem_inbox_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListitemInboxUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the row is not attached, and the root's layout params from a parent are
    // not applied.
    return ViewDataBinding.<ListitemInboxUserBinding>inflateInternal(inflater, R.layout.listitem_inbox_user, null, false, component);
  }

  /**
   * The view must be the root of an already inflated listitem_inbox_user layout.
   */
  public static ListitemInboxUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemInboxUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout id. The cast relies on that id producing
    // this binding type.
    return (ListitemInboxUserBinding)bind(component, view, R.layout.listitem_inbox_user);
  }
}
