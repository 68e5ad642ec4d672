/*
 * Gives typed access to the views of the listitem_favorite_card_user layout: a more button, a main
 * content container and a nested binding for a story tab. The static factories either inflate that
 * layout or wrap a view already inflated from it. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(), so the short forms are enough for
 * ordinary use.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

public abstract class ListitemFavoriteCardUserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton imageButtonMore;

  /**
   * This is a nested binding object rather than a view, so the story tab's own views are reached
   * through its fields, not through findViewById on this row.
   */
  @NonNull
  public final ListitemPopularUserStoryTabBinding listitemPopularUserStoryTab;

  @NonNull
  public final ConstraintLayout mainContent;

  /**
   * Receives views that the binding runtime has already located and stores each in a final field.
   * The local field count goes unchanged to the base class.
   */
  protected ListitemFavoriteCardUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton imageButtonMore, ListitemPopularUserStoryTabBinding listitemPopularUserStoryTab,
      ConstraintLayout mainContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonMore = imageButtonMore;
    this.listitemPopularUserStoryTab = listitemPopularUserStoryTab;
    this.mainContent = mainContent;
  }

  @NonNull
  public static ListitemFavoriteCardUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the component overload inflates with a null root and attachToRoot
    // false, so the row comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListitemFavoriteCardUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemFavoriteCardUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here. A root with attachToRoot true adds the row to that parent
    // immediately; list adapters usually pass false and let the list attach it.
    return ViewDataBinding.<ListitemFavoriteCardUserBinding>inflateInternal(inflater, R.layout.listitem_favorite_card_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListitemFavoriteCardUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the inflated root gets no layout params from a parent, which matters if
    // its size depends on match_parent or weights.
    return ViewDataBinding.<ListitemFavoriteCardUserBinding>inflateInternal(inflater, R.layout.listitem_favorite_card_user, null, false, component);
  }

  public static ListitemFavoriteCardUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemFavoriteCardUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast relies on this layout id
    // resolving to a subclass of this type.
    return (ListitemFavoriteCardUserBinding)bind(component, view, R.layout.listitem_favorite_card_user);
  }
}
