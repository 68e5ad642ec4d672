/*
 * Declares the view fields for the camera and microphone tutorial layout, plus the static
 * factories that create a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in the library
 * bind call on an existing view. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views to the
 * constructor, which only stores them.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavex.who.R;

/**
 * Binding for R.layout.fragment_video_chat_camera_and_mic_tutorial_dialog, shared by the camera
 * and microphone tutorial dialogs: the tappable tutorial layout, its image, header and body texts,
 * and the lower part whose margin the microphone variant moves.
 */
public abstract class FragmentVideoChatCameraAndMicTutorialDialogBinding extends ViewDataBinding {
  /**
   * The fields are final and set once in the constructor, so they keep pointing at the views found
   * when the binding was created.
   */
  @NonNull
  public final FrameLayout containerVideochatTutorialLowerPart;

  @NonNull
  public final LinearLayout layoutVideochatTutorial;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final ImageView videochatTutorialImageView;

  protected FragmentVideoChatCameraAndMicTutorialDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout containerVideochatTutorialLowerPart,
      LinearLayout layoutVideochatTutorial, TextView textBody, TextView textHeader,
      ImageView videochatTutorialImageView) {
    // _localFieldCount goes straight to ViewDataBinding; the subclass below passes 0 because its
    // layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerVideochatTutorialLowerPart = containerVideochatTutorialLowerPart;
    this.layoutVideochatTutorial = layoutVideochatTutorial;
    this.textBody = textBody;
    this.textHeader = textHeader;
    this.videochatTutorialImageView = videochatTutorialImageView;
  }

  @NonNull
  public static FragmentVideoChatCameraAndMicTutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a given parent supplies layout params for the inflated root without
    // the root being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoChatCameraAndMicTutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoChatCameraAndMicTutorialDialogBinding>inflateInternal(inflater, R.layout.fragment_video_chat_camera_and_mic_tutorial_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoChatCameraAndMicTutorialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoChatCameraAndMicTutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoChatCameraAndMicTutorialDialogBinding>inflateInternal(inflater, R.layout.fragment_video_chat_camera_and_mic_tutorial_dialog, null, false, component);
  }

  public static FragmentVideoChatCameraAndMicTutorialDialogBinding bind(@NonNull View view) {
    // The view must be the already inflated root of this layout; the library result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoChatCameraAndMicTutorialDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoChatCameraAndMicTutorialDialogBinding)bind(component, view, R.layout.fragment_video_chat_camera_and_mic_tutorial_dialog);
  }
}
