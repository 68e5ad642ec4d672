/*
 * Binds the image, progress bar and root layout of GenericImageViewActivity; each lookup throws if
 * its id is missing or holds the wrong view type, and the progress bar id comes from the imported
 * R class.
 */
package com.galderio.meet.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

public class GenericImageViewActivity_ViewBinding implements Unbinder {
  @UiThread
  public GenericImageViewActivity_ViewBinding(GenericImageViewActivity target, View source) {
    target.imageView = Utils.findRequiredViewAsType(source, 2131362356, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rootView = Utils.findRequiredViewAsType(source, 2131362995, "field 'rootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
