/*
 * Exposes the views of the listitem_message_type_text_addressee layout and the two bindable
 * variables that drive them. One variable is the message shown in the row; the other is a nullable
 * flag telling whether a translated text exists. The row shows the original text together with a
 * translation area made of a divider, a progress bar and a translated-text view. Both setters are
 * abstract, so storing the values and scheduling a rebind are left to a concrete subclass.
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

public abstract class ListitemMessageTypeTextAddresseeBinding extends ViewDataBinding {
  @NonNull
  public final WhoTextView hourTextview;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WhoTextView textTextview;

  /**
   * Typed as a plain View because only its visibility is changed, never its content.
   */
  @NonNull
  public final View translationDivider;

  @NonNull
  public final ProgressBar translationProgressBar;

  @NonNull
  public final WhoTextView translationTextview;

  @Bindable
  protected APIBaseConversationMessage mData;

  /**
   * A boxed Boolean, so null is a legal state distinct from true; how null is treated is decided
   * by the class that consumes it.
   */
  @Bindable
  protected Boolean mDoesTranslatedTextMessageExist;

  protected ListitemMessageTypeTextAddresseeBinding(Object _bindingComponent, View _root,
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
   * Implementations must store data in mData and request a rebind; null is allowed.
   */
  public abstract void setData(@Nullable APIBaseConversationMessage data);

  @Nullable
  public Boolean getDoesTranslatedTextMessageExist() {
    return mDoesTranslatedTextMessageExist;
  }

  /**
   * Implementations store the flag and request a rebind; the value passed may be null.
   */
  public abstract void setDoesTranslatedTextMessageExist(
      @Nullable Boolean doesTranslatedTextMessageExist);

  @NonNull
  public static ListitemMessageTypeTextAddresseeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeTextAddresseeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemMessageTypeTextAddresseeBinding>inflateInternal(inflater, R.layout.listitem_message_type_text_addressee, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemMessageTypeTextAddresseeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemMessageTypeTextAddresseeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the row detached from any parent; the caller attaches it.
    return ViewDataBinding.<ListitemMessageTypeTextAddresseeBinding>inflateInternal(inflater, R.layout.listitem_message_type_text_addressee, null, false, component);
  }

  public static ListitemMessageTypeTextAddresseeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemMessageTypeTextAddresseeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for the root of the text addressee layout.
    return (ListitemMessageTypeTextAddresseeBinding)bind(component, view, R.layout.listitem_message_type_text_addressee);
  }
}
