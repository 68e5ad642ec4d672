/*
 * Holds typed references to the views of the message screen's bottom bar layout and the
 * MessageViewModel they bind to. The static inflate and bind methods create an instance from
 * R.layout.layout_activity_message_bottom through ViewDataBinding. A concrete subclass supplies
 * setModel and the work of pushing model values into the views. Callers obtain an instance, call
 * setModel, and can then read the view fields directly.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;
import com.lordavex.who.customviews.WhoEditText;
import com.lordavex.who.customviews.WhoTextView;
import com.lordavex.who.ui.message.MessageViewModel;

@SuppressWarnings("unchecked")
public abstract class LayoutActivityMessageBottomBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor from the layout's mapped views,
   * so each reference stays the same for the binding's whole lifetime.
   */
  @NonNull
  public final ImageButton buttonAudioMessage;

  @NonNull
  public final ImageButton buttonCameraMessage;

  @NonNull
  public final ImageButton buttonSend;

  @NonNull
  public final ConstraintLayout constraintlayoutExtraButtons;

  @NonNull
  public final ConstraintLayout constraintlayoutMedia;

  @NonNull
  public final ConstraintLayout constraintlayoutMessage;

  @NonNull
  public final ConstraintLayout constraintlayoutRecording;

  @NonNull
  public final WhoEditText edittextMessage;

  @NonNull
  public final ImageView imageviewRecording;

  @NonNull
  public final ImageButton imageviewSendGift;

  @NonNull
  public final ImageButton imageviewTranslation;

  @NonNull
  public final ImageView imageviewTriangleIndicator;

  @NonNull
  public final ConstraintLayout layoutMessageBottom;

  @NonNull
  public final LinearLayout linearlayoutEdittextMessage;

  @NonNull
  public final WhoTextView textviewBlockedMessage;

  @NonNull
  public final WhoTextView textviewRecording;

  @NonNull
  public final WhoTextView textviewRecordingTime;

  /**
   * Current view model, null until setModel is called; the subclass's setModel writes it, while
   * its click handlers and two-way text listener read it at event time.
   */
  @Bindable
  protected MessageViewModel mModel;

  /**
   * Receives views already cast by the subclass in a fixed positional order; several parameters
   * share a type, so the subclass's argument order must match this list or views land in the wrong
   * fields. The local field count is the number of observable slots, passed on to ViewDataBinding.
   */
  protected LayoutActivityMessageBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton buttonAudioMessage, ImageButton buttonCameraMessage,
      ImageButton buttonSend, ConstraintLayout constraintlayoutExtraButtons,
      ConstraintLayout constraintlayoutMedia, ConstraintLayout constraintlayoutMessage,
      ConstraintLayout constraintlayoutRecording, WhoEditText edittextMessage,
      ImageView imageviewRecording, ImageButton imageviewSendGift, ImageButton imageviewTranslation,
      ImageView imageviewTriangleIndicator, ConstraintLayout layoutMessageBottom,
      LinearLayout linearlayoutEdittextMessage, WhoTextView textviewBlockedMessage,
      WhoTextView textviewRecording, WhoTextView textviewRecordingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAudioMessage = buttonAudioMessage;
    this.buttonCameraMessage = buttonCameraMessage;
    this.buttonSend = buttonSend;
    this.constraintlayoutExtraButtons = constraintlayoutExtraButtons;
    this.constraintlayoutMedia = constraintlayoutMedia;
    this.constraintlayoutMessage = constraintlayoutMessage;
    this.constraintlayoutRecording = constraintlayoutRecording;
    this.edittextMessage = edittextMessage;
    this.imageviewRecording = imageviewRecording;
    this.imageviewSendGift = imageviewSendGift;
    this.imageviewTranslation = imageviewTranslation;
    this.imageviewTriangleIndicator = imageviewTriangleIndicator;
    this.layoutMessageBottom = layoutMessageBottom;
    this.linearlayoutEdittextMessage = linearlayoutEdittextMessage;
    this.textviewBlockedMessage = textviewBlockedMessage;
    this.textviewRecording = textviewRecording;
    this.textviewRecordingTime = textviewRecordingTime;
  }

  /**
   * Implemented by the subclass to store the model, mark the model-dependent bindings dirty and
   * schedule a rebind.
   */
  public abstract void setModel(@Nullable MessageViewModel model);

  /**
   * Returns whatever setModel last stored, or null if no model was set.
   */
  @Nullable
  public MessageViewModel getModel() {
    return mModel;
  }

  /**
   * Inflates without a parent by delegating to the component overload with the default binding
   * component, so the result is not attached to any view group.
   */
  @NonNull
  public static LayoutActivityMessageBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot through, so layout params come from root and, when attachToRoot
   * is true, the inflated view is also added to root.
   */
  @NonNull
  public static LayoutActivityMessageBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component-taking overloads inflate the same layout resource through
   * ViewDataBinding.inflateInternal; the other inflate overloads end here.
   */
  @Deprecated
  @NonNull
  public static LayoutActivityMessageBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutActivityMessageBottomBinding>inflateInternal(inflater, R.layout.layout_activity_message_bottom, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutActivityMessageBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutActivityMessageBottomBinding>inflateInternal(inflater, R.layout.layout_activity_message_bottom, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static LayoutActivityMessageBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for layout_activity_message_bottom on the given view and casts it to this
   * type.
   */
  @Deprecated
  public static LayoutActivityMessageBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutActivityMessageBottomBinding)bind(component, view, R.layout.layout_activity_message_bottom);
  }
}
