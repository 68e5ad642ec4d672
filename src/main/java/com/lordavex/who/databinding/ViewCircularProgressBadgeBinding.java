/*
 * Finds the three child views of the view_circular_progress_badge layout and holds them, with the
 * root frame, as final fields. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each child by id and builds the binding only when all three exist; otherwise
 * it throws, naming the first id it could not find. The constructor is private, so bind is the
 * only path to an instance.
 */
package com.lordavex.who.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lordavex.who.R;

/**
 * View binding of view_circular_progress_badge: the download badge: a download icon, or the progress ring while downloading.
 */
public final class ViewCircularProgressBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  private ViewCircularProgressBadgeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivDownload, @NonNull FrameLayout layoutProgress, @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.layoutProgress = layoutProgress;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircularProgressBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircularProgressBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters; attachment
    // happens below. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_circular_progress_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircularProgressBadgeBinding bind(@NonNull View rootView) {
    // The first child not found is reported by its resource name.
    int id;
    // Each lookup sets id first, so after a break id still names the view that was absent.
    missingId: {
      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException.
      return new ViewCircularProgressBadgeBinding((FrameLayout) rootView, ivDownload, layoutProgress, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if layout_progress is absent, the message ends with that id's full resource
    // name in package:id/layout_progress form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
