/*
 * Exposes the views of the listitem_message_type_text_mine layout and the two bindable variables
 * that drive them: the message shown in the row and a nullable flag telling whether a translated
 * text exists. Its fields, variables and factories match the addressee binding, differing only in
 * the layout it inflates or binds. The setters are abstract, so storing the values and scheduling
 * a rebind are left to a concrete subclass. The getters return the stored values, which are null
 * until a setter stores one.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.api.message.APIBaseConversationMessage;
import com.lordavex.who.customviews.WhoTextView;

public abstract class ListitemMessageTypeTextMineBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView hourTextview;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WhoTextView textTextview;

  /**
   * A plain View whose visibility alone is changed, separating the original text from the
   * translation.
   */
  @NonNull
  public final View translationDivider;

  /**
   * Indicator for a translation in progress, shown or hidden as the row's state changes.
   */
  @NonNull
  public final ProgressBar translationProgressBar;

  @NonNull
  public final WhoTextView translationTextview;

  @Bindable
  protected APIBaseConversationMessage mData;

  /**
   * Boxed, so null is kept apart from false for whoever interprets it.
   */
  @Bindable
  protected Boolean mDoesTranslatedTextMessageExist;

  protected ListitemMessageTypeTextMineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WhoTextView hourTextview, LinearLayout rootView,
      WhoTextView textTextview, View translationDivider, ProgressBar translationProgressBar,
      WhoTextView translationTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourTextview = hourTextview;
    this.rootView = rootView;
    this.textTextview = textTextview;
    this.translationDivider = translationDivider;
    this.translationProgressBar = translationProgressBar;
    this.translationTextview = translationTextview;
  }

  @Nullable
  public APIBaseConversationMessage getData() {
    return mData;
  }

  /**
   * Implementations store data and request a rebind; null is accepted.
   */
  public abstract void setData(@Nullable APIBaseConversationMessage data);

  @Nullable
  public Boolean getDoesTranslatedTextMessageExist() {
    return mDoesTranslatedTextMessageExist;
  }

  /**
   * Implementations store the flag, which may be null, and request a rebind.
   */
  public abstract void setDoesTranslatedTextMessageExist(
      @Nullable Boolean doesTranslatedTextMessageExist);

  @NonNull
  public static ListitemMessageTypeTextMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeTextMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemMessageTypeTextMineBinding>inflateInternal(inflater, R.layout.listitem_message_type_text_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemMessageTypeTextMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeTextMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row starts detached and the caller adds it to a
    // hierarchy.
    return ViewDataBinding.<ListitemMessageTypeTextMineBinding>inflateInternal(inflater, R.layout.listitem_message_type_text_mine, null, false, component);
  }

  public static ListitemMessageTypeTextMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemMessageTypeTextMineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view whose root came from the text mine layout.
    return (ListitemMessageTypeTextMineBinding)bind(component, view, R.layout.listitem_message_type_text_mine);
  }
}
