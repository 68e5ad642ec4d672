/*
 * Exposes the five views of listitem_profile_story_add: the root constraint layout, a frame and a
 * card holding the profile picture, and a card with an image for the online-status indicator.
 * Inflating or binding goes through ViewDataBinding and yields a concrete subclass such as
 * ListitemProfileStoryAddBindingImpl. That subclass finds the views and passes them to the
 * protected constructor in a fixed argument order. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

@SuppressWarnings("unchecked")
public abstract class ListitemProfileStoryAddBinding extends ViewDataBinding {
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

  /**
   * The parameters are matched by position. Reordering them without changing the subclass call
   * would silently swap views of the same type, such as the two CardView fields, because the
   * compiler has no way to catch it.
   */
  protected ListitemProfileStoryAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageviewOnlineStatusIndicatorContainer,
      ConstraintLayout mainContent, CardView onlineStatusIndicatorContainer,
      CardView profilePictureCardview, FrameLayout profilePictureContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageviewOnlineStatusIndicatorContainer = imageviewOnlineStatusIndicatorContainer;
    this.mainContent = mainContent;
    this.onlineStatusIndicatorContainer = onlineStatusIndicatorContainer;
    this.profilePictureCardview = profilePictureCardview;
    this.profilePictureContainer = profilePictureContainer;
  }

  @NonNull
  public static ListitemProfileStoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, the same one the no-parent overload and bind fall back to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemProfileStoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree becomes a child of root at once. With false, root is
    // consulted only for layout parameters.
    return ViewDataBinding.<ListitemProfileStoryAddBinding>inflateInternal(inflater, R.layout.listitem_profile_story_add, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemProfileStoryAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListitemProfileStoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached tree whose root has no
    // parent-derived layout parameters.
    return ViewDataBinding.<ListitemProfileStoryAddBinding>inflateInternal(inflater, R.layout.listitem_profile_story_add, null, false, component);
  }

  public static ListitemProfileStoryAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemProfileStoryAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding the library builds. The cast holds only when that binding
    // belongs to listitem_profile_story_add.
    return (ListitemProfileStoryAddBinding)bind(component, view, R.layout.listitem_profile_story_add);
  }
}
