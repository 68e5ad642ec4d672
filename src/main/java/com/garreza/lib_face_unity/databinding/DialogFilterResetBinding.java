/*
 * Gives typed access to the cancel and OK text views inside the dialog_filter_reset layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, and bind can also wrap a view that
 * was inflated elsewhere. bind finds each child by ID and throws if one is absent, so a returned
 * binding never has a null field.
 */
package com.garreza.lib_face_unity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreza.lib_face_unity.R;

public final class DialogFilterResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textViewCancel;

  @NonNull
  public final AppCompatTextView textViewOk;

  private DialogFilterResetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textViewCancel, @NonNull AppCompatTextView textViewOk) {
    this.rootView = rootView;
    this.textViewCancel = textViewCancel;
    this.textViewOk = textViewOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterResetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, while the root itself is
    // still returned; attaching happens separately, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_filter_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterResetBinding bind(@NonNull View rootView) {
    // Keeps the ID being searched when the block is left, so the exception names the first child
    // not found; cancel is checked before OK.
    int id;
    missingId: {
      id = R.id.text_view_cancel;
      // Searches the views below rootView, not rootView itself.
      AppCompatTextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.text_view_ok;
      AppCompatTextView textViewOk = ViewBindings.findChildViewById(rootView, id);
      if (textViewOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogFilterResetBinding((LinearLayout) rootView, textViewCancel, textViewOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
