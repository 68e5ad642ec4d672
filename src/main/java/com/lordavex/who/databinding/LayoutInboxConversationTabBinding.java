/*
 * Typed binding for layout_inbox_conversation_tab. It exposes the layout's RecyclerView and one
 * bindable ObservableBoolean variable, which the subclass watches in order to set the list's
 * padding. The static inflate and bind overloads end in ViewDataBinding.inflateInternal or bind
 * with this layout id, and use DataBindingUtil's default component when none is given. The
 * abstract setter is implemented by the subclass, which registers the observable and schedules a
 * rebind; the getter returns whatever was last set.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavex.who.R;

public abstract class LayoutInboxConversationTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewInbox;

  /**
   * Holds the last value passed to the setter; it is null until one is set, and null may also be
   * set on purpose.
   */
  @Bindable
  protected ObservableBoolean mIsPremiumMediaActiveAndNotProcessing;

  /**
   * The subclass passes 1 as _localFieldCount, which matches the one observable slot, 0, that it
   * registers.
   */
  protected LayoutInboxConversationTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewInbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewInbox = recyclerViewInbox;
  }

  /**
   * Attaches to a view inflated elsewhere, using the default component.
   */
  public static LayoutInboxConversationTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInboxConversationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the observable object itself, not its current boolean, and may return null.
   */
  @Nullable
  public ObservableBoolean getIsPremiumMediaActiveAndNotProcessing() {
    return mIsPremiumMediaActiveAndNotProcessing;
  }

  /**
   * Implementations register the observable for change callbacks as well as storing it, so that
   * later changes to its value also trigger a rebind.
   */
  public abstract void setIsPremiumMediaActiveAndNotProcessing(
      @Nullable ObservableBoolean isPremiumMediaActiveAndNotProcessing);

  @Deprecated
  public static LayoutInboxConversationTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view was inflated from layout_inbox_conversation_tab.
    return (LayoutInboxConversationTabBinding)bind(component, view, R.layout.layout_inbox_conversation_tab);
  }

  @Deprecated
  @NonNull
  public static LayoutInboxConversationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInboxConversationTabBinding>inflateInternal(inflater, R.layout.layout_inbox_conversation_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInboxConversationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutInboxConversationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller attaches the returned root itself.
    return ViewDataBinding.<LayoutInboxConversationTabBinding>inflateInternal(inflater, R.layout.layout_inbox_conversation_tab, null, false, component);
  }
}
