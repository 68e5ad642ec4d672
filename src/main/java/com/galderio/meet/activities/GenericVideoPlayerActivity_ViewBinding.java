/*
 * Binds the PlayerView of GenericVideoPlayerActivity by id; the lookup throws if the view is
 * missing or is not a PlayerView.
 */
package com.galderio.meet.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

public class GenericVideoPlayerActivity_ViewBinding implements Unbinder {
  @UiThread
  public GenericVideoPlayerActivity_ViewBinding(GenericVideoPlayerActivity target, View source) {
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, 2131363036, "field 'simpleExoPlayerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
  }
}
